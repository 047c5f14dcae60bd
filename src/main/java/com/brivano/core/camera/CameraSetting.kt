/*
 * Mutable preview settings for a camera: target surface texture, lens facing and size, defaulting
 * to back-facing 720x1280.
 */
package com.brivano.core.camera

import android.graphics.SurfaceTexture

class CameraSetting {
    var surfaceTexture: SurfaceTexture? = null
    var facing: CameraFacingId = CameraFacingId.CAMERA_FACING_BACK
    var previewWidth: Int = 720
    var previewHeight: Int = 1280
    var previewSize: Size? = Size(
        720,
        1280
    )

}
