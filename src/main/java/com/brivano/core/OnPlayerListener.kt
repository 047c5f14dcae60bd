package com.brivano.core

/**
 * Player Listener
 */
interface OnPlayerListener {
    /**
     * Will start play
     */
    fun willStartPlay()

    /**
     * did start play
     */
    fun didStartPlay()

    /**
     * will stop play
     */
    fun willStopPlay()

    /**
     * did stop play
     */
    fun didStopPlay()

    /**
     * frame played
     * @param currentTime current time
     */
    fun frame(currentTime: Long)

    /**
     * play error
     * @param error PlayerError error type
     */
    fun onPlayerError(error: PlayerError?)
}
