/*
 * Drives camera capture and recording on a GLSurfaceView: a camera feeds a SurfaceTexture, and
 * each drawn frame passes through a preview SVProcessCore whose output is shown on screen. While
 * recording, the same frame also goes through a second SVProcessCore holding the recording-only
 * rotate and crop actions, and is then handed to an SVMediaEncoder with a speed-scaled timestamp.
 * Audio samples are encoded against the same start time. onSurfaceCreated must run before
 * startPreview can open the camera. startRecording only arms the encoder; encoding really begins
 * on the next drawn frame, which sets the start time. A Timer reports progress, and its duration
 * is used as the stop limit.
 */
package com.brivano.core.record

import android.graphics.Rect
import android.graphics.SurfaceTexture
import android.opengl.GLSurfaceView
import android.os.SystemClock

import com.brivano.core.CameraInfo
import com.brivano.core.OnRecordingListener
import com.brivano.core.SVDirectionType
import com.brivano.core.SVFilterInfo
import com.brivano.core.SVRecorder
import com.brivano.core.SVRect
import com.brivano.core.SVSize
import com.brivano.core.SVTimeRange
import com.brivano.core.SVVideo
import com.brivano.core.SVVideoConfiguration
import com.brivano.core.audio.AudioRecord
import com.brivano.core.audio.AudioSetting
import com.brivano.core.audio.OnAudioRecordListener
import com.brivano.core.camera.Camera1
import com.brivano.core.camera.CameraCallback
import com.brivano.core.camera.CameraFacingId
import com.brivano.core.camera.CameraSetting
import com.brivano.core.camera.SVCamera
import com.brivano.core.edit.SVActionInfoAdapter
import com.brivano.core.edit.SVActionManager
import com.brivano.core.jni.ActionParameters
import com.brivano.core.jni.SVProcessCore
import com.brivano.core.util.Constants
import com.brivano.core.util.BrivaNo
import com.brivano.core.util.Timer
import com.brivano.core.video.VideoSetting
import com.brivano.core.view.ExternalTextureAdapter
import com.brivano.core.view.VideoRenderer

import java.io.File
import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min

/**
 * Acts as the renderer callback for the GL view and as the frame listener for the camera texture,
 * so camera frames, GL draws and the public recording API all meet in this object.
 */
internal class CameraRecorder(videoConfiguration: SVVideoConfiguration) : SVRecorder,
    VideoRenderer.OnVideoRenderer,
    SurfaceTexture.OnFrameAvailableListener {
    /**
     * The flag is shared with onDrawFrame under this object's monitor, because updateTexImage has
     * to run on the GL thread; in RENDERMODE_WHEN_DIRTY each camera frame therefore drives one
     * draw.
     */
    override fun onFrameAvailable(surfaceTexture: SurfaceTexture?) {
        synchronized(this) { mUpdateSurface = true }
        mGLSurfaceView?.requestRender()
    }

    private val mVideoConfiguration: SVVideoConfiguration

    /**
     * Preview pipeline: it owns the external texture the camera writes into and holds the crop,
     * mask, rotate, mirror and filter actions that are shown on screen.
     */
    private val mProcessCore: SVProcessCore = SVProcessCore()

    private val mTextureAdapter: ExternalTextureAdapter
    private var mGLSurfaceView: GLSurfaceView? = null
    private val mVideoRenderer = VideoRenderer()
    /**
     * Texture name handed out by mProcessCore in onSurfaceCreated; -1 until then, and given back
     * to the core on release.
     */
    private var mPreviewTextureId = -1
    private var mSurfaceTexture: SurfaceTexture? = null
    internal var mCamera: SVCamera? = null
    private var mEncoder: SVEncoder? = null
    private val mVideoSetting: VideoSetting = VideoSetting()
    private var mAudioSetting: AudioSetting = AudioSetting()
    private var mRecordingUrl: String? = null
    /**
     * Zero means encoding has not begun; onDrawFrame sets it when it starts the encoder, and both
     * audio and video timestamps are measured from it.
     */
    private var mStartTime: Long = 0
    private var mIsPreviewing = false
    private var mIsRecording = false

    /**
     * Timestamp of the last encoded video frame, in speed-scaled milliseconds; 0 lets the next
     * frame through unconditionally.
     */
    private var mCurrentPts: Long = 0


    private val mCameraSetting: CameraSetting = CameraSetting()

    /**
     * Each action id is -1 when no such action is installed in its process core; the add methods
     * delete any existing action before adding a new one.
     */
    internal var mCropActionId: Int = -1
    private var mRotateActionId: Int = -1
    private var mCircleMaskActionId: Int = -1

    private var mFilterActionId = -1
    private var mMirrorActionId = -1

    /**
     * Actions that live only in mRecordProcessCore, so the preview is not affected by the
     * recording orientation.
     */
    private var mRecordRotateActionId = -1
    private var mRecordCropActionId = -1

    /**
     * Last device orientation in degrees passed to setDeviceOrientation; startRecording uses it
     * once and then clears it to 0.
     */
    private var mDeviceOrientation = 0

    private val mAudioRecord: AudioRecord

    init {
        mVideoConfiguration = videoConfiguration
        mTextureAdapter = ExternalTextureAdapter()

        mVideoRenderer.setOnVideoRenderer(this)

        mAudioRecord = AudioRecord(mAudioSetting)
        // Audio is dropped until onDrawFrame has started the encoder and set mStartTime, so the
        // audio and video timestamps share one origin.
        mAudioRecord.setOnAudioRecordListener(object : OnAudioRecordListener {
            override fun onAudioRecord(buffer: ByteArray, size: Int) {
                if (!mIsRecording || mStartTime == 0L) {
                    return
                }
                mEncoder?.encodeAudio(
                    buffer,
                    SystemClock.elapsedRealtime() - mStartTime
                )
            }
        })
    }

    var mOnRecordingListener: OnRecordingListener? = null

    /**
     * Runs on the GL thread: both process cores need a current GL context, and the camera is
     * created here because it needs the SurfaceTexture built from the core's texture.
     */
    override fun onSurfaceCreated() {
        mProcessCore.create()
        mRecordProcessCore.create()

        mPreviewTextureId = mProcessCore.surfaceTextureId
        mSurfaceTexture = SurfaceTexture(mPreviewTextureId)
        mSurfaceTexture!!.setOnFrameAvailableListener(this)

        mCameraSetting.surfaceTexture = mSurfaceTexture
        mCamera = Camera1(object : CameraCallback {
            override fun onCameraOpened(cameraInfo: CameraInfo?, previewWidth: Int, previewHeight: Int) {
                BrivaNo.callback {
                    mOnRecordingListener?.onCameraOpened(
                        cameraInfo,
                        previewWidth,
                        previewHeight
                    )
                }
                // The front sensor gets 270 degrees and the back sensor 90, and the front preview
                // is also mirrored; a crop is rebuilt only if a square or round frame had already
                // installed one, because the preview size may have changed.
                val rotate: Int =
                    if (mCamera?.facing == CameraFacingId.CAMERA_FACING_FRONT) 270 else 90
                if (mCropActionId != -1) {
                    addCropAction()
                }
                addRotateAction(rotate)
                addMirrorAction(mCamera?.facing == CameraFacingId.CAMERA_FACING_FRONT)
            }

            override fun onCameraClosed() {
                BrivaNo.callback {
                    mOnRecordingListener?.onCameraClose()
                }
            }
        }, mCameraSetting)

        // The back camera is chosen by default before the first startPreview opens it.
        mCamera!!.facing = CameraFacingId.CAMERA_FACING_BACK

        startPreview()
    }

    private var mSurfaceWidth = -1
    private var mSurfaceHeight = -1
    /**
     * addAction rebuilds the frame-shape actions each time the surface size changes.
     */
    override fun onSurfaceChanged(width: Int, height: Int) {
        mSurfaceWidth = width
        mSurfaceHeight = height
        addAction()
    }

    private var mUpdateSurface = false
    /**
     * Latches the newest camera image, runs the preview pipeline, and while recording also feeds
     * the encoder; the returned texture is what the renderer draws.
     */
    override fun onDrawFrame(): Int {
        synchronized(this) { if (mUpdateSurface) {
            mSurfaceTexture?.updateTexImage()
            mUpdateSurface = false
        } }

        // A known previewSize takes precedence over the requested preview dimensions set in
        // startPreview.
        var width = if (mCameraSetting.previewSize != null)
            mCameraSetting.previewSize!!.width else mCameraSetting.previewWidth
        var height =  if (mCameraSetting.previewSize != null)
            mCameraSetting.previewSize!!.height else mCameraSetting.previewHeight
        // output size aligned down to a multiple of 16
        val finalWidth = floor(mVideoSetting.videoWidth / 16.0).toInt() * 16
        val finalHeight  =floor(mVideoSetting.videoHeight / 16.0).toInt() * 16

        // Copies the external camera texture into an ordinary FBO texture so that the process
        // cores can sample it.
        val textureId = mTextureAdapter.drawToFboTexture(mPreviewTextureId, width, height)


        // The last argument is the elapsed time in whole seconds, which the time-ranged actions (0
        // to Long.MAX_VALUE) are matched against.
        val textureIdProcessed = mProcessCore.process(
            textureId,
            width, height,
            finalWidth, finalHeight,
            SystemClock.elapsedRealtime() / 1000
        )
        if (mEncoder != null && mIsRecording) {
            // The first frame after startRecording opens the output file and fixes the time
            // origin.
            if (mStartTime == 0L) {
                mEncoder?.startEncode(mRecordingUrl!!)
                mStartTime = SystemClock.elapsedRealtime()
            }
            val pts = SystemClock.elapsedRealtime() - mStartTime
            // The Timer was started with the speed-scaled duration; a missing or non-positive
            // duration means there is no limit. Once the limit is passed, stopRecording clears
            // mIsRecording, so the check below skips encoding this frame.
            var duration = mTimer?.duration ?: Long.MAX_VALUE
            if (duration <= 0) duration = Long.MAX_VALUE
            if (pts > duration) stopRecording()
            // Held while the encoder is used so that doStopRecording cannot release it in the
            // middle of encodeVideo.
            mLock.lock()
            val videoFps: Int = mVideoConfiguration.fps
            // mVideoSpeed is the inverse of the speed, so at speed 2 (mVideoSpeed 0.5) a real pts
            // of 1000 ms becomes a videoPts of 2000 ms.
            val videoPts = (pts.toLong() / mVideoSpeed).toLong()
            println(
                "pts = " + pts + " videoPts = " + videoPts + " pts = " + pts * mVideoSpeed + " duration = " + duration
            )
            // skip frames that arrive sooner than one frame interval after the last encoded one
            if (mIsRecording && (mCurrentPts == 0L || mCurrentPts + 1000 / videoFps <= videoPts.toLong())) {
                mCurrentPts = videoPts.toLong()
                var textureId = textureId
                // Only the media encoder receives the recording-rotated and cropped texture; it is
                // produced from the unprocessed FBO texture, not from the preview output.
                if (mEncoder is SVMediaEncoder) {
                    textureId = mRecordProcessCore.process(
                        textureId,
                        width, height, finalWidth, finalHeight, SystemClock.elapsedRealtime() / 1000
                    )
                }
                mEncoder?.encodeVideo(textureId, videoPts)
            }
            mLock.unlock()
        }
        return textureIdProcessed
    }


    override fun getVideoConfiguration(): SVVideoConfiguration {
        return mVideoConfiguration
    }


    /**
     * The renderer is installed here, and the RENDERMODE_WHEN_DIRTY mode makes onFrameAvailable's
     * requestRender the only trigger for drawing.
     */
    override fun setView(view: GLSurfaceView) {
        mGLSurfaceView = view
        mGLSurfaceView?.setEGLContextClientVersion(Constants.EGL_CLIENT_VERSION)
        mGLSurfaceView?.setRenderer(mVideoRenderer)
        mGLSurfaceView?.renderMode = GLSurfaceView.RENDERMODE_WHEN_DIRTY
    }


    override fun setOnRecordingListener(l: OnRecordingListener) {
        mOnRecordingListener = l
    }


    override fun isRecording(): Boolean {
        return mIsRecording
    }


    override fun startPreview() {
        // This does nothing until the GL surface exists, which is why onSurfaceCreated calls it
        // again.
        if (!mIsPreviewing && mVideoRenderer.mIsSurfaceCreated) {
            // The camera preview is requested landscape: 720x1280 in the configuration becomes
            // previewWidth 1280 and previewHeight 720.
            mCameraSetting.previewWidth = max(mVideoConfiguration.size.width, mVideoConfiguration.size.height)
            mCameraSetting.previewHeight = min(mVideoConfiguration.size.width, mVideoConfiguration.size.height)

            val open: Boolean = mCamera?.start() ?: false

            // The flag is set even when opening fails, so stopPreview still calls stop on the
            // camera.
            mIsPreviewing = true

            if (!open) {
                BrivaNo.callback {
                    mOnRecordingListener?.onOpenCameraError()
                }
            }
        }
    }


    override fun stopPreview() {
        if (mIsPreviewing) {
            mIsPreviewing = false
            mCamera?.stop()
        }
    }

    // stored as the inverse of the requested speed
    private var mVideoSpeed = 1f

    /**
     * A speed of 2 is stored as 0.5; a speed of 0 produces infinity through float division.
     */
    override fun setVideoSpeed(videoSpeed: Float) {
        mVideoSpeed = 1f / videoSpeed
    }

    override fun getVideoSpeed(): Float {
        return 1f / mVideoSpeed
    }

    /**
     * Prepares the recording pipeline and encoder, but the file is opened only by the next
     * onDrawFrame.
     */
    @Synchronized
    override fun startRecording(url: String, duration: Long) {
        if (mIsRecording) {
            return
        }
        mStartTime = 0
        mRecordingUrl = url
        if (mRecordingUrl == null) return

        willStartRecording()
        // Base sensor rotation adjusted by the device orientation: back camera at orientation 90
        // gives 180, front camera at orientation 90 gives 180, and back camera at 270 gives 360,
        // which installs no rotate action.
        var rotate: Int =
            if (mCamera?.facing == CameraFacingId.CAMERA_FACING_FRONT) 270 else 90
        if (mCamera?.facing == CameraFacingId.CAMERA_FACING_FRONT) {
            rotate -= mDeviceOrientation
        } else {
            rotate += mDeviceOrientation
        }
        addRecordRotateAction(rotate)
        // A recording crop is added only while the preview uses a square or round frame.
        if (mCropActionId != -1) {
            addRecordCropAction(rotate)
        }

        mDeviceOrientation = 0

        var w = if (mCameraSetting.previewSize != null ) mCameraSetting.previewSize!!.width else 1
        var h = if (mCameraSetting.previewSize != null ) mCameraSetting.previewSize!!.height else 1
        // For rotations other than 0 and 180 the output swaps the width and height: a 1280x720
        // preview rotated 90 is encoded as 720x1280. When no rotate action exists, the preview
        // dimensions are used as they are.
        if (mRecordRotateActionId != -1) {
            mVideoSetting.videoWidth =
                if ((rotate == 0 || rotate == 180)) w else h
            mVideoSetting.videoHeight =
                if ((rotate == 0 || rotate == 180)) h else w
        } else {
            mVideoSetting.videoWidth = w

            mVideoSetting.videoHeight = h
        }
        // With a crop, the output size comes from the 1:1 rect that getRectWithAspectRatio returns
        // for the unrotated preview rect.
        if (mRecordCropActionId != -1) {
            val rect = SVRect(0f, 0f, w.toFloat(), h.toFloat())
            val aspectRatio =
                rect.getRectWithAspectRatio(SVSize(1f, 1f))
            mVideoSetting.videoWidth = aspectRatio.width.toInt()
            mVideoSetting.videoHeight = aspectRatio.height.toInt()
        }
        mVideoSetting.previewWidth = w
        mVideoSetting.previewHeight = h
        mVideoSetting.frameRate = mVideoConfiguration.fps
        // Rotation is applied by mRecordProcessCore, so the encoder itself is told not to rotate.
        mVideoSetting.rotate = 0

        // Audio is captured only at normal speed; at other speeds the recording has video only.
        if (mVideoSpeed == 1f) {
            val success: Boolean = mAudioRecord.start()
            if (!success) {
                BrivaNo.callback {
                   mOnRecordingListener?.onOpenAudioRecordError()
                }
            }
        }
        mEncoder = SVMediaEncoder(mVideoSpeed)
        mEncoder!!.setArguments(mVideoSetting, mAudioSetting)

        mIsRecording = true
        // Timer limit in real milliseconds: 10000 at speed 2 becomes 20000.
        mTimer?.start((duration / mVideoSpeed).toLong())

        didStartRecording()
    }


    @Synchronized
    override fun stopRecording() {
        if (mIsRecording) {
            willStopRecording()
            doStopRecording()
            didStopRecording()
        }
    }


    @Synchronized
    override fun cancelRecording() {
        if (mIsRecording) {
            willCancelRecording()
            doStopRecording()
            // Encoding has already stopped and the encoder has been released before the partial
            // output file is removed.
            val recordFile = File(mRecordingUrl!!)
            if (recordFile.exists()) {
                recordFile.delete()
            }
            didCancelRecording()
        }
    }

    /**
     * The timer and audio are stopped first, so no further progress or audio arrives. The encoder
     * teardown runs under mLock so that it never overlaps a frame being encoded in onDrawFrame.
     */
    private fun doStopRecording() {
        if (mTimer != null) {
            mTimer!!.stop()
        }
        mAudioRecord.stop()
        mLock.lock()
        try {
            mCurrentPts = 0
            mIsRecording = false
            mEncoder?.stopEncode()
            mStartTime = 0
            mEncoder?.release()
            mEncoder = null
        } finally {
            mLock.unlock()
        }
    }

    override fun setCamera(facingId: CameraFacingId) {
        mCamera?.facing = facingId
    }


    override fun getCamera(): CameraFacingId {
        return mCamera?.facing ?: CameraFacingId.CAMERA_FACING_BACK
    }


    /**
     * The camera is stopped and restarted with the new facing; onCameraOpened then reinstalls the
     * rotate and mirror actions for that side.
     */
    override fun toggleCamera() {
        val facingId: CameraFacingId =
            if (mCamera?.facing == CameraFacingId.CAMERA_FACING_FRONT)
                CameraFacingId.CAMERA_FACING_BACK
            else CameraFacingId.CAMERA_FACING_FRONT
        stopPreview()
        mCamera?.facing = facingId
        startPreview()
    }

    override fun torchOn() {
        mCamera?.setTorch(Constants.TORCH_ON)
    }


    override fun torchOff() {
        mCamera?.setTorch(Constants.TORCH_OFF)
    }


    /**
     * A value of 1 maps to the camera's maximum zoom, and any other value scales the maximum, e.g.
     * 0.5 with a maximum of 60 gives 30; without a camera the result is 0.
     */
    override fun zoom(zoom: Float) {
        var zoom = zoom
        zoom = if (zoom == 1f) (mCamera?.getMaxZoom() ?: 0).toFloat() else (mCamera?.getMaxZoom() ?: 0)
            .toFloat() * zoom
        mCamera?.setZoom(zoom.toInt())
    }


    /**
     * 0 selects the minimum ISO and 1 the maximum; other values scale the maximum, so it is a
     * fraction of the maximum, not a point between minimum and maximum.
     */
    override fun iso(iso: Float) {
        var iso = iso
        iso =
            if (iso == 1f) (mCamera?.getMaxIso() ?: 0).toFloat() else if (iso == 0f) (mCamera?.getMinIso() ?: 0)
                .toFloat() else (mCamera?.getMaxIso() ?: 0).toFloat() * iso
        mCamera?.setIso(iso.toInt())
    }


    override fun focus(rect: Rect?) {
        if (rect != null) {
            mCamera?.focus(rect)
        }
    }


    override fun setDeviceOrientation(orientation: Int) {
        mDeviceOrientation = orientation
    }


    @Synchronized
    override fun setFilter(info: SVFilterInfo?) {
        // Any previous filter is removed first, so passing null simply clears the filter.
        val actionManager: SVActionManager = mActionManager
        actionManager.removeAction(mFilterActionId)
        mFilterActionId = -1

        if (info == null) return

        val actionInfoAdapter: SVActionInfoAdapter = mActionInfoAdapter
        val action = actionInfoAdapter.createAction(info, SVTimeRange(0, Long.MAX_VALUE))

        if (action == null) return

        mFilterActionId = mActionManager.addAction(action)
    }

    /**
     * Stops recording and preview at once, then queues the GL resources to be freed on the GL
     * thread, since they belong to its context.
     */
    @Synchronized
    override fun release() {
        if (mIsRecording) {
            doStopRecording()
        }
        stopPreview()
        reset()
        mGLSurfaceView?.queueEvent(Runnable {
            mSurfaceTexture?.release()
            mProcessCore.releaseSurfaceTextureId(mPreviewTextureId)
            mTextureAdapter.destroy()
            mVideoRenderer.destroy()
            mProcessCore.release()

            mRecordProcessCore.release()
        })
        if (mTimer != null) {
            mTimer!!.release()
        }
        mTimer = null
    }

    override fun reset() {}


    override fun setFps(fps: Int) {
        mVideoConfiguration.fps = fps
    }

    /**
     * Drops all crop and mask actions, including the recording crop, and rebuilds them for the
     * current frame shape; vertical and horizontal frames keep the renderer's native aspect ratio.
     */
    private fun addAction() {
        clearCircleCropAction()
        val frame: SVVideoConfiguration.Frame = mVideoConfiguration.frame

        when (frame) {
            SVVideoConfiguration.Frame.vertical, SVVideoConfiguration.Frame.horizontal -> mVideoRenderer.setAspectRatio(
                null
            )

            SVVideoConfiguration.Frame.round -> {
                addCropAction()
                addCircleMaskAction()
                mVideoRenderer.setAspectRatio(SVSize(1f, 1f))
            }

            SVVideoConfiguration.Frame.square -> {
                addCropAction()
                mVideoRenderer.setAspectRatio(SVSize(1f, 1f))
            }
        }
    }


    /**
     * Without a GL surface only the setting is stored; onSurfaceChanged applies it later through
     * addAction.
     */
    override fun setFrame(frame: SVVideoConfiguration.Frame?) {
        if (frame == mVideoConfiguration.frame || frame == null) return

        mVideoConfiguration.frame = frame

        if (!mVideoRenderer.mIsSurfaceCreated) return

        addAction()
    }

    override fun setDisplayResolution(displayResolution: SVVideoConfiguration.DisplayResolution) {
        mVideoConfiguration.displayResolution = displayResolution
    }

    /**
     * Installs the next filter beside the current one and returns a control that moves between
     * them; the control's completion callback makes the returned id the current filter.
     */
    @Synchronized
    override fun setFilterWithControl(
        info: SVFilterInfo?,
        enterFrom: SVDirectionType
    ): SVSwitchFilterControl {
        // The outgoing filter's blend direction is set opposite to enterFrom (left to right, top
        // to bottom) so that it leaves as the new one comes in; directions not in the map fall
        // back to left.
        if (mFilterActionId != -1) {
            val directionType = mutableMapOf<com.brivano.core.SVDirectionType, com.brivano.core.SVDirectionType?>()
            directionType[com.brivano.core.SVDirectionType.left] = com.brivano.core.SVDirectionType.right
            directionType[com.brivano.core.SVDirectionType.right] = com.brivano.core.SVDirectionType.left
            directionType[com.brivano.core.SVDirectionType.top] = com.brivano.core.SVDirectionType.bottom
            directionType[com.brivano.core.SVDirectionType.bottom] = com.brivano.core.SVDirectionType.top

            val actionManager: SVActionManager = mActionManager

            val action = actionManager.getAction(mFilterActionId)

            if (action != null) {
                action.filterColorPlusOptBlendType =
                    if (directionType[enterFrom] != null) {
                        directionType[enterFrom]!!.ordinal
                    } else com.brivano.core.SVDirectionType.left.ordinal
                actionManager.updateAction(mFilterActionId, action)
            }
        }

        var nextFilterId = -1

        if (info != null) {
            val actionInfoAdapter: SVActionInfoAdapter = mActionInfoAdapter
            // The new filter starts with progress 0.0 from the given edge; if it cannot be created
            // the control gets -1 as the next id.
            val action = actionInfoAdapter.createAction(
                info, SVTimeRange(0, Long.MAX_VALUE),
                0.0f, enterFrom
            )

            if (action != null) {
                nextFilterId = mActionManager.addAction(action)
            }
        }

        return SVSwitchFilterControlImpl(mActionManager, mFilterActionId,
            nextFilterId,
            object : SVSwitchFilterControlImpl.Callback {
                override fun completionHandler(filterId: Int) {
                    mFilterActionId = filterId
                }
            }
        )
    }

    /**
     * Recording counterpart of addCropAction. Crop bounds are fractions of the frame: the 1:1
     * rect's edges divided by w and h.
     */
    private fun addRecordCropAction(rotate: Int) {
        if (mRecordCropActionId != -1) {
            mRecordProcessCore.deleteAction(mRecordCropActionId)
            mRecordCropActionId = -1
        }

        val cropParameters = ActionParameters()
        cropParameters.actionType = ActionParameters.CROP
        cropParameters.startTime = 0
        cropParameters.endTime = Long.MAX_VALUE

        var w: Int
        var h: Int
        // At 90 or 270 degrees the preview's height is used as the width, so the crop is computed
        // in the rotated frame.
        if (rotate == 90 || rotate == 270) {
            w = if (mCameraSetting.previewSize != null )
                mCameraSetting.previewSize!!.height else 1
            h = if (mCameraSetting.previewSize != null )
                mCameraSetting.previewSize!!.width else 1
        } else {
            w = if (mCameraSetting.previewSize != null )
                mCameraSetting.previewSize!!.width else 1
            h = if (mCameraSetting.previewSize != null )
                mCameraSetting.previewSize!!.height else 1
        }
        val rect = SVRect(0f, 0f, w.toFloat(), h.toFloat())
        val aspectRatio = rect.getRectWithAspectRatio(SVSize(1f, 1f))

        cropParameters.cropLeft = (aspectRatio.minX / w)
        cropParameters.cropRight = (aspectRatio.getMaxX() / w)
        cropParameters.cropTop = (aspectRatio.minY / h)
        cropParameters.cropBottom = (aspectRatio.getMaxY() / h)

        mRecordCropActionId = mRecordProcessCore.addAction(cropParameters)
    }

    private fun addRecordRotateAction(rotate: Int) {
        if (mRecordRotateActionId != -1) {
            mRecordProcessCore.deleteAction(mRecordRotateActionId)
            mRecordRotateActionId = -1
        }

        // Rotations of 0 and 360 need no action, so the id stays -1 and startRecording keeps the
        // unrotated output size.
        if (rotate == 0 || rotate == 360) return

        val recordParameters = ActionParameters()
        recordParameters.startTime = 0
        recordParameters.endTime = Long.MAX_VALUE
        recordParameters.actionType = ActionParameters.ROTATE
        recordParameters.rotate = rotate.toFloat()
        mRecordRotateActionId = mRecordProcessCore.addAction(recordParameters)
    }

    /**
     * Shared teardown for frame changes; it also clears the recording crop, since that only exists
     * for square and round frames.
     */
    private fun clearCircleCropAction() {
        if (mCircleMaskActionId != -1) {
            mProcessCore.deleteAction(mCircleMaskActionId)
            mCircleMaskActionId = -1
        }
        if (mCropActionId != -1) {
            mProcessCore.deleteAction(mCropActionId)
            mCropActionId = -1
        }
        if (mRecordCropActionId != -1) {
            mRecordProcessCore.deleteAction(mRecordCropActionId)
            mRecordCropActionId = -1
        }
    }

    fun addMirrorAction(enable: Boolean) {
        if (mMirrorActionId != -1) {
            mProcessCore.deleteAction(mMirrorActionId)
            mMirrorActionId = -1
        }

        if (enable) {
            val mirrorParameters = ActionParameters()
            mirrorParameters.startTime = 0
            mirrorParameters.endTime = Long.MAX_VALUE
            mirrorParameters.actionType = ActionParameters.MIRROR
            mMirrorActionId = mProcessCore.addAction(mirrorParameters)
        }
    }

    /**
     * Replaces the preview rotation; the previous id is overwritten by the new one.
     */
    fun addRotateAction(rotate: Int) {
        if (mRotateActionId != -1) {
            mProcessCore.deleteAction(mRotateActionId)
        }
        val rotateParameters = ActionParameters()
        rotateParameters.startTime = 0
        rotateParameters.endTime = Long.MAX_VALUE
        rotateParameters.actionType = ActionParameters.ROTATE
        rotateParameters.rotate = rotate.toFloat()
        mRotateActionId = mProcessCore.addAction(rotateParameters)
    }

    fun addCropAction() {
        if (mCropActionId != -1) {
            mProcessCore.deleteAction(mCropActionId)
        }
        val cropParameters = ActionParameters()
        cropParameters.actionType = ActionParameters.CROP
        cropParameters.startTime = 0
        cropParameters.endTime = Long.MAX_VALUE
        // Width and height are swapped because the preview path turns the camera image a quarter
        // turn (90 or 270) before cropping.
        val w: Int = if (mCameraSetting.previewSize != null )
            mCameraSetting.previewSize!!.height else 1
        val h: Int = if (mCameraSetting.previewSize != null )
            mCameraSetting.previewSize!!.width else 1
        val rect = SVRect(0f, 0f, w.toFloat(), h.toFloat())
        val aspectRatio = rect.getRectWithAspectRatio(SVSize(1f, 1f))
        cropParameters.cropLeft = (aspectRatio.minX / w)
        cropParameters.cropRight = (aspectRatio.getMaxX() / w)
        cropParameters.cropTop = (aspectRatio.minY / h)
        cropParameters.cropBottom = (aspectRatio.getMaxY() / h)

        mCropActionId = mProcessCore.addAction(cropParameters)
    }

    /**
     * Round frames use this mask together with the square crop from addCropAction.
     */
    private fun addCircleMaskAction() {
        if (mCircleMaskActionId != -1) {
            mProcessCore.deleteAction(mCircleMaskActionId)
            mCircleMaskActionId = -1
        }
        val parameters = ActionParameters()
        parameters.actionType = ActionParameters.CIRCULAR_MASK
        parameters.startTime = 0
        parameters.endTime = Long.MAX_VALUE
        mCircleMaskActionId = mProcessCore.addAction(parameters)
    }

    /**
     * These notifications run the listener through BrivaNo.callback, not directly on the calling
     * thread.
     */
    private fun willStartRecording() {
        BrivaNo.callback {
            mOnRecordingListener?.willStartRecording()
        }
    }

    private fun didStartRecording() {
        BrivaNo.callback {
            mOnRecordingListener?.didStartRecording()
        }
    }

    private fun willStopRecording() {
        BrivaNo.callback {
            mOnRecordingListener?.willStopRecording()
        }
    }

    private fun didStopRecording() {
        BrivaNo.callback {
            mOnRecordingListener?.didStopRecording()
        }
    }

    private fun willCancelRecording() {
        BrivaNo.callback {
            mOnRecordingListener?.willCancelRecording()
        }
    }

    private fun didCancelRecording() {
        BrivaNo.callback {
            mOnRecordingListener?.didCancelRecording()
        }
    }

    private fun onRecording(currentTime: Long, duration: Long) {
        BrivaNo.callback {
            mOnRecordingListener?.onRecording(currentTime, duration)
        }
    }

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so these members are
     * ready only after the first init block has run.
     */
    private val mLock: Lock =
        ReentrantLock()
    private val mActionManager: SVActionManager =
        SVActionManager(mProcessCore)
    private val mActionInfoAdapter: SVActionInfoAdapter =
        SVActionInfoAdapter(mProcessCore, SVVideo())

    /**
     * Recording pipeline, kept separate so that recording rotate and crop actions never change the
     * preview; it is created and released alongside mProcessCore.
     */
    private val mRecordProcessCore = SVProcessCore()

    private var mTimer: Timer? = null

    /**
     * Each timer tick is forwarded as an onRecording progress callback with the elapsed time and
     * the timer's duration; the end of the timer does nothing here, and onDrawFrame enforces the
     * limit instead.
     */
    init {
        mTimer = Timer(object :
            com.brivano.core.util.Timer.OnTimerListener {
            override fun update(timer: Timer, elapsedTime: Long) {
                onRecording(elapsedTime, timer.duration)
            }

            override fun end(timer: Timer) {
            }
        }, Constants.TIMER_UPDATE_INTERVAL)
    }
}
