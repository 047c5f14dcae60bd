package com.brivano.core

/**
 * One editing session: the editor operations (SVEditor), export (SVMuxer) and preview playback
 * (SVPlayerControl) over the same clips. Created by BrivaNoCore.createEditSession; release frees the
 * native state, after which the session is not usable again.
 */
interface SVEditSession : SVEditor, SVMuxer, SVPlayerControl {
    /**
     * Releases the native core and its EGL thread, then clears the editor.
     */
    fun release()
}
