/*
 * Reads frames from one clip of a list through a native reader handle, with every public method
 * holding one lock. startReading must run first: it stores the clip index and opens that clip's
 * file. setTimeRange then maps a range into the clip's own time and stores the clamped end.
 * getFrameData works out a playback position from wall-clock time elapsed since its first call.
 * stopReading closes, releases and zeroes the handle, after which each method returns early.
 */
package com.brivano.core.jni

import android.os.SystemClock
import com.brivano.core.SVTimeRange
import com.brivano.core.SVVideoConfiguration
import com.brivano.core.edit.SVVideoClip
import com.brivano.core.util.SVTimelineUtil
import java.util.concurrent.locks.ReentrantLock

class SVVideoReader internal constructor(private val mProcessCore: SVProcessCore?, private val mVideoConfiguration: SVVideoConfiguration?, private val mVideoClips: List<SVVideoClip>, private val mPlayingTimeRange: SVTimeRange?) : SVReader {
    /**
     * Index of the opened clip; -1 until startReading succeeds, and getFrameData and setTimeRange
     * return early while it is -1.
     */
    private var mAt = -1
    private val mLock = ReentrantLock()

    @Volatile
    private var mReaderObject = ReaderJni.create()

    /**
     * 记录首次回调时间点
     */
    private var mCurrentTime: Long = 0

    /**
     * Clip-time end from setTimeRange, passed to the native read; it stays 0 if setTimeRange never
     * ran.
     */
    private var mEnd:Long = 0
    private var mPlayingEndTime: Long = 0

    override fun getFrameData(data: SVFrameData) {
        try {
            mLock.lock()
            val core = mProcessCore?.processCoreObject ?: 0L
            // A missing process core gives core 0, so no frame is read.
            if (mAt < 0 || mAt >= mVideoClips.size || mPlayingTimeRange == null || check() || core == 0L) {
                return
            }
            // 首次回调时记录时间点
            if (mCurrentTime == 0L){
                mCurrentTime = SystemClock.elapsedRealtime()
            }
            // 已经过的时间
            val useTime = SystemClock.elapsedRealtime() - mCurrentTime
            val start = mPlayingTimeRange.start

            val end = mPlayingTimeRange.end
            val clipTimeRange = SVTimelineUtil.getClipTimeRange(mVideoClips, mAt)
            var playbackPointer = clipTimeRange.start
            // Example: a clip starting at 2000 with a playing range starting at 500 reads from
            // 500; a range start of 0 keeps the clip start unless that start is negative.
            if (playbackPointer < 0 || start != 0L && playbackPointer != start) {
                playbackPointer = start
            }
            // 计算出当前播放位置
            playbackPointer += useTime

            var clipEndTime = clipTimeRange.end
            // A negative clip end, or one past the playing range end, is replaced by the range
            // end.
            if (clipEndTime < 0 || clipEndTime > end) {
                clipEndTime = end
            }
            // 不超过结束时间，取结束时间 - 1 毫秒
            if (playbackPointer >= clipEndTime) {
                // Example: clip end 3000 and elapsed pointer 3200 give 2999.
                playbackPointer = clipEndTime - 1
            }

            // 开始与结束相同时取结束时间
            playbackPointer = if(start == end) end else playbackPointer

            ReaderJni.getFrameData(mReaderObject, core, data, mVideoConfiguration?.width
                    ?: -1, mVideoConfiguration?.height ?: -1, playbackPointer, mEnd)
        } finally {
            mLock.unlock()
        }
    }

    override fun setTimeRange(timeRange: SVTimeRange?) {
        try {
            mLock.lock()
            if (check() || timeRange == null) {
                return
            }
            if (mAt == -1) {
                return
            }
            mPlayingEndTime = timeRange.end

            // 换算到片段自身的时间范围
            val clip = mVideoClips[mAt]
            // Example: range 100..900 on a clip timed 5000..5600 gives 5100..5600. A clip with a
            // null timeRange throws here.
            var start: Long = timeRange.start + clip.timeRange!!.start
            var end: Long = timeRange.end + clip.timeRange!!.start
            if (end > clip.timeRange!!.end) {
                end = clip.timeRange!!.end
            }

            mEnd = end

            ReaderJni.setTimeRange(mReaderObject, start, end)
        } finally {
            mLock.unlock()
        }

    }

    override fun startReading(at: Int): VideoData? {
        try {
            mLock.lock()
            if (at < 0 || at >= mVideoClips.size || check()) {
                return null
            }
            mAt = at
            // mCurrentTime is not reset here, so after switching clips the elapsed time still
            // counts from the first getFrameData call.
            return ReaderJni.openFile(mReaderObject, mVideoClips[at].url, 2)
        } finally {
            mLock.unlock()
        }
    }

    override fun stopReading() {
        try {
            mLock.lock()
            if (check()) {
                return
            }
            ReaderJni.close(mReaderObject)
            ReaderJni.release(mReaderObject)
            // Zeroing makes check() true, so a second stopReading returns without releasing again.
            mReaderObject = 0
        } finally {
            mLock.unlock()
        }
    }

    private fun check(): Boolean {
        return mReaderObject == 0L
    }
}
