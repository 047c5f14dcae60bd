package com.brivano.core

/**
 * 动画贴纸信息类
 */
class SVAnimationStickerInfo {
    /**
     * sticker media file path
     */
    var mediaFile: String? = null

    /**
     * sticker render vertex
     */
    var vertex: FloatArray? = null

    /**
     * sticker effect's timeRange
     */
    var timeRange: SVTimeRange? = null

    /**
     * Returns every field to its initial null value.
     */
    fun reset() {
        mediaFile = null
        vertex = null
        timeRange = null
    }
}
