/*
 * Draws a video texture on a GLSurfaceView, taking a new texture id from the listener each frame
 * and redrawing the last one when none arrives. Surface callbacks set the viewport, pass the size
 * to RendererScreen and re-apply the stored aspect ratio, which rescales the quad vertices held in
 * the shared cube buffer. A texture id of -1 means nothing to draw: onSurfaceChanged and reset
 * clear it, and update sets it directly.
 */
package com.brivano.core.view

import android.opengl.GLES20
import android.opengl.GLSurfaceView
import com.brivano.core.SVRect
import com.brivano.core.SVSize
import com.brivano.core.util.FPSCounter
import java.nio.ByteBuffer
import java.nio.ByteOrder
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10

class VideoRenderer : GLSurfaceView.Renderer {
    interface OnVideoRenderer {
        fun onSurfaceCreated()
        fun onSurfaceChanged(width: Int, height: Int)
        fun onDrawFrame(): Int
    }

    private val mRendererScreen = RendererScreen()

    var mIsSurfaceCreated: Boolean = false

    private var mOnVideoRenderer: OnVideoRenderer? = null
    private var mDisplayTextureId = -1
    private var mShowFPS = false
    private val mFPSCounter = FPSCounter("VideoRenderer")

    private var mSurfaceWidth = 0
    private var mSurfaceHeight = 0
    private var mAspectRatio: SVSize? = null

    /**
     * Direct buffers in native byte order with 4 bytes per float, as GL reads them; setAspectRatio
     * rewrites the cube buffer in place.
     */
    private val mCubeBuffer = ByteBuffer.allocateDirect(OpenGLUtils.CUBE.size * 4).order(ByteOrder.nativeOrder()).asFloatBuffer()
    private val mTextureBuffer = ByteBuffer.allocateDirect(OpenGLUtils.TEXTURE.size * 4).order(ByteOrder.nativeOrder()).asFloatBuffer()

    init {
        mCubeBuffer.put(OpenGLUtils.CUBE).position(0)
        mTextureBuffer.put(OpenGLUtils.TEXTURE).position(0)
    }

    fun setOnVideoRenderer(l: OnVideoRenderer) {
        mOnVideoRenderer = l
    }


    override fun onDrawFrame(gl: GL10?) {
        GLES20.glClearColor(0f, 0f, 0f, 1f)
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT or GLES20.GL_DEPTH_BUFFER_BIT or GLES20.GL_STENCIL_BUFFER_BIT)
        var newTextureId = -1
        mOnVideoRenderer?.let {
            newTextureId = it.onDrawFrame()
        }
        // A -1 result, or no listener at all, keeps the previous texture, so the last frame is
        // drawn again after the clear.
        if (newTextureId != -1) {
            mDisplayTextureId = newTextureId
        }
        if (mDisplayTextureId != -1) {
            mRendererScreen.draw(mDisplayTextureId, mCubeBuffer, mTextureBuffer)
            if (mShowFPS) {
                mFPSCounter.count()
            }
        }
    }

    override fun onSurfaceChanged(gl: GL10?, width: Int, height: Int) {
        // After a resize nothing is drawn until a new texture id arrives.
        mDisplayTextureId = -1
        mSurfaceWidth = width
        mSurfaceHeight = height
        GLES20.glViewport(0, 0, width, height)
        mRendererScreen.setDisplaySize(width, height)
        // The first surface size becomes the ratio; later size changes re-apply the stored ratio
        // to the new dimensions.
        if (mAspectRatio == null) {
            mAspectRatio = SVSize(width.toFloat(), height.toFloat())
        } else {
            setAspectRatio(mAspectRatio!!)
        }

        mOnVideoRenderer?.onSurfaceChanged(width, height)
    }

    override fun onSurfaceCreated(gl: GL10?, config: EGLConfig?) {
        mIsSurfaceCreated = true
        GLES20.glDisable(GLES20.GL_DITHER)
        mOnVideoRenderer?.onSurfaceCreated()
        mRendererScreen.init()
    }


    fun setAspectRatio(ratio: SVSize?) {
        mAspectRatio = ratio ?: SVSize(mSurfaceWidth.toFloat(), mSurfaceHeight.toFloat())
        // Before the surface exists only the ratio is stored, and onSurfaceChanged applies it
        // later.
        if (mIsSurfaceCreated) {
            mCubeBuffer.clear()
            // Scale the quad vertices so the video keeps its aspect ratio inside the surface
            val surfaceRect = SVRect(0f, 0f, mSurfaceWidth.toFloat(), mSurfaceHeight.toFloat())
            val videoRect = surfaceRect.getRectWithAspectRatio(mAspectRatio!!)
            // For example, a 1000x1000 surface with a fitted rect of 1000x500 gives ratioX 1 and
            // ratioY 0.5, so every vertex y is halved.
            val ratioX = videoRect.width / surfaceRect.width
            val ratioY = videoRect.height / surfaceRect.height
            // Eight floats hold four vertices as x,y pairs, and the loop scales each pair.
            val temp = FloatArray(8)
            for (i in 0..3) {
                temp[i * 2] = OpenGLUtils.CUBE[i * 2] * ratioX
                temp[i * 2 + 1] = OpenGLUtils.CUBE[i * 2 + 1] * ratioY
            }
            mCubeBuffer.put(temp).position(0)
        }
    }

    fun update(textureId: Int) {
        mDisplayTextureId = textureId
    }

    fun reset() {
        mDisplayTextureId = -1
    }

    fun destroy() {
        mRendererScreen.destroy()
    }


}
