/*
 * Wraps Glide calls that load a URL, resource id or any model into an ImageView. Most loaders
 * build options through buildOptions and hand off to loadImage or loadAny, which apply the
 * transition and those options before into. loadDontAnimate calls Glide directly with options of
 * its own.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.quaronia.substitute.R
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

object GlideImageLoader {

    /**
     * Returns without loading when the context is a destroyed Activity, since Glide rejects
     * requests bound to one.
     */
    fun loadImage(context: Context, url: String?, options: RequestOptions, imageView: ImageView) {
        if (context is Activity) {
            if (context.isDestroyed) {
                return
            }
        }
        Glide.with(context)
                .load(url).transition(DrawableTransitionBuilder.withPlaceholderId(300)).apply(options).into(imageView)
    }

    /**
     * Same flow as loadImage but accepts any model, such as the Int resource id from
     * loadRoundedCorners.
     */
    fun loadAny(context: Context, model: Any?, options: RequestOptions, imageView: ImageView) {
        if (context is Activity) {
            if (context.isDestroyed) {
                return
            }
        }
        Glide.with(context)
                .load(model).transition(DrawableTransitionBuilder.withPlaceholderId(300)).apply(options).into(imageView)

    }

    fun loadCircle(context: Context, url: String?, imageView: ImageView, circle: Boolean) {
        loadImage(context, url, buildOptions(0, R.drawable.ic_launcher, circle, BorderTransformation(1f, context.resources.getColor(R.color.white))), imageView)
    }

    /**
     * The view's current drawable becomes the placeholder and animation is off, so the old image
     * stays until the new one replaces it.
     */
    fun loadDontAnimate(context: Context, url: String?, imageView: ImageView) {
        Glide.with(context)
                .load(url)
                .apply(RequestOptions().placeholder(imageView.drawable).skipMemoryCache(false).dontAnimate())
                .into(imageView)
    }

    /**
     * RGB_565 is preferred to reduce bitmap memory. When circle is set and a transformation is
     * given, the chain applied is CenterCrop, CircleCrop, then that transformation. When circle is
     * set and no transformation is given, only circleCrop is added.
     */
    fun buildOptions(@DrawableRes placeholder: Int, @DrawableRes error: Int, circle: Boolean, transformation: Transformation<Bitmap>?): RequestOptions {
        val options = RequestOptions()
                .placeholder(placeholder)
                .error(error)
                .format(DecodeFormat.PREFER_RGB_565)
                .priority(Priority.NORMAL)
        if (circle) {
            options.circleCrop()
        }

        if (transformation != null) {
            if (circle) {
                options.transform(CenterCrop(), CircleCrop(), transformation)
            } else {
                options.transform(CenterCrop(), transformation)
            }
        }
        return options
    }

    fun loadRoundedCorners(context: Context, url: Int?, imageView: ImageView, res: Int, radius: Int, margin: Int, cornerType: RoundedCornersTransformation.CornerType) {
        loadAny(context, url, buildOptions(0, res, false, RoundedCornersTransformation(radius, margin, cornerType)), imageView)
    }

    fun loadRoundedCornersUrl(context: Context, url: String?, imageView: ImageView, res: Int, radius: Int, margin: Int, cornerType: RoundedCornersTransformation.CornerType) {
        loadImage(context, url, buildOptions(0, res, false, RoundedCornersTransformation(radius, margin, cornerType)), imageView)
    }

    /**
     * The same drawable id serves as both placeholder and error image.
     */
    fun loadWithPlaceholder(context: Context, url: String?, imageView: ImageView, @DrawableRes placeholder: Int = 0) {
        loadImage(context, url, buildOptions(placeholder, placeholder, false, null), imageView)
    }
}
