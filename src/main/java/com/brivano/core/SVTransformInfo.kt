/*
 * Pairs a fixed zoom or move transform kind with an optional time range.
 */
package com.brivano.core

class SVTransformInfo constructor(
    val transformType: SVTransformType
) {
    enum class SVTransformType {
        zoomIn,
        zoomOut,
        moveLeft,
        moveRight,
        moveUp,
        moveDown
    }

    var timeRange: SVTimeRange? = null

}
