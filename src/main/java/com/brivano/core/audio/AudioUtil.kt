/*
 * Builds platform AudioRecord instances from an AudioSetting and sizes their buffers with the
 * platform minimum for the chosen rate and channel layout.
 */
package com.brivano.core.audio

import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder

object AudioUtil {
    fun getRecordBufferSize(channelCount: Int, sampleRate: Int): Int {
        // Any channel count other than 2 maps to mono, so 1, 0 or 6 all record mono.
        val channel = if (channelCount == 2) {
            AudioFormat.CHANNEL_CONFIGURATION_STEREO
        } else {
            AudioFormat.CHANNEL_CONFIGURATION_MONO
        }
        // Always sized for 16-bit PCM, whatever audioEncoding the setting holds.
        return AudioRecord.getMinBufferSize(
            sampleRate,
            channel,
            AudioFormat.ENCODING_PCM_16BIT
        )
    }

    fun getAudioRecord(audioSetting: AudioSetting): AudioRecord {
        val channelConfig =
            if (audioSetting.channelCount == 2) AudioFormat.CHANNEL_CONFIGURATION_STEREO else AudioFormat.CHANNEL_CONFIGURATION_MONO
        return AudioRecord(
            MediaRecorder.AudioSource.MIC,
            audioSetting.sampleRate,
            channelConfig,
            audioSetting.audioEncoding,
            getRecordBufferSize(audioSetting.channelCount, audioSetting.sampleRate)
        )
    }
}
