/*
 * Exports the clips of an SVVideo through native code, either as one Bitmap per image clip or as a
 * video or GIF file at a given URL. Each export runs its clip loop on a new single-thread context.
 * Every native render or encode call is sent to the process core's coroutine context and awaited,
 * so frames are produced one at a time in clip order. The flag mIsMuxeing is set when an export
 * starts and cleared when its job ends or fails, and a second export started while it is set is
 * turned away. Results and progress reach listeners through BrivaNo.callback.
 */
package com.brivano.core.edit

import android.graphics.Bitmap
import android.graphics.Movie
import android.util.Log

import com.brivano.core.OnExportBitmapListener
import com.brivano.core.OnMuxerListener
import com.brivano.core.SVAnimationStickerInfo
import com.brivano.core.SVAudioInfo
import com.brivano.core.SVEditor
import com.brivano.core.SVMuxer
import com.brivano.core.SVVideo
import com.brivano.core.SVVideoConfiguration
import com.brivano.core.jni.SVGifMuxer
import com.brivano.core.jni.SVMuxerJni
import com.brivano.core.jni.SVProcessCore
import com.brivano.core.jni.SVVideoInfo
import com.brivano.core.util.SVTimelineUtil
import com.brivano.core.util.BrivaNo

import java.io.File
import java.io.FileInputStream
import java.nio.ByteBuffer

import kotlinx.coroutines.experimental.Deferred
import kotlinx.coroutines.experimental.async
import kotlinx.coroutines.experimental.newSingleThreadContext

/**
 * Exports are refused while processCore.processCoreObject is 0 or the clip list is empty. mEditor
 * is read only for animated sticker durations during GIF export.
 */
internal class VideoMuxer(private val mProcessCore: SVProcessCore, private val mEditor: SVEditor, private val mVideo: SVVideo) : SVMuxer {
    /**
     * True from the start of an export until its background job ends or fails. It is written from
     * background threads and read by both export overloads to refuse overlapping exports.
     */
    private var mIsMuxeing = false
    /**
     * Holds the most recently started background job so that completion handlers can be attached
     * to it. Each new export replaces it.
     */
    private var mMuxerAsync: Deferred<*>? = null

    /**
     * Renders each image clip to an ARGB_8888 Bitmap at the configured size and passes it to
     * l.onExport. Clips without an image are skipped, so a video with no image clips produces no
     * callback at all.
     */
    override fun export(videoConfiguration: SVVideoConfiguration, l: OnExportBitmapListener?) {
        // A busy muxer reports this error directly on the calling thread, whereas the other
        // results in this method go through BrivaNo.callback.
        if (mIsMuxeing) {
            Log.e("BrivaNo", "return is muxeing")
            l?.onError(RuntimeException("muxer is process"))
        } else {
            mIsMuxeing = true
            val videoClip = mVideo.clips
            // A processCoreObject of 0 means there is no native core to render with, so it is
            // reported the same way as an empty clip list.
            if (videoClip.isEmpty() || mProcessCore.processCoreObject == 0L) {
                mIsMuxeing = false
                BrivaNo.callback { l?.onError(IllegalArgumentException("video clip is empty")) }
            } else {
                // Each export gets its own thread, which the completion handler closes whether the
                // job succeeds or throws.
                val dispatcher = newSingleThreadContext("MuxerImage")
                mMuxerAsync = async(dispatcher) {
                    val info = SVVideoInfo()
                    val size = videoClip.size

                    // Clips are handled in order, and each render is awaited before the next one
                    // starts, so the bitmaps arrive in clip order.
                    for (i in 0 until size) {
                        val clip = videoClip[i]
                        val image = clip.image
                        if (image != null) {
                            // The native call runs on the process core's own context, and await
                            // suspends this loop until it returns.
                            async(mProcessCore.coroutinesContext) {
                                val time = SVTimelineUtil.getVideoTime(videoClip, i, 0)
                                val data = info.rgbaProcess(mProcessCore.processCoreObject, image, clip.imageWidth, clip.imageHeight, videoConfiguration.width, videoConfiguration.height, time)
                                if (data != null) {
                                    // copyPixelsFromBuffer needs at least width*height*4 bytes, or
                                    // it throws and the job fails. For example, 720x1280 needs
                                    // 3,686,400 bytes.
                                    val bm = Bitmap.createBitmap(videoConfiguration.width, videoConfiguration.height, Bitmap.Config.ARGB_8888)
                                    bm.copyPixelsFromBuffer(ByteBuffer.wrap(data))

                                    BrivaNo.callback { l?.onExport(bm) }
                                } else {
                                    BrivaNo.callback { l?.onError(RuntimeException("process image return null")) }
                                }
                            }.await()
                        }
                    }
                    // A single SVVideoInfo is reused for every clip and released after the last
                    // one.
                    info.release()
                }
                // Clears the busy flag and closes the thread whether the job succeeded or failed.
                mMuxerAsync?.invokeOnCompletion {
                    mIsMuxeing = false
                    dispatcher.close()
                }
            }
        }
    }

    /**
     * Synchronized so that two callers cannot both see mIsMuxeing as false and start exports
     * together. A busy call is only logged, and l gets no callback.
     */
    @Synchronized
    override fun export(url: String, videoConfiguration: SVVideoConfiguration, l: OnMuxerListener?) {
        if (mIsMuxeing) {
            Log.e("BrivaNo", "return is muxeing")
        } else {
            mIsMuxeing = true

            val videoClips = mVideo.clips
            if (videoClips.isEmpty() || mProcessCore.processCoreObject == 0L) {
                mIsMuxeing = false
                BrivaNo.callback { l?.onComplete(false) }
                Log.e("BrivaNo", "clip is empty or process is null")
            } else {
                // Only VIDEO and GIF are handled. From here on, each branch is responsible for
                // clearing mIsMuxeing.
                when (videoConfiguration.type) {
                    SVVideoConfiguration.Type.VIDEO -> {
                        muxVideo(url, videoConfiguration, l)
                    }
                    SVVideoConfiguration.Type.GIF -> {
                        muxGif(url, videoConfiguration, l)
                    }
                }
            }
        }
    }

    /**
     * GIF clips are decoded and re-muxed frame by frame, image clips become a run of still frames,
     * and clips of any other type are skipped.
     */
    private fun muxGif(url: String, videoConfiguration: SVVideoConfiguration, l: OnMuxerListener?) {
        if (mVideo.clips.isNotEmpty()) {
            val muxer = SVGifMuxer()
            var ret: Int
            // With an explicit size, the encoder uses that size and the configured fps. Otherwise
            // it is set up from the first clip's file.
            if (videoConfiguration.width != 0 && videoConfiguration.height != 0) {
                ret = muxer.init(videoConfiguration.width, videoConfiguration.height, videoConfiguration.fps)
            } else {
                val inputPath: String = mVideo.clips[0].url ?: ""
                if (inputPath.isEmpty()) {
                    mIsMuxeing = false
                    muxer.release()
                    BrivaNo.callback { l?.onComplete(false) }
                    return
                }

                ret = muxer.init(inputPath, 5)
            }

            // Before the job starts there is no completion handler yet, so each failure here
            // clears the busy flag and releases the muxer itself.
            if (ret < 0) {
                mIsMuxeing = false
                Log.e("BrivaNo", "init gif muxer error: $ret")
                muxer.release()
                BrivaNo.callback { l?.onComplete(false) }
                return
            }

            ret = muxer.startEncoding(url)
            if (ret < 0) {
                mIsMuxeing = false
                Log.e("BrivaNo", "start encode gif error: $ret")
                muxer.release()
                BrivaNo.callback { l?.onComplete(false) }
                return
            }

            // The width is applied to the shared process core before the job starts and is not
            // reset afterwards.
            if (videoConfiguration.processWidth != 0) {
                mProcessCore.setProcessWidth(videoConfiguration.processWidth)
            }

            try {
                val dispatcher = newSingleThreadContext("gif")
                mMuxerAsync = async(dispatcher) {
                    var timeStamp: Long
                    var frame: Long
                    // This value is used only as the timestamp step, 100, between still frames of
                    // an image clip.
                    val fps = 100

                    val size = mVideo.clips.size
                    for (i in 0 until size) {
                        val clip = mVideo.clips[i]
                        if (clip.type == SVVideoClip.Type.GIF) {
                            val gifPath = clip.url
                            if (gifPath != null) {
                                // If decoding a clip fails, the failure is logged, the clip is
                                // skipped, and the export carries on with the next clip.
                                ret = muxer.startDecoding(gifPath)
                                if (ret < 0) {
                                    Log.e("BrivaNo", "startDecoding error: $ret url: $gifPath")
                                } else {
                                    var flag: Int
                                    // muxer.muxer is called repeatedly, with i + 1 as its last
                                    // argument, until it returns a negative value.
                                    do {
                                        flag = async(mProcessCore.coroutinesContext) {
                                            muxer.muxer(mProcessCore.processCoreObject,
                                                    videoConfiguration.width, videoConfiguration.height, i + 1L)
                                        }.await()

                                        // A negative result is the only way out of this loop, and
                                        // decoding is stopped before leaving it.
                                        if (flag < 0) {
                                            Log.e("BrivaNo", "muxer error $flag")
                                            muxer.stopDecoding()
                                        }
                                    } while (flag >= 0)
                                }
                            }
                        } else if (clip.type == SVVideoClip.Type.IMAGE) {
                            val image = clip.image
                            val imageWidth = clip.imageWidth
                            val imageHeight = clip.imageHeight
                            if (image == null) {
                                continue
                            }
                            timeStamp = 0L
                            // the image is held for as long as the longest animated sticker runs
                            var delay = 0
                            val animationStickers = mEditor.getAllAnimationSticker()
                            if (animationStickers.isNotEmpty()) {
                                // Each sticker file is decoded with Movie only to read its
                                // duration. A null Movie counts as 0, while a missing file throws
                                // and fails the whole export through the completion handler.
                                for (element in animationStickers.entries) {
                                    val info: SVAnimationStickerInfo? = element.value
                                    if (info != null) {
                                        val mediaFile = info.mediaFile
                                        if (mediaFile != null) {
                                            val sis = FileInputStream(File(mediaFile))
                                            val m = Movie.decodeStream(sis)
                                            sis.close()
                                            val duration = m?.duration() ?: 0
                                            if (duration > delay) {
                                                delay = duration
                                            }
                                        }
                                    }
                                }
                            }
                            // The first frame is stamped 100. If the longest sticker lasts 350,
                            // frames are stamped 100, 200, 300 and 400, four in all. With no
                            // stickers, delay stays 0 and only the frame at 100 is encoded.
                            timeStamp += fps.toLong()
                            var flag = async(mProcessCore.coroutinesContext) {
                                muxer.encode(mProcessCore.processCoreObject, image, imageWidth, imageHeight, videoConfiguration.width,
                                        videoConfiguration.height, timeStamp)
                            }.await()
                            frame = fps.toLong()

                            // The test checks the stamp of a frame that has already been encoded,
                            // so the last frame can lie past delay, as 400 does for 350.
                            while (timeStamp < delay) {
                                if (flag < 0) {
                                    Log.e("BrivaNo", "encode frame error: $ret")
                                }

                                timeStamp += frame
                                flag = async(mProcessCore.coroutinesContext) {
                                    muxer.encode(mProcessCore.processCoreObject, image, imageWidth, imageHeight, videoConfiguration.width,
                                            videoConfiguration.height, timeStamp)
                                }.await()
                            }
                        }
                    }
                    // This point is reached only after every clip is done. The muxer is stopped
                    // and released here, not in the completion handler.
                    mIsMuxeing = false
                    muxer.stopEncoding()
                    muxer.release()
                    BrivaNo.callback { l?.onComplete(true) }
                }
                // On success the handler only closes the thread. If the job threw, it also clears
                // the flag, releases the muxer and reports false.
                mMuxerAsync?.invokeOnCompletion { cause ->
                    dispatcher.close()
                    if (cause != null) {
                        Log.e("BrivaNo", "encode gif error: ${cause.message}")
                        mIsMuxeing = false
                        muxer.release()
                        BrivaNo.callback { l?.onComplete(false) }
                    }
                }
            } catch (e: Exception) {
                // This catch covers failures in creating the thread or launching the job, which
                // happen on the caller's thread. Errors inside the job go to the handler above
                // instead.
                Log.e("BrivaNo", "encode gif error: ${e.message}")
                e.printStackTrace()
                mIsMuxeing = false
                muxer.release()
                BrivaNo.callback { l?.onComplete(false) }
                return
            }

        } else {
            BrivaNo.callback { l?.onComplete(false) }
        }
    }

    /**
     * Writes the clips to a video file at url through the native handle mId, mixing in background
     * music when it is set. Progress is reported as a timeline position against the total
     * duration.
     */
    private fun muxVideo(url: String, videoConfiguration: SVVideoConfiguration, l: OnMuxerListener?) {
        var ret: Int
        val mId = SVMuxerJni.create()
        // The total duration is passed to the native side before the output is opened.
        SVMuxerJni.setVideoTime(mId, SVTimelineUtil.getVideoDuration(mVideo.clips))
        ret = SVMuxerJni.openOutput(mId, url, videoConfiguration.width, videoConfiguration.height, videoConfiguration.fps, 1, 44100, mVideo.originalVolume)
        // On this failure mId is released here, because no job or handler exists yet.
        if (ret < 0) {
            mIsMuxeing = false
            BrivaNo.callback { l?.onComplete(false) }
            Log.e("BrivaNo", "open output $url error")
            SVMuxerJni.release(mId)
            return
        }

        val audioInfo: SVAudioInfo? = mVideo.backgroundMusic
        val backgroundPath = audioInfo?.audioPath

        // Music is used only with a non-empty path. If setting it fails, the failure is logged and
        // the export goes on without it.
        if (audioInfo != null && backgroundPath != null && backgroundPath.isNotEmpty()) {
            val start = audioInfo.timeRange.start
            val end = audioInfo.timeRange.end
            val fadeIn = audioInfo.fadeIn
            val fadeOut = audioInfo.fadeOut

            ret = SVMuxerJni.setBackgroundMusicPath(mId, backgroundPath, start, end, fadeIn, fadeOut, mVideo.backgroundMusicVolume)
            if (ret < 0) {
                Log.e("BrivaNo", "setBackgroundPath $backgroundPath error")
            }
        }

        try {
            val dispatcher = newSingleThreadContext("muxer")
            mMuxerAsync = async(dispatcher) {
                // current is the output timeline position of the latest frame, and lastCurrent is
                // where the current clip begins on that timeline.
                var current: Long = 0
                var lastCurrent: Long = 0
                var frame: Long = 0

                val duration = SVTimelineUtil.getVideoDuration(mVideo.clips)

                val size = mVideo.clips.size
                for (i in 0 until size) {
                    val clip = mVideo.clips[i]
                    val range = clip.timeRange
                    val time = SVTimelineUtil.getVideoTime(mVideo.clips, i, 0)

                    // A start of -1 means the clip is not trimmed, so the offset stays 0.
                    var trimStart: Long = 0
                    if (range != null && range.start != -1L) {
                        trimStart = range.start
                    }

                    // A clip that cannot be opened is logged and skipped, and lastCurrent does not
                    // advance for it.
                    ret = SVMuxerJni.openFile(mId, clip)
                    if (ret < 0) {
                        Log.e("BrivaNo", "open file ${clip.url} error")
                    } else {
                        do {
                            frame = async(mProcessCore.coroutinesContext) {
                                // Clips that have an image with a positive width and height go
                                // through muxerImage, and all others go through muxerVideo.
                                val muxerResult: Long = if (clip.image != null && clip.imageWidth > 0
                                        && clip.imageHeight > 0) {
                                    SVMuxerJni.muxerImage(mId, mProcessCore.processCoreObject, videoConfiguration.width,
                                            videoConfiguration.height, time)
                                } else {
                                    SVMuxerJni.muxerVideo(mId, mProcessCore.processCoreObject, videoConfiguration.width,
                                            videoConfiguration.height, time)
                                }
                                muxerResult
                            }.await()

                            // -2 marks the end of the current clip
                            if (frame == -2L) {
                                // A clip with a set end advances lastCurrent by the clip's
                                // duration. Otherwise lastCurrent takes the last reported
                                // position.
                                if (range != null && range.end != -1L) {
                                    lastCurrent += SVTimelineUtil.getClipDuration(clip)
                                    BrivaNo.callback { l?.onProcess(lastCurrent, duration) }
                                } else {
                                    lastCurrent = current
                                }

                                SVMuxerJni.closeFile(mId)
                                break
                            } else if (frame > 0) {
                                current = lastCurrent + frame - trimStart
                                BrivaNo.callback { l?.onProcess(current, duration) }
                            }
                        } while (true)
                    }
                }
                // The output is closed and mId released only on success. When the job throws, the
                // completion handler releases mId instead.
                SVMuxerJni.close(mId)
                SVMuxerJni.release(mId)
                mIsMuxeing = false
                BrivaNo.callback { l?.onComplete(true) }
            }
            mMuxerAsync?.invokeOnCompletion { cause ->
                dispatcher.close()
                if (cause != null) {
                    Log.e("BrivaNo", "mux video error: ${cause.message}")
                    SVMuxerJni.release(mId)
                    mIsMuxeing = false
                    BrivaNo.callback { l?.onComplete(false) }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            mIsMuxeing = false
            BrivaNo.callback { l?.onComplete(false) }
        }
    }
}
