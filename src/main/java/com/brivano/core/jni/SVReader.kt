/*
 * Contract for a frame source that reads from a start position within an optional time range.
 */
package com.brivano.core.jni

import com.brivano.core.SVTimeRange

interface SVReader {
    fun getFrameData(data: SVFrameData)
    fun startReading(at: Int): VideoData?
    fun stopReading()
    fun setTimeRange(timeRange: SVTimeRange?)
}
