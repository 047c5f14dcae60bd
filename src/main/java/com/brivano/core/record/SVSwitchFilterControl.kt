/*
 * Declares three callbacks: a float progress update, completion and cancellation.
 */
package com.brivano.core.record

interface SVSwitchFilterControl {
    fun update(progress: Float)
    fun complete()
    fun cancel()
}
