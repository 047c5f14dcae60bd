/*
 * Wraps a native processing object together with a private offscreen EGL context, so that frames
 * given as textures, I420 bytes or RGBA bytes can be run through native actions. initEGLThread
 * must run first: on its single-thread dispatcher it builds and binds the EGL context, then
 * creates the native handle. Every later wrapper passes that handle, and each one returns -1 or
 * does nothing while the handle is zero. activeGLContext and restoreGLContext bracket work done
 * while another context is current, and releaseEGLThread tears down EGL, the handle and the
 * dispatcher.
 */
package com.brivano.core.jni

import com.brivano.core.util.Constants
import com.brivano.core.view.OpenGLUtils

import javax.microedition.khronos.egl.EGL10
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.egl.EGLContext
import javax.microedition.khronos.egl.EGLDisplay
import javax.microedition.khronos.egl.EGLSurface

import kotlin.coroutines.experimental.CoroutineContext

import kotlinx.coroutines.experimental.ThreadPoolDispatcher
import kotlinx.coroutines.experimental.async
import kotlinx.coroutines.experimental.newSingleThreadContext
import kotlinx.coroutines.experimental.runBlocking

/**
 * The given context becomes the share context in initGLContext; the default EGL_NO_CONTEXT yields
 * an unshared context.
 */
class SVProcessCore @JvmOverloads constructor(private val eglContext: EGLContext = EGL10.EGL_NO_CONTEXT) {

    /**
     * A single dedicated thread; the context bound in initEGLThread is current only on this
     * thread, since EGL binds contexts per thread.
     */
    val coroutinesContext: CoroutineContext = newSingleThreadContext("SVProcessCore")

    private var mEGLDisplay: EGLDisplay? = null

    private var mEGLSurface: EGLSurface? = null

    var mEglContext: EGLContext? = null
        private set

    private var mOldEGLDisplay: EGLDisplay? = null

    private var mOldDrawSurface: EGLSurface? = null

    private var mOldReadSurface: EGLSurface? = null

    private var mOldEGLContext: EGLContext? = null

    @Volatile
    private var mProcessCoreObject: Long = 0

    val processCoreObject: Long
        get() = mProcessCoreObject

    val surfaceTextureId: Int
        get() = OpenGLUtils.externalOESTextureID

    /**
     * Blocks the caller until the dispatcher thread has bound EGL and created the native object;
     * an exception thrown there is rethrown by await().
     */
    fun initEGLThread() = runBlocking {
        val deferred = async(coroutinesContext) {
            initGLContext(eglContext)
            create()
        }
        deferred.await()
    }

    /**
     * A second call returns early because release() leaves the handle at zero.
     */
    fun releaseEGLThread()  {
        if (check())
            return
        val egl = EGLContext.getEGL() as EGL10
        egl.eglDestroyContext(mEGLDisplay, mEglContext)
        egl.eglDestroySurface(mEGLDisplay, mEGLSurface)
        release()
        (coroutinesContext as ThreadPoolDispatcher).close()
    }

    fun create() { mProcessCoreObject = SVProcessCoreJni.create() }

    fun release() {
        if (check())
            return
        SVProcessCoreJni.release(mProcessCoreObject)
        // Zeroing makes every later wrapper return -1 or do nothing instead of passing a freed
        // handle.
        mProcessCoreObject = 0
    }

    fun addAction(parameters: ActionParameters): Int {
        return if (check()) -1 else SVProcessCoreJni.addAction(mProcessCoreObject, parameters)
    }

    fun modifyAction(actionId: Int, parameters: ActionParameters): Int {
        return if (check()) -1 else SVProcessCoreJni.modifyAction(mProcessCoreObject, actionId, parameters)
    }

    /**
     * The output size equals the input size: process(tex, 1280, 720, t) requests a 1280x720
     * result.
     */
    fun process(textureId: Int, width: Int, height: Int, currentTime: Long): Int {
        return if (check()) -1 else SVProcessCoreJni.process(mProcessCoreObject, textureId, width, height, width, height, currentTime)
    }

    fun process(textureId: Int, width: Int, height: Int, outWidth: Int, outHeight: Int, currentTime: Long): Int {
        return if (check()) -1 else SVProcessCoreJni.process(mProcessCoreObject, textureId, width, height, outWidth, outHeight, currentTime)
    }

    fun processI420(yuv: ByteArray, width: Int, height: Int, outWidth: Int, outHeight: Int, currentTime: Long): Int {
        return if (check()) -1 else SVProcessCoreJni.processI420(mProcessCoreObject, yuv, width, height, outWidth, outHeight, currentTime)
    }

    fun processRGBA(rgba: ByteArray, width: Int, height: Int, outWidth: Int, outHeight: Int, currentTime: Long): Int {
        return if (check()) -1 else SVProcessCoreJni.processRGBA(mProcessCoreObject, rgba, width, height, outWidth, outHeight, currentTime)
    }

    fun deleteAction(actionId: Int) {
        if (check())
            return
        SVProcessCoreJni.deleteAction(mProcessCoreObject, actionId)
    }

    fun setProcessWidth(width: Int) {
        if (check())
            return
        SVProcessCoreJni.setProcessWidth(mProcessCoreObject, width)
    }

    fun cleanAction() {
        if (check())
            return
        SVProcessCoreJni.cleanAction(mProcessCoreObject)
    }

    fun releaseSurfaceTextureId(textureId: Int) {
        OpenGLUtils.releaseExternalOESTexture(textureId)
    }


    /**
     * Binds a pbuffer-backed context to the calling thread, then records the display, surface and
     * context for activeGLContext and releaseEGLThread.
     */
    internal fun initGLContext(context: EGLContext) {
        val egl = EGLContext.getEGL() as EGL10
        val dpy = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY)
        val vers = IntArray(2)
        egl.eglInitialize(dpy, vers)
        // Key/value pairs ended by EGL_NONE: an RGB colour buffer at level 0 that supports pbuffer
        // surfaces.
        val configAttr = intArrayOf(
                EGL10.EGL_COLOR_BUFFER_TYPE, EGL10.EGL_RGB_BUFFER,
                EGL10.EGL_LEVEL, 0,
                EGL10.EGL_SURFACE_TYPE, EGL10.EGL_PBUFFER_BIT,
                EGL10.EGL_NONE
        )
        val configs = arrayOfNulls<EGLConfig>(1)
        val numConfig = IntArray(1)
        egl.eglChooseConfig(dpy, configAttr, configs, 1, numConfig)
        if (numConfig[0] == 0) {// No config found.
        }
        val config = configs[0]
        val surf = egl.eglCreatePbufferSurface(dpy, config, intArrayOf(
                EGL10.EGL_WIDTH, 64,
                EGL10.EGL_HEIGHT, 64,
                EGL10.EGL_NONE))
        val EGL_CONTEXT_CLIENT_VERSION = 0x3098
        val ctxAttrib = intArrayOf(
                EGL_CONTEXT_CLIENT_VERSION, Constants.EGL_CLIENT_VERSION,
                EGL10.EGL_NONE
        )
        // With a share context, both contexts see the same textures and buffers.
        val ctx = egl.eglCreateContext(dpy, config, context,
                ctxAttrib)
        egl.eglMakeCurrent(dpy, surf, surf, ctx)
        this.mEglContext = ctx
        this.mEGLDisplay = dpy
        this.mEGLSurface = surf
    }

    /**
     * Saves the context current on this thread and binds this object's context. If ours is already
     * current, nothing else is saved or switched. Pair each call with restoreGLContext.
     */
    fun activeGLContext() {
        val egl = EGLContext.getEGL() as EGL10
        mOldEGLContext = egl.eglGetCurrentContext()
        if (mOldEGLContext !== this.mEglContext) {
            mOldEGLDisplay = egl.eglGetCurrentDisplay()
            mOldDrawSurface = egl.eglGetCurrentSurface(EGL10.EGL_DRAW)
            mOldReadSurface = egl.eglGetCurrentSurface(EGL10.EGL_READ)
            egl.eglMakeCurrent(this.mEGLDisplay, this.mEGLSurface,
                    this.mEGLSurface, this.mEglContext)
        }
    }

    fun restoreGLContext() {
        val egl = EGLContext.getEGL() as EGL10
        val curContext = egl.eglGetCurrentContext()
        // Switches back only when a context was saved and a different one is current. For example,
        // if activeGLContext found ours already current, the saved context equals the current one
        // and nothing changes.
        if (curContext !== this.mOldEGLContext && this.mOldEGLContext != null) {
            egl.eglMakeCurrent(this.mOldEGLDisplay, this.mOldDrawSurface, this.mOldReadSurface, this.mOldEGLContext)
        }
    }



    private fun check(): Boolean {
        return mProcessCoreObject == 0L
    }
}
