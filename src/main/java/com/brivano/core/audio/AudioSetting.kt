/*
 * Holds mutable capture parameters that are read when a recorder is built.
 */
package com.brivano.core.audio

import android.media.AudioFormat

class AudioSetting {
    var sampleRate = 44100
    var channelCount = 1
    var audioEncoding = AudioFormat.ENCODING_PCM_16BIT
    var isAec = false
    var bitRate = 32 * 1000
}
