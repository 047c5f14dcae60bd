package com.brivano.core

/**
 * video player error type
 */
enum class PlayerError {
    /**
     * audio error
     */
    AudioError,

    /**
     * video error
     */
    VideoError,

    /**
     * open Failed
     */
    OpenError
}
