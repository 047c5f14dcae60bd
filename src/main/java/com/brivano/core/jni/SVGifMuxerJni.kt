/*
 * Declares the native entry points that SVGifMuxer calls, each taking the Long handle from
 * create() as its first argument. The two init overloads differ only in their parameter lists, one
 * taking an input path and one taking a frame size.
 */
package com.brivano.core.jni

object SVGifMuxerJni {

    external fun create(): Long

    external fun init(muxer: Long, inputPath: String, fps: Int): Int

    external fun init(muxer: Long, width: Int, height: Int, fps: Int): Int

    external fun startDecoding(muxer: Long, url: String): Int

    /**
     * 动态图合成
     */
    external fun muxer(
        muxer: Long,
        processCore: Long,
        outWidth: Int,
        outHeight: Int,
        timestamp: Long
    ): Int

    /**
     * stopDecoding and release return nothing; the other calls that take a handle return an Int
     * status.
     */
    external fun stopDecoding(muxer: Long)

    external fun startEncoding(muxer: Long, outputPath: String): Int

    external fun encode(
        muxer: Long,
        processCore: Long,
        image: ByteArray,
        imageWidth: Int,
        imageHeight: Int,
        outWidth: Int,
        outHeight: Int,
        timestamp: Long
    ): Int

    external fun stopEncoding(muxer: Long): Int

    external fun release(muxer: Long)
}
