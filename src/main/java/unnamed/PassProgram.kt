package unnamed

/** Draws a frame buffer's texture over the whole viewport as it lies, its first row at the bottom. */
class PassProgram : TextureProgram() {
    override fun textureCoordinates(): FloatArray = floatArrayOf(0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f)
}
