/*
 * Holds the mosaic points, their size and count, and the time range of a mosaic effect, and reset
 * clears all four to empty.
 */
package com.brivano.core

/**
 * 马赛克信息类
 */
class SVMosaicInfo {
    /**
     * 马赛克信息
     */
    var mosaicPointsBuffer: IntArray? = null

    /**
     * 马赛克点大小
     */
    var mosaicPointSize = 0
    /**
     * 马赛克点个数
     */
    var mosaicPointsCnt = 0
    /**
     * 马赛克效果时间段
     */
    var timeRange: SVTimeRange? = null

    fun reset() {
        mosaicPointsBuffer = null
        mosaicPointSize = 0
        mosaicPointsCnt = 0
        timeRange = null
    }
}
