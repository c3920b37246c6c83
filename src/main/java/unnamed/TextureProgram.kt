/*
 * Holds one GLES 2.0 program that samples a 2D texture onto a quad covering the viewport. init
 * builds the program and looks up its attribute and uniform locations. draw binds the texture to
 * unit 0 and draws the quad as a four-vertex strip. release deletes the program. All three need
 * the GL context to be current on the calling thread, and init has to run before draw. Subclasses
 * change only the texture coordinates.
 */
package unnamed

import android.opengl.GLES20
import java.nio.FloatBuffer

/**
 * Draws a texture uploaded from a bitmap over the whole viewport, the bitmap's top row at the top.
 * PassProgram draws a frame buffer's texture, whose first row is the bottom one.
 */
open class TextureProgram {
    private var program = 0
    private var positionHandle = 0
    private var coordinateHandle = 0
    private var textureHandle = 0
    private val vertices: FloatBuffer = GlUtils.createFloatBuffer(
        floatArrayOf(-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f)
    )
    /**
     * Lazy so that a subclass's textureCoordinates override is read on the first draw, after the
     * subclass is fully built, instead of during this class's constructor.
     */
    private val coordinates: FloatBuffer by lazy { GlUtils.createFloatBuffer(textureCoordinates()) }

    /**
     * One s,t pair per vertex, in the same order as vertices. The bottom-left corner (-1,-1) takes
     * t=1 and the top-left corner (-1,1) takes t=0, which puts the texture's first row at the top
     * of the screen.
     */
    protected open fun textureCoordinates(): FloatArray = floatArrayOf(0f, 1f, 1f, 1f, 0f, 0f, 1f, 0f)

    fun init() {
        program = GLES20.glCreateProgram()
        val vertexShader = compile(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER)
        val fragmentShader = compile(GLES20.GL_FRAGMENT_SHADER, FRAGMENT_SHADER)
        GLES20.glAttachShader(program, vertexShader)
        GLES20.glAttachShader(program, fragmentShader)
        GLES20.glLinkProgram(program)
        // The shaders are only flagged for deletion here; the linked program keeps them until the
        // program itself is deleted in release.
        GLES20.glDeleteShader(vertexShader)
        GLES20.glDeleteShader(fragmentShader)
        positionHandle = GLES20.glGetAttribLocation(program, "aPosition")
        coordinateHandle = GLES20.glGetAttribLocation(program, "aTextureCoordinate")
        textureHandle = GLES20.glGetUniformLocation(program, "uTexture")
    }

    fun draw(textureId: Int) {
        GLES20.glUseProgram(program)
        vertices.position(0)
        GLES20.glVertexAttribPointer(positionHandle, 2, GLES20.GL_FLOAT, false, 0, vertices)
        GLES20.glEnableVertexAttribArray(positionHandle)
        coordinates.position(0)
        GLES20.glVertexAttribPointer(coordinateHandle, 2, GLES20.GL_FLOAT, false, 0, coordinates)
        GLES20.glEnableVertexAttribArray(coordinateHandle)
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId)
        // Sampler value 0 matches the GL_TEXTURE0 unit made active above.
        GLES20.glUniform1i(textureHandle, 0)
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
        GLES20.glDisableVertexAttribArray(positionHandle)
        GLES20.glDisableVertexAttribArray(coordinateHandle)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0)
    }

    fun release() {
        GLES20.glDeleteProgram(program)
        program = 0
    }

    private fun compile(type: Int, source: String): Int {
        val shader = GLES20.glCreateShader(type)
        GLES20.glShaderSource(shader, source)
        GLES20.glCompileShader(shader)
        return shader
    }

    private companion object {
        const val VERTEX_SHADER = "attribute vec4 aPosition;\n" +
                "attribute vec2 aTextureCoordinate;\n" +
                "varying vec2 vTextureCoordinate;\n" +
                "void main() {\n" +
                "    gl_Position = aPosition;\n" +
                "    vTextureCoordinate = aTextureCoordinate;\n" +
                "}\n"
        const val FRAGMENT_SHADER = "precision mediump float;\n" +
                "varying vec2 vTextureCoordinate;\n" +
                "uniform sampler2D uTexture;\n" +
                "void main() {\n" +
                "    gl_FragColor = texture2D(uTexture, vTextureCoordinate);\n" +
                "}\n"
    }
}
