/*
 * Builds, in order, an EGL display, a recordable 8-bit RGB OpenGL ES 2 config, a context and a
 * window surface over the given Surface, throwing at the first step that fails. The caller makes
 * it current, draws, stamps each frame with setPresentationTime and swaps it out with swapBuffers.
 * release tears the EGL objects down and also releases the Surface, so this object owns it.
 */
package com.brivano.core.record

import android.opengl.EGL14
import android.opengl.EGLConfig
import android.opengl.EGLContext
import android.opengl.EGLDisplay
import android.opengl.EGLExt
import android.opengl.EGLSurface
import android.view.Surface

/**
 * An EGL window surface on a MediaCodec input surface. Its context shares objects with the
 * context current when it is built, so textures and programs of the calling GL thread can be drawn
 * into it.
 */
class InputSurface(private var mSurface: Surface?) {
    private var mEGLDisplay: EGLDisplay = EGL14.EGL_NO_DISPLAY
    private var mEGLContext: EGLContext = EGL14.EGL_NO_CONTEXT
    private var mEGLSurface: EGLSurface = EGL14.EGL_NO_SURFACE

    init {
        mEGLDisplay = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY)
        val version = IntArray(2)
        // The major and minor versions land in version[0] and version[1] and are not read
        // afterwards.
        if (!EGL14.eglInitialize(mEGLDisplay, version, 0, version, 1)) {
            throw RuntimeException("eglInitialize failed")
        }
        // Asks for 8-bit RGB, ES 2 rendering and the recordable flag, which requests a config
        // whose frames a video encoder can take; only the first match is used.
        val configAttribs = intArrayOf(
                EGL14.EGL_RED_SIZE, 8,
                EGL14.EGL_GREEN_SIZE, 8,
                EGL14.EGL_BLUE_SIZE, 8,
                EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                EGL_RECORDABLE_ANDROID, 1,
                EGL14.EGL_NONE)
        val configs = arrayOfNulls<EGLConfig>(1)
        val numConfigs = IntArray(1)
        if (!EGL14.eglChooseConfig(mEGLDisplay, configAttribs, 0, configs, 0, 1, numConfigs, 0) || numConfigs[0] == 0) {
            throw RuntimeException("no recordable EGL config")
        }
        val contextAttribs = intArrayOf(EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE)
        // When no context is current on this thread, eglGetCurrentContext returns EGL_NO_CONTEXT
        // and the new context shares nothing.
        mEGLContext = EGL14.eglCreateContext(mEGLDisplay, configs[0], EGL14.eglGetCurrentContext(), contextAttribs, 0)
        if (mEGLContext == EGL14.EGL_NO_CONTEXT) {
            throw RuntimeException("eglCreateContext failed")
        }
        val surfaceAttribs = intArrayOf(EGL14.EGL_NONE)
        mEGLSurface = EGL14.eglCreateWindowSurface(mEGLDisplay, configs[0], mSurface, surfaceAttribs, 0)
        if (mEGLSurface == EGL14.EGL_NO_SURFACE) {
            throw RuntimeException("eglCreateWindowSurface failed")
        }
    }

    fun makeCurrent() {
        if (!EGL14.eglMakeCurrent(mEGLDisplay, mEGLSurface, mEGLSurface, mEGLContext)) {
            throw RuntimeException("eglMakeCurrent failed")
        }
    }

    /**
     * Unlike the other methods, this one reports a failure by returning false instead of throwing.
     */
    fun swapBuffers(): Boolean {
        return EGL14.eglSwapBuffers(mEGLDisplay, mEGLSurface)
    }

    /**
     * Stamps the next swapped frame, in nanoseconds.
     */
    fun setPresentationTime(nsecs: Long) {
        EGLExt.eglPresentationTimeANDROID(mEGLDisplay, mEGLSurface, nsecs)
    }

    /**
     * Destroys the EGL objects and releases the codec's surface.
     */
    fun release() {
        // The display check makes a second release skip EGL, and mSurface is null by then too.
        if (mEGLDisplay != EGL14.EGL_NO_DISPLAY) {
            EGL14.eglDestroySurface(mEGLDisplay, mEGLSurface)
            EGL14.eglDestroyContext(mEGLDisplay, mEGLContext)
        }
        mSurface?.release()
        mEGLDisplay = EGL14.EGL_NO_DISPLAY
        mEGLContext = EGL14.EGL_NO_CONTEXT
        mEGLSurface = EGL14.EGL_NO_SURFACE
        mSurface = null
    }

    companion object {
        /**
         * Token value of EGL_RECORDABLE_ANDROID, which EGL14 does not define.
         */
        private const val EGL_RECORDABLE_ANDROID = 0x3142
    }
}
