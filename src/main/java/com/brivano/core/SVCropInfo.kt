package com.brivano.core

/**
 * 裁剪信息类. Edges are fractions of the frame, from 0 to 1.
 */
class SVCropInfo {
    var left = 0f

    var top = 0f

    var right = 0f

    var bottom = 0f

    var timeRange: SVTimeRange? = null
}
