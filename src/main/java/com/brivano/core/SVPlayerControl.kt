package com.brivano.core

import android.opengl.GLSurfaceView

/**
 * Player Control interface.
 */
interface SVPlayerControl {
    /**
     * Player begin to play.
     */
    fun play(
        configuration: SVVideoConfiguration,
        timeRange: SVTimeRange?, isRepeatPlay: Boolean
    )

    /**
     * Player manual pause.
     */
    fun pause()

    /**
     * Player continue Play
     */
    fun resume()

    /**
     * Player stop Play
     */
    fun stop()

    /**
     * Player release
     */
    fun releasePlayer()

    /**
     * set Player play Output View.
     * @param view GLSurfaceView.
     */
    fun setView(view: GLSurfaceView)

    /**
     * set Player Listener
     * @param l PlayerListener
     */
    fun setOnPlayerListener(l: OnPlayerListener)
}
