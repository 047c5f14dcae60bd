/*
 * Reads an animated-image clip through a native reader handle. startReading opens the clip at a
 * valid index and remembers that index; getFrameData asks native code to fill the caller's frame
 * object; stopReading closes and frees the handle, after which the other methods return early. The
 * overridden read methods are synchronized on the instance, so they do not overlap.
 */
package com.brivano.core.jni

import com.brivano.core.SVTimeRange
import com.brivano.core.SVVideoConfiguration
import com.brivano.core.edit.SVVideoClip

/**
 * 动态读取器
 */
class SVGifReader
internal constructor(
    private val processCore: SVProcessCore?,
    private val videoConfiguration: SVVideoConfiguration?,
    private val videoClips: List<SVVideoClip>,
    private val playingTimeRange: SVTimeRange?
) : SVReader {

    @Volatile
    private var mReaderObject = ReaderJni.create()
    private var mAt = -1

    // Empty body: this reader stores no time range.
    override fun setTimeRange(timeRange: SVTimeRange?) {

    }

    @Synchronized
    override fun startReading(at: Int): VideoData? {
        var data: VideoData? = null
        // Out-of-range indices return null without touching the handle or changing mAt.
        if (at >= 0 && at < videoClips.size) {
            if (check()) {
                return data
            }
            mAt = at
            data = ReaderJni.openFile(mReaderObject, videoClips[at].url, 0)
        }
        return data
    }

    @Synchronized
    override fun getFrameData(data: SVFrameData) {
        // A missing processCore becomes 0, which makes the check below skip the native call, just
        // as a released handle does.
        val processCoreObject = processCore?.processCoreObject ?: 0L
        if (check() || mAt < 0 || mAt >= videoClips.size || processCoreObject == 0L) {
            return
        }

        ReaderJni.getGifFrameData(mReaderObject, processCoreObject, data, -1, -1, -1, -1)
    }

    @Synchronized
    override fun stopReading() {
        if (check()) {
            return
        }
        ReaderJni.close(mReaderObject)
        ReaderJni.release(mReaderObject)
        mReaderObject = 0L
    }

    private fun check(): Boolean {
        return mReaderObject == 0L
    }
}
