/*
 * Reads video frames as bitmaps. setDataSource opens a file through the native video info object
 * and stores its size, rotation and duration. getFrameBitmap then asks for a decoded frame, copies
 * it into an ARGB bitmap and rotates it by the stored angle. All three methods are synchronized on
 * the instance. release closes and drops the native object, after which the other two return null.
 */
package com.brivano.core

import android.graphics.Bitmap
import android.graphics.Matrix
import android.util.Log

import com.brivano.core.jni.SVVideoInfo
import com.brivano.core.jni.VideoData

import java.io.File
import java.nio.ByteBuffer

import kotlin.math.ceil

/**
 * Media Extractor.
 */
class SVMediaExtractor {
    /**
     * width.
     */
    private var mWidth = 0
    /**
     * height.
     */
    private var mHeight = 0
    /**
     * video rotate.
     */
    private var mRotate = 0
    /**
     * videoinfo.
     */
    private var mVideo: SVVideoInfo? = SVVideoInfo()
    /**
     * duration.
     */
    private var duration: Long = 0

    /**
     * set DataSource.
     *
     * @param path video Path
     * @return VideoData
     */
    @Synchronized
    @Throws(IllegalArgumentException::class, Throwable::class)
    fun setDataSource(path: String): VideoData? {
        // Once release has run, the native object is gone and no file is opened.
        if (mVideo == null) {
            Log.e("BrivaNo", "VideoInfo is release")
            return null
        }

        val file = File(path)
        if (!file.exists()) {
            val error = "file is not exists $path"
            Log.e("BrivaNo", "file not exists $path")
            throw IllegalArgumentException(error)
        }

        val data = mVideo!!.openFile(path)
        if (null != data) {
            mWidth = data.width
            mHeight = data.height
            mRotate = data.rotate
        } else {
            throw IllegalArgumentException("open file error.")
        }

        // When no info comes back, duration keeps its earlier value, and a zero duration makes
        // getFrameBitmap return null.
        val videoData = mVideo!!.getVideoInfo(0, 0, path)
        if (null != videoData) {
            duration = videoData.duration
        }

        return videoData
    }

    /**
     * get FrameBitmap.
     * @param time videoTime
     * @param outWidth width
     * @param outHeight height
     * @return Bitmap
     */
    @Synchronized
    fun getFrameBitmap(time: Long, outWidth: Int, outHeight: Int): Bitmap? {
        if (mVideo == null || mWidth == 0 || mHeight == 0 || this.duration == 0L) {
            Log.e("BrivaNo", "video width == 0 return null")
            return null
        }

        // Negative sizes fall back to the source width and height.
        var width = if (outWidth > -1) outWidth else mWidth
        var height = if (outHeight > -1) outHeight else mHeight

        // round the output size up to a multiple of 16
        width = (ceil(width / 16.0).toInt()) * 16
        // For example, 1080 becomes ceil(67.5) = 68, times 16 = 1088, and the bitmap is built at
        // this padded size.
        height = (ceil(height / 16.0).toInt()) * 16

        val frame = mVideo!!.getVideoFrame(0, time, mWidth, mHeight, width, height) ?: return null
        var result: Bitmap? = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        // copyPixelsFromBuffer needs at least width × height × 4 bytes in the frame, since
        // ARGB_8888 uses four bytes per pixel.
        result!!.copyPixelsFromBuffer(ByteBuffer.wrap(frame))

        if (mRotate != 0) {
            val matrix = Matrix()
            matrix.postRotate(mRotate.toFloat())
            val rotateBitmap =
                Bitmap.createBitmap(result, 0, 0, result.width, result.height, matrix, false)
            // The unrotated bitmap is recycled once the rotated copy exists, so only the rotated
            // one is returned.
            result.recycle()
            result = rotateBitmap
        }
        return result
    }

    /**
     * Release.
     */
    @Synchronized
    fun release() {
        if (mVideo != null) {
            mVideo!!.close()
            mVideo!!.release()
        }
        mVideo = null
    }
}
