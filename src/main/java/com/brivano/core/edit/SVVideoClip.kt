/*
 * Describes one timeline source, either raw pixel bytes taken from a Bitmap or a file path. Bitmap
 * constructors mark the clip IMAGE and copy its pixels into the image array, trimming odd sizes to
 * even. Path constructors call checkFileType, which reads the file's first bytes to choose GIF,
 * IMAGE or MP4. For stills it also decodes a scaled-down bitmap into the same image fields. reset
 * clears everything except type.
 */
package com.brivano.core.edit

import android.graphics.Bitmap
import android.graphics.BitmapFactory

import com.brivano.core.SVTimeRange

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.nio.ByteBuffer

/**
 * type stays NONE when a path constructor finds no file or an empty one.
 */
class SVVideoClip {
    enum class Type {
        GIF, IMAGE, MP4, NONE
    }

    var type = Type.NONE
    var url: String? = null
        private set
    /**
     * Null when the clip is built from a path alone.
     */
    var timeRange: SVTimeRange? = null
    var isMute = false
    // 视频裁剪
    var videoClipSetting: SVVideoClipSetting? = null
    var rotate = 0
    /**
     * Raw pixel bytes from copyPixelsToBuffer, in the source Bitmap's own config, with length
     * equal to its byteCount.
     */
    var image: ByteArray? = null
    var imageWidth = 0
    var imageHeight = 0

    constructor(image: Bitmap) {
        type = Type.IMAGE
        // A whole-image clip gets the range 0 to Long.MAX_VALUE.
        timeRange = SVTimeRange(
            0,
            java.lang.Long.MAX_VALUE
        )
        imageWidth = image.width
        imageHeight = image.height
        var width = image.width
        var height = image.height
        // Odd dimensions are cropped down to the nearest even size
        if (width % 2 != 0 || height % 2 != 0) {
            var bm2: Bitmap
            // Example: a 1081x1920 bitmap gives floor(540.5)*2 = 1080 by 1920, and createBitmap
            // from (0,0) drops the rightmost column.
            width = (Math.floor(width / 2.0) * 2).toInt()
            height = (Math.floor(height / 2.0) * 2).toInt()
            bm2 = Bitmap.createBitmap(image, 0, 0, width, height)
            val buf = ByteBuffer.allocate(bm2.byteCount)
            bm2.copyPixelsToBuffer(buf)
            this.image = buf.array()
            imageWidth = bm2.width
            imageHeight = bm2.height
            // Only the cropped copy is recycled; the caller's bitmap is left alone.
            bm2.recycle()
        } else {
            val buf = ByteBuffer.allocate(image.byteCount)
            image.copyPixelsToBuffer(buf)
            this.image = buf.array()
        }
    }

    /**
     * Same pixel copy as the first constructor but with a caller-given range; width1 and height1
     * hold the trimmed size because width and height are vals.
     */
    constructor(timeRange: SVTimeRange, image: Bitmap) {
        type = Type.IMAGE
        this.timeRange = timeRange
        val width = image.width
        val height = image.height
        imageWidth = image.width
        imageHeight = image.height
        if (width % 2 != 0 || height % 2 != 0) {
            var bm2: Bitmap
            val width1 = (Math.floor(width / 2.0) * 2).toInt()
            val height1 = (Math.floor(height / 2.0) * 2).toInt()
            bm2 = Bitmap.createBitmap(image, 0, 0, width1, height1)
            val buf = ByteBuffer.allocate(bm2.byteCount)
            bm2.copyPixelsToBuffer(buf)
            this.image = buf.array()
            imageWidth = bm2.width
            imageHeight = bm2.height
            bm2.recycle()
        } else {
            val buf = ByteBuffer.allocate(image.byteCount)
            image.copyPixelsToBuffer(buf)
            this.image = buf.array()
        }
    }

    @Throws(IOException::class)
    constructor(timeRange: SVTimeRange, url: String) {
        this.timeRange = timeRange
        this.url = url
        // Runs after url is set, and can throw IOException from reading the file or from a failed
        // decode.
        checkFileType(url)
    }

    @Throws(IOException::class)
    constructor(url: String) {
        this.url = url
        timeRange = null
        checkFileType(url)
    }

    @Throws(IOException::class)
    private fun checkFileType(path: String) {
        val file = File(path)
        // A missing file returns quietly, leaving type NONE and image null.
        if (!file.exists()) return
        val `is` = FileInputStream(file)
        val buf_int = ByteArray(10)
        // Reads at most 10 bytes; in a shorter file the unread slots stay zero.
        val count = `is`.read(buf_int, 0, buf_int.size)
        `is`.close()
        if (count == -1) return
        // "GIF" header; "PNG" at offset 1 or "JFIF"/"Exif" at offset 6 means a still image, anything else is video
        if (buf_int[0].toInt() == 71 && buf_int[1].toInt() == 73 && buf_int[2].toInt() == 70) {
            type = Type.GIF
        } else if (buf_int[1].toInt() == 80 && buf_int[2].toInt() == 78 && buf_int[3].toInt() == 71 ||
            buf_int[6].toInt() == 74 && buf_int[7].toInt() == 70 && buf_int[8].toInt() == 73 && buf_int[9].toInt() == 70 ||
            buf_int[6].toInt() == 69 && buf_int[7].toInt() == 120 && buf_int[8].toInt() == 105 && buf_int[9].toInt() == 102
        ) {
            // Only stills are decoded here; GIF and MP4 clips keep just the url.
            val bmp = decodeBitmap(path)
            val buf = ByteBuffer.allocate(bmp.byteCount)
            bmp.copyPixelsToBuffer(buf)
            image = buf.array()
            imageWidth = bmp.width
            imageHeight = bmp.height
            bmp.recycle()
            type = Type.IMAGE
        } else {
            type = Type.MP4
        }
    }

    /**
     * Decodes in two passes: bounds only, to pick inSampleSize, then the real decode. Odd sizes
     * are trimmed to even, as in the constructors.
     */
    private fun decodeBitmap(path: String): Bitmap {
        val bmOption = BitmapFactory.Options()
        bmOption.inJustDecodeBounds = true
        bmOption.inPreferredConfig = Bitmap.Config.ARGB_8888
        BitmapFactory.decodeFile(path, bmOption)
        var sampleSize = 1
        // Example: 4000x3000 gives round(3.70) = 4 and round(1.56) = 2, and min picks 2, so
        // BitmapFactory decodes at about half size.
        if (bmOption.outWidth > MAX_IMAGE_WIDTH || bmOption.outHeight > MAX_IMAGE_HEIGHT) {
            val widthRatio = Math.round(bmOption.outWidth / MAX_IMAGE_WIDTH)
            val heightRatio = Math.round(bmOption.outHeight / MAX_IMAGE_HEIGHT)
            sampleSize = Math.min(widthRatio, heightRatio)
        }
        bmOption.inSampleSize = sampleSize
        bmOption.inJustDecodeBounds = false
        var bitmap = BitmapFactory.decodeFile(path, bmOption)
            ?: throw IOException("Unable to decode image: $path")
        if (bitmap.width % 2 != 0 || bitmap.height % 2 != 0) {
            var bm2: Bitmap
            val width = (Math.floor(bitmap.width / 2.0) * 2).toInt()
            val height = (Math.floor(bitmap.height / 2.0) * 2).toInt()
            bm2 = Bitmap.createBitmap(bitmap, 0, 0, width, height)
            if (!bitmap.isRecycled) {
                bitmap.recycle()
            }
            bitmap = bm2
        }
        return bitmap
    }

    /**
     * type is not reset, so a cleared clip still reports its earlier kind.
     */
    fun reset() {
        videoClipSetting = null
        timeRange = null
        isMute = false
        url = null
        image = null
        imageWidth = 0
        imageHeight = 0
        rotate = 0
    }

    /**
     * Floats, so the ratios in decodeBitmap use float division before rounding.
     */
    private val MAX_IMAGE_WIDTH = 1080f
    private val MAX_IMAGE_HEIGHT = 1920f
    private val MaxImageSize = 1920
}
