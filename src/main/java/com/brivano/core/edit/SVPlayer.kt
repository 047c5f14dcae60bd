/*
 * Plays a video's clips in sequence over an optional time range, opening one reader at a time that
 * matches the current clip's type. startPlaying maps the range to start and end clip indexes and
 * opens the first clip. Each playNextFrame call then fills one frame. When a frame carries endFile
 * -1, it closes the reader and opens the next clip, up to the end index. Each opened clip goes to
 * the delegate with its clamped range and the reader's first data, and release drops the current
 * reader.
 */
package com.brivano.core.edit

import android.os.SystemClock
import android.util.Log

import com.brivano.core.OnPlayerListener
import com.brivano.core.PlayerError
import com.brivano.core.SVTimeRange
import com.brivano.core.SVVideo
import com.brivano.core.SVVideoConfiguration
import com.brivano.core.jni.SVFrameData
import com.brivano.core.jni.SVGifReader
import com.brivano.core.jni.SVImageReader
import com.brivano.core.jni.SVProcessCore
import com.brivano.core.jni.SVReader
import com.brivano.core.jni.SVVideoReader
import com.brivano.core.jni.VideoData
import com.brivano.core.util.SVTimelineUtil
import com.brivano.core.util.BrivaNo

import java.lang.ref.WeakReference

import kotlinx.coroutines.experimental.async
import kotlinx.coroutines.experimental.runBlocking

class SVPlayer(video: SVVideo, processCore: SVProcessCore, onPlayerListener: WeakReference<OnPlayerListener>?) {

    private val mOnPlayerListener = onPlayerListener
    private val mProcessCore = processCore
    private var mDelegate: SVPlayerDelegate? = null
    private var reader: SVReader? = null

    private val clips = video.clips

    private var config: SVVideoConfiguration? = null
    private var playingTimeRange: SVTimeRange? = null

    private var playingStartClipIndex = -1
    private var playingEndClipIndex = -1
    private var playingClipIndex = -1
    /**
     * Elapsed realtime when the current clip was opened for MP4 and GIF clips, and 0 for image
     * clips.
     */
    private var mPlayingStartAbsoluteTime = 0L
    /**
     * Timestamp of the current clip's first video frame; 0 means none has been seen yet, and it is
     * reset whenever a clip is opened.
     */
    private var mFirstTimestamp: Long = 0

    fun setDelegate(delegate: SVPlayerDelegate) {
        this.mDelegate = delegate
    }

    fun startPlaying(configuration: SVVideoConfiguration?, timeRange: SVTimeRange?) {
        this.config = configuration
        playingTimeRange = if (timeRange != null) {
            SVTimeRange(timeRange.start, timeRange.end)
        } else {
            // A null range becomes (-1, -1), so the start clip is looked up at time -1; if that
            // yields -1, nothing is opened.
            SVTimeRange(-1, -1)
        }
        playingStartClipIndex = SVTimelineUtil.getClipIndex(this.clips, playingTimeRange?.start ?: -1)
        if (playingStartClipIndex != -1) {
            playingEndClipIndex = SVTimelineUtil.getClipIndex(this.clips, playingTimeRange?.end ?: -1)
            // An end time that maps to no clip falls back to the last clip, so playback runs to
            // the end of the timeline.
            if (playingEndClipIndex == -1) {
                playingEndClipIndex = this.clips!!.size - 1
            }
            startPlayingClip(playingStartClipIndex)
        }
    }

    private fun startPlayingClip(clipIndex: Int): Boolean {
        try {
            if (clipIndex < 0 || clipIndex >= this.clips!!.size) {
                return false
            }
            mFirstTimestamp = 0
            playingClipIndex = clipIndex
            val clip = this.clips!![playingClipIndex]
            var clipStartTime = SVTimelineUtil.getClipTime(this.clips, playingClipIndex, playingTimeRange?.start ?: -1)
            val endTime = if (playingTimeRange != null) {
                // The end is moved back one unit before it is mapped into this clip's local time.
                playingTimeRange!!.end - 1
            } else {
                -1L
            }
            var clipEndTime = SVTimelineUtil.getClipTime(this.clips, playingClipIndex, endTime)
            // A negative local end time makes this clip fail to open, and the method returns
            // false.
            if (clipEndTime < 0) return false
            // The local end is clamped to the clip's own range end, and a negative start is raised
            // to 0, so the reader's range stays inside the clip.
            if (clipEndTime > clip.timeRange?.end ?: 0L) {
                clipEndTime = clip.timeRange?.end ?: 0L
            }
            if (clipStartTime < 0L) {
                clipStartTime = 0
            }
            val clipTimeRange = SVTimeRange(clipStartTime, clipEndTime)
            reader = when {
                clip.type == SVVideoClip.Type.IMAGE -> {
                    mPlayingStartAbsoluteTime = 0
                    SVImageReader(mProcessCore, config, clips, playingTimeRange)
                }
                clip.type == SVVideoClip.Type.MP4 -> {
                    mPlayingStartAbsoluteTime = getAbsoluteTime()
                    SVVideoReader(mProcessCore, config, clips, playingTimeRange)
                }
                else -> {
                    mPlayingStartAbsoluteTime = getAbsoluteTime()
                    SVGifReader(mProcessCore, config, clips, playingTimeRange)
                }
            }
            // startReading returns the clip's initial data; null means the open failed, so the
            // reader is discarded and the listener is told through BrivaNo.callback.
            val data = reader?.startReading(playingClipIndex)
            if (data == null) {
                reader?.stopReading()
                reader = null
                BrivaNo.callback { mOnPlayerListener?.get()?.onPlayerError(PlayerError.OpenError) }
                Log.e("BrivaNo", "open video error " + clip.url)
                return false
            }
            reader?.setTimeRange(clipTimeRange)
            mDelegate?.handlePlayingClip(clipIndex, clip, clipTimeRange, data)
        } catch (e: Exception) {
            e.printStackTrace()
            reader?.stopReading()
            reader = null
            // On this path the listener is called directly rather than through BrivaNo.callback.
            mOnPlayerListener?.get()?.onPlayerError(PlayerError.OpenError)
            return false
        }
        return true
    }

    fun getPlayingStartAbsoluteTime(): Long {
        return mPlayingStartAbsoluteTime
    }

    fun getAbsoluteTime(): Long {
        return SystemClock.elapsedRealtime()
    }

    fun getFirstTimestamp(): Long {
        return mFirstTimestamp
    }

    fun playNextFrame(frameData: SVFrameData) {
        playFrame(frameData)
        // endFile -1 marks the end of the current clip.
        if (frameData.endFile == -1) {
            if (reader == null) {
                frameData.endFile = -1
            } else {
                mFirstTimestamp = 0
                reader?.stopReading()
                reader = null
                var isPlaying = false
                val next = playingClipIndex + 1
                // No clip past playingEndClipIndex is opened. If there is none or it fails to
                // open, frameData keeps its end marker for the caller.
                if (next <= playingEndClipIndex) {
                    isPlaying = startPlayingClip(next)
                }
                if (isPlaying) {
                    // The new clip's first frame is read into the same frameData, so the caller
                    // gets a frame on the call that switches clips.
                    frameData.reset()
                    playFrame(frameData)
                }
            }
        }
    }

    /**
     * 播放帧
     */
    private fun playFrame(frameData: SVFrameData) {
        if (reader == null) {
            return
        }
        if (playingClipIndex < 0 || playingClipIndex >= this.clips!!.size) {
            return
        }
        frameData.reset()
        try {
            // Blocks the calling thread while the reader fills frameData on the process core's
            // context; an exception leaves frameData in its reset state.
            runBlocking {
                async(mProcessCore.coroutinesContext) {
                    reader?.getFrameData(frameData)
                }.await()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
        // Captured once per clip, from the first video frame only.
        if (mFirstTimestamp == 0L && frameData.type == SVFrameData.VIDEO) {
            mFirstTimestamp = frameData.timestamp
        }
        // When start equals end, including the (-1, -1) default, every frame is marked as the
        // clip's end, so each clip yields a single frame.
        if (playingTimeRange?.start == playingTimeRange?.end) {
            frameData.endFile = -1
        }
        if (frameData.textureId != -1 && frameData.audioBuffer == null) {
            return
        }
    }

    /**
     * Only this method takes the object's lock; the playing methods do not.
     */
    @Synchronized
    fun release() {
        reader?.stopReading()
        reader = null
    }

    /**
     * Receives the clip index, the clip, its clamped local range and the reader's initial data
     * each time a clip opens.
     */
    interface SVPlayerDelegate {
        fun handlePlayingClip(at: Int,
                clip: SVVideoClip,
                timeRange: SVTimeRange,
                videoData: VideoData)
    }
}
