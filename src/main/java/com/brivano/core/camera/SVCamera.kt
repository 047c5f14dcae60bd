/*
 * Camera controller contract: start and stop the device, read zoom and ISO limits, and set torch,
 * zoom, ISO and a focus rectangle.
 */
package com.brivano.core.camera

import android.graphics.Rect

interface SVCamera {
    fun getMaxZoom(): Int
    var facing: CameraFacingId
    val currentIso: Int
    fun getMaxIso(): Int
    fun getMinIso(): Int

    fun isCameraOpened(): Boolean

    fun start(): Boolean

    fun stop()

    fun setTorch(torch: Int)

    @Throws(IllegalStateException::class)
    fun setZoom(zoom: Int)

    @Throws(IllegalArgumentException::class)
    fun setIso(iso: Int)

    fun focus(rect: Rect)
}
