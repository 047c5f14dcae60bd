/*
 * Turns a still-image clip into timed frames. startReading only records the clip index and returns
 * an empty VideoData. getFrameData derives a timestamp from the wall-clock time elapsed since its
 * first call, fits that timestamp into the clip's timeline range, and has native code draw the
 * image at that time. A ReentrantLock keeps frame reads and stopReading, which frees the native
 * handle, from running at the same time.
 */
package com.brivano.core.jni

import android.os.SystemClock
import com.brivano.core.SVTimeRange
import com.brivano.core.SVVideoConfiguration
import com.brivano.core.edit.SVVideoClip
import com.brivano.core.util.SVTimelineUtil
import java.util.concurrent.locks.ReentrantLock

class SVImageReader
internal constructor(
    private val mProcessCore: SVProcessCore,
    private val mVideoConfiguration: SVVideoConfiguration?,
    private val mVideoClips: List<SVVideoClip>,
    private val mPlayingTimeRange: SVTimeRange?
) : SVReader {

    @Volatile
    private var mReaderObject = ReaderJni.create()
    // Index of the current clip. It stays -1 until startReading gets a valid index, and
    // getFrameData returns early while it is -1.
    private var mAt = -1
    private var mTimeRange: SVTimeRange? = null
    // 0 means no frame has been read yet. It is set on the first drawn frame and never reset, so
    // elapsed time keeps counting across later startReading calls.
    private var mStartTime: Long = 0
    private val mLock = ReentrantLock()

    override fun setTimeRange(timeRange: SVTimeRange?) {
        mTimeRange = timeRange
    }

    override fun startReading(at: Int): VideoData? {
        var data: VideoData? = null
        if (at >= 0 && at < mVideoClips.size) {
            mAt = at
            data = VideoData()
        }
        return data
    }

    override fun getFrameData(data: SVFrameData) {
        try {
            mLock.lock()

            val processCoreObject = mProcessCore.processCoreObject
            if (mAt < 0 || mAt >= mVideoClips.size || check() || processCoreObject == 0L) {
                return
            }

            val clip = mVideoClips[mAt]
            if (clip.image == null) {
                return
            }

            if (mStartTime == 0L) {
                mStartTime = SystemClock.elapsedRealtime()
            }
            val diff = SystemClock.elapsedRealtime() - mStartTime
            val playingStart = mPlayingTimeRange?.start ?: 0
            val playingEnd = mPlayingTimeRange?.end ?: 0
            var time: Long
            val timeRange = SVTimelineUtil.getClipTimeRange(mVideoClips, mAt)
            time = timeRange.start
            // Example: clip range 2000..5000, playing range 3000..8000 and diff 2500; the start
            // 2000 differs from 3000, so time becomes 3000, then 5500, which is clamped to 4999.
            // With no playing range, the clip start is used unless it is negative.
            if (time < 0 || playingStart != 0L && time != playingStart) {
                time = playingStart
            }
            time += diff
            if (time >= timeRange.end) {
                time = timeRange.end - 1
            }
            // When the playing start equals the playing end, including when there is no playing
            // range and both are 0, the frame is pinned to playingEnd and the computed time is
            // discarded.
            if (playingStart == playingEnd) {
                time = playingEnd
            }
            ReaderJni.getImageFrameData(
                mReaderObject,
                processCoreObject,
                data,
                clip.image,
                clip.imageWidth,
                clip.imageHeight,
                mVideoConfiguration?.width ?: -1,
                mVideoConfiguration?.height ?: -1,
                time
            )
            data.timestamp = time
            // Marks the end once the elapsed time reaches the duration given to setTimeRange. With
            // no range set, the duration is 0, so the first frame is already marked.
            if (diff >= (mTimeRange?.duration ?: 0)) {
                data.endFile = -1
            }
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
            ReaderJni.release(mReaderObject)
            mReaderObject = 0L
        } finally {
            mLock.unlock()
        }
    }

    private fun check(): Boolean {
        return mReaderObject == 0L
    }
}
