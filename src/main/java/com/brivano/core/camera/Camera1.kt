/*
 * Drives one android.hardware.Camera for SVCamera. start opens and configures the camera and
 * reports its capabilities through mCallback, and stop releases it and reports the close. The
 * torch, zoom, ISO and focus calls each read the camera's parameters, change one value and write
 * them back. Every call works on mCamera, which is non-null only from a successful start until
 * stop. With no camera open, the getters return 0 and setTorch and focus do nothing, while setZoom
 * throws and setIso throws for anything but 0.
 */
package com.brivano.core.camera

import android.graphics.Rect
import android.hardware.Camera

import com.brivano.core.CameraInfo
import com.brivano.core.util.Constants

/**
 * SVCamera on the android.hardware.Camera API. start opens the camera of the setting's facing,
 * picks the supported preview size nearest to previewWidth x previewHeight, stores it in
 * previewSize and previews into the setting's surfaceTexture. The ISO calls work on exposure
 * compensation, the closest control this API has.
 */
@Suppress("DEPRECATION")
class Camera1(private val mCallback: CameraCallback, private val mSetting: CameraSetting) : SVCamera {
    /**
     * Only start and stop write this field.
     */
    private var mCamera: Camera? = null

    /**
     * Takes effect at the next start.
     */
    override var facing: CameraFacingId
        get() = mSetting.facing
        set(value) {
            mSetting.facing = value
        }

    override fun getMaxZoom(): Int {
        return mCamera?.parameters?.maxZoom ?: 0
    }

    override val currentIso: Int
        get() = mCamera?.parameters?.exposureCompensation ?: 0

    override fun getMaxIso(): Int {
        return mCamera?.parameters?.maxExposureCompensation ?: 0
    }

    override fun getMinIso(): Int {
        return mCamera?.parameters?.minExposureCompensation ?: 0
    }

    override fun isCameraOpened(): Boolean {
        return mCamera != null
    }

    override fun start(): Boolean {
        // A second start leaves the open camera as it is and returns true without calling
        // onCameraOpened again.
        if (mCamera != null) {
            return true
        }
        try {
            val camera = Camera.open(findCameraId())
            // Stored before configuring, so the catch's stop() releases a camera that opened but
            // then failed.
            mCamera = camera
            val parameters = camera.parameters
            val size = choosePreviewSize(parameters.supportedPreviewSizes)
            parameters.setPreviewSize(size.width, size.height)
            if (parameters.supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                parameters.focusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO
            }
            // Parameters are a copy, and the changes apply only once they are written back here.
            camera.parameters = parameters
            camera.setPreviewTexture(mSetting.surfaceTexture)
            camera.startPreview()
            // Set only after the preview starts, so a failed start keeps the old size.
            mSetting.previewSize = Size(size.width, size.height)
            mCallback.onCameraOpened(getCameraInfo(parameters), size.width, size.height)
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            stop()
            return false
        }
    }

    override fun stop() {
        val camera = mCamera ?: return
        // Cleared first, so a repeated stop returns at once.
        mCamera = null
        camera.stopPreview()
        camera.release()
        mCallback.onCameraClosed()
    }

    override fun setTorch(torch: Int) {
        val camera = mCamera ?: return
        val parameters = camera.parameters
        val mode = if (torch == Constants.TORCH_ON) Camera.Parameters.FLASH_MODE_TORCH else Camera.Parameters.FLASH_MODE_OFF
        // A camera without a flash may return null here, and the == true test treats that like an
        // unsupported mode, so nothing changes.
        if (parameters.supportedFlashModes?.contains(mode) == true) {
            parameters.flashMode = mode
            camera.parameters = parameters
        }
    }

    override fun setZoom(zoom: Int) {
        val camera = mCamera
        if (camera == null || !camera.parameters.isZoomSupported) {
            throw IllegalStateException("zoom not supported")
        }
        val parameters = camera.parameters
        // Clamped to 0..maxZoom: with maxZoom 30, a request of 45 sets 30 and a request of -2 sets
        // 0.
        parameters.zoom = Math.max(0, Math.min(zoom, parameters.maxZoom))
        camera.parameters = parameters
    }

    override fun setIso(iso: Int) {
        // The bounds are the exposure compensation range and are checked before the null test, so
        // with no camera open only 0 passes, and then nothing changes.
        if (iso < getMinIso() || iso > getMaxIso()) {
            throw IllegalArgumentException("iso out of range: $iso")
        }
        val camera = mCamera ?: return
        val parameters = camera.parameters
        parameters.exposureCompensation = iso
        camera.parameters = parameters
    }

    /**
     * rect is in the camera's focus-area space, -1000..1000 on both axes.
     */
    override fun focus(rect: Rect) {
        val camera = mCamera ?: return
        val parameters = camera.parameters
        if (parameters.maxNumFocusAreas <= 0 || !parameters.supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
            return
        }
        camera.cancelAutoFocus()
        // One area at weight 1000, the highest Camera.Area takes. The null callback below means
        // the focus result is not reported.
        parameters.focusAreas = listOf(Camera.Area(rect, 1000))
        parameters.focusMode = Camera.Parameters.FOCUS_MODE_AUTO
        camera.parameters = parameters
        camera.autoFocus(null)
    }

    private fun findCameraId(): Int {
        val wanted = if (facing == CameraFacingId.CAMERA_FACING_FRONT)
            Camera.CameraInfo.CAMERA_FACING_FRONT else Camera.CameraInfo.CAMERA_FACING_BACK
        val info = Camera.CameraInfo()
        for (id in 0 until Camera.getNumberOfCameras()) {
            Camera.getCameraInfo(id, info)
            if (info.facing == wanted) {
                return id
            }
        }
        // When no camera has the wanted facing, such as a front request on a back-only device,
        // this falls back to id 0.
        return 0
    }

    private fun choosePreviewSize(sizes: List<Camera.Size>): Camera.Size {
        // The smallest summed width and height difference wins: wanting 1280x720, a 1280x720 size
        // scores 0 and 1920x1080 scores 1000. An empty list makes the !! throw, which start
        // reports as a failed open.
        return sizes.minBy {
            Math.abs(it.width - mSetting.previewWidth) + Math.abs(it.height - mSetting.previewHeight)
        }!!
    }

    private fun getCameraInfo(parameters: Camera.Parameters): CameraInfo {
        val info = CameraInfo()
        info.isSmoothZoomSupported = parameters.isSmoothZoomSupported
        info.isZoomSupported = parameters.isZoomSupported
        info.isVideoStabilizationSupported = parameters.isVideoStabilizationSupported
        info.isVideoSnapshotSupported = parameters.isVideoSnapshotSupported
        info.isAutoWhiteBalanceLockSupported = parameters.isAutoWhiteBalanceLockSupported
        // Uses the same FOCUS_MODE_AUTO test that focus() applies.
        info.isFocusSupported = parameters.supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)
        info.isAutoExposureLockSupported = parameters.isAutoExposureLockSupported
        return info
    }
}
