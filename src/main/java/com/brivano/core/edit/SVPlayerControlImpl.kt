/*
 * Plays an SVVideo preview. play() stops any earlier run, stores the configuration and time range,
 * restarts background music and posts a loop onto a dedicated "draw" HandlerThread. That loop
 * builds a fresh SVPlayer and reuses one SVFrameData for every frame. Whenever the player's
 * elapsed time reaches the pending frame's timestamp, the loop reports the timeline position,
 * fetches the next frame and hands it to displayFrame. displayFrame renders video textures through
 * VideoRenderer onto the view from setView, writes PCM into an AudioTrack that handlePlayingClip
 * rebuilds per clip, and applies music volume and fades. isStop together with a generation counter
 * ends the loop, and releasePlayer ends the thread.
 */
package com.brivano.core.edit

import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioTrack
import android.media.MediaPlayer
import android.opengl.GLSurfaceView
import android.os.Handler
import android.os.HandlerThread
import com.brivano.core.OnPlayerListener
import com.brivano.core.PlayerError
import com.brivano.core.SVAudioInfo
import com.brivano.core.SVPlayerControl
import com.brivano.core.SVSize
import com.brivano.core.SVTimeRange
import com.brivano.core.SVVideo
import com.brivano.core.SVVideoChangeListener
import com.brivano.core.SVVideoConfiguration
import com.brivano.core.jni.SVFrameData
import com.brivano.core.jni.SVProcessCore
import com.brivano.core.jni.VideoData
import com.brivano.core.util.Constants
import com.brivano.core.util.SVTimelineUtil
import com.brivano.core.util.BrivaNo
import com.brivano.core.view.SharedEGLContextFactory
import com.brivano.core.view.VideoRenderer
import java.lang.ref.WeakReference
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

/**
 * Serves as the caller-facing player control, as the SVPlayer delegate that receives clip
 * switches, and as the video's listener that receives background music changes.
 */
class SVPlayerControlImpl(processCore: SVProcessCore, video: SVVideo)
    : SVPlayerControl, SVPlayer.SVPlayerDelegate, SVVideoChangeListener {

    private val mVideo: SVVideo = video

    private val mProcessCore = processCore

    private val mVideoRenderer = VideoRenderer()

    /**
     * Set true only after the first frame has been displayed on the draw thread, and cleared in
     * stop().
     */
    @Volatile
    internal var mIsPlaying = false

    @Volatile
    private var mIsUpdate = false

    /**
     * While true, the draw loop keeps iterating but skips updateDisplayLink, so frames stop
     * advancing.
     */
    internal var mIsPause = false

    @Volatile
    internal var isStop = false

    /**
     * Each run of mDrawRunnable captures this value when it starts, and stopDisplayLink increments
     * it. A loop from an earlier play() therefore exits even though the following startDisplayLink
     * has already reset isStop to false.
     */
    @Volatile
    private var mLoopGeneration = 0

    /**
     * When true, reaching the end of the stream restarts playback from playingTimeRange instead of
     * calling stop().
     */
    private var repeatPlay: Boolean = false

    private var mGLSurfaceView: WeakReference<GLSurfaceView>? = null

    internal var mOnPlayerListener: WeakReference<OnPlayerListener>? = null

    private var mBackgroundMusicPath: String? = null

    private var mAudioInfo: SVAudioInfo? = null

    private var mMusicPlayer: MediaPlayer? = null

    /**
     * Last music volume applied, compared on each frame with mVideo's value so setVolume runs only
     * on a change; setMusicVolume multiplies fade factors by it.
     */
    private var mBackgroundMusicVolume = 1f

    private var mOriginalVolume = 1f

    /**
     * Serializes creating, pausing and releasing the MediaPlayer and AudioTrack between the
     * caller's thread and the draw thread.
     */
    private val mLock = ReentrantLock()

    internal var mPlayer: SVPlayer? = null

    /**
     * Its start is the music seek point on every rewind; its end, when present and not -1, is the
     * music position in milliseconds at which displayFrame rewinds.
     */
    private var mMusicTimeRange: SVTimeRange? = null

    private var mOriginalAudioTrack: AudioTrack? = null

    private var mDrawThread: HandlerThread? = null

    private var mDrawHandler: Handler? = null

    /**
     * Set by handlePlayingClip; displayFrame ignores frames while this index is outside
     * mVideo.clips.
     */
    private var playingClipIndex: Int = 0

    internal var playingTimeRange: SVTimeRange? = null

    internal var playConfig: SVVideoConfiguration? = null

    /**
     * The thread is started once per instance, every play() reuses its looper, and only
     * releasePlayer ends it.
     */
    init {
        mVideo.setOnChangeListener(this)
        mDrawThread = HandlerThread("draw")
        mDrawThread!!.start()
        mDrawHandler = Handler(mDrawThread!!.looper)
    }

    /**
     * Runs on the draw thread and occupies it until its loop exits, so a run posted by a later
     * play() starts only after the previous one has returned.
     */
    private val mDrawRunnable = Runnable {
        val generation = mLoopGeneration
        mPlayer?.release()
        mPlayer = SVPlayer(mVideo, mProcessCore, mOnPlayerListener)

        mPlayer?.setDelegate(this)

        mPlayer?.startPlaying(playConfig, playingTimeRange)

        // Fills frameData with the first frame before the loop, so updateDisplayLink has a
        // timestamp to compare against.
        mPlayer?.playNextFrame(frameData)

        try {
            displayFrame(frameData)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        mIsPlaying = true
        BrivaNo.callback {
            this.mOnPlayerListener?.get()?.didStartPlay()
        }

        // Exits after stop() or a newer play() changes the state; while paused it keeps iterating
        // without advancing.
        while (!isStop && generation == mLoopGeneration) {
            try {
                if (!mIsPause) {
                    this.updateDisplayLink()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // The player is released on the same thread that created it.
        mPlayer?.release()
        mPlayer = null
    }

    /**
     * Replaces the music source. The restart does nothing while no playing time range is set.
     */
    override fun onBackgroundMusicPathChange(audioInfo: SVAudioInfo?) {
        stopPlayBackgroundMusic()

        mAudioInfo = audioInfo
        mBackgroundMusicPath = audioInfo?.audioPath
        startPlayBackgroundMusic(audioInfo?.timeRange)
    }

    /**
     * Ramps the volume linearly from 0 to 1: with fadeInDuration 1000 and position 250, the factor
     * is 0.25. It is skipped only when audio info exists with fadeIn off; past the duration the
     * last volume stays.
     */
    private fun setFadeInVolume(duration: Long, fadeInDuration: Long, currentPosition: Long) {
        if (mAudioInfo != null && !mAudioInfo!!.fadeIn) {
            return
        }

        if (currentPosition < fadeInDuration) {
            val volume = currentPosition.toFloat() / fadeInDuration
            setMusicVolume(volume)
        }
    }

    /**
     * Ramps the volume from 1 down to 0: with a start of 9000, a duration of 1000 and position
     * 9400, the factor is (10000 - 9400) / 1000 = 0.6.
     */
    private fun setFadeOutVolume(duration: Long, fadeOutStart: Long, fadeOutDuration: Long, currentPosition: Long) {
        if (mAudioInfo != null && !mAudioInfo!!.fadeOut) {
            return
        }

        val fadeOutEnd = fadeOutStart + fadeOutDuration
        if (fadeOutStart <= currentPosition && fadeOutEnd >= currentPosition) {
            val volume = (fadeOutEnd - currentPosition).toFloat() / fadeOutDuration
            setMusicVolume(volume)
        }
    }

    /**
     * Compares elapsed player time with the frame's offset from the first timestamp. For example,
     * a start of 5000 and now 5040 against frame 1040 and first 1000 gives 40 >= 40, so the frame
     * is reported, the next one fetched and displayed.
     */
    internal fun updateDisplayLink() {
        if (null == mPlayer || isStop) {
            return
        }

        val time = mPlayer?.getAbsoluteTime() ?: 0L
        val startTime = mPlayer?.getPlayingStartAbsoluteTime() ?: 0L
        val playingInterval = time - startTime
        if (playingInterval >= this.frameData.timestamp - (mPlayer?.getFirstTimestamp() ?: 0L)) {
            // Converts clip-local source time to timeline time: a clip source start of 2000 at
            // timeline 5000 and frame 2300 give 5300.
            val absoluteTimeRange = SVTimelineUtil.getClipTimeRange(mVideo.clips, playingClipIndex)
            val startOffset = mVideo.clips[playingClipIndex].timeRange?.start ?: 0L
            val absoluteTimestamp = this.frameData.timestamp - startOffset + absoluteTimeRange.start
            BrivaNo.callback {
                this.mOnPlayerListener?.get()?.frame(absoluteTimestamp)
            }

            mPlayer?.playNextFrame(frameData)
            // An endFile of -1 is treated as the end of the stream.
            if (this.frameData.endFile != -1) {
                displayFrame(this.frameData)
            } else {
                // For a repeat, the frame is reset, the player restarted over the same range, the
                // first frame shown and the music rewound.
                if (repeatPlay) {
                    this.frameData.reset()
                    mPlayer?.startPlaying(playConfig, playingTimeRange)
                    mPlayer?.playNextFrame(this.frameData)
                    displayFrame(this.frameData)

                    resetBackgroundMusic()
                } else {
                    // Called from the draw thread; isStop ends the loop once this call returns.
                    this.stop()
                }
            }
        }
    }

    /**
     * One buffer shared by every frame: it is passed to playNextFrame and then read, so
     * displayFrame must finish before the next fetch.
     */
    private val frameData = SVFrameData()

    internal fun displayFrame(frameData: SVFrameData) {
        if (playingClipIndex < 0 || playingClipIndex >= mVideo.clips.size) {
            return
        }

        // While music exists but is not playing, for example when paused, the whole frame is
        // skipped, including video and audio.
        if (mMusicPlayer != null) {
            if (!mMusicPlayer!!.isPlaying) {
                return
            }

            val musicPosition = mMusicPlayer!!.currentPosition

            val endTime = mMusicTimeRange?.end ?: Long.MAX_VALUE
            if (endTime != -1L && musicPosition >= endTime) {
                resetBackgroundMusic()
            }

            if (mVideo.backgroundMusicVolume != mBackgroundMusicVolume) {
                mBackgroundMusicVolume = mVideo.backgroundMusicVolume.toFloat()
                mMusicPlayer?.setVolume(mBackgroundMusicVolume, mBackgroundMusicVolume)
            }
        }

        // For muted clips the volume update is skipped, so their track keeps the 0 set in
        // startPlayAudio.
        var isMute = mVideo.clips[playingClipIndex].isMute
        if (!isMute && mVideo.originalVolume != mOriginalVolume && mOriginalAudioTrack != null) {
            mOriginalVolume = mVideo.originalVolume.toFloat()
            mOriginalAudioTrack?.setStereoVolume(
                mOriginalVolume,
                mOriginalVolume
            )
        }

        // Fade boundaries, for example with a constant of 800 and videoDuration 1000: fadeIn
        // becomes 500, and since 1000 - 500 < 800, the fade-out starts at 500 and lasts 500.
        if (frameData.type == SVFrameData.VIDEO) {
            val videoDuration = SVTimelineUtil.getVideoDuration(mVideo.clips)

            var fadeInDuration = Constants.audioFadeInOutDuration
            if (videoDuration >= Constants.audioFadeInOutDuration shl 1) {
                fadeInDuration = Constants.audioFadeInOutDuration
            } else {
                fadeInDuration = videoDuration shr 1
            }

            var fadeOutStart = videoDuration - Constants.audioFadeInOutDuration
            // fadeOutDuration会因为小而在前面被变化
            var fadeOutDuration = Constants.audioFadeInOutDuration
            if (videoDuration - fadeInDuration < Constants.audioFadeInOutDuration) {
                fadeOutStart = videoDuration - fadeInDuration
                fadeOutDuration = fadeOutStart
            }

            var startOffset = mVideo.clips[playingClipIndex].timeRange?.start ?: 0L

            // The fade-in uses clip-local time on the first clip, and the fade-out uses timeline
            // time on the last. With a single clip only the fade-in branch runs, and middle clips
            // leave the volume unchanged.
            if (playingClipIndex == 0) {
                setFadeInVolume(
                    videoDuration,
                    fadeInDuration,
                    frameData.timestamp - startOffset
                )
            } else if (playingClipIndex == mVideo.clips.size - 1) {
                setFadeOutVolume(
                    videoDuration,
                    fadeOutStart,
                    fadeOutDuration,
                    frameData.timestamp - startOffset + SVTimelineUtil.getClipTimeRange(mVideo.clips, playingClipIndex).start
                )
            }

            val textureId = frameData.textureId
            // Non-positive texture ids are not drawn; rendering is requested only for a new
            // texture.
            if (textureId > 0) {
                mVideoRenderer.update(textureId)
                mGLSurfaceView?.get()?.requestRender()
            }
        }

        if (frameData.type == SVFrameData.AUDIO) {
            try {
                val frameBuffer = frameData.audioBuffer
                // Writes the decoded 16-bit PCM bytes into the streaming track for the current
                // clip.
                if (mOriginalAudioTrack != null && frameBuffer != null) {
                    mOriginalAudioTrack?.write(frameBuffer, 0, frameData.audioSize)
                }
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }
    }

    /**
     * Returns when playingTimeRange is null or its start equals its end, so play() must assign the
     * range before calling this.
     */
    private fun startPlayBackgroundMusic(musicTimeRange: SVTimeRange?) {
        val currentSpeed = playingTimeRange?.start ?: 0
        val endSpeed = playingTimeRange?.end ?: 0
        if (currentSpeed == endSpeed) {
            return
        }

        mMusicTimeRange = musicTimeRange

        mLock.withLock {
            try {
                if (mBackgroundMusicPath == null || mBackgroundMusicPath!!.isEmpty()) {
                    return
                }

                // Stopping first leaves mMusicPlayer null, so the create branch below always runs.
                stopPlayBackgroundMusic()

                if (mMusicPlayer == null) {
                    mMusicPlayer = MediaPlayer()
                    mMusicPlayer?.setDataSource(mBackgroundMusicPath)
                    mMusicPlayer?.prepare()
                    setMusicVolume(1f)
                    mMusicPlayer?.isLooping = true
                    mMusicPlayer?.start()
                    // The player loops, and it seeks to the range start only when that start is
                    // positive.
                    if (musicTimeRange != null && musicTimeRange.start > 0) {
                        mMusicPlayer?.seekTo(musicTimeRange.start.toInt())
                    }
                }
            } catch (exception: Exception) {
                exception.printStackTrace()
                // After a failure the player is dropped, so later calls see null and skip music.
                mMusicPlayer?.release()
                mMusicPlayer = null
            }
        }
    }

    /**
     * Synchronized on this instance, not on mLock.
     */
    @Synchronized
    private fun setMusicVolume(volume: Float) {
        val actualVolume = mBackgroundMusicVolume * volume
        mMusicPlayer?.setVolume(actualVolume, actualVolume)
    }

    /**
     * removeCallbacks only drops a run not yet started; a running loop ends through isStop and the
     * generation.
     */
    private fun stopDisplayLink() {
        isStop = true
        mLoopGeneration++
        mDrawHandler?.removeCallbacks(mDrawRunnable)
    }

    private fun startDisplayLink() {
        isStop = false
        mDrawHandler?.post(mDrawRunnable)
    }

    private fun stopPlayAudio() {
        mLock.withLock {
            try {
                mOriginalAudioTrack?.stop()
                mOriginalAudioTrack?.release()
                mOriginalAudioTrack = null
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }
    }

    /**
     * Rewinds the music to the range start, or to 0, and keeps it playing.
     */
    private fun resetBackgroundMusic() {
        mLock.withLock {
            try {
                mMusicPlayer?.pause()
                mMusicPlayer?.seekTo((mMusicTimeRange?.start ?: 0L).toInt())
                mMusicPlayer?.start()
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }
    }

    private fun stopPlayBackgroundMusic() {
        mLock.withLock {
            try {
                mMusicPlayer?.stop()
                mMusicPlayer?.release()
                mMusicPlayer = null
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }
    }

    /**
     * The order matters: notify, end the old loop, release the outputs, store the settings, start
     * music (which reads playingTimeRange), set the aspect ratio, then post a new loop.
     */
    @Synchronized
    override fun play(configuration: SVVideoConfiguration, timeRange: SVTimeRange?, isRepeatPlay: Boolean) {
        mIsUpdate = true
        BrivaNo.callback {
            this.mOnPlayerListener?.get()?.willStartPlay()
        }
        stopDisplayLink()

        stopPlayAudio()
        stopPlayBackgroundMusic()

        repeatPlay = isRepeatPlay
        playConfig = configuration
        playingTimeRange = timeRange

        startPlayBackgroundMusic(mAudioInfo?.timeRange)

        mVideoRenderer.setAspectRatio(SVSize(configuration.width.toFloat(), configuration.height.toFloat()))

        startDisplayLink()
        mIsUpdate = false
    }

    /**
     * Called through the delegate on a clip change; it rebuilds the AudioTrack to match the clip's
     * format and mute flag.
     */
    override fun handlePlayingClip(at: Int, clip: SVVideoClip, timeRange: SVTimeRange, videoData: VideoData) {
        stopPlayAudio()

        playingClipIndex = at
        startPlayAudio(timeRange, videoData, clip.isMute)
    }

    /**
     * The draw loop stays alive; only frame advancing and audio output pause.
     */
    override fun pause() {
        mIsPause = true
        mLock.withLock {
            try {
                mMusicPlayer?.pause()
                mOriginalAudioTrack?.pause()
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }
    }

    /**
     * The outputs restart before the flag clears, so frames resume with audio already running.
     */
    override fun resume() {
        mLock.withLock {
            try {
                mMusicPlayer?.start()
                mOriginalAudioTrack?.play()
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }
        mIsPause = false
    }

    /**
     * Can be called from the caller's thread or from the draw thread at the end of a non-repeating
     * run.
     */
    @Synchronized
    override fun stop() {
        BrivaNo.callback {
            this.mOnPlayerListener?.get()?.willStopPlay()
        }
        mIsPlaying = false
        isStop = true
        mDrawHandler?.removeCallbacks(mDrawRunnable)
        stopDisplayLink()


        stopPlayAudio()
        stopPlayBackgroundMusic()

        BrivaNo.callback {
            this.mOnPlayerListener?.get()?.didStopPlay()
        }
    }

    override fun setOnPlayerListener(l: OnPlayerListener) {
        mOnPlayerListener = WeakReference(l)
    }

    /**
     * Shares the core's EGL context so its textures can be drawn by the renderer, and renders only
     * when displayFrame requests it.
     */
    override fun setView(view: GLSurfaceView) {
        mGLSurfaceView = WeakReference(view)
        view.setEGLContextFactory(SharedEGLContextFactory(mProcessCore.mEglContext))
        view.setEGLContextClientVersion(Constants.EGL_CLIENT_VERSION)
        view.setRenderer(mVideoRenderer)
        view.renderMode = GLSurfaceView.RENDERMODE_WHEN_DIRTY
    }

    /**
     * join() waits for the draw thread to finish; isStop is set first so a running loop can exit.
     */
    override fun releasePlayer() {
        isStop = true
        mDrawHandler?.removeCallbacks(mDrawRunnable)
        mDrawHandler = null
        mDrawThread?.looper?.quit()
        mDrawThread?.quit()
        mDrawThread?.quitSafely()
        mDrawThread?.join()
        mDrawThread = null
        stopPlayAudio()
        stopPlayBackgroundMusic()
        mVideoRenderer.reset()
    }

    /**
     * A non-positive channel count or sample rate skips track creation, so the clip plays without
     * original audio.
     */
    private fun startPlayAudio(timeRange: SVTimeRange, audioInfo: VideoData, mute: Boolean) {
        if (audioInfo.channelCount <= 0 || audioInfo.sampleRate <= 0) {
            return
        }

        // output channel masks by channel count
        val channelConfig = when (audioInfo.channelCount) {
            // Counts outside 1 to 8 use the same mask as 2.
            1 -> 4
            2 -> 12
            3 -> 28
            4 -> 204
            5 -> 236
            6 -> 252
            7 -> 1276
            8 -> 1020
            else -> 12
        }

        val bufferSize = AudioTrack.getMinBufferSize(
            audioInfo.sampleRate,
            channelConfig,
            AudioFormat.ENCODING_PCM_16BIT
        )

        if (mOriginalAudioTrack != null) {
            stopPlayAudio()
        }

        // getMinBufferSize returns a non-positive value for unsupported parameters. This error is
        // reported on the calling thread, not through BrivaNo.callback.
        if (bufferSize <= 0) {
            // onPlayerError is reached only if a listener was registered and is still referenced.
            if (mOnPlayerListener != null) {
                mOnPlayerListener?.get()?.onPlayerError(PlayerError.AudioError)
            }
            return
        } else {
            // Builds a streaming track on the music stream, using the minimum buffer size.
            mOriginalAudioTrack = AudioTrack(
                AudioManager.STREAM_MUSIC,
                audioInfo.sampleRate,
                channelConfig,
                AudioFormat.ENCODING_PCM_16BIT,
                bufferSize,
                AudioTrack.MODE_STREAM
            )

            mOriginalAudioTrack?.play()

            // Muted clips start at volume 0, and other clips start at the cached original volume.
            val volume = if (mute) 0f else mOriginalVolume
            mOriginalAudioTrack?.setStereoVolume(volume, volume)
        }
    }
}
