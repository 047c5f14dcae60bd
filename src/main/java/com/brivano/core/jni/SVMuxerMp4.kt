/*
 * Wraps a native MP4 muxer handle. init sets the video size and frame rate, start opens the output
 * path, writeVideo and writeAudio pass byte buffers with their timestamps, and release frees the
 * handle and sets it to 0. Once the handle is 0, calls return -1 or do nothing. These methods take
 * no lock.
 */
package com.brivano.core.jni

class SVMuxerMp4 {

    @Volatile
    private var mId = SVMuxerMp4Jni.create()

    fun init(videoWidth: Int, videoHeight: Int, frameRate: Int): Int {
        return if (check()) -1 else SVMuxerMp4Jni.init(
            mId,
            videoWidth,
            videoHeight,
            frameRate
        )
    }

    fun start(outputPath: String): Int {
        return if (check()) -1 else SVMuxerMp4Jni.start(mId, outputPath)
    }

    fun writeVideo(video: ByteArray, pts: Long, isKeyFrame: Boolean): Int {
        return if (check()) -1 else SVMuxerMp4Jni.writeVideo(
            mId,
            video,
            pts,
            isKeyFrame
        )
    }

    fun writeAudio(audio: ByteArray, pts: Long): Int {
        return if (check()) -1 else SVMuxerMp4Jni.writeAudio(mId, audio, pts)
    }

    /**
     * stop leaves the handle set, so release is still needed to free it.
     */
    fun stop() {
        if (check()) {
            return
        }
        SVMuxerMp4Jni.stop(mId)
    }

    fun release() {
        if (check()) {
            return
        }
        SVMuxerMp4Jni.release(mId)
        mId = 0
    }

    private fun check(): Boolean {
        return mId == 0L
    }
}
