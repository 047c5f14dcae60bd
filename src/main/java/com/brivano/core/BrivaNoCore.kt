/*
 * Hands out the recorder and edit session implementations; each call builds a new instance.
 */
package com.brivano.core

import com.brivano.core.edit.BrivaNoEditSession
import com.brivano.core.record.CameraRecorder

object BrivaNoCore {
    @JvmStatic
    fun createRecorder(videoConfiguration: SVVideoConfiguration): SVRecorder {
        return CameraRecorder(videoConfiguration)
    }

    @JvmStatic
    fun createEditSession(): SVEditSession {
        return BrivaNoEditSession()
    }
}
