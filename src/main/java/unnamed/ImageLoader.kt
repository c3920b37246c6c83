/*
 * Wraps Glide so a caller can load an image into an ImageView with one call. Each public method
 * chooses the placeholder, error drawable, crop, corner or border transformation and cache
 * settings. It builds a RequestOptions through one of the private builders and passes it to a
 * private loader that matches the source type: String path or URL, File, Bitmap, drawable resource
 * id, or GIF. Every private loader first returns when the context is a destroyed Activity. Other
 * methods handle animated WebP with rounded corners, a cache-first load through RxJava, a blocking
 * cache lookup and DownloadManager downloads.
 */
package unnamed

import android.app.Activity
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.TextUtils
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.obbetor.camera.R
import com.quaronia.finevideo.AppContext
import com.quaronia.finevideo.utils.FileUtils
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.concurrent.ExecutionException
import jp.wasabeef.glide.transformations.BlurTransformation
import jp.wasabeef.glide.transformations.ColorFilterTransformation
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

/**
 * Has no fields, so each call builds fresh RequestOptions; concurrent calls share only Glide's
 * caches and the AppContext low-memory flag.
 */
object ImageLoader {

    // The placeholder argument is not applied to these options
    private fun buildTransformOptions(@DrawableRes placeholder: Int = 0, @DrawableRes error: Int = 0, isCircle: Boolean = false,
                                      transformation: Transformation<Bitmap>? = null): RequestOptions {
        // An error id of 0 leaves the error slot empty, because Android never assigns resource id
        // 0. No disk cache strategy is set here, so Glide's default applies to every caller of
        // this builder.
        val initOpt = RequestOptions()
            .error(error)
            .format(
                if (AppContext.instance.isLowMemory) {
                    // RGB_565 stores 2 bytes per pixel and no alpha, against 4 for ARGB_8888. A
                    // 1000x1000 image therefore takes about 2 MB instead of 4 MB. Glide may still
                    // decode with ARGB_8888 when the image has alpha.
                    DecodeFormat.PREFER_RGB_565
                } else {
                    DecodeFormat.PREFER_ARGB_8888
                }
            )
            .priority(Priority.NORMAL)
        // A freshly constructed RequestOptions changes itself and returns itself, so the discarded
        // return value still keeps the circle crop.
        if (isCircle) {
            initOpt.circleCrop()
        }
        transformation?.let {
            // The two transformations form one chain: CenterCrop cuts the bitmap to the target
            // size first, then the caller's transformation draws on the cropped bitmap. Corner
            // radii and border widths therefore apply to the final size.
            initOpt.transform(
                CenterCrop(),
                it
            )
        }
        return initOpt
    }

    /**
     * Adds the placeholder, error and decode format, applies the caller's transformation alone
     * with no crop step, and sets a caller-chosen disk strategy. The default ALL keeps both the
     * downloaded source and the transformed result on disk.
     */
    private fun buildStrategyOptions(@DrawableRes placeholder: Int, @DrawableRes error: Int, isCircle: Boolean,
                                     transformation: Transformation<Bitmap>,
                                     strategy: DiskCacheStrategy = DiskCacheStrategy.ALL): RequestOptions {
        // Unlike buildTransformOptions, this builder sets the placeholder, so it shows while the
        // request runs.
        val initOpt = RequestOptions().placeholder(placeholder)
            .error(error)
            .format(
                if (AppContext.instance.isLowMemory) {
                    DecodeFormat.PREFER_RGB_565
                } else {
                    DecodeFormat.PREFER_ARGB_8888
                }
            )
            .transform(transformation)
            .diskCacheStrategy(strategy)
        return initOpt
    }

    /**
     * Center-crops and sets the placeholder and error. It uses DiskCacheStrategy.NONE, so nothing
     * is written to disk and each load decodes again from its source. Called with no arguments,
     * both drawable ids are 0 and no transformation is added; loadFile uses it that way.
     */
    private fun buildPlaceholderOptions(@DrawableRes placeholder: Int = 0, @DrawableRes error: Int = 0, isCircle: Boolean = false,
                                        transformation: Transformation<Bitmap>? = null): RequestOptions {
        val initOpt = RequestOptions()
            .centerCrop()
            .placeholder(placeholder)
            .error(error)
            .format(
                if (AppContext.instance.isLowMemory) {
                    DecodeFormat.PREFER_RGB_565
                } else {
                    DecodeFormat.PREFER_ARGB_8888
                }
            )
            .diskCacheStrategy(DiskCacheStrategy.NONE)
        if (isCircle) {
            initOpt.circleCrop()
        }
        // CenterCrop is placed ahead of the caller's transformation inside the combined chain, so
        // the crop still runs before corners or borders.
        transformation?.let {
            initOpt.transform(
                CenterCrop(),
                it
            )
        }
        return initOpt
    }

    /**
     * fitCenter scales the whole image to fit inside the target and keeps its aspect ratio, so
     * nothing is cut off. For example, a 400x200 image fitted into 100x100 becomes 100x50.
     */
    private fun buildFitCenterOptions(@DrawableRes placeholder: Int, @DrawableRes error: Int, isCircle: Boolean,
                                      transformation: Transformation<Bitmap>?,
                                      strategy: DiskCacheStrategy = DiskCacheStrategy.ALL): RequestOptions {
        val initOpt = RequestOptions()
            .fitCenter()
            .placeholder(placeholder)
            .error(error)
            .format(
                if (AppContext.instance.isLowMemory) {
                    DecodeFormat.PREFER_RGB_565
                } else {
                    DecodeFormat.PREFER_ARGB_8888
                }
            )
            .diskCacheStrategy(strategy)
        if (isCircle) {
            initOpt.circleCrop()
        }
        // Pairing with FitCenter rounds the corners of the fitted bitmap. In the 400x200 example
        // the corners belong to the 100x50 result, not to the full source.
        transformation?.let {
            initOpt.transform(
                FitCenter(),
                it
            )
        }
        return initOpt
    }

    /**
     * Loads a local File with a cross-fade and an optional listener. A null file is a null model
     * for Glide, which fails the request at once and shows the error drawable if one is set.
     */
    private fun loadFileWithRequest(
        context: Context,
        file: File?,
        initOpt: RequestOptions,
        imageView: ImageView,
        listener: RequestListener<Drawable>?
    ) {
        // Glide.with throws IllegalArgumentException for a destroyed Activity, so such calls
        // return quietly and leave the view as it is.
        if (context is Activity && context.isDestroyed) {
            return
        }
        // With cross-fade enabled, the placeholder fades out while the image fades in. This keeps
        // the placeholder from showing through transparent areas of the loaded image.
        val compressConfig = DrawableCrossFadeFactory.Builder()
            .setCrossFadeEnabled(true)
            .build()
        // The listener is attached after the options. A null listener is accepted and just means
        // nobody gets callbacks.
        Glide.with(context)
            .load(file)
            .transition(
                DrawableTransitionBuilder
                    .withRequestOptions(compressConfig)
            )
            .apply(initOpt)
            .listener(listener)
            .into(imageView)
    }

    /**
     * Loading an in-memory Bitmap through Glide still runs the options' transformations on it.
     * Glide does not cache Bitmap models on disk, whatever strategy the options name.
     */
    private fun loadBitmapWithRequest(
        context: Context,
        bitmap: Bitmap?,
        initOpt: RequestOptions,
        imageView: ImageView
    ) {
        if (context is Activity && context.isDestroyed) {
            return
        }
        Glide.with(context)
            .load(bitmap)
            .transition(DrawableTransitionBuilder().applyDefaults())
            .apply(initOpt)
            .into(imageView)
    }

    /**
     * Same flow as the Bitmap loader, but the model is a drawable resource id, which Glide decodes
     * from the app's resources.
     */
    private fun loadResourceWithRequest(
        context: Context,
        resourceId: Int,
        initOpt: RequestOptions,
        imageView: ImageView,
    ) {
        if (context is Activity && context.isDestroyed) {
            return
        }
        Glide.with(context)
            .load(resourceId)
            .transition(DrawableTransitionBuilder().applyDefaults())
            .apply(initOpt)
            .into(imageView)
    }

    /**
     * asGif accepts only GIF data; anything else fails the request and shows the error drawable.
     * Bitmap transformations in the options are also registered for GifDrawable, so rounded
     * corners reach every frame.
     */
    private fun loadAsGif(
        context: Context,
        resourceId: String?,
        initOpt: RequestOptions,
        imageView: ImageView
    ) {
        if (context is Activity && context.isDestroyed) {
            return
        }
        Glide.with(context)
            .asGif()
            .load(resourceId)
            .apply(initOpt)
            .into(imageView)
    }

    /**
     * Most public URL and path methods end here. The String model can be a network URL, a file
     * path or a URI string. A null string fails the request without loading anything.
     */
    private fun loadWithFadeRequest(
        context: Context,
        resourceId: String?,
        initOpt: RequestOptions,
        imageView: ImageView
    ) {
        if (context is Activity && context.isDestroyed) {
            return
        }

        // DrawableTransitionBuilder.withPlaceholderId(300) supplies the transition. The options
        // are applied after it, so placeholder, error and transformations come from the builder
        // the caller chose.
        Glide.with(context)
            .load(resourceId)
            .transition(
                DrawableTransitionBuilder
                    .withPlaceholderId(300)
            )
            .apply(initOpt)
            .into(imageView)
    }

    /**
     * Same as loadWithFadeRequest, except that it uses the cross-fade transition of the File
     * loader and passes a listener through. A null listener means no callbacks.
     */
    private fun loadWithTransformAndCallback(
        context: Context,
        resourceId: String?,
        initOpt: RequestOptions,
        imageView: ImageView,
        listener: RequestListener<Drawable>?
    ) {
        if (context is Activity && context.isDestroyed) {
            return
        }
        val compressConfig = DrawableCrossFadeFactory.Builder()
            .setCrossFadeEnabled(true)
            .build()
        Glide.with(context)
            .load(resourceId)
            .transition(
                DrawableTransitionBuilder
                    .withRequestOptions(compressConfig)
            )
            .apply(initOpt)
            .listener(listener)
            .into(imageView)
    }

    /**
     * Uses buildConfiguredOptions with all defaults: center crop, disk cache ALL, and no
     * placeholder or error drawable.
     */
    fun loadIfExists(context: Context, resourceId: String?, imageView: ImageView) {
        val initOpt = buildConfiguredOptions()
        loadIfFileExists(context, resourceId, initOpt, imageView)
    }

    /**
     * Lets the caller choose fit-center or center crop, a circle, an extra transformation and the
     * disk strategy, without any placeholder or error drawable. The image is still loaded only
     * when the path names an existing file.
     */
    fun loadWithOptions(
        context: Context, resourceId: String?,
        imageView: ImageView, isFitCenter: Boolean = false,
        isCircle: Boolean = false, transformation: Transformation<Bitmap>? = null,
        strategy: DiskCacheStrategy = DiskCacheStrategy.ALL
    ) {
        val initOpt = buildConfiguredOptions(
            isFitCenter, isCircle,
            transformation, strategy
        )
        loadIfFileExists(
            context, resourceId, initOpt,
            imageView
        )
    }

    /**
     * Unlike the other builders, this sets no placeholder, error, decode format or priority. The
     * steps run in a fixed order: scale mode, then the caller's transformation, then the circle
     * crop, then the disk strategy.
     */
    private fun buildConfiguredOptions(
        isFitCenter: Boolean = false,
        isCircle: Boolean = false,
        transformation: Transformation<Bitmap>? = null,
        strategy: DiskCacheStrategy = DiskCacheStrategy.ALL
    ): RequestOptions {
        val initOpt = RequestOptions()
        if (isFitCenter) {
            initOpt.fitCenter()
        } else {
            initOpt.centerCrop()
        }
        transformation?.let {
            initOpt.transform(it)
        }
        if (isCircle) {
            initOpt.circleCrop()
        }
        initOpt.diskCacheStrategy(strategy)
        return initOpt
    }

    /**
     * Loads a local path only when it names a file that exists. When the check fails nothing is
     * loaded or cleared, so the view keeps its current drawable.
     */
    private fun loadIfFileExists(
        context: Context,
        resourceId: String?,
        initOpt: RequestOptions,
        imageView: ImageView
    ) {
        if (context is Activity && context.isDestroyed) {
            return
        }
        // isEmpty is checked first, so a null path never reaches File(), whose constructor throws
        // NullPointerException on null.
        if (!TextUtils.isEmpty(resourceId) && File(resourceId).exists()) {
            Glide.with(context)
                .load(resourceId)
                .transition(DrawableTransitionBuilder().applyDefaults())
                .apply(initOpt)
                .into(imageView)
        }
    }

    /**
     * downloadOnly fetches the source bytes into Glide's disk cache and returns the cached File.
     * get() blocks until the request ends and throws IllegalArgumentException when called on the
     * main thread, so call this from a worker. A failed fetch surfaces as ExecutionException.
     */
    @Throws(InterruptedException::class, ExecutionException::class)
    fun fetchCachedFile(context: Context, url: String?): File? {
        return Glide.with(context)
            .downloadOnly()
            .load(url)
            .submit()
            .get()
    }

    /**
     * Uses the placeholder drawable as the error image and adds CenterCrop as the extra
     * transformation, then loads through loadWithFadeRequest.
     */
    fun loadPlain(context: Context, url: String?, imageView: ImageView) {
        val initOpt = buildTransformOptions(
            R.mipmap.img_placeholder, R.mipmap.img_placeholder,
            false, CenterCrop()
        )
        loadWithFadeRequest(context, url, initOpt, imageView)
    }

    /**
     * Fit-center with the caller's drawables and no extra transformation. Disk cache stays at ALL.
     */
    fun loadWithPlaceholdersOnly(
        context: Context,
        url: String?,
        imageView: ImageView,
        placeholderId: Int,
        errorId: Int
    ) {
        val initOpt = buildFitCenterOptions(
            placeholderId, errorId, false, null
        )
        loadWithFadeRequest(context, url, initOpt, imageView)
    }

    /**
     * All other arguments keep their defaults, so no transformation is added. Only the decode
     * format and the error drawable shape the result.
     */
    fun loadPlainWithDefaults(context: Context, url: String?, imageView: ImageView) {
        val initOpt =
            buildTransformOptions(R.mipmap.img_placeholder, R.mipmap.img_placeholder)
        loadWithFadeRequest(context, url, initOpt, imageView)
    }

    /**
     * Rounds only the corners named by cornerTp. Radius and margin go unchanged into
     * RoundedCornersTransformation after the center crop.
     */
    fun loadRounded(
        context: Context, url: String?, imageView: ImageView,
        placeholderId: Int, errorId: Int, radius: Int,
        margin: Int, cornerTp: RoundedCornersTransformation.CornerType
    ) {
        val initOpt = buildTransformOptions(
            placeholder = placeholderId, error = errorId,
            transformation = RoundedCornersTransformation(radius, margin, cornerTp)
        )
        loadWithFadeRequest(context, url, initOpt, imageView)
    }

    /**
     * Head image with a border whose colour depends on isHighlighted: the highlight colour
     * resource or transparent. The placeholder is 0 and the error falls back to the empty-head
     * drawable.
     */
    fun loadHeadWithHighlight(
        context: Context, resourceId: String?,
        imageView: ImageView, isCircle: Boolean, isHighlighted: Boolean
    ) {
        val colorId =
            if (isHighlighted) R.color.color_e5bb70 else R.color.transparent
        // Resources.getColor(int) resolves the colour without a theme, so themed colour attributes
        // are not applied.
        val color: Int = context.resources.getColor(colorId)
        val initOpt = buildTransformOptions(
            0, R.mipmap.ic_empty_head,
            transformation = BorderTransformation(1.0f, color),
            isCircle = isCircle
        )
        loadWithFadeRequest(context, resourceId, initOpt, imageView)
    }

    /**
     * Rounds all four corners, with the shared placeholder drawable as the error image.
     */
    fun loadRoundedWithSize(
        context: Context,
        url: String?,
        imageView: ImageView,
        radius: Int,
        margin: Int
    ) {
        val initOpt = buildTransformOptions(
            R.mipmap.img_placeholder, R.mipmap.img_placeholder, isCircle = false,
            transformation = RoundedCornersTransformation(
                radius, margin,
                RoundedCornersTransformation.CornerType.ALL
            )
        )
        loadWithFadeRequest(context, url, initOpt, imageView)
    }


    /**
     * Like loadRoundedWithSize, but the caller's drawable fills the error slot.
     */
    fun loadRoundedWithPlaceholderId(
        context: Context,
        url: String?,
        imageView: ImageView,
        radius: Int,
        margin: Int,
        placeholderId: Int
    ) {
        val initOpt = buildTransformOptions(
            placeholderId, placeholderId, isCircle = false,
            transformation = RoundedCornersTransformation(
                radius, margin,
                RoundedCornersTransformation.CornerType.ALL
            )
        )
        loadWithFadeRequest(context, url, initOpt, imageView)
    }

    /**
     * Built with buildPlaceholderOptions, so unlike its siblings this load sets a placeholder and
     * writes nothing to disk.
     */
    fun loadRoundedWithDefaults(
        context: Context,
        url: String?,
        imageView: ImageView,
        radius: Int,
        margin: Int,
        cornerTp: RoundedCornersTransformation.CornerType
    ) {
        val initOpt = buildPlaceholderOptions(
            R.mipmap.img_placeholder, R.mipmap.img_placeholder,
            transformation = RoundedCornersTransformation(radius, margin, cornerTp)
        )
        loadWithFadeRequest(context, url, initOpt, imageView)
    }

    /**
     * Built with buildStrategyOptions, so the corners are applied with no crop step before them
     * and with disk cache ALL.
     */
    fun loadRoundedFitted(
        context: Context, url: String?, imageView: ImageView,
        placeholderId: Int, errorId: Int, radius: Int, margin: Int,
        cornerTp: RoundedCornersTransformation.CornerType
    ) {
        val initOpt = buildStrategyOptions(
            placeholderId, errorId, false,
            RoundedCornersTransformation(
                radius, margin, cornerTp
            )
        )
        loadWithFadeRequest(context, url, initOpt, imageView)
    }

    /**
     * Rounds the corners named by cornerTp on a center-cropped image, with the shared drawable as
     * the error image.
     */
    fun loadRoundedPlaceholder(
        context: Context, url: String?, imageView: ImageView,
        radius: Int, margin: Int, cornerTp: RoundedCornersTransformation.CornerType
    ) {
        val initOpt = buildTransformOptions(
            R.mipmap.img_placeholder, R.mipmap.img_placeholder,
            transformation = RoundedCornersTransformation(radius, margin, cornerTp)
        )
        loadWithFadeRequest(context, url, initOpt, imageView)
    }

    /**
     * override(width, height) makes Glide decode and transform at that pixel size instead of the
     * view's measured size. For example, override(200, 100) yields a 200x100 bitmap before any
     * corner is rounded.
     */
    fun loadWithSizeRounded(
        context: Context, url: String?, imageView: ImageView,
        radius: Int, margin: Int, cornerTp: RoundedCornersTransformation.CornerType,
        width: Int, height: Int
    ) {
        val initOpt = buildTransformOptions(
            R.mipmap.img_placeholder, R.mipmap.img_placeholder,
            transformation = RoundedCornersTransformation(radius, margin, cornerTp)
        )
            .override(width, height)
        loadWithFadeRequest(context, url, initOpt, imageView)
    }

    /**
     * All corners are rounded at the overridden size. The placeholder and error ids default to the
     * shared drawable, and callers can replace either one.
     */
    fun loadWithSizeAndPlaceholders(
        context: Context,
        url: String?,
        imageView: ImageView,
        radius: Int,
        margin: Int,
        width: Int,
        height: Int,
        placeholderId: Int = R.mipmap.img_placeholder,
        errorId: Int = R.mipmap.img_placeholder
    ) {
        val initOpt = buildTransformOptions(
            placeholderId, errorId, isCircle = false,
            transformation = RoundedCornersTransformation(
                radius, margin,
                RoundedCornersTransformation.CornerType.ALL
            )
        )
            .override(width, height)
        loadWithFadeRequest(context, url, initOpt, imageView)
    }

    /**
     * One drawable fills both the placeholder and error slots; the corners come from cornerTp and
     * the pixel size comes from override.
     */
    fun loadWithCornersAndMargins(
        context: Context, url: String?, imageView: ImageView,
        placeholderId: Int, radius: Int, margin: Int,
        cornerTp: RoundedCornersTransformation.CornerType, width: Int, height: Int
    ) {
        val initOpt = buildTransformOptions(
            placeholderId, placeholderId,
            transformation = RoundedCornersTransformation(radius, margin, cornerTp)
        ).override(width, height)
        loadWithFadeRequest(context, url, initOpt, imageView)
    }

    /**
     * The same options as loadWithCornersAndMargins, but the arguments come in a different order.
     */
    fun loadWithSizeAndCorners(
        context: Context, url: String?, imageView: ImageView,
        radius: Int, margin: Int, cornerTp: RoundedCornersTransformation.CornerType,
        placeholderId: Int, width: Int, height: Int
    ) {
        val initOpt = buildTransformOptions(
            placeholderId, placeholderId, isCircle = false,
            transformation = RoundedCornersTransformation(radius, margin, cornerTp)
        ).override(width, height)
        loadWithFadeRequest(context, url, initOpt, imageView)
    }

    /**
     * Only the error slot is filled; the placeholder keeps its default of 0.
     */
    fun loadWithRadius(
        context: Context, url: String?, imageView: ImageView,
        errorId: Int, radius: Int, margin: Int, cornerTp: RoundedCornersTransformation.CornerType
    ) {
        val initOpt = buildTransformOptions(
            error = errorId,
            transformation = RoundedCornersTransformation(radius, margin, cornerTp)
        )
        loadWithFadeRequest(context, url, initOpt, imageView)
    }

    /**
     * Circle crop with no extra transformation. Only errorId takes effect, through the error slot.
     */
    fun loadCircleWithError(
        context: Context,
        url: String?,
        imageView: ImageView,
        placeholderId: Int,
        errorId: Int
    ) {
        val initOpt = buildTransformOptions(
            placeholderId, errorId, isCircle = true
        )
        loadWithFadeRequest(context, url, initOpt, imageView)
    }

    /**
     * All but the first five arguments have defaults, so the shortest call rounds all corners with
     * the shared drawable as the error image.
     */
    fun loadRoundedWithPlaceholders(
        context: Context,
        url: String?,
        imageView: ImageView,
        radius: Int,
        margin: Int,
        placeholderId: Int = R.mipmap.img_placeholder,
        errorId: Int = R.mipmap.img_placeholder,
        cornerTp: RoundedCornersTransformation.CornerType = RoundedCornersTransformation.CornerType.ALL
    ) {
        val initOpt = buildTransformOptions(
            placeholderId, errorId,
            transformation = RoundedCornersTransformation(
                radius, margin, cornerTp
            )
        )
        loadWithFadeRequest(context, url, initOpt, imageView)
    }

    /**
     * Fit-center with the caller's corners and drawables, and disk cache ALL.
     */
    fun loadWithPlaceholderIdsRounded(
        context: Context, url: String?, imageView: ImageView,
        placeholderId: Int, errorId: Int, radius: Int, margin: Int,
        cornerTp: RoundedCornersTransformation.CornerType
    ) {
        val initOpt = buildFitCenterOptions(
            placeholderId, errorId, false,
            RoundedCornersTransformation(
                radius, margin, cornerTp
            )
        )
        loadWithFadeRequest(context, url, initOpt, imageView)
    }

    /**
     * The fixed shared drawable is passed to the builder for both slots, and the corners are
     * rounded on the fitted bitmap.
     */
    fun loadRoundedFitCenter(
        context: Context,
        url: String?,
        imageView: ImageView,
        radius: Int,
        margin: Int,
        placeholderId: Int = R.mipmap.img_placeholder,
        errorId: Int = R.mipmap.img_placeholder
    ) {
        val initOpt = buildFitCenterOptions(
            R.mipmap.img_placeholder, R.mipmap.img_placeholder, false,
            RoundedCornersTransformation(
                radius, margin, RoundedCornersTransformation.CornerType.ALL
            )
        )
        loadWithFadeRequest(context, url, initOpt, imageView)
    }

    /**
     * One drawable id serves as both placeholder and error argument.
     */
    fun loadWithSingleDrawable(
        context: Context,
        url: String?,
        imageView: ImageView,
        drawableId: Int
    ) {
        val initOpt = buildTransformOptions(
            placeholder = drawableId, error = drawableId
        )
        loadWithFadeRequest(context, url, initOpt, imageView)
    }

    fun loadWithViewDrawable(
        context: Context, url: String?, imageView: ImageView
    ) { //图片已加载情况下不使用占位图切换过程
        // The view's current drawable becomes the placeholder, so the old image stays on screen
        // until the new one is ready, and dontAnimate swaps it in with no transition. A view with
        // no drawable gives a null placeholder, so there is no placeholder.
        val initOpt = RequestOptions()
            .placeholder(imageView.drawable)
            .skipMemoryCache(false) //不跳过缓存
            .dontAnimate()
        Glide.with(context)
            .load(url)
            .apply(initOpt)
            .into(imageView)
    }

    /**
     * Circle crop of a URL or path, with the shared drawable as the error image.
     */
    fun loadCircle(context: Context, resourceId: String?, imageView: ImageView) {
        val initOpt = buildTransformOptions(
            R.mipmap.img_placeholder,
            R.mipmap.img_placeholder,
            isCircle = true
        )
        loadWithFadeRequest(context, resourceId, initOpt, imageView)
    }

    /**
     * Loads the app's launcher icon from resources and crops it to a circle.
     */
    fun loadLauncherIcon(context: Context, imageView: ImageView) {
        val rid = R.mipmap.ic_launcher
        val initOpt = buildTransformOptions(
            R.mipmap.img_placeholder,
            R.mipmap.img_placeholder,
            isCircle = true
        )
        loadResourceWithRequest(context, rid, initOpt, imageView)
    }

    /**
     * Resource image with all four corners rounded. loadResourceWithRadius below builds identical
     * options.
     */
    fun loadResourceRounded(
        context: Context,
        resourceId: Int,
        imageView: ImageView,
        radius: Int,
        margin: Int
    ) {
        val initOpt = buildTransformOptions(
            R.mipmap.img_placeholder,
            R.mipmap.img_placeholder,
            transformation = RoundedCornersTransformation(
                radius, margin, RoundedCornersTransformation.CornerType.ALL
            )
        )
        loadResourceWithRequest(context, resourceId, initOpt, imageView)
    }

    fun loadResourceWithRadius(
        context: Context, resourceId: Int, imageView: ImageView,
        radius: Int, margin: Int
    ) {
        val initOpt = buildTransformOptions(
            R.mipmap.img_placeholder,
            R.mipmap.img_placeholder,
            transformation = RoundedCornersTransformation(
                radius, margin, RoundedCornersTransformation.CornerType.ALL
            )
        )
        loadResourceWithRequest(context, resourceId, initOpt, imageView)
    }

    /**
     * Center-cropped Bitmap with the caller's drawable as placeholder and error, and no disk
     * caching.
     */
    fun loadBitmapResource(
        context: Context, bitmap: Bitmap?, imageView: ImageView,
        placeholderId: Int
    ) {
        val initOpt = buildPlaceholderOptions(placeholderId, placeholderId)
        loadBitmapWithRequest(context, bitmap, initOpt, imageView)
    }

    /**
     * Bitmap with the default transform options and the caller's drawable as the error image.
     * Unlike loadBitmapResource, no crop step is set.
     */
    fun loadBitmapWithSingleDrawable(
        context: Context, bitmap: Bitmap?, imageView: ImageView,
        drawableId: Int
    ) {
        val initOpt = buildTransformOptions(drawableId, drawableId)
        loadBitmapWithRequest(context, bitmap, initOpt, imageView)
    }

    /**
     * Center crop, then corners from cornerTp, on an in-memory Bitmap; the builder turns off disk
     * caching.
     */
    fun loadBitmapRounded(
        context: Context, bitmap: Bitmap?, imageView: ImageView,
        placeholderId: Int,
        radius: Int,
        margin: Int,
        cornerTp: RoundedCornersTransformation.CornerType
    ) {
        val initOpt = buildPlaceholderOptions(
            placeholderId,
            placeholderId,
            transformation = RoundedCornersTransformation(
                radius, margin, cornerTp
            )
        )
        loadBitmapWithRequest(context, bitmap, initOpt, imageView)
    }

    /**
     * Defaults give all-corner rounding with the shared drawable as the error image.
     */
    fun loadBitmapRoundedPlaceholders(
        context: Context,
        bitmap: Bitmap?,
        imageView: ImageView,
        radius: Int,
        margin: Int,
        placeholderId: Int = R.mipmap.img_placeholder,
        errorId: Int = R.mipmap.img_placeholder,
        cornerTp: RoundedCornersTransformation.CornerType =
                                                RoundedCornersTransformation.CornerType.ALL) {
        val initOpt = buildTransformOptions(
            placeholderId, errorId,
            transformation = RoundedCornersTransformation(radius, margin, cornerTp)
        )
        loadBitmapWithRequest(context, bitmap, initOpt, imageView)
    }

    /**
     * Like loadBitmapRounded, but with the shared drawable fixed in both slots.
     */
    fun loadBitmapWithCornerStyle(
        context: Context, bitmap: Bitmap?, imageView: ImageView,
        radius: Int, margin: Int, cornerTp: RoundedCornersTransformation.CornerType
    ) {
        val initOpt = buildPlaceholderOptions(
            R.mipmap.img_placeholder, R.mipmap.img_placeholder,
            transformation = RoundedCornersTransformation(radius, margin, cornerTp)
        )
        loadBitmapWithRequest(context, bitmap, initOpt, imageView)
    }

    /**
     * All-corner rounding on a Bitmap through buildTransformOptions, so the disk strategy is left
     * to Glide's default.
     */
    fun loadBitmapWithCorners(
        context: Context, bitmap: Bitmap?, imageView: ImageView,
        radius: Int, margin: Int
    ) {
        val initOpt = buildTransformOptions(
            R.mipmap.img_placeholder,
            R.mipmap.img_placeholder,
            transformation = RoundedCornersTransformation(
                radius, margin, RoundedCornersTransformation.CornerType.ALL
            )
        )
        loadBitmapWithRequest(context, bitmap, initOpt, imageView)
    }

    /**
     * Resource image with all corners rounded; placeholderId and errorId can be replaced by the
     * caller.
     */
    fun loadResourceWithPlaceholder(
        context: Context, resourceId: Int, imageView: ImageView,
        radius: Int, margin: Int, placeholderId: Int = R.mipmap.img_placeholder,
        errorId: Int = R.mipmap.img_placeholder
    ) {
        val initOpt = buildTransformOptions(
            placeholderId, errorId,
            transformation = RoundedCornersTransformation(
                radius, margin, RoundedCornersTransformation.CornerType.ALL
            )
        )
        loadResourceWithRequest(context, resourceId, initOpt, imageView)
    }

    /**
     * Resource image rounded on the corners named by cornerTp.
     */
    fun loadResourceWithCornerType(
        context: Context, resourceId: Int, imageView: ImageView,
        radius: Int, margin: Int, cornerTp: RoundedCornersTransformation.CornerType
    ) {
        val initOpt = buildTransformOptions(
            R.mipmap.img_placeholder,
            R.mipmap.img_placeholder,
            transformation = RoundedCornersTransformation(radius, margin, cornerTp)
        )
        loadResourceWithRequest(context, resourceId, initOpt, imageView)
    }

    /**
     * Resource image with only the decode format and the error drawable; no transformation is
     * added.
     */
    fun loadResourceWithoutTransform(context: Context, resourceId: Int, imageView: ImageView) {
        val initOpt = buildTransformOptions(R.mipmap.img_placeholder, R.mipmap.img_placeholder)
        loadResourceWithRequest(context, resourceId, initOpt, imageView)
    }

    /**
     * The caller's drawable fills the error slot for a resource image.
     */
    fun loadResourceWithSingleDrawable(
        context: Context, resourceId: Int, imageView: ImageView,
        drawableId: Int
    ) {
        val initOpt = buildTransformOptions(drawableId, drawableId)
        loadResourceWithRequest(context, resourceId, initOpt, imageView)
    }

    /**
     * Overload of loadResourceRounded that takes the corner type and one drawable for both slots;
     * loadResourceWithCorners delegates here.
     */
    fun loadResourceRounded(
        context: Context, resourceId: Int, imageView: ImageView, placeholderId: Int,
        radius: Int, margin: Int, cornerTp: RoundedCornersTransformation.CornerType
    ) {
        val initOpt = buildTransformOptions(
            placeholderId, placeholderId,
            transformation = RoundedCornersTransformation(radius, margin, cornerTp)
        )
        loadResourceWithRequest(context, resourceId, initOpt, imageView)
    }

    /**
     * Loads the model as a GIF; the rounded corners are applied to each frame.
     */
    fun loadGifWithCorners(
        context: Context, resourceId: String?,
        imageView: ImageView, radius: Int, margin: Int,
        cornerTp: RoundedCornersTransformation.CornerType
    ) {
        val initOpt = buildTransformOptions(
            R.mipmap.img_placeholder, R.mipmap.img_placeholder,
            transformation = RoundedCornersTransformation(
                radius, margin,
                cornerTp
            )
        )
        loadAsGif(context, resourceId, initOpt, imageView)
    }

    /**
     * GIF load with the caller's drawable as the error image and no transformation.
     */
    fun loadGifWithPlaceholder(
        context: Context,
        resourceId: String?,
        imageView: ImageView,
        placeholderId: Int
    ) {
        val initOpt = buildTransformOptions(placeholderId, placeholderId)
        loadAsGif(context, resourceId, initOpt, imageView)
    }

    /**
     * Uses Glide's built-in RoundedCorners, which rounds all four corners by radius pixels with no
     * margin, after the center crop.
     */
    fun loadWithTransformRadius(
        context: Context,
        resourceId: String?,
        imageView: ImageView,
        placeholderId: Int,
        errorId: Int,
        radius: Int
    ) {
        val initOpt = buildTransformOptions(
            placeholderId, errorId,
            transformation = RoundedCorners(radius)
        )
        loadWithFadeRequest(context, resourceId, initOpt, imageView)
    }

    /**
     * Border colour comes from a colour resource; with no placeholder and a default avatar on
     * error, a failed load shows the avatar drawable.
     */
    fun loadAvatar(
        context: Context, resourceId: String?, imageView: ImageView,
        isCircle: Boolean
    ) {
        val color: Int =
            context.resources.getColor(com.obbetor.camera.R.color.bg_progress_reached)
        val initOpt = buildTransformOptions(
            0, R.mipmap.ic_mine_default_avatar,
            transformation = BorderTransformation(1.0f, color),
            isCircle = isCircle
        )
        loadWithFadeRequest(context, resourceId, initOpt, imageView)
    }

    /**
     * Circle flag with a border whose width and colour the caller supplies.
     */
    fun loadCircleWithBorder(
        context: Context,
        resourceId: String?,
        imageView: ImageView,
        width: Float,
        color: Int
    ) {
        val initOpt = buildTransformOptions(
            R.mipmap.img_placeholder, R.mipmap.img_placeholder,
            isCircle = true,
            transformation = BorderTransformation(width, color)
        )
        loadWithFadeRequest(context, resourceId, initOpt, imageView)
    }

    fun loadAvatarWithBorder(context: Context, resourceId: String?, imageView: ImageView) {
        // Color.parseColor throws IllegalArgumentException when the string from
        // StringDecoder.decode is not a colour it recognises.
        val color: Int = Color.parseColor(StringDecoder.decode("", ""))
        val transformation = BorderTransformation(1.0f, color)
        val strategy = DiskCacheStrategy.ALL
        val initOpt = buildTransformOptions(
            0, R.mipmap.ic_mine_default_avatar,
            transformation = transformation,
            isCircle = true
        )
        loadWithFadeRequest(context, resourceId, initOpt, imageView)
    }

    /**
     * Loads a drawable resource as a head image. The border colour follows isFollowed, and the
     * empty-head drawable fills both the placeholder and error slots.
     */
    fun loadWithFlags(
        context: Context, resourceId: Int, imageView: ImageView,
        isVip: Boolean, isFollowed: Boolean, enableDiskCache: Boolean = false
    ) {
        val getColorId =
            if (isFollowed) R.color.color_e5bb70 else R.color.transparent
        val color: Int = context.resources.getColor(getColorId)
        val transformation = BorderTransformation(1.0f, color)
        val diskCacheStrategy =
            if (enableDiskCache) DiskCacheStrategy.NONE else DiskCacheStrategy.ALL
        // Built inline instead of through the shared builders, so this path alone combines
        // dontAnimate, a fixed head drawable and the selected disk strategy.
        val initOpt = RequestOptions()
            .centerCrop()
            .placeholder(R.mipmap.ic_empty_head)
            .error(R.mipmap.ic_empty_head)
            .format(
                if (AppContext.instance.isLowMemory) {
                    DecodeFormat.PREFER_RGB_565
                } else {
                    DecodeFormat.PREFER_ARGB_8888
                }
            )
            .priority(Priority.NORMAL)
            .dontAnimate()
            .circleCrop()
            .transform(CenterCrop(), transformation)
            .diskCacheStrategy(diskCacheStrategy)
        loadResourceWithRequest(context, resourceId, initOpt, imageView)
    }

    /**
     * Border colour is white from the base module's resources. No placeholder is set, and the
     * empty-head drawable shows on failure.
     */
    fun loadWithEmptyHead(
        context: Context, resourceId: String?,
        imageView: ImageView, isCircle: Boolean
    ) {

        val color: Int = context.getResources().getColor(com.quaronia.base.R.color.white)
        val initOpt = buildTransformOptions(
            error = R.mipmap.ic_empty_head,
            transformation = BorderTransformation(1.0f, color),
            isCircle = isCircle
        )
        loadWithFadeRequest(context, resourceId, initOpt, imageView)
    }

    /**
     * listener has no default but follows defaulted parameters, so Kotlin callers must either pass
     * every argument in order or name listener.
     */
    fun loadWithCallback(
        context: Context,
        resourceId: String,
        imageView: ImageView,
        radius: Int,
        margin: Int,
        placeholderId: Int = R.mipmap.img_placeholder,
        errorId: Int = R.mipmap.img_placeholder,
        cornerTp: RoundedCornersTransformation.CornerType =
                                                RoundedCornersTransformation.CornerType.ALL,
        listener: RequestListener<Drawable>?
    ) {
        val initOpt = buildTransformOptions(
            placeholderId, errorId,
            transformation = RoundedCornersTransformation(radius, margin, cornerTp)
        )
        loadWithTransformAndCallback(context, resourceId, initOpt, imageView, listener)
    }

    /**
     * asFile plus preload fetches the image into Glide's cache without a view. The listener
     * receives the resulting File, or the failure.
     */
    fun preloadFile(context: Context, resourceId: String?, listener: RequestListener<File>) {
        Glide.with(context).asFile().load(resourceId).addListener(listener).preload()
    }

    /**
     * Uses buildPlaceholderOptions with no arguments: center crop, no disk cache and no drawables.
     */
    fun loadFile(
        context: Context, file: File?, imageView: ImageView,
        listener: RequestListener<Drawable>?
    ) {
        val initOpt = buildPlaceholderOptions()
        loadFileWithRequest(context, file, initOpt, imageView, listener)
    }

    /**
     * Builds the same options and request as the overload above.
     */
    fun loadFile(
        context: Context, file: File?, imageView: ImageView,
        flag: Boolean, listener: RequestListener<Drawable>?
    ) {
        val initOpt = buildPlaceholderOptions()
        loadFileWithRequest(context, file, initOpt, imageView, listener)
    }

    /**
     * Shows the file blurred and tinted.
     */
    fun loadFileBlurred(
        context: Context, file: File?, imageView: ImageView,
        listener: RequestListener<Drawable>?
    ) {
        val initOpt = buildColoredOptions()
        loadFileWithRequest(context, file, initOpt, imageView, listener)
    }

    /**
     * The blur runs first and the colour filter second, so the tint covers the already-blurred
     * image. With DiskCacheStrategy.NONE each call blurs again from the source.
     */
    private fun buildColoredOptions(): RequestOptions {
        val initOpt = RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.NONE)
        RoundedCorners(1)
        initOpt.transform(
            BlurTransformation(100),
            ColorFilterTransformation(Color.parseColor(StringDecoder.decode("", "")))
        )
        return initOpt
    }

    /**
     * Looks the URL up in Glide's cache off the main thread, then loads it into the view on the
     * main thread: without a placeholder when the lookup found a file, with one when it did not.
     */
    fun loadViaRx(
        context: Context,
        url: String?,
        imageView: ImageView,
        radius: Int,
        margin: Int,
        @DrawableRes placeholder: Int = R.mipmap.img_placeholder,
        @DrawableRes error: Int = R.mipmap.img_placeholder
    ): Disposable {
        // downloadToEmitter blocks on a Glide get(), which Glide forbids on the main thread, so it
        // runs on the io scheduler. Results come back on the main thread because both handlers
        // start view loads.
        val subscription = Observable.create<File> { emitter ->
            downloadToEmitter(context, url, emitter)
        }.subscribeOn(Schedulers.io() /** 生成 ObservableonSubscribe 的线程 */)
            .observeOn(
                AndroidSchedulers.mainThread()
            ).subscribe(
                { file ->
                    onFileLoaded(error, context, url, imageView, file)
                }, { throwable ->
                    onLoadError(
                        placeholder, error, context, url, imageView,
                        throwable
                    )
                }
            )
        // Disposing the returned Disposable before the lookup ends stops either handler from
        // starting a load into imageView.
        return subscription
    }

    private fun onLoadError(
        placeholderId: Int,
        errorId: Int,
        context: Context,
        resourceId: String?,
        imageView: ImageView,
        error: Throwable
    ) {

        // The decode format is fixed at ARGB_8888 here, unlike the shared builders, so low-memory
        // mode has no effect. The placeholder shows while Glide fetches the url, because the cache
        // lookup found nothing.
        val initOpt = RequestOptions()
            .placeholder(placeholderId)
            .error(errorId)
            .format(DecodeFormat.PREFER_ARGB_8888)
            .priority(Priority.NORMAL)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
        loadWithFadeRequest(context, resourceId, initOpt, imageView)
    }

    private fun onFileLoaded(
        errorId: Int,
        context: Context,
        resourceId: String?,
        imageView: ImageView,
        file: File
    ) {

        // The same options as onLoadError, without the placeholder. The url is loaded again, and
        // with DiskCacheStrategy.ALL Glide can answer it from the disk cache the lookup just
        // found.
        val initOpt = RequestOptions()
            .error(errorId)
            .format(DecodeFormat.PREFER_ARGB_8888)
            .priority(Priority.NORMAL)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
        loadWithFadeRequest(context, resourceId, initOpt, imageView)
    }

    private fun downloadToEmitter(
        context: Context,
        resourceId: String?,
        emitter: ObservableEmitter<File>
    ) {
        var fileResource: File? = null

        try {
            // onlyRetrieveFromCache(true) makes the request fail instead of going to the network
            // when the data is not already cached. The blocking get() is allowed because this runs
            // on the io scheduler.
            fileResource = Glide.with(context)
                .asFile()
                .load(resourceId)
                .apply(RequestOptions().onlyRetrieveFromCache(true))
                .submit()
                .get()
        } catch (ex: Exception) {
            // The exception is logged and swallowed, so a miss or failure leaves fileResource null
            // and falls through to onError below.
            ex.printStackTrace()
        }
        // Both a null result and a file that has since been deleted count as a miss; subscribe
        // routes the error to onLoadError.
        if (fileResource != null && fileResource.exists()) {
            emitter.onNext(fileResource)
        } else {
            emitter.onError(Throwable(""))
        }
    }

    fun loadWebpOrDefault(
        context: Context,
        placeholderId: Int,
        defaultUrl: String?,
        webpUrl: String?,
        imageView: ImageView
    ) {
        // Because || short-circuits, the !! runs only after StringUtils2.isNotEmpty has returned
        // true. Otherwise, or when the suffix from StringDecoder.decode is missing, defaultUrl
        // loads through loadWithRadius.
        if (!StringUtils2.isNotEmpty(webpUrl) || !webpUrl!!.endsWith(StringDecoder.decode("", ""))) {
            loadWithRadius(
                context, defaultUrl, imageView, R.mipmap.img_placeholder,
                ScreenUtils.dpToPx(5f), 0, RoundedCornersTransformation.CornerType.ALL
            )
            return
        }
        // The corner transformation is registered twice. optionalTransform(xj) covers static
        // bitmaps, and the WebpDrawable entry wraps the same transformation so every frame of an
        // animated WebP is rounded too. Being optional, it leaves other resource types
        // untransformed instead of failing the request.
        val xj =
            RoundedCornersTransformation(ScreenUtils.dpToPx(5f), 0)
        Glide.with(context)
            .load(webpUrl)
            .transition(
                DrawableTransitionBuilder.withPlaceholderId(300)
            )
            .error(R.mipmap.img_placeholder)
            .optionalTransform(xj)
            .optionalTransform(
                WebpDrawable::class.java,
                WebpDrawableTransformation(xj)
            )
            .into(imageView)
    }

    /**
     * The same test and fallback as loadWebpOrDefault, but on a single URL, with imageLoads passed
     * to ScreenUtils.dpToPx for the corner radius and no transition.
     */
    fun loadWebpWithFrames(
        context: Context,
        defaultUrl: String?,
        imageView: ImageView,
        imageLoads: Int
    ) {
        if (!StringUtils2.isNotEmpty(defaultUrl) || !defaultUrl!!.endsWith(StringDecoder.decode("", ""))) {
            loadWithRadius(
                context, defaultUrl, imageView, R.mipmap.img_placeholder,
                ScreenUtils.dpToPx(imageLoads.toFloat()), 0, RoundedCornersTransformation.CornerType.ALL
            )
            return
        }
        val xj = RoundedCornersTransformation(ScreenUtils.dpToPx(imageLoads.toFloat()), 0)
        Glide.with(context)
            .load(defaultUrl)
            .error(R.mipmap.img_placeholder)
            .optionalTransform(xj)
            .optionalTransform(
                WebpDrawable::class.java,
                WebpDrawableTransformation(xj)
            )
            .into(imageView)
    }

    /**
     * Loads a local resource with the same two-way corner registration, so static and animated
     * WebP resources get the radius from ScreenUtils.dpToPx(6f).
     */
    fun loadResourceAsWebp(context: Context, resourceId: Int, imageView: ImageView) {
        val xj = RoundedCornersTransformation(ScreenUtils.dpToPx(6f), 0)
        Glide.with(context)
            .load(resourceId)
            .optionalTransform(xj)
            .optionalTransform(
                WebpDrawable::class.java,
                WebpDrawableTransformation(xj)
            )
            .into(imageView)
    }

    /**
     * The listener is attached in both branches, so the caller hears the outcome whether the
     * default URL or the WebP URL is loaded.
     */
    fun loadWebpWithCallback(
        context: Context, listener: RequestListener<Drawable>?,
        defaultUrl: String?, webpUrl: String?, imageView: ImageView
    ) {
        if (!StringUtils2.isNotEmpty(webpUrl) || !webpUrl!!.endsWith(StringDecoder.decode("", ""))) {
            val initOpt = buildTransformOptions(
                0, R.mipmap.img_placeholder, false,
                RoundedCornersTransformation(
                    ScreenUtils.dpToPx(5f), 0,
                    RoundedCornersTransformation.CornerType.ALL
                )
            )
            Glide.with(context)
                .load(defaultUrl)
                .listener(listener)
                .transition(
                    DrawableTransitionBuilder.withPlaceholderId(300)
                )
                .apply(initOpt)
                .into(imageView)
            return
        }
        // The same dual Bitmap and WebpDrawable registration as loadWebpOrDefault, here with the
        // listener attached.
        val xj = RoundedCornersTransformation(ScreenUtils.dpToPx(5f), 0)
        Glide.with(context)
            .load(webpUrl)
            .listener(listener)
            .transition(
                DrawableTransitionBuilder.withPlaceholderId(300)
            )
            .error(R.mipmap.img_placeholder)
            .optionalTransform(xj)
            .optionalTransform(
                WebpDrawable::class.java,
                WebpDrawableTransformation(xj)
            )
            .into(imageView)
    }

    /**
     * Every argument of buildTransformOptions keeps its default, so only the decode format and
     * priority are set.
     */
    fun loadImage(context: Context, url: String?, imageView: ImageView) {
        loadWithFadeRequest(context, url, buildTransformOptions(), imageView)
    }

    /**
     * Passes placeholderId on as the single drawable for both slots.
     */
    fun loadImage(context: Context, url: String?, imageView: ImageView, placeholderId: Int) {
        loadWithSingleDrawable(context, url, imageView, placeholderId)
    }

    fun load(context: Context, url: String?, imageView: ImageView) {
        loadImage(context, url, imageView)
    }

    fun load(
        context: Context, url: String?, imageView: ImageView,
        errorId: Int, radius: Int, margin: Int, cornerTp: RoundedCornersTransformation.CornerType
    ) {
        loadWithRadius(context, url, imageView, errorId, radius, margin, cornerTp)
    }

    /**
     * Delegates through loadWithBackgroundColor to loadHeadWithHighlight, which sets a border
     * colour and not a background.
     */
    fun load(context: Context, url: String?, imageView: ImageView, isCircle: Boolean, isHighlighted: Boolean) {
        loadWithBackgroundColor(context, url, imageView, isCircle, isHighlighted)
    }

    fun loadWithBackgroundColor(
        context: Context, url: String?, imageView: ImageView,
        isCircle: Boolean, isHighlighted: Boolean
    ) {
        loadHeadWithHighlight(context, url, imageView, isCircle, isHighlighted)
    }

    /**
     * Delegates to the seven-argument loadResourceRounded overload.
     */
    fun loadResourceWithCorners(
        context: Context, resourceId: Int, imageView: ImageView, placeholderId: Int,
        radius: Int, margin: Int, cornerTp: RoundedCornersTransformation.CornerType
    ) {
        loadResourceRounded(context, resourceId, imageView, placeholderId, radius, margin, cornerTp)
    }

    /**
     * radiusDp becomes the imageLoads argument, which is used as the corner radius.
     */
    fun loadWebpFrames(context: Context, url: String?, imageView: ImageView, radiusDp: Int) {
        loadWebpWithFrames(context, url, imageView, radiusDp)
    }

    fun downloadFile(context: Context, resourceId: String?, fileName: String) {
        // DownloadManager.Request accepts only http and https URIs and throws
        // IllegalArgumentException for any other scheme. A null resourceId makes Uri.parse throw
        // NullPointerException.
        val request = DownloadManager.Request(Uri.parse(resourceId))
        // The file goes to app-specific external storage under the subdirectory from
        // FileUtils.getDownloadDirectory(); the system removes it when the app is uninstalled.
        request.setDestinationInExternalFilesDir(
            context,
            FileUtils.getDownloadDirectory(),
            fileName
        )
        // The service name comes from StringDecoder.decode. The cast throws if that service is
        // missing or of another type.
        val downloadManager =
            context.getSystemService(StringDecoder.decode("", "")) as DownloadManager
        val id = downloadManager.enqueue(request)
        // The status is read once, straight after enqueue, so it reflects only that moment; later
        // progress is not tracked here.
        val cursor = downloadManager.query(DownloadManager.Query().setFilterById(id))
        // With no matching row moveToFirst returns false, and nothing is logged or broadcast.
        if (cursor != null && cursor.moveToFirst()) {
            // getColumnIndexOrThrow throws IllegalArgumentException when the column is absent,
            // instead of returning -1.
            val columnIndexStatus = cursor.getColumnIndexOrThrow(StringDecoder.decode("", ""))
            val status = cursor.getInt(columnIndexStatus)
            val columnIndexUri = cursor.getColumnIndex(StringDecoder.decode("", ""))
            val uri = cursor.getString(columnIndexUri)
            when (status) {
                DownloadManager.STATUS_PAUSED -> Logger.log(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
                )

                DownloadManager.STATUS_PENDING -> Logger.log(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
                )

                DownloadManager.STATUS_RUNNING -> Logger.log(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
                )

                DownloadManager.STATUS_SUCCESSFUL -> {
                    Logger.log(
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", "")
                    )
                    // A broadcast is sent only on STATUS_SUCCESSFUL. Its action comes from
                    // StringDecoder.decode, and its data URI is the string read from the row.
                    context.sendBroadcast(Intent(StringDecoder.decode("", ""), Uri.parse(uri)))
                }

                DownloadManager.STATUS_FAILED -> Logger.log(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
                )
            }
        }
        // The safe call also covers a null cursor, and the cursor is closed whether or not a row
        // was found.
        cursor?.close()
    }
}
