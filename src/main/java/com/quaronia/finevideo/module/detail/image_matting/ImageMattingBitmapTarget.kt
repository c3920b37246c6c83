package com.quaronia.finevideo.module.detail.image_matting

import android.graphics.Bitmap
import unnamed.h05
import unnamed.t23

class ImageMattingBitmapTarget(private val onBitmapReady: (bitmap: Bitmap) -> Unit): t23<Bitmap>() {

    override fun dGXa(resource: Bitmap, transition: h05<in Bitmap>?) {
        super.dGXa(resource, transition)
        onBitmapReady(resource)
    }

}
