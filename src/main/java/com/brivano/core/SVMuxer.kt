package com.brivano.core

/**
 * export Video Interface.
 */
interface SVMuxer {
    /**
     * 导出视频
     * @param url 导出视频地址
     * @param videoConfiguration 导出视频配置
     * @param l Export Listener
     */
    fun export(
        url: String, videoConfiguration: SVVideoConfiguration,
        l: OnMuxerListener?
    )

    /**
     * 导出图片
     * @param videoConfiguration 导出视频配置
     * @param l Export Listener
     */
    fun export(
        videoConfiguration: SVVideoConfiguration,
        l: OnExportBitmapListener?
    )
}
