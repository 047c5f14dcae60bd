/*
 * Receives each chunk read; only the first size bytes of buffer are valid.
 */
package com.brivano.core.audio

interface OnAudioRecordListener {
    fun onAudioRecord(buffer: ByteArray, size: Int)
}
