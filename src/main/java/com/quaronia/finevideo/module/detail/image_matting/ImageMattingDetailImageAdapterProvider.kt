/*
 * Singleton factory function that creates a new ImageMattingDetailImageAdapter on every invoke, so
 * no adapter instance is shared between callers.
 */
package com.quaronia.finevideo.module.detail.image_matting

import com.quaronia.finevideo.module.detail.image_matting.adapter.ImageMattingDetailImageAdapter

/**
 * [ImageMattingDetailImageAdapter] provider.
 */
internal object ImageMattingDetailImageAdapterProvider : Function0<ImageMattingDetailImageAdapter> {

    override fun invoke(): ImageMattingDetailImageAdapter {
        return ImageMattingDetailImageAdapter()
    }

}
