/*
 * Names the two camera directions: back and front.
 */
package com.brivano.core.camera

enum class CameraFacingId {
    CAMERA_FACING_BACK,
    CAMERA_FACING_FRONT,
}
