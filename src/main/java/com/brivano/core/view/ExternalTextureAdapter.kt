/*
 * Copies an external OES texture into an ordinary 2D texture by drawing it into an offscreen
 * framebuffer. The public drawToFboTexture first builds the OES shader program if it does not
 * exist yet. It then creates or resizes the framebuffer and its color texture, draws a four-vertex
 * strip with the class's own buffers, and returns the id of the 2D texture. The GL context must be
 * current on the calling thread. After destroy, the next draw builds everything again.
 */
package com.brivano.core.view

import android.opengl.GLES11Ext
import android.opengl.GLES20

import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer

internal class ExternalTextureAdapter {

    /**
     * A value of -1 means the object has not been created, and the init and destroy methods check
     * for it.
     */
    private var mFboId: Int = -1
    private var mFboTextureId: Int = -1
    private var mProgramId: Int = -1

    private var mPosition: Int = 0
    private val mCubeBuffer: FloatBuffer
    private var mTextureCoordinate: Int = 0
    private val mTextureBuffer: FloatBuffer
    private var mInputWidth: Int = 0
    private var mInputHeight: Int = 0

    init {
        // Each float takes 4 bytes, so the direct buffer holds the whole array in native byte
        // order, as GL expects.
        mCubeBuffer = ByteBuffer.allocateDirect(OpenGLUtils.CUBE.size * 4).order(ByteOrder.nativeOrder()).asFloatBuffer()
        mCubeBuffer.put(OpenGLUtils.CUBE).position(0)
        mTextureBuffer = ByteBuffer.allocateDirect(OpenGLUtils.TEXTURE.size * 4).order(ByteOrder.nativeOrder()).asFloatBuffer()
        mTextureBuffer.put(OpenGLUtils.FBO_TEXTURE).position(0)
    }

    private fun init() {
        // The program is compiled only once, and its attribute locations are read at the same
        // time.
        if (mProgramId == -1) {
            mProgramId = OpenGLUtils.loadProgram(ShaderSource.defaultVertexShader, ShaderSource.oesFragmentShader)
            mPosition = GLES20.glGetAttribLocation(mProgramId, "position")
            mTextureCoordinate = GLES20.glGetAttribLocation(mProgramId, "inputTextureCoordinate")
        }
    }

    private fun initFboTexture(width: Int, height: Int) {
        // A framebuffer of the same size is reused; if the size changed, the old framebuffer and
        // texture are deleted before new ones are made.
        if (mFboId != -1) {
            if (width == mInputWidth && height == mInputHeight) {
                return
            } else {
                destroyFboTexture()
            }
        }

        mInputWidth = width
        mInputHeight = height

        val fboArr = IntArray(1)
        val texArr = IntArray(1)

        GLES20.glGenFramebuffers(1, fboArr, 0)
        GLES20.glGenTextures(1, texArr, 0)

        mFboId = fboArr[0]
        mFboTextureId = texArr[0]

        //针对 texture 进行设置
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mFboTextureId)
        // Passing null data allocates empty RGBA storage of width × height, which the draw call
        // then fills.
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height,
                            0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null)
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR.toFloat())
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR.toFloat())
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE.toFloat())
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE.toFloat())

        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, mFboId)
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, mFboTextureId, 0)

        // Unbinding here leaves the default framebuffer active for whatever draws next.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0)
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0)
    }

    private fun destroyFboTexture() {

        if (mFboId != -1) {
            GLES20.glDeleteFramebuffers(1, intArrayOf(mFboId), 0)
            mFboId = -1
        }

        if (mFboTextureId != -1) {
            GLES20.glDeleteTextures(1, intArrayOf(mFboTextureId), 0)
            mFboTextureId = -1
        }
    }

    internal fun drawToFboTexture(textureId: Int, cubeBuffer: FloatBuffer, textureBuffer: FloatBuffer): Int {
        GLES20.glUseProgram(mProgramId)

        GLES20.glEnableVertexAttribArray(mPosition)
        // Each vertex is 2 floats, so the stride is 2 × 4 = 8 bytes.
        GLES20.glVertexAttribPointer(mPosition, 2, GLES20.GL_FLOAT, false, 8, cubeBuffer)
        GLES20.glEnableVertexAttribArray(mTextureCoordinate)
        GLES20.glVertexAttribPointer(mTextureCoordinate, 2, GLES20.GL_FLOAT, false, 8, textureBuffer)
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId)
        // The viewport matches the FBO size stored in initFboTexture, so the quad fills the whole
        // target texture.
        GLES20.glViewport(0, 0, mInputWidth, mInputHeight)

        // Only this draw goes to the FBO; the framebuffer is rebound to 0 right after it.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, mFboId)
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0)

        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, 0)

        GLES20.glDisableVertexAttribArray(mPosition)
        GLES20.glDisableVertexAttribArray(mTextureCoordinate)

        return mFboTextureId
    }

    /**
     * The order matters: the program and FBO must exist before the internal overload uses their
     * ids.
     */
    fun drawToFboTexture(textureId: Int, width: Int, height: Int): Int {
        init()
        initFboTexture(width, height)
        return drawToFboTexture(textureId, mCubeBuffer, mTextureBuffer)
    }

    fun destroy() {
        destroyFboTexture()
        GLES20.glDeleteProgram(mProgramId)
        mProgramId = -1
    }
}
