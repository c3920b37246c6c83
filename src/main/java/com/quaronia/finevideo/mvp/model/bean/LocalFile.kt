package com.quaronia.finevideo.mvp.model.bean

import androidx.annotation.Keep
import java.io.Serializable

/**
 * One image or video found on the device (or taken with the camera). Passed between screens as a
 * Serializable extra. type 2 marks the camera entry shown in the picker grid.
 */
@Keep
class LocalFile(
    var path: String = "",
    var size: Long = 0,
    var createTime: Long = 0
) : Serializable {

    /** Video length in seconds; 0 for images. */
    var duration: Int = 0

    /** Video resolution as stored by the media store, e.g. "1080x1920"; null for images. */
    var resolution: String? = null

    var type: Int = 0

    var faceShape: Int = 0

    var gender: Int = 0

    constructor(path: String, duration: Int, resolution: String?, size: Long, createTime: Long) :
            this(path, size, createTime) {
        this.duration = duration
        this.resolution = resolution
    }

    /**
     * Width divided by height, read from [resolution]; 0 when the resolution is missing or
     * can't be read.
     */
    fun getAspectRatio(): Float {
        val parts = resolution?.split('x', 'X', '×') ?: return 0f
        if (parts.size != 2) return 0f
        val width = parts[0].trim().toFloatOrNull() ?: return 0f
        val height = parts[1].trim().toFloatOrNull() ?: return 0f
        if (width <= 0f || height <= 0f) return 0f
        return width / height
    }
}
