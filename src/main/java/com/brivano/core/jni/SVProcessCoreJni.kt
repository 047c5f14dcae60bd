/*
 * Declares the native entry points behind SVProcessCore and SVVideoInfo's processing calls. Apart
 * from create, every function takes the handle that create returned as its first argument.
 */
package com.brivano.core.jni

object SVProcessCoreJni {

    external fun create(): Long

    external fun release(processCoreObject: Long)

    external fun addAction(processCoreObject: Long, parameters: ActionParameters): Int

    external fun modifyAction(processCoreObject: Long, actionId: Int, parameters: ActionParameters): Int

    /**
     * width and height describe the input texture; outWidth and outHeight give the requested
     * output size.
     */
    external fun process(processCoreObject: Long, textureId: Int, width: Int, height: Int, outWidth: Int, outHeight: Int, currentTime: Long): Int

    external fun processI420(processCoreObject: Long, yuv: ByteArray, width: Int, height: Int, outWidth: Int, outHeight: Int, currentTime: Long): Int

    external fun processRGBA(processCoreObject: Long, rgba: ByteArray, width: Int, height: Int, outWidth: Int, outHeight: Int, currentTime: Long): Int

    external fun deleteAction(processCoreObject: Long, actionId: Int)

    external fun cleanAction(processCoreObject: Long)

    external fun setProcessWidth(processCoreObject: Long, processWidth: Int)
}
