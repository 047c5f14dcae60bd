/*
 * Implements SVEncoder by forwarding each call to native encoder functions, passing a handle
 * created at construction. Video frames go in as a texture id along with the process core's
 * handle, and audio frames go in as raw bytes, each with a pts.
 */
package com.brivano.core.jni

import com.brivano.core.audio.AudioSetting
import com.brivano.core.record.SVEncoder
import com.brivano.core.video.VideoSetting

class SVFFmpegEncoder(private val mProcessCore: SVProcessCore) : SVEncoder {
    private var mFFmpegObject:Long = SVEncoderJni.create()

    override fun release() {
        SVEncoderJni.release(mFFmpegObject)

        // After the native free the handle becomes 0, and any later call passes 0 to the native
        // side.
        mFFmpegObject = 0
    }

    override fun startEncode(videoPath: String): Boolean {
        // A native result of zero or more counts as success; a negative result returns false.
        return SVEncoderJni.startEncode(mFFmpegObject, videoPath) >= 0
    }

    override fun stopEncode() {
        SVEncoderJni.stopEncode(mFFmpegObject)
    }

    override fun setArguments(videoSetting: VideoSetting, audioSetting: AudioSetting) {
        SVEncoderJni.setArguments(mFFmpegObject, videoSetting, audioSetting)
    }

    override fun encodeVideo(textureId: Int, pts: Long) {
        SVEncoderJni.encodeVideo(mFFmpegObject, mProcessCore.processCoreObject, textureId, pts)
    }

    override fun encodeAudio(frame: ByteArray, pts: Long) {
        SVEncoderJni.encodeAudio(mFFmpegObject, frame, pts)
    }
}
