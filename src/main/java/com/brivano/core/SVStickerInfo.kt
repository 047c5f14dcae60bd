/*
 * Sticker image buffer with its pixel size, placement, display size, time range and vertex array.
 */
package com.brivano.core

import java.nio.ByteBuffer

class SVStickerInfo {
    var stickerImage: ByteBuffer? = null

    var imageWidth = 0

    var imageHeight = 0

    var top = 0.toFloat()

    var left = 0.toFloat()

    var stickerWidth = 0.toFloat()

    var stickerHeight = 0.toFloat()

    var timeRange: SVTimeRange? = null

    var vertex: FloatArray? = null

    /**
     * Restores the defaults of every field other than vertex, which this method leaves untouched.
     */
    fun reset() {
        stickerImage = null
        imageWidth = 0
        imageHeight = 0
        top = 0.toFloat()
        left = 0.toFloat()
        stickerWidth = 0.toFloat()
        stickerHeight = 0.toFloat()
        timeRange = null
    }

}
