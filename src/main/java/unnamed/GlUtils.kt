package unnamed

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.opengl.GLES11Ext
import android.opengl.GLES20
import android.opengl.GLUtils
import android.util.Log
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer
import java.nio.IntBuffer
import javax.microedition.khronos.opengles.GL10

private val TAG: String = StringDecoder.decode("", "")

private const val INVALID_ID: Int = -1

class GlUtils private constructor() {
    companion object {
        /**
         * A utility function for creating FloatBuffers with the specified vertex coordinates.
         */
        fun createFloatBuffer(coords: FloatArray): FloatBuffer {
            // Allocate a direct ByteBuffer, using 4 bytes per float, and copy coords into it.
            val bb = ByteBuffer.allocateDirect(coords.size * 4)
            bb.order(ByteOrder.nativeOrder())
            val fb = bb.asFloatBuffer()
            fb.put(coords)
            fb.position(0)
            return fb
        }

        /**
         * A utility function for creating IntBuffers with the specified vertex coordinates.
         */
        fun createIntBuffer(coords: IntArray): IntBuffer {
            // Allocate a direct ByteBuffer, using 4 bytes per int, and copy coords into it.
            val bb = ByteBuffer.allocateDirect(coords.size * 4)
            bb.order(ByteOrder.nativeOrder())
            val ib = bb.asIntBuffer()
            ib.put(coords)
            ib.position(0)
            return ib
        }

        /** Get the ID value reserved for invalid textures. */
        val invalidTextureId: Int
            get() = INVALID_ID

        /**
         * Upload bitmap texture to GPU. Reuses usedTexId unless it is the invalid ID, in which case a
         * new texture is generated.
         *
         * @param img The bitmap to upload.
         * @param usedTexId The externally-tracked id that previously was used for a similar image. If
         * this equals the invalid ID, a new texture is created.
         * @param recycle If true, recycle the bitmap after uploading it.
         */
        @JvmOverloads
        fun uploadBitmap(img: Bitmap, usedTexId: Int, recycle: Boolean = true): Int {
            val textureId: Int
            val textureHandle = IntArray(1)

            if (usedTexId == invalidTextureId) {
                // generate, bind, set properties and upload new texture
                GLES20.glGenTextures(1, textureHandle, 0)
                textureId = textureHandle[0]

                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId)
                GLES20.glTexParameterf(
                    GLES20.GL_TEXTURE_2D,
                    GLES20.GL_TEXTURE_MAG_FILTER,
                    GLES20.GL_LINEAR.toFloat()
                )
                GLES20.glTexParameterf(
                    GLES20.GL_TEXTURE_2D,
                    GLES20.GL_TEXTURE_MIN_FILTER,
                    GLES20.GL_LINEAR.toFloat()
                )
                GLES20.glTexParameterf(
                    GLES20.GL_TEXTURE_2D,
                    GLES20.GL_TEXTURE_WRAP_S,
                    GLES20.GL_CLAMP_TO_EDGE.toFloat()
                )
                GLES20.glTexParameterf(
                    GLES20.GL_TEXTURE_2D,
                    GLES20.GL_TEXTURE_WRAP_T,
                    GLES20.GL_CLAMP_TO_EDGE.toFloat()
                )
                GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, img, 0)
            } else {
                // update texture already bound to id passed in
                textureId = usedTexId
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId)
                GLUtils.texSubImage2D(GLES20.GL_TEXTURE_2D, 0, 0, 0, img)
            }

            if (recycle) {
                img.recycle()
            }
            return textureId
        }

        fun loadTexture(resources: Resources, resourceID: Int): Int {
            // Dynamically load texture and assign it to the array.
            val textures = IntArray(1)
            GLES20.glGenTextures(1, textures, 0)
            if (textures[0] == 0) {
                return 0
            }

            val options = BitmapFactory.Options()
            options.inScaled = false

            val bitmap = BitmapFactory.decodeResource(resources, resourceID, options)
            if (bitmap == null) {
                GLES20.glDeleteTextures(1, textures, 0)
                return 0
            }

            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[0])

            GLES20.glTexParameteri(
                GLES20.GL_TEXTURE_2D,
                GLES20.GL_TEXTURE_MIN_FILTER,
                GLES20.GL_LINEAR_MIPMAP_LINEAR
            )
            GLES20.glTexParameteri(
                GLES20.GL_TEXTURE_2D,
                GLES20.GL_TEXTURE_MAG_FILTER,
                GLES20.GL_LINEAR
            )

            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0)
            bitmap.recycle()

            GLES20.glGenerateMipmap(GLES20.GL_TEXTURE_2D)

            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0)

            return textures[0]
        }

        fun loadTextureFlagged(resources: Resources, resourceID: Int, mipmap: Boolean): Int {
            // Dynamically load texture and assign it to the array.
            val textures = IntArray(1)
            GLES20.glGenTextures(1, textures, 0)
            if (textures[0] == 0) {
                return 0
            }

            val options = BitmapFactory.Options()
            options.inScaled = false

            val bitmap = BitmapFactory.decodeResource(resources, resourceID, options)
            if (bitmap == null) {
                GLES20.glDeleteTextures(1, textures, 0)
                return 0
            }

            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[0])

            GLES20.glTexParameteri(
                GLES20.GL_TEXTURE_2D,
                GLES20.GL_TEXTURE_MIN_FILTER,
                if (mipmap) GLES20.GL_LINEAR_MIPMAP_LINEAR else GLES20.GL_LINEAR
            )
            GLES20.glTexParameteri(
                GLES20.GL_TEXTURE_2D,
                GLES20.GL_TEXTURE_MAG_FILTER,
                GLES20.GL_LINEAR
            )

            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0)
            bitmap.recycle()

            if (mipmap) {
                GLES20.glGenerateMipmap(GLES20.GL_TEXTURE_2D)
            }

            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0)

            return textures[0]
        }

        /**
         * Converts a raw text file into an OpenGL ES ShaderProgram.
         *
         * @param vertexName  The name of the asset file containing the vertex shader.
         * @param fragmentName The name of the asset file containing the fragment shader.
         * @return The shaderProgram id.
         */
        fun createProgram(
            vertexName: String,
            fragmentName: String,
            mRes: Resources
        ): Int { // Read the vertex shader.

            var program = GLES20.glCreateProgram()
            val vertexCode = readAssetText(mRes, vertexName) ?: return program

            // Read the fragment shader.
            val fragmentCode = readAssetText(mRes, fragmentName) ?: return program

            // Deal with the shaders.
            val vertexShader = compileShader(GLES20.GL_VERTEX_SHADER, vertexCode)
            if (vertexShader == 0) return 0

            val fragmentShader = compileShader(GLES20.GL_FRAGMENT_SHADER, fragmentCode)
            if (fragmentShader == 0) return 0

            if (program != 0) {
                GLES20.glAttachShader(program, vertexShader)
                GLES20.glAttachShader(program, fragmentShader)
                GLES20.glLinkProgram(program)
                val linkStatus = IntArray(1)
                GLES20.glGetProgramiv(
                    program, GLES20.GL_LINK_STATUS,
                    linkStatus, 0
                )
                if (linkStatus[0] != GLES20.GL_TRUE) {
                    logError(1, StringDecoder.decode("", "") + GLES20.glGetProgramInfoLog(program))
                    GLES20.glDeleteProgram(program)
                    program = 0
                }
            }
            return program
        }

        /**
         * Creates a new external texture.
         *
         * @return The id of the texture.
         */
        fun createExternalTexture(): Int {
            val textures = IntArray(1)
            GLES20.glGenTextures(1, textures, 0)
            if (textures[0] == 0) {
                return 0
            }

            GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textures[0])

            GLES20.glTexParameteri(
                GLES11Ext.GL_TEXTURE_EXTERNAL_OES,
                GLES20.GL_TEXTURE_MIN_FILTER,
                GLES20.GL_LINEAR
            )
            GLES20.glTexParameteri(
                GLES11Ext.GL_TEXTURE_EXTERNAL_OES,
                GLES20.GL_TEXTURE_MAG_FILTER,
                GLES20.GL_LINEAR
            )
            return textures[0]
        }

        /**
         * Read pixel region from Gl.
         */
        fun readPixelRegion(x: Int, y: Int, width: Int, height: Int, gl: GL10): Bitmap {
            // rectangle to capture
            val rectArray = IntArray(width * (y + height))

            // IntBuffer to bitmap
            val rect = IntArray(width * height)
            val ib = IntBuffer.wrap(rectArray)
            ib.position(0)

            // Read pixels from origin to rightTop
            gl.glReadPixels(x, 0, width, (y + height), GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, ib)

            // Swap R & B and flip the rows vertically
            var offset: Int
            var bound: Int
            for (i in 0 until height) {
                offset = ((y + i) * width)
                bound = offset + width
                for (j in offset until bound) {
                    val pix = rectArray[j]
                    rect[(height - i - 1) * width + (j - offset)] =
                        (pix and 0xff00ff.inv()) or ((pix shl 16) and 0x00ff0000) or ((pix shr 16) and 0x0000ff)
                }
            }

            // return bitmap from image to bitmap
            return Bitmap.createBitmap(rect, width, height, Bitmap.Config.ARGB_8888)
        }

        /**
         * Read rgba pixels from GL context and return as a Bitmap.
         */
        fun readPixels(width: Int, height: Int, gl: GL10): Bitmap {
            val bitmapBuffer = IntArray(width * height)
            val intBuffer = IntBuffer.allocate(width * height)

            gl.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, intBuffer)

            val intArray = intBuffer.array()
            for (i in 0 until height) {
                System.arraycopy(intArray, (i * width), bitmapBuffer, (height - i - 1) * width, width)
            }

            val resultBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)

            resultBitmap.copyPixelsFromBuffer(IntBuffer.wrap(bitmapBuffer))
            return resultBitmap
        }

        fun readAssetText(mRes: Resources, assetFileName: String): String? {
            val shaderText = StringBuilder()

            try {
                mRes.assets.open(assetFileName).use { vertexShaderStream ->
                    val buffer = ByteArray(1024)
                    var bytesRead = vertexShaderStream.read(buffer)
                    while (-1 != bytesRead) {
                        shaderText.append(String(buffer, 0, bytesRead))
                        bytesRead = vertexShaderStream.read(buffer)
                    }
                }
            } catch (e: Exception) {
                return null
            }

            return shaderText.toString().replace(Regex(StringDecoder.decode("", "")), "\n")
        }

        /**
         * Compiles either a shader of type vertex shader or fragment shader.
         * @param type GL_VERTEX_SHADER or GL_FRAGMENT_SHADER.
         * @param shaderCode Source code of the shader.
         * @return The shader object handler.
         */
        private fun compileShader(type: Int, shaderCode: String): Int {
            var shader = GLES20.glCreateShader(type)
            if (shader != 0) {
                GLES20.glShaderSource(shader, shaderCode)
                GLES20.glCompileShader(shader)
                val compileStatus = IntArray(1)
                GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compileStatus, 0)
                if (compileStatus[0] == 0) {
                    logError(1, StringDecoder.decode("", "") + type)
                    logError(1, StringDecoder.decode("", "") + GLES20.glGetShaderInfoLog(shader))
                    GLES20.glDeleteShader(shader)
                    shader = 0
                }
            }
            return shader
        }

        private fun logError(loggingLevel: Int, message: Any?) {
            if (ChannelManager.isNonTestMode() && loggingLevel != 0) {
                Log.e(TAG, StringDecoder.decode("", "") + loggingLevel + StringDecoder.decode("", "") + message)
            }
        }
    }
}
