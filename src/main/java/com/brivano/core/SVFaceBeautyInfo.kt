package com.brivano.core

/**
 * FaceBeauty Info.
 * Face Beauty invalid,if time is null
 */
class SVFaceBeautyInfo {
    /**
     * default is 0
     */
    var faceBeautySmooth = 0f

    /**
     * default is 0
     */
    var faceBeautyTone = 0f

    /**
     * default is 0
     */
    var faceBeautyBrightness = 0f

    /**
     * faceBeauty Time Range.
     */
    var timeRange: SVTimeRange? = null

    /**
     * faceBeauty reset,reset faceBeauty info
     */
    fun reset() {
        faceBeautySmooth = 0f
        faceBeautyTone = 0f
        faceBeautyBrightness = 0f
        // A null timeRange marks this face beauty as invalid, per the class contract.
        timeRange = null
    }
}
