/*
 * Logs the frame rate under the given tag about once per second by counting calls to count and
 * dividing by the elapsed wall-clock time.
 */
package com.brivano.core.util

import android.util.Log

class FPSCounter(private val mName:String){

    private var mPreFPSCountTime = 0L

    private var mFramesCount = 0

    init {
        mPreFPSCountTime = System.currentTimeMillis()
    }

    fun count(){
        mFramesCount++

        val curTime = System.currentTimeMillis()
        if(curTime > mPreFPSCountTime + 1000){
            // Example: 61 frames over 1016 ms gives about 60.04 FPS.
            val fps = mFramesCount.toFloat() * 1000 / (curTime - mPreFPSCountTime)
            Log.d(mName, "FPS: "+fps.toString())
            mFramesCount = 0
            mPreFPSCountTime = curTime
        }

    }
}
