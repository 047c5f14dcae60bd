package com.brivano.core

/**
 * Export Listener
 */
interface OnMuxerListener {
    /**
     * Export process
     * @param process current process
     * @param total will export duration
     */
    fun onProcess(process: Long, total: Long)

    /**
     * export complete
     */
    fun onComplete(succeeded: Boolean)
}
