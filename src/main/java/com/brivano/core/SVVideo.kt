/*
 * Edit description holding clips, volumes and background music; changing either music property
 * forwards an SVAudioInfo to the registered listener.
 */
package com.brivano.core

import com.brivano.core.edit.SVVideoClip

class SVVideo {
    var originalVolume = 1f

    var backgroundMusicVolume = 1f

    /**
     * 设置界面选中的背景音乐的路径, 如果不使用本地音频, 传null
     */
    var backgroundMusicPath: String? = null
        set(value) {
            field = value
            if (mListener != null) {
                mListener!!.onBackgroundMusicPathChange(SVAudioInfo(value))
            }
        }
    /**
     * Only one listener is kept; registering again replaces it.
     */
    private var mListener: SVVideoChangeListener? = null

    fun setOnChangeListener(l: SVVideoChangeListener) {
        mListener = l
    }

    /**
     * 视频片段列表
     */
    val clips: MutableList<SVVideoClip> = ArrayList()

    /**
     * 背景音乐设置
     */
    var backgroundMusic: SVAudioInfo? = null
        set(value) {
            field = value
            if (mListener != null) {
                mListener!!.onBackgroundMusicPathChange(value)
            }
        }
}
