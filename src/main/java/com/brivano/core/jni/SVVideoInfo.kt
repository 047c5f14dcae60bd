/*
 * Owns a native video handle, created as soon as the object is constructed, and forwards file
 * opening, frame extraction and RGBA conversion to SVVideoJni. Every method returns null or does
 * nothing once release() has zeroed the handle. Several methods also take SVProcessCore's
 * processing handle.
 */
package com.brivano.core.jni

import java.io.File

class SVVideoInfo {

    @Volatile
    private var mVideo: Long = 0

    init {
        mVideo = SVVideoJni.create()
    }

    fun release() {
        if (check())
            return
        SVVideoJni.release(mVideo)
        mVideo = 0
    }

    fun getVideoInfo(processCoreObject: Long, currentTime: Long, path: String): VideoData? {
        if (check())
            return null
        val file = File(path)
        // A missing file yields null without calling native code.
        return if (file.exists())  SVVideoJni.getVideoInfo(mVideo, processCoreObject, currentTime, path) else null
    }

    fun openFile(path: String): VideoData? {
        if (check())
            return null
        val file = File(path)
        return if (file.exists())  SVVideoJni.openFile(mVideo, path) else null
    }

    fun getVideoFrame(processCoreObject: Long, time: Long, srcWidth: Int, srcHeight: Int, outWidth: Int, outHeight: Int): ByteArray? {
        return if (check())
            null
        else
            SVVideoJni.getVideoFrame(mVideo, processCoreObject, time, srcWidth, srcHeight, outWidth, outHeight)
    }

    /**
     * Unlike release, close leaves the handle non-zero, so later calls still reach native code.
     */
    fun close() {
        if (check())
            return
        SVVideoJni.close(mVideo)
    }

    fun rgbaToI420(processCoreObject: Long, rgba: ByteArray, width: Int, height: Int, currentTime: Long): ByteArray? {
        return if (check())
            null
        else
            SVVideoJni.rgbaToI420(mVideo, processCoreObject, rgba, width, height, currentTime)
    }

    fun rgbaProcess(processCoreObject: Long, rgba: ByteArray, width: Int, height: Int, outWidth: Int, outHeight: Int, currentTime: Long): ByteArray?  {
        return if (check())
            null
        else
            SVVideoJni.rgba(mVideo, processCoreObject, rgba, width, height, outWidth, outHeight, currentTime)
    }

    private fun check(): Boolean {
        return mVideo == 0L
    }
}
