/*
 * Rotation amount applied over an optional time range; reset clears both.
 */
package com.brivano.core

class SVRotateInfo {
    var timeRange: SVTimeRange? = null

    var rotate = 0f

    fun reset() {
        rotate = 0.toFloat()
        timeRange = null
    }

}
