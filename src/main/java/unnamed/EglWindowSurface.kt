/*
 * Wraps an EGL window surface that EglCore creates for a Surface or a SurfaceTexture. Release
 * frees the EGL side through the base class and, when requested, the Surface too.
 */
package unnamed

import android.graphics.SurfaceTexture
import android.view.Surface

/**
 * EGL surface created from a [Surface] or a [SurfaceTexture].
 */
open class EglWindowSurface : EglSurface {
    @JvmField
    var surface: Surface? = null
    @JvmField
    var releaseSurface = false

    @JvmOverloads
    constructor(eglCore: EglCore, surface: Surface, releaseSurface: Boolean = false) : super(
        eglCore,
        eglCore.createWindowSurface(surface)
    ) {
        this.surface = surface
        this.releaseSurface = releaseSurface
    }

    constructor(eglCore: EglCore, surfaceTexture: SurfaceTexture) : super(
        eglCore,
        eglCore.createWindowSurface(surfaceTexture)
    )

    override fun release() {
        super.release()
        // Only the Surface constructor can set this flag; the SurfaceTexture path leaves surface
        // null.
        if (releaseSurface) {
            surface?.release()
            surface = null
        }
    }
}
