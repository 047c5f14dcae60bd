/*
 * Captures microphone PCM on a dedicated handler thread and hands each filled chunk to a listener.
 * start() first probes the mic with a throwaway recorder, then builds the real one and posts the
 * read loop. stop() raises the stop flag, tears the recorder down under the same lock the loop
 * reads with, and removes any pending loop. release() ends the thread, so it belongs after stop().
 */
package com.brivano.core.audio

import android.os.Handler
import android.os.HandlerThread

class AudioRecord(private val mAudioSetting: AudioSetting) {
    private var mAudioRecord: android.media.AudioRecord? = null
    /**
     * Shared by the probe read and the loop, so listeners get this same array every time and its
     * bytes are overwritten by the next read.
     */
    private val mRecordBuffer = ByteArray(2048)
    private val mHandlerThread: HandlerThread = HandlerThread("AudioRecord")
    private val mHandler: Handler
    private var mOnAudioRecordListener: OnAudioRecordListener? = null
    /**
     * Volatile so the loop on the handler thread sees the flag that stop() sets from another
     * thread.
     */
    @Volatile
    private var mStop = false

    init {
        mHandlerThread.start()
        mHandler = Handler(mHandlerThread.looper)
    }

    // Reads PCM data on the handler thread until stop() is called
    private val mRecordRunnable = Runnable {
        while (!mStop) {
            if (mAudioRecord == null) continue
            // Locks on this so stop() cannot release the recorder in the middle of a read; a null
            // recorder yields 0.
            val size = synchronized(this) { mAudioRecord?.read(mRecordBuffer, 0, mRecordBuffer.size) ?: 0 }
            if (size > 0) {
                mOnAudioRecordListener?.onAudioRecord(mRecordBuffer, size)
            }
        }
    }

    fun setOnAudioRecordListener(l: OnAudioRecordListener) {
        mOnAudioRecordListener = l
    }


    fun start(): Boolean {
        var ret = false
        try {
            if (checkMicSupport()) {
                mAudioRecord = AudioUtil.getAudioRecord(mAudioSetting)
                if (mAudioRecord?.state == android.media.AudioRecord.STATE_INITIALIZED) {
                    mAudioRecord?.startRecording()
                    // Cleared before posting so a loop started after an earlier stop() does not
                    // exit at once.
                    mStop = false
                    mHandler.post(mRecordRunnable)
                    ret = true
                } else {
                    // A recorder that failed to initialize is released and dropped, and start()
                    // returns false.
                    mAudioRecord?.release()
                    mAudioRecord = null
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ret
    }

    fun stop() {
        mStop = true
        synchronized(this) {
            mAudioRecord?.stop()
            mAudioRecord?.release()
            mAudioRecord = null
        }
        // Drops a loop that was posted but has not begun running.
        mHandler.removeCallbacks(mRecordRunnable)
    }

    fun release() {
        mHandlerThread.looper.quit()
        mHandlerThread.interrupt()
        mHandlerThread.apply {
            quit()
            quitSafely()
            join()
        }
    }

    private fun checkMicSupport(): Boolean {
        var support = false
        val testAudio = AudioUtil.getAudioRecord(mAudioSetting)
        try {
            testAudio.startRecording()
            val ret = testAudio.read(mRecordBuffer, 0, mRecordBuffer.size)
            testAudio.apply {
                release()
            }
            // A negative read result is an error code, so only zero or more counts as a working
            // mic.
            if (ret >= 0) {
                support = true
            }
        } catch (e: Exception) {
            testAudio.release()
            e.printStackTrace()
        }
        return support
    }
}
