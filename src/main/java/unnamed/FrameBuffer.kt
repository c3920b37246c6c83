/*
 * Sets up a texture-backed frame buffer so drawing can go into a texture instead of the screen.
 * create must run first, on a thread with a current GL context. bind and unbind then switch
 * drawing between this buffer and the default one, and destroy frees both GL objects.
 */
package unnamed

import android.opengl.GLES20

/** An off-screen frame buffer that renders into a texture of a given size. */
class FrameBuffer {
    var textureId = 0
        private set
    private var frameBufferId = 0

    /**
     * The texture gets storage but no pixels (null data) and only a color attachment, with no
     * depth buffer. At the end, texture 0 and frame buffer 0 are bound again, so nothing draws
     * here until bind is called.
     */
    fun create(width: Int, height: Int) {
        val ids = IntArray(1)
        GLES20.glGenTextures(1, ids, 0)
        textureId = ids[0]
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId)
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR)
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR)
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE)
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE)
        GLES20.glTexImage2D(
            GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0,
            GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null
        )
        GLES20.glGenFramebuffers(1, ids, 0)
        frameBufferId = ids[0]
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBufferId)
        GLES20.glFramebufferTexture2D(
            GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, textureId, 0
        )
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0)
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0)
    }

    fun bind() {
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBufferId)
    }

    fun unbind() {
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0)
    }

    /**
     * The ids are set to 0 afterwards. GL ignores deleting 0, so a second destroy does nothing.
     */
    fun destroy() {
        GLES20.glDeleteFramebuffers(1, intArrayOf(frameBufferId), 0)
        GLES20.glDeleteTextures(1, intArrayOf(textureId), 0)
        frameBufferId = 0
        textureId = 0
    }
}
