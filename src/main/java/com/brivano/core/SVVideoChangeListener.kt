/*
 * Callback fired when an SVVideo's background music path or info changes.
 */
package com.brivano.core

interface SVVideoChangeListener {
    fun onBackgroundMusicPathChange(audioInfo: SVAudioInfo?)
}
