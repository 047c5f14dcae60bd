package com.brivano.core

/**
 * A span on the video timeline in milliseconds. -1 for both ends marks "not set".
 */
class SVTimeRange(val start: Long, val end: Long) {
    val duration: Long
        get() = end - start
}
