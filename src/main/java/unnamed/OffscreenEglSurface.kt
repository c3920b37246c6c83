package unnamed

/**
 * Creates an off-screen EGL surface of the given size.
 */
open class OffscreenEglSurface(
    eglCore: EglCore, width: Int, height: Int
) : EglSurfaceBase(eglCore, eglCore.createOffscreenSurface(width, height)) {
    init {
        // The surface is created in the superclass call, so the size is recorded afterwards.
        setWidth(width)
        setHeight(height)
    }
}
