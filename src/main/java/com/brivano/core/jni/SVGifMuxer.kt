/*
 * Wraps a native animated-image muxer handle and runs every call under a lock on this instance, so
 * calls are handled one at a time. The handle is created along with the object, and each method
 * checks it first: once it is 0, the method returns -1 or does nothing. Decoding uses
 * init(inputPath, fps), then startDecoding, then one muxer call per timestamp, then stopDecoding.
 * Encoding uses init(width, height, fps), then startEncoding, then repeated encode calls, then
 * stopEncoding. release frees the native side, after which every call becomes a no-op.
 */
package com.brivano.core.jni

/**
 * 动态图合成
 */
class SVGifMuxer {

    /**
     * Native handle returned by create(). check() treats the value 0 as unusable, and that value
     * is also what release() leaves behind.
     */
    private var mGifMuxerObject = SVGifMuxerJni.create()

    /**
     * 初始化
     * 此逻辑用于解码的过程中。
     */
    fun init(inputPath: String, fps: Int): Int {
        synchronized(this) {
            // Returns -1 without calling native code when the handle is 0; otherwise the native
            // result is passed through unchanged.
            return if (check()) -1 else SVGifMuxerJni.init(mGifMuxerObject, inputPath, fps)
        }
    }

    /**
     * 初始化
     * 此逻辑用于编码的过程中。
     */
    fun init(width: Int, height: Int, fps: Int): Int {
        synchronized(this) {
            return if (check()) -1 else SVGifMuxerJni.init(mGifMuxerObject, width, height, fps)
        }
    }

    /**
     * 开启解码
     * 仅用于动态图的解码，配合SVGifMuxer.init(inputPath, fps)方法。
     */
    fun startDecoding(url: String): Int {
        synchronized(this) {
            return if (check()) -1 else SVGifMuxerJni.startDecoding(mGifMuxerObject, url)
        }
    }

    /**
     * 对对应的时间戳进行绘制
     * 仅用于动态图的解码，配合SVGifMuxer.startDecoding(url)方法。
     */
    fun muxer(processCore: Long, outWidth: Int, outHeight: Int, timestamp: Long): Int {
        synchronized(this) {
            return if (check()) -1 else SVGifMuxerJni.muxer(
                mGifMuxerObject,
                processCore,
                outWidth,
                outHeight,
                timestamp
            )
        }
    }

    /**
     * 关闭解码
     * 仅用于动态图的解码，配合SVGifMuxer.init与SVGifMuxer.startDecoding(url)方法。
     */
    fun stopDecoding() {
        synchronized(this) {
            if (check()) {
                return
            }
            // This returns Unit, so unlike stopEncoding the caller gets no status back from
            // stopping a decode.
            return SVGifMuxerJni.stopDecoding(mGifMuxerObject)
        }
    }

    /**
     * 开启编码
     * 用于动态图的编码，配合SVGifMuxer.init(width, height, fps)方法。
     */
    fun startEncoding(outputPath: String): Int {
        synchronized(this) {
            return if (check()) -1 else SVGifMuxerJni.startEncoding(mGifMuxerObject, outputPath)
        }
    }

    /**
     * 编码
     * 将对应的规则内容进行编码写入。
     */
    fun encode(
        processCore: Long,
        image: ByteArray,
        imageWidth: Int,
        imageHeight: Int,
        outWidth: Int,
        outHeight: Int,
        timestamp: Long
    ): Int {
        synchronized(this) {
            return if (check()) -1 else SVGifMuxerJni.encode(
                mGifMuxerObject,
                processCore,
                image,
                imageWidth,
                imageHeight,
                outWidth,
                outHeight,
                timestamp
            )
        }
    }

    /**
     * 关闭编码
     */
    fun stopEncoding(): Int {
        synchronized(this) {
            return if (check()) -1 else SVGifMuxerJni.stopEncoding(mGifMuxerObject)
        }
    }

    /**
     * 释放本地内存
     */
    fun release() {
        synchronized(this) {
            if (check()) {
                return
            }
            SVGifMuxerJni.release(mGifMuxerObject)
            // Zeroing the handle after release makes any later call, including a second release,
            // stop at check() instead of passing a freed handle to native code.
            mGifMuxerObject = 0L
        }
    }

    private fun check(): Boolean {
        return mGifMuxerObject == 0L
    }
}
