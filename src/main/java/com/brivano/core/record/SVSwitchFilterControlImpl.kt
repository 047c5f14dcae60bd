/*
 * Cross-fades between two filter actions held by the SVActionManager by writing complementary
 * filterColorPlusOptRatio values to them, then settles on one. update shifts weight toward the
 * next filter, while cancel or complete sets one side back to full ratio, removes the other action
 * and reports the surviving id through the Callback. Ratio changes and removals are synchronized
 * on this instance, but the callback runs outside the lock.
 */
package com.brivano.core.record

import com.brivano.core.edit.SVActionManager
import com.brivano.core.jni.ActionParameters

class SVSwitchFilterControlImpl(private val manager: SVActionManager,
                                private val prevFilterId: Int,
                                private val nextFilterId: Int,
                                private var callback: Callback):SVSwitchFilterControl{

    override fun cancel() {

        synchronized(this) {
            updateFilterRation(prevFilterId, 1.0f)
            manager.removeAction(nextFilterId)
        }

        callback.let {
            it.completionHandler(prevFilterId)
        }
    }

    override fun complete() {
        synchronized(this) {
            updateFilterRation(nextFilterId, 1.0f)
            manager.removeAction(prevFilterId)
        }

        callback.let {
            it.completionHandler(nextFilterId)
        }
    }

    override fun update(progress: Float) {
        synchronized(this) {
            // Example: progress 0.25 gives next 0.25 and prev 0.75, so the two ratios always sum
            // to 1.
            updateFilterRation(nextFilterId, progress)
            updateFilterRation(prevFilterId, 1.0f-progress)
        }
    }


    private fun updateFilterRation(filterId:Int, ratio:Float) {
        // An id of -1 means that side has no filter, and an id the manager no longer holds is also
        // skipped.
        if(filterId != -1) {
            val action: ActionParameters? = manager.getAction(filterId)
            if(action != null) {
                action.filterColorPlusOptRatio = ratio
                manager.updateAction(filterId, action)
            }
        }
    }

    interface Callback{
        fun completionHandler(filterId:Int)
    }

}
