package com.brivano.core.util

import android.os.SystemClock

import java.util.concurrent.Executors
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

/**
 * Counts time from start on its own thread, calling update every interval milliseconds with the
 * elapsed time, and end once duration is reached (a duration of 0 or less never ends).
 */
class Timer(private val mListener: OnTimerListener, private val mInterval: Long) {

    interface OnTimerListener {
        fun update(timer: Timer, elapsedTime: Long)
        fun end(timer: Timer)
    }

    private val mExecutor = Executors.newSingleThreadScheduledExecutor()
    private var mFuture: ScheduledFuture<*>? = null
    private var mStartTime = 0L

    /**
     * The duration given to the last start, in milliseconds.
     */
    var duration = 0L
        private set

    @Synchronized
    fun start(duration: Long) {
        stop()
        this.duration = duration
        mStartTime = SystemClock.elapsedRealtime()
        var future: ScheduledFuture<*>? = null
        future = mExecutor.scheduleAtFixedRate({
            val elapsedTime = SystemClock.elapsedRealtime() - mStartTime
            if (duration in 1..elapsedTime) {
                mListener.update(this, duration)
                synchronized(this) { if (mFuture === future) stop() }
                mListener.end(this)
            } else {
                mListener.update(this, elapsedTime)
            }
        }, mInterval, mInterval, TimeUnit.MILLISECONDS)
        mFuture = future
    }

    @Synchronized
    fun stop() {
        mFuture?.cancel(false)
        mFuture = null
    }

    /**
     * Stops the timer and ends its thread; the timer cannot be started again.
     */
    fun release() {
        stop()
        mExecutor.shutdown()
    }
}
