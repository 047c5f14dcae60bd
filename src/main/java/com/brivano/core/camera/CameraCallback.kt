/*
 * Notifies when a camera opens, with its preview size, and when it closes.
 */
package com.brivano.core.camera

import com.brivano.core.CameraInfo

interface CameraCallback {
    fun onCameraOpened(cameraInfo: CameraInfo?, previewWidth: Int, previewHeight: Int)

    fun onCameraClosed()
}
