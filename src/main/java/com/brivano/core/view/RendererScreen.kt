/*
 * Draws a 2D texture as a four-vertex strip onto the current framebuffer at a stored display size.
 * The caller must call init on the GL thread before the first draw and must set the size with
 * setDisplaySize; until then the viewport uses -1 × -1. The caller supplies the vertex and texture
 * coordinate buffers on each draw.
 */
package com.brivano.core.view

import android.opengl.GLES20

import java.nio.FloatBuffer

internal class RendererScreen {

    private var mScreenProgramId: Int = -1
    private var mScreenPosition: Int = -1
    private var mScreenTextureCoordinate: Int = -1

    private var mWidth: Int = -1
    private var mHeight: Int = -1

    /**
     * Compiles the plain 2D-sampling program and looks up the attribute names used in
     * ShaderSource's vertex shader.
     */
    fun init() {
        mScreenProgramId = OpenGLUtils.loadProgram(ShaderSource.defaultVertexShader, ShaderSource.defaultFragmentShader)
        mScreenPosition = GLES20.glGetAttribLocation(mScreenProgramId, "position")
        mScreenTextureCoordinate = GLES20.glGetAttribLocation(mScreenProgramId, "inputTextureCoordinate")
    }

    fun setDisplaySize(width: Int, height: Int) {
        this.mWidth = width
        this.mHeight = height
    }

    fun draw(textureId: Int, cubeBuffer: FloatBuffer, textureBuffer: FloatBuffer) {
        GLES20.glUseProgram(mScreenProgramId)
        // The viewport comes from setDisplaySize, not from the texture's size.
        GLES20.glViewport(0, 0, mWidth, mHeight)

        GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId)

        GLES20.glEnableVertexAttribArray(mScreenPosition)
        // The stride is 8 bytes: two floats per vertex.
        GLES20.glVertexAttribPointer(mScreenPosition, 2, GLES20.GL_FLOAT, false, 8, cubeBuffer)
        GLES20.glEnableVertexAttribArray(mScreenTextureCoordinate)
        GLES20.glVertexAttribPointer(mScreenTextureCoordinate, 2, GLES20.GL_FLOAT, false, 8, textureBuffer)

        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)

        GLES20.glDisableVertexAttribArray(mScreenPosition)
        GLES20.glDisableVertexAttribArray(mScreenTextureCoordinate)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0)
    }

    fun destroy() {
        GLES20.glDeleteProgram(mScreenProgramId)
    }

}
