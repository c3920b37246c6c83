/*
 * Builds Glide request options for the camera screens and hands the actual loading to
 * GlideImageLoader.
 */
package unnamed

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.widget.ImageView
import androidx.annotation.ColorInt
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

/** Image loads of the camera screens, on top of [GlideImageLoader]. */
object GlideUtils {

    /** Loads path center-cropped with rounded corners, showing placeholderColor until it arrives. */
    fun loadRoundedImage(
        context: Context,
        path: String?,
        imageView: ImageView,
        @ColorInt placeholderColor: Int,
        radius: Int,
        margin: Int,
        cornerType: RoundedCornersTransformation.CornerType
    ) {
        // The crop runs before the rounding, so the corners are cut on the image as it fills the
        // view. Rounding first would let the crop cut the rounded corners away.
        val options = RequestOptions()
            .placeholder(ColorDrawable(placeholderColor))
            .transform(CenterCrop(), RoundedCornersTransformation(radius, margin, cornerType))
        GlideImageLoader.loadImage(context, path, options, imageView)
    }

    /**
     * Only forwards the call, passing the circle flag unchanged to GlideImageLoader.loadCircle.
     */
    fun loadCircleImage(context: Context, path: String?, imageView: ImageView, circle: Boolean) {
        GlideImageLoader.loadCircle(context, path, imageView, circle)
    }
}
