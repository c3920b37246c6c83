/*
 * Glide bitmap target that forwards each loaded bitmap to the caller's onBitmapReady callback.
 */
package com.quaronia.finevideo.module.detail.image_matting

import android.graphics.Bitmap
import com.bumptech.glide.request.transition.Transition
import unnamed.BitmapLoadTarget

class ImageMattingBitmapTarget(private val onBitmapReady: (bitmap: Bitmap) -> Unit): BitmapLoadTarget<Bitmap>() {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        // The base target's handling runs first, so the callback receives the bitmap only
        // afterwards.
        super.onResourceReady(resource, transition)
        onBitmapReady(resource)
    }

}
