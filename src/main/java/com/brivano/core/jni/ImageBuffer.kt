/*
 * Owns one native image buffer handle, created when the object is built; createImageBuffer fills
 * that buffer, and release frees it and sets the handle to 0. Both calls lock on the instance and
 * do nothing once the handle is 0.
 */
package com.brivano.core.jni

class ImageBuffer {
    // 原生图像缓冲对象的句柄，0 表示已释放
    private var mImageObject:Long = ImageBufferJni.create()

    fun getImageObject(): Long { return mImageObject }

    fun createImageBuffer(
        image: ByteArray,
        width: Int,
        height: Int,
        colorSpaceType: Int,
        actionType: Int
    ) {
        synchronized(this) {
            if (!check()){

                ImageBufferJni.createImageBuffer(
                    mImageObject,
                    image,
                    width,
                    height,
                    colorSpaceType,
                    actionType
                )
            }
        }
    }

    fun release() {
        synchronized(this) {
            if (!check()) {
                ImageBufferJni.release(mImageObject)
                // Zeroing the handle makes a second release, or a later fill, a no-op.
                mImageObject = 0
            }
        }
    }

    private fun  check():Boolean {
        return mImageObject == 0L
    }
}
