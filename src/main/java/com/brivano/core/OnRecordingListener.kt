package com.brivano.core

/**
 * Recorder Listener
 */
interface OnRecordingListener {
    /**
     * Open Camera Error callback
     */
    fun onOpenCameraError()

    /**
     * Open AudioRecord Error callback
     */
    fun onOpenAudioRecordError()

    /**
     * Did open ok
     * @param info CameraInfo
     * @param previewWidth previewWidth
     * @param previewHeight previewHeight
     */
    fun onCameraOpened(info: CameraInfo?, previewWidth: Int, previewHeight: Int)

    /**
     * Will start recording.
     */
    fun willStartRecording()

    /**
     * Did start recording.
     */
    fun didStartRecording()

    /**
     * Recording ongoing
     * @param currentTime currentTime
     * @param duration totalTime
     */
    fun onRecording(currentTime: Long, duration: Long)

    /**
     * Will stop recording.
     */
    fun willStopRecording()

    /**
     * Did stop recording.
     */
    fun didStopRecording()

    /**
     * Will cancel recording.
     */
    fun willCancelRecording()

    /**
     * Did cancel recording.
     */
    fun didCancelRecording()

    /**
     * Camera close.
     */
    fun onCameraClose()
}
