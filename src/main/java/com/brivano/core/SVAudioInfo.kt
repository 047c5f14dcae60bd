package com.brivano.core

/**
 * music info class.
 *
 * @param audioPath audio path
 * @param timeRange music range
 */
class SVAudioInfo(
    /**
     * get music path.
     * @return String
     */
    val audioPath: String?,
    /**
     * audio timeRange.
     */
    var timeRange: SVTimeRange = SVTimeRange(-1, -1)
) {
    /**
     * fadeIn open
     */
    var fadeIn = false

    /**
     * fadeOut open
     */
    var fadeOut = false
}
