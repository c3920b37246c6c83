/*
 * Draws a 2D texture onto a full quad through a linked shader program and uploads transformMatrix
 * on every frame. The attribute and uniform handles are looked up once, after linking, and onDraw
 * reuses them.
 */
package unnamed

import android.opengl.GLES20

class SimpleTextureFilter : GlFilter(
    "filter/simple_texture_vertex_m20.glsl",
    "filter/simple_texture_fragment20.glsl"
) {
    private var positionHandle: Int = 0
    private var texCoordHandle: Int = 0
    private var transformHandle: Int = 0

    /**
     * The matrix starts as all zeros; it is sent as a column-major 4x4 with transpose false, as
     * OpenGL ES 2.0 requires.
     */
    var transformMatrix = FloatArray(16)


    override fun onProgramLinked(program: Int) {
        positionHandle = GLES20.glGetAttribLocation(program, "aPos");
        texCoordHandle = GLES20.glGetAttribLocation(program, "aTexCoor");
        transformHandle = GLES20.glGetUniformLocation(program, "textureTransform")
        setupBuffers()
    }


    override fun onDraw(textureId: Int) {
        GLES20.glUseProgram(program)

        // The clear runs before the quad is drawn, so any area the quad leaves uncovered shows
        // this color.
        GLES20.glClearColor(1.0f, 0.5f, 1.0f, 0.0f)
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT or GLES20.GL_DEPTH_BUFFER_BIT)

        drawQuad(positionHandle, texCoordHandle);

        // 绑定纹理
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId)
        // The sampler's value 0 matches the GL_TEXTURE0 unit activated above; its location is
        // looked up on each frame.
        GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "sTexture"), 0)
        GLES20.glUniformMatrix4fv(transformHandle, 1, false, transformMatrix, 0)
        // Four vertices in a triangle strip form the two triangles of the quad.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)

        // Unbinding afterwards leaves no texture bound for the next GL user.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0)
    }

}
