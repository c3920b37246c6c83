/*
 * Singleton factory function that creates a new ImageMattingDetailTabAdapter on every invoke, so
 * no adapter instance is shared between callers.
 */
package com.quaronia.finevideo.module.detail.image_matting

import com.quaronia.finevideo.module.detail.image_matting.adapter.ImageMattingDetailTabAdapter

/**
 * Provide for [ImageMattingDetailTabAdapter].
 */
internal object ImageMattingDetailTabAdapterProvider : Function0<ImageMattingDetailTabAdapter> {

    override fun invoke(): ImageMattingDetailTabAdapter {
        return ImageMattingDetailTabAdapter()
    }

}
