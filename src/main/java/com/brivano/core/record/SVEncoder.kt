package com.brivano.core.record

import com.brivano.core.audio.AudioSetting
import com.brivano.core.video.VideoSetting

/**
 * 编码接口
 */

interface SVEncoder {
    /**
     * 开始录制
     *
     * @param videoPath 保存文件
     */
    fun startEncode(videoPath: String):Boolean

    /**
     * 录制视频
     *
     * @param textureId   纹理ID
     * @param pts 时间戳
     */
    fun encodeVideo(textureId: Int, pts: Long)

    /**
     * 录制音频
     *
     * @param frame 音频数据
     * @param pts 时间戳
     */
    fun encodeAudio(frame: ByteArray,pts: Long)

    /**
     * 停止录制
     */
    fun stopEncode()

    /**
     * 设置参数
     *
     * @param videoSetting 视频设置
     * @param audioSetting 音频设置
     */
    fun setArguments(videoSetting: VideoSetting, audioSetting: AudioSetting)

    /**
     * 释放资源
     */
    fun release()
}
