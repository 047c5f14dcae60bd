/*
 * Holds the GLSL source strings that the renderers compile. All of them share the same vertex
 * shader, which passes the position and texture coordinate through unchanged. The fragment shaders
 * differ in how they sample the texture.
 */
package com.brivano.core.view

object ShaderSource {

    var defaultVertexShader = joinString(
            "attribute vec4 position;\n",                           //外部顶点坐标
            "attribute vec4 inputTextureCoordinate;\n",             //外部纹理坐标
            "varying vec2 textureCoordinate;\n",
            "void main() {\n",
            "    textureCoordinate = inputTextureCoordinate.xy;\n",
            "    gl_Position = position;\n",
            "}\n")

    /**
     * Reads Y, U and V from a texture's r, g and b channels, offsets them, and multiplies by a
     * column-major matrix, so each listed triple is one column. For example, y = 0.0625 and u = v
     * = 0.5 become a zero vector, which gives black.
     */
    var defaultYuvFragmentShader = joinString(
            "precision mediump float;\n",
            "varying highp vec2 textureCoordinate;\n",
            "uniform sampler2D sTexture;\n",
            "void main() {\n",
            "   const highp mat3 yuv2rgb = mat3(1.164,  1.164,  1.164,\n",
            "                                   0.000, -0.392,  2.017,\n",
            "                                   1.596, -0.813,  0.0);\n",
            "   highp float y = texture2D(sTexture, textureCoordinate).r - 0.0625;\n",
            "   highp float u = texture2D(sTexture, textureCoordinate).g - 0.5;\n",
            "   highp float v = texture2D(sTexture, textureCoordinate).b - 0.5;\n",
            "   gl_FragColor = vec4(yuv2rgb * vec3(y,u,v),1.0);\n",
            "}\n")

    /**
     * Samples an ordinary 2D texture and outputs its color unchanged.
     */
    var defaultFragmentShader = joinString(
            "precision mediump float;\n",
            "varying mediump vec2 textureCoordinate;\n",
            "uniform sampler2D sTexture;\n",
            "void main() {\n",
            "   gl_FragColor = texture2D(sTexture, textureCoordinate);\n",
            "}\n")

    /**
     * External textures need this extension line and the samplerExternalOES type; a plain
     * sampler2D cannot bind GL_TEXTURE_EXTERNAL_OES.
     */
    var oesFragmentShader = joinString(
            "#extension GL_OES_EGL_image_external : require\n",
            "precision mediump float;\n",
            "varying mediump vec2 textureCoordinate;\n",
            "uniform samplerExternalOES sTexture;\n",
            "void main() {\n",
            "   gl_FragColor = texture2D(sTexture, textureCoordinate);\n",
            "}\n")

    /**
     * Appends the pieces in argument order, so each line keeps its own trailing newline.
     */
    private fun joinString(vararg str: String): String {
        val builder = StringBuilder()
        for (s in str) {
            builder.append(s)
        }
        return builder.toString()
    }
}
