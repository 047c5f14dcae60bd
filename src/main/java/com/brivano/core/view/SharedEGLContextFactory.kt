/*
 * Supplies GLSurfaceView with EGL contexts that request the client version from Constants. When a
 * shared context is given, the new context shares GL objects such as textures with it.
 */
package com.brivano.core.view

import android.opengl.GLSurfaceView

import com.brivano.core.util.Constants

import javax.microedition.khronos.egl.EGL10
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.egl.EGLContext
import javax.microedition.khronos.egl.EGLDisplay

/**
 * Creates GL contexts that share objects with the given context, if one is set.
 */
class SharedEGLContextFactory(private val sharedContext: EGLContext?) : GLSurfaceView.EGLContextFactory {

    private val EGL_CONTEXT_CLIENT_VERSION = 0x3098    // missing in EGL10

    override fun createContext(egl: EGL10?, display: EGLDisplay?, eglConfig: EGLConfig?): EGLContext {

        // The attribute list holds key and value pairs and must end with EGL_NONE.
        val attrib_list = intArrayOf(EGL_CONTEXT_CLIENT_VERSION, Constants.EGL_CLIENT_VERSION, EGL10.EGL_NONE)
        // A null sharedContext falls back to EGL_NO_CONTEXT, so the new context shares nothing.
        val shared = sharedContext ?: EGL10.EGL_NO_CONTEXT

        // A null egl throws here instead of returning a context.
        return egl!!.eglCreateContext(display, eglConfig, shared, attrib_list)
    }

    override fun destroyContext(egl: EGL10?, display: EGLDisplay?, context: EGLContext?) {
        egl!!.eglDestroyContext(display, context)
    }
}
