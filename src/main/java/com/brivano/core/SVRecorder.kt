package com.brivano.core

import android.graphics.Rect
import android.opengl.GLSurfaceView

import com.brivano.core.camera.CameraFacingId
import com.brivano.core.record.SVSwitchFilterControl

/**
 * Recorder Action interface.
 */
interface SVRecorder {
    /**
     * 设置Surface View
     * @param view the view to use
     */
    fun setView(view: GLSurfaceView)

    /**
     * 开始预览
     */
    fun startPreview()

    /**
     * 关闭预览
     */
    fun stopPreview()

    /**
     * 开始拍摄
     * @param url 视频路径
     * @param duration 拍摄时长
     */
    fun startRecording(url: String, duration: Long)

    /**
     * 停止拍摄
     */
    fun stopRecording()

    /**
     * 取消拍摄
     */
    fun cancelRecording()

    /**
     * 释放资源
     */
    fun release()

    /**
     * 设置缩放
     * @param zoom zoom val
     */
    @Throws(IllegalStateException::class)
    fun zoom(zoom: Float)

    /**
     * 设置曝光系数
     * @param iso iso val
     */
    @Throws(IllegalStateException::class)
    fun iso(iso: Float)

    /**
     * 对焦
     * @param rect focus rect
     */
    fun focus(rect: Rect?)

    /**
     * 开启闪光灯
     */
    fun torchOn()

    /**
     * 关闭闪光灯
     */
    fun torchOff()

    /**
     * 切换前后置摄像头
     */
    fun toggleCamera()

    /**
     * 设置帧参数
     * @param frame frame
     */
    fun setFrame(frame: SVVideoConfiguration.Frame?)

    /**
     * 设置拍摄分辨率
     * @param displayResolution displayResolution
     */
    fun setDisplayResolution(displayResolution: SVVideoConfiguration.DisplayResolution)

    /**
     * 设置帧率
     * @param fps fps
     */
    fun setFps(fps: Int)

    /**
     * 获取当前摄像头
     *
     * @return CameraFacingId
     */
    fun getCamera(): CameraFacingId

    /**
     * 开启相机
     * @param facingId CameraFacingId
     */
    fun setCamera(facingId: CameraFacingId)

    /**
     * 返回录制是否已在进行中
     *
     * @return true if recording is running, false otherwise
     */
    fun isRecording(): Boolean

    /**
     * 获取视频配置类
     * @return 视频配置类
     */
    fun getVideoConfiguration(): SVVideoConfiguration

    /**
     * 设置录制监听回调
     * @param l 录制监听回调
     */
    fun setOnRecordingListener(l: OnRecordingListener)

    /**
     * 重置
     */
    fun reset()

    /**
     * 设置视频速率
     * @param videoSpeed 速率
     */
    fun setVideoSpeed(videoSpeed: Float)

    /**
     * 获取视频速率
     * @return videoSpeed
     */
    fun getVideoSpeed(): Float

    /**
     * 设置 滤镜
     * @param info 滤镜信息
     */
    fun setFilter(info: SVFilterInfo?)

    /**
     * 设置滤镜特效
     * @param info 滤镜信息
     * @return 滤镜切换控制
     */
    fun setFilterWithControl(
        info: SVFilterInfo?,
        enterFrom: SVDirectionType
    ): SVSwitchFilterControl

    /**
     * 设置当前设备方向
     * @param orientation 设备方向
     */
    fun setDeviceOrientation(orientation: Int)
}
