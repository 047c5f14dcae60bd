/*
 * Declares native functions that create, fill and free an image buffer identified by a Long
 * handle.
 */
package com.brivano.core.jni

object ImageBufferJni {
    external fun create():Long
    external fun createImageBuffer(imageBufferObject:Long, image: ByteArray, width:Int, height:Int,colorSpaceType:Int, actionType: Int)
    external fun release(imageBufferObject:Long)
}
