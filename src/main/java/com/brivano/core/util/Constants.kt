/*
 * Shared defaults: zoom and move factor ranges, transition durations in milliseconds, torch
 * states, frame timing, and the MIME types and settings for the video and audio encoders.
 */
package com.brivano.core.util

object Constants{
    val SDK_VERSION = "1.0.0.1"

    val EGL_CLIENT_VERSION = 3

    val DEFAULT_ZOOM_FACTOR_MIN = 1.0f
    val DEFAULT_ZOOM_FACTOR_MAX = 1.3f

    val DEFAULT_MOVE_FACTOR_MIN = -0.1f
    val DEFAULT_MOVE_FACTOR_MAX = 0.1f

    val DEFAULT_TRANSITION_DURATION = 1000

    val TRANSITION_DURATION = 1000.0

    //video
    val TORCH_OFF = 0
    val TORCH_ON = 1

    /**
     * Long division gives 16 ms, which is the minimum frame spacing for 60 frames per second.
     */
    val MIN_FRAME_DURATION = 1000L / 60L

    val TIMER_UPDATE_INTERVAL = 20L

    val audioFadeInOutDuration = 1000L

    val videoCodecName = "video/avc"

    val audioCodecName = "audio/mp4a-latm"
    val audioSampleRate = 44100
    val audioChannelCount = 1
    /**
     * 32 * 1024 = 32768.
     */
    val audioBitRate = 32 * 1024
}
