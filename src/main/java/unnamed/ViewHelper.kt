/*
 * Gathers screen-level helpers in one stateless-looking object: it measures and pads for system
 * bars, toggles visibility and runs a scroll-driven hide/show animation, reads and writes the
 * clipboard, captures views into pooled bitmaps, exports edited images at fixed sizes, and opens
 * rating, settings and assessment dialogs. The only shared state is the pair of animators, written
 * by animateOnScroll and torn down by cancelAnimators, which should run when the animated view
 * leaves the screen so no listener keeps it. Bitmaps are taken with BitmapPool.obtain, and several
 * paths hand working bitmaps back with BitmapPool.release once they are drawn or saved. Export
 * paths turn on-screen matrix values into output pixels with one factor, target width over view
 * width.
 */
package unnamed

import android.animation.ObjectAnimator
import android.app.Activity
import android.app.ActivityManager
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PaintFlagsDrawFilter
import android.graphics.Point
import android.graphics.Rect
import android.graphics.Region
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowManager
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.appbar.AppBarLayout
import com.obbetor.camera.R
import com.quaronia.finevideo.AppContext
import com.quaronia.finevideo.mvp.model.db.LocalCreation
import com.quaronia.finevideo.mvp.model.db.UploadVideo
import com.quaronia.finevideo.ui.activity.LoginActivity
import com.quaronia.finevideo.ui.widget.PhotoImageView
import com.quaronia.finevideo.ui.widget.TemplateImageView
import com.quaronia.finevideo.ui.widget.dialog.AssessmentDialog
import com.quaronia.finevideo.utils.ArithHelper
import com.quaronia.finevideo.utils.DateTimeUtils
import com.quaronia.finevideo.utils.FileUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.io.File

import org.litepal.LitePal

import top.zibin.luban.Luban

/**
 *
 * @desc 视图帮助类
 *
 */
object ViewHelper {

    /**
     * Written by animateOnScroll each time a scroll passes the touch slop, even when the animation
     * is not started, and reset to null only by cancelAnimators; animateOnScroll reads both fields
     * to skip work while either animation is running.
     */
    private var showAnimator: ObjectAnimator? = null
    private var hideAnimator: ObjectAnimator? = null

    /**
     * Returns 0 when context is null or getIdentifier finds no resource (id 0); otherwise returns
     * getDimensionPixelSize, which rounds. setInsetsListener takes this value as its baseline.
     */
    fun getStatusBarHeight(context: Context?): Int {
        var result = 0
        if (context == null) {
            return result
        }
        val resources = context.resources
        val resourceId = resources.getIdentifier(StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        if (resourceId > 0) {
            result = resources.getDimensionPixelSize(resourceId)
        }
        return result
    }

    /**
     * Makes the same getIdentifier call as getStatusBarHeight, but reads the value with
     * getDimensionPixelOffset, which truncates instead of rounding; callers that add it to heights
     * or padding get that truncated pixel count, or 0 when no resource is found.
     */
    fun getStatusBarOffset(context: Context): Int {
        val resources = context.resources
        val resourceId = resources.getIdentifier(StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        return if (resourceId > 0) {
            resources.getDimensionPixelOffset(resourceId)
        } else 0
    }

    /**
     * Loads a display method by reflection, lets it fill outMetrics, then subtracts the default
     * display's reported height; for example 2340 filled against 2208 reported gives 132. Any
     * failure in lookup or invoke is printed and leaves the result at 0.
     */
    fun getBottomBarHeight(context: Context): Int {
        var bottomNavigationBarHeight = 0
        val windowManager = context.getSystemService(StringDecoder.decode("", "")) as WindowManager
        val display = windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        try {
            val c = Class.forName(StringDecoder.decode("", ""))
            val method = c.getMethod(StringDecoder.decode("", ""), DisplayMetrics::class.java)
            method.invoke(display, outMetrics)
            bottomNavigationBarHeight = outMetrics.heightPixels - windowManager.defaultDisplay.height
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return bottomNavigationBarHeight
    }

    /**
     * Grows target's height by the offset and moves its content down. keepPadding adds the offset
     * to the current top padding; otherwise the offset replaces it. Example with a fixed 48 px
     * height, 8 px top padding and a 63 px offset: height becomes 111, padding 71 with keepPadding
     * or 63 without. The new height is written into the view's existing layout params object.
     */
    fun applyStatusBarPadding(activity: Activity?, target: View?, keepPadding: Boolean) {
        if (activity == null) {
            return
        }
        if (target == null) {
            return
        }
        val params = target.layoutParams
        val origHeight = params.height
        // WRAP_CONTENT and MATCH_PARENT are negative flag values, not sizes, so the real height is
        // only known after layout; posting defers the change until the view has been measured and
        // laid out.
        if (origHeight == ViewGroup.LayoutParams.WRAP_CONTENT || origHeight == ViewGroup.LayoutParams.MATCH_PARENT) {
            target.post {
                val height = target.height
                params.height = height + getStatusBarOffset(activity)
                if (keepPadding) {
                    target.setPadding(target.paddingLeft, target.paddingTop + getStatusBarOffset(activity), target.paddingRight, target.paddingBottom)
                } else {
                    target.setPadding(target.paddingLeft, getStatusBarOffset(activity), target.paddingRight, target.paddingBottom)
                }
            }
        } else {
            params.height = origHeight + getStatusBarOffset(activity)
            if (keepPadding) {
                target.setPadding(target.paddingLeft, target.paddingTop + getStatusBarOffset(activity), target.paddingRight, target.paddingBottom)
            } else {
                target.setPadding(target.paddingLeft, getStatusBarOffset(activity), target.paddingRight, target.paddingBottom)
            }
        }
    }

    /**
     * Posted, so the padding lands after the pending layout pass. The offset is added to the
     * current top padding, so each call shifts the content down again.
     */
    fun applyStatusBarPaddingLater(activity: Activity?, target: View?) {
        if (activity == null) {
            return
        }
        if (target == null) {
            return
        }
        target.post { target.setPadding(target.paddingLeft, target.paddingTop + getStatusBarOffset(activity), target.paddingRight, target.paddingBottom) }
    }

    /**
     * Only GONE or INVISIBLE views are changed; a null view is ignored.
     */
    fun showIfHidden(target: View?) {
        if (target != null && (target.visibility == View.GONE || target.visibility == View.INVISIBLE)) {
            target.visibility = View.VISIBLE
        }
    }

    /**
     * Uses INVISIBLE, not GONE, so the view keeps its space in the layout.
     */
    fun hideIfVisible(view: View?) {
        if (view != null && view.visibility == View.VISIBLE) {
            view.visibility = View.INVISIBLE
        }
    }

    /**
     * When hiding, goneInVisible picks INVISIBLE (space kept) over the default GONE (space
     * released).
     */
    fun setViewVisibility(view: View, visible: Boolean, goneInVisible: Boolean = false) {
        view.visibility = if (visible) View.VISIBLE else if (goneInVisible) View.INVISIBLE else View.GONE
    }

    /**
     * Hides target once the accumulated scroll passes the touch slop downwards and shows it once
     * it passes upwards, each over 200 ms. Example with slop 8 and dyConsumed 150: accumulatedDy
     * 20 at translationY 0 animates 0 to 150 and then HideOnAnimationEndListener sets GONE; later
     * accumulatedDy -20 at translationY 150 passes the 150 >= 150 check, so target is made VISIBLE
     * and animates 150 back to 0. A new animator is built on each qualifying call and replaces the
     * stored one even when the translation check keeps it from starting.
     */
    fun animateOnScroll(accumulatedDy: Float, dyConsumed: Int, target: View) {
        val mTouchSlop = ViewConfiguration.get(AppContext.instance).scaledTouchSlop
        val targetTranslationY = target.translationY
        // Skipping while either animator runs keeps a second animation from starting midway and
        // from replacing the field that cancelAnimators must reach.
        if (hideAnimator != null && hideAnimator!!.isRunning  || showAnimator != null && showAnimator!!.isRunning ) {
            // 动画未结束，不做处理
            return
        }
        if (accumulatedDy > mTouchSlop) { // first scroll down over touch slop, hide view
            hideAnimator = ObjectAnimator.ofFloat(target, StringDecoder.decode("", ""), 0f, dyConsumed.toFloat())
            hideAnimator?.addListener(HideOnAnimationEndListener(target))
            hideAnimator?.duration = 200
            // Starts only while the view sits at or above its rest position, so a view that is
            // already shifted is not hidden again.
            if (targetTranslationY <= 0) {
                hideAnimator?.start()
            }
        } else if (accumulatedDy < -mTouchSlop) { // first scroll up over touch slop, show view
            showAnimator = ObjectAnimator.ofFloat(target, StringDecoder.decode("", ""), dyConsumed.toFloat(), 0f)
            showAnimator?.duration = 200
            // Starts only once the view is shifted at least dyConsumed, and VISIBLE is set first
            // because the hide path left it GONE.
            if (targetTranslationY >= dyConsumed) {
                target.visibility = View.VISIBLE
                showAnimator?.start()
            }
        }
    }

    /**
     * Animator.cancel on a running animator also calls onAnimationEnd, and listeners are removed
     * only after cancel, so a hide that is cut short still leaves the view GONE. Nulling both
     * fields lets animateOnScroll start afresh.
     */
    fun cancelAnimators() {
        if (hideAnimator != null) {
            hideAnimator?.cancel()
            hideAnimator?.removeAllListeners()
        }
        if (showAnimator != null) {
            showAnimator?.cancel()
            showAnimator?.removeAllListeners()
        }
        hideAnimator = null
        showAnimator = null
    }

    /**
     * Sets the drawable at its intrinsic size and passes null for the other three sides, so any
     * left, top or bottom drawable is removed.
     */
    fun setRightDrawable(context: Context, @DrawableRes drawableId: Int, target: TextView) {
        val end = context.resources.getDrawable(drawableId)
        target.setCompoundDrawablesWithIntrinsicBounds(null, null, end, null)
    }

    /**
     * Like setRightDrawable, but on the left; right, top and bottom drawables are cleared.
     */
    fun setLeftDrawable(context: Context, @DrawableRes drawableId: Int, target: TextView) {
        val end = context.resources.getDrawable(drawableId)
        target.setCompoundDrawablesWithIntrinsicBounds(end, null, null, null)
    }

    /**
     * Replaces the primary clip with an empty plain-text clip; nothing happens when the clipboard
     * holds no clip.
     */
    fun clearClipboard(context: Context) {
        val cm = context.getSystemService(StringDecoder.decode("", "")) as ClipboardManager
        if (cm.hasPrimaryClip()) {
            cm.setPrimaryClip(ClipData.newPlainText(null, ""))
        }
    }

    /**
     * Replaces whatever primary clip is present with a single plain-text item carrying text.
     */
    fun copyToClipboard(context: Context, text: String) {
        val clipboardManager = context.getSystemService(StringDecoder.decode("", "")) as ClipboardManager
        val clipboard = clipboardManager
        val clip = ClipData.newPlainText(StringDecoder.decode("", ""), text)
        clipboard.setPrimaryClip(clip)
    }

    /**
     * Returns the first item's text only when a primary clip exists and its description matches
     * the checked MIME type; null otherwise. Items after the first are ignored.
     */
    fun getClipboardText(context: Context): String? {
        val cm = context.getSystemService(StringDecoder.decode("", "")) as ClipboardManager
        if (cm.hasPrimaryClip() && cm.primaryClipDescription?.hasMimeType(StringDecoder.decode("", "")) == true) {
            val clip = cm.primaryClip
            if (clip != null && clip.getItemAt(0) != null && clip.getItemAt(0).text != null) {
                return clip.getItemAt(0).text.toString()
            }
        }
        return null
    }

    /**
     * Feeds a touch-type pre-scroll to the AppBarLayout's behavior as though target had scrolled,
     * so the app bar reacts to scrolls it would not otherwise get. The consumed array is a fresh
     * throwaway. child must be a direct child of a CoordinatorLayout for the cast to hold; without
     * params a NullPointerException is thrown, and without a behavior nothing happens.
     */
    fun forwardNestedPreScroll(coordinatorLayout: CoordinatorLayout, child: AppBarLayout,
                               target: View, dx: Int, dy: Int) {
        val params = child.layoutParams
                ?: throw NullPointerException(StringDecoder.decode("", ""))

        val behavior = (params as CoordinatorLayout.LayoutParams).behavior as AppBarLayout.Behavior?
        behavior?.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, intArrayOf(0, 0), ViewCompat.TYPE_TOUCH)
    }

    /**
     * Reads the first and last attached children, so it expects laid-out items. Off-screen
     * positions are handed to smoothScrollToPosition, which only brings the item into view; a
     * visible item is scrolled by its top so it lands at the top edge. Example: children cover
     * positions 10 to 17 and position is 13, so child index 3 is used, and a top of 420 scrolls by
     * 420 px.
     */
    fun scrollToPosition(position: Int, target: RecyclerView) {
        val firstVisible = target.getChildLayoutPosition(target.getChildAt(0))
        val lastVisible = target.getChildLayoutPosition(target.getChildAt(target.childCount - 1))
        if (position < firstVisible) {
            target.smoothScrollToPosition(position)
        } else if (position > lastVisible) {
            target.smoothScrollToPosition(position)
        } else {
            // move the target item to the top position
            val newTop = position - firstVisible
            if (newTop >= 0 && newTop < target.childCount) {
                val top = target.getChildAt(newTop).top
                target.smoothScrollBy(0, top)
            }
        }
    }

    /**
     * UNSPECIFIED specs let the view report the size it wants with no parent limit. The array is
     * [height, width], the reverse of computeFitSize's order.
     */
    fun measureView(view: View): Array<Int> {
        val w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED)
        val h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED)
        view.measure(w, h)
        val height = view.measuredHeight
        val width = view.measuredWidth
        return arrayOf(height, width)
    }

    /**
     * getSize excludes system decorations while getRealSize covers the whole display, so any
     * difference on either axis makes this return true.
     */
    fun hasNavigationBar(): Boolean {
        val wm = AppContext.instance.getSystemService(StringDecoder.decode("", "")) as WindowManager

        val display = wm.defaultDisplay
        val size = Point()
        val realSize = Point()
        display.getSize(size)
        display.getRealSize(realSize)
        return realSize.y != size.y || realSize.x != size.x
    }

    /**
     * Looks the dimension up in Resources.getSystem(), the platform's resources rather than the
     * app's; returns 0 when hasNavigationBar is false or no resource id is found.
     */
    fun getNavigationBarHeight(): Int {
        var result = 0
        if (hasNavigationBar()) {
            val res = Resources.getSystem()
            val resourceId = res.getIdentifier(StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            if (resourceId != 0) {
                result = res.getDimensionPixelSize(resourceId)
            }
        }
        return result
    }

    /**
     * baseline is true when the bottom inset equals the value captured at registration; bottom is
     * that inset in pixels.
     */
    interface OnInsetsChangedListener {
        fun onInsetsChanged(baseline: Boolean, bottom: Int)
    }

    /**
     * The baseline is taken once, when this is called, and the decor view's apply-insets listener
     * is replaced, so only the last registration per window is active.
     */
    @RequiresApi(Build.VERSION_CODES.KITKAT_WATCH)
    fun setInsetsListener(activity: Activity?, listener: OnInsetsChangedListener?) {
        if (activity == null) {
            return
        }
        val baselineBottom = getStatusBarHeight(activity)
        val window = activity.window
        val container = window.decorView
        container.setOnApplyWindowInsetsListener { v, insets -> dispatchInsetsChanged(baselineBottom, listener, v, insets) }
    }

    /**
     * Calls the listener only when the bottom inset is at or below the baseline; larger insets
     * pass through unreported. Example with baseline 63: inset 0 gives (false, 0), 63 gives (true,
     * 63), 800 gives no call. The insets are returned unchanged so the rest of the hierarchy still
     * receives them.
     */
    @RequiresApi(Build.VERSION_CODES.KITKAT_WATCH)
    private fun dispatchInsetsChanged(baselineBottom: Int, listener: OnInsetsChangedListener?, v: View, insets: WindowInsets): WindowInsets {
        val b = insets.systemWindowInsetBottom
        val baseline = baselineBottom == b
        if (listener != null && b <= baselineBottom) {
            listener.onInsetsChanged(baseline, b)
        }
        return insets
    }

    /**
     * Draws the view at its measured size into a pooled ARGB bitmap. Returns false when the view
     * is unmeasured or desPath is empty; otherwise true, whatever BitmapSaver.save reports and
     * even when scaling yields null. With both request sizes above 0 the scaled copy is saved and
     * the full-size bitmap goes back to the pool.
     */
    fun saveViewAsImage(view: View, desPath: String, requestWidth: Int = 0,
                        requestHeight: Int = 0, isPNG: Boolean = true): Boolean {
        val width = view.measuredWidth
        val height = view.measuredHeight
        if (width > 0 && height > 0) {
            val bitmap: Bitmap = BitmapPool.obtain(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            // The draw filter turns on anti-aliasing and bitmap filtering for everything view.draw
            // paints onto this canvas.
            val pdf = PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
            val paint = Paint()
            paint.isFilterBitmap = true
            canvas.drawFilter = pdf
            view.draw(canvas)
            if (!TextUtils.isEmpty(desPath)) {
                if (requestWidth > 0 && requestHeight > 0) {
                    val scaledBitmap = BitmapSaver.scaleBitmap(bitmap, requestWidth, requestHeight)
                    if (scaledBitmap != null) {
                        BitmapSaver.save(scaledBitmap, desPath, isPNG)
                    }
                    if (!bitmap.isRecycled) {
                        BitmapPool.release(bitmap)
                    }
                } else {
                    BitmapSaver.save(bitmap, desPath, isPNG)
                }
                return true
            }
        }
        return false
    }

    /**
     * Draws the view on the calling thread at its laid-out size, since view drawing belongs on the
     * main thread, then scales to width by height. On the io scheduler it writes a timestamped
     * temp file, releases both bitmaps and runs Luban, whose ignoreBy(1000) leaves files below
     * that size uncompressed. The first returned path reaches onNext on the main thread; errors
     * are printed and onNext is skipped. Disposing the result stops delivery.
     */
    fun saveViewAsync(view: View, width: Int, height: Int, context: Context, onNext: Consumer<String>): Disposable {
        val wMatrixBitmap = BitmapPool.obtain(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(wMatrixBitmap)
        view.draw(canvas)
        val bgBitmap = BitmapScaler.scale(wMatrixBitmap, width, height, false)
        val temp = FileUtils.getTempDir() + File.separator + System.currentTimeMillis() + StringDecoder.decode("", "")
        return Observable.just(temp)
                .observeOn(Schedulers.io())
                .map { path ->
                    FileUtils.saveBitmap(bgBitmap, temp)
                    BitmapPool.release(bgBitmap)
                    BitmapPool.release(wMatrixBitmap)
                    val compressedPaths = Luban.with(context)
                            .setTargetDir(FileUtils.getTempDir())
                            .ignoreBy(1000)
                            .setFocusAlpha(true).load(temp).get()
                    return@map compressedPaths[0].absolutePath
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ path ->
                    deleteOldFileAndAccept(temp, onNext, path)
                }, { it.printStackTrace() })
    }

    /**
     * Luban can return the input file itself, so temp is deleted only when the path differs;
     * deleting it otherwise would hand onNext a missing file.
     */
    private fun deleteOldFileAndAccept(temp: String, onNext: Consumer<String>, path: String?) {
        if (temp != path) {
            val file = File(temp)
            if (file.exists()) {
                file.delete()
            }
        }
        onNext.accept(path)
    }

    /**
     * Returns a pooled ARGB bitmap that is not released here, or null while the view is
     * unmeasured.
     */
    fun captureViewBitmap(view: View): Bitmap? {
        val measuredWidth = view.measuredWidth
        val measuredHeight = view.measuredHeight
        if (measuredWidth > 0 && measuredHeight > 0) {
            val bitmap = BitmapPool.obtain(measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            view.draw(canvas)
            return bitmap
        }
        return null
    }

    /**
     * RGB_565 stores 2 bytes per pixel instead of 4 and drops alpha. The copy is scaled to 0.3
     * with filtering, for example 1080 by 1920 to 324 by 576; the pooled full-size bitmap is
     * released, and the returned copy is a new bitmap made by createBitmap.
     */
    fun captureSmallViewBitmap(view: View): Bitmap? {
        val measuredWidth = view.measuredWidth
        val measuredHeight = view.measuredHeight
        if (measuredWidth > 0 && measuredHeight > 0) {
            val bitmap = BitmapPool.obtain(measuredWidth, measuredHeight, Bitmap.Config.RGB_565)
            val canvas = Canvas(bitmap)
            view.draw(canvas)
            val matrix = Matrix()
            matrix.setScale(0.3f, 0.3f)
            val bitmap2 = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
            if (!bitmap.isRecycled) {
                BitmapPool.release(bitmap)
            }
            return bitmap2
        }
        return null
    }

    /**
     * Limits drawing to clipRect in a pooled bitmap the size of the view, so only that area
     * receives the view's pixels.
     */
    fun captureViewClipped(view: View, clipRect: Rect): Bitmap? {
        val measuredWidth = view.measuredWidth
        val measuredHeight = view.measuredHeight
        if (measuredWidth > 0 && measuredHeight > 0) {
            val bitmap = BitmapPool.obtain(measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            // From API 26 only intersecting clips are used; the REPLACE op, which first resets the
            // clip to the whole bitmap, is kept to older versions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                canvas.clipRect(clipRect)
                canvas.drawColor(0x00000000)
            } else {//过时的一行代码
                canvas.clipRect(Rect(0, 0, measuredWidth, measuredHeight),
                        Region.Op.REPLACE)
                canvas.drawColor(0x00000000)
                canvas.clipRect(clipRect)
            }
            view.draw(canvas)
            return bitmap
        }
        return null
    }

    /**
     * Copies the file at path into the save directory under a timestamped name, broadcasts an
     * intent whose data is that destination, and returns the destination path.
     */
    fun saveImageToGallery(activity: Activity, path: String): String {
        val dest = FileUtils.getSaveDir() + File.separator + System.currentTimeMillis() + StringDecoder.decode("", "")
        val file = File(path)
        FileUtils.copyFile(file, dest)
        val localUrl = Uri.parse(StringDecoder.decode("", "") + dest)
        val localIntent = Intent(StringDecoder.decode("", "")).setData(localUrl)
        activity.sendBroadcast(localIntent)
        return dest
    }

    /**
     * Runs only when uploaded plus local records number at least 4 and a preference key is absent.
     * A stored time of 0 means the dialog was never shown; otherwise at least 10 whole days must
     * have passed. Example: shown 9.9 days ago gives 9 and no dialog, 10.2 gives 10 and a dialog.
     * Showing stores the current time.
     */
    fun checkAndShowAssessment(activity: Activity) {
        val videoCount = LitePal.count(UploadVideo::class.java) + LitePal.count(LocalCreation::class.java)
        if (videoCount >= 4 && !PreferenceStore.contains(StringDecoder.decode("", ""))) {
            val lastDate = PreferenceStore.getLong(StringDecoder.decode("", ""))
            val hasLast = lastDate == 0L
            // Dividing by 86,400,000 ms per day with Long division drops the fraction, so only
            // whole elapsed days count.
            if ((hasLast || !hasLast && (DateTimeUtils.now() - lastDate) / 86400000L >= 10)) {
                val dialog = AssessmentDialog(activity)
                dialog.setOnPrimaryClickListener { onClickLoginOrContinue(activity, it) }
                dialog.setOnSecondaryClickListener { onClickRateApp(activity, it) }
                dialog.show()
                PreferenceStore.putLong(StringDecoder.decode("", ""), DateTimeUtils.now())
            }
        }
    }

    /**
     * Sends through the application context, so no activity is needed; the intent's data is built
     * from path.
     */
    fun scanMediaFile(path: String) {
        AppContext.instance.sendBroadcast(Intent(StringDecoder.decode("", ""))
                .setData(Uri.parse(StringDecoder.decode("", "") + path))
        )
    }

    /**
     * Shows the same dialog as checkAndShowAssessment with other handlers: the primary button
     * opens a page, the secondary opens app settings; no count, date or preference is checked or
     * written.
     */
    fun showAssessmentDialog(activity: AppCompatActivity) {
        val dialog = AssessmentDialog(activity)
        dialog.setOnPrimaryClickListener { onClickOpenPage(activity, it) }
        dialog.setOnSecondaryClickListener { openAppDetailSettings(activity, it) }
        dialog.show()
    }

    /**
     * The clicked view is not read; access granted by UserSessionManager opens the page, otherwise
     * the login screen starts.
     */
    private fun onClickLoginOrContinue(activity: Activity, view: View) {
        if (UserSessionManager.instance.isAccessAllowed()) {
            ActivityNavigator.openPage(activity)
        } else {
            LoginActivity.LAUNCHER.launch(activity)
        }
    }

    private fun onClickOpenPage(activity: AppCompatActivity, view: View) {
        ActivityNavigator.openPage(activity)
    }

    /**
     * Builds the target uri from this app's package name and adds FLAG_ACTIVITY_NEW_TASK; any
     * exception while building or starting shows a short toast.
     */
    fun openAppDetailSettings(activity: AppCompatActivity, view: View) {
        try {
            val  uri = Uri.parse( StringDecoder.decode("", "")
                    + AppContext.instance.packageName   + StringDecoder.decode("", ""))
            val intent = Intent( StringDecoder.decode("", ""),
                    uri)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            activity.startActivity(intent)
        } catch (e: Exception) {
            ToastUtils.showShort( StringDecoder.decode("", ""))
        }
    }

    /**
     * The boolean preference is written only after startActivity returns, so a failed launch
     * leaves it unset; only ActivityNotFoundException is caught.
     */
    fun onClickRateApp(activity: Activity, view: View) {
        val uri = Uri.parse( StringDecoder.decode("", "") + AppContext.instance.packageName)
        val intent = Intent( StringDecoder.decode("", ""),
                uri)
        try {
            activity.startActivity(intent)
            PreferenceStore.putBoolean(StringDecoder.decode("", ""), true)
        } catch (e: ActivityNotFoundException) {
            ToastUtils.showShort( StringDecoder.decode("", ""))
        }
    }

    /**
     * All three lookups of the same explicit intent must succeed: PackageManager.resolveActivity,
     * Intent.resolveActivity and a non-empty queryIntentActivities.
     */
    fun isActivityResolvable(pkg: String, cls: String): Boolean {
        val appContext = AppContext.instance
        val intent = Intent()
        intent.setClassName(pkg, cls)
        return appContext.packageManager.resolveActivity(intent, 0) != null
                && intent.resolveActivity(appContext.packageManager) != null
                && appContext.packageManager.queryIntentActivities(intent,
                0).size != 0
    }

    /**
     * Compares the class name of the top activity of the first task reported by getRunningTasks(1)
     * with cls.name. Since Android 5.0 that call lists only the caller's own tasks. Any exception,
     * such as an empty list, is printed and gives false.
     */
    fun isTopActivity(cls: Class<*>, context: Context): Boolean {
        try {
            val manager = context.getSystemService(
                StringDecoder.decode("", "")
            ) as ActivityManager
            val activityName = manager.getRunningTasks(1)[0].topActivity
            if (activityName?.className == cls.name) {
                return true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * A null service throws NullPointerException; otherwise true when any reported task has this
     * package as its base or top activity.
     */
    fun isAppForeground(context: Context): Boolean {
        val am = context.getSystemService(StringDecoder.decode("", "")) as ActivityManager?
                ?: throw NullPointerException(StringDecoder.decode("", ""))
        val info = am.getRunningTasks(Integer.MAX_VALUE)
        for (aInfo in info) {
            if (aInfo.baseActivity?.packageName == context.packageName
                    || aInfo.topActivity?.packageName == context.packageName) {
                return true
            }
        }
        return false
    }

    /**
     * Uses the default image when filePath is empty and loads the file otherwise. postConcat
     * applies baseMatrix first and postMatrix after, matching the view's combined transform, and
     * the output is viewWidth by viewHeight truncated to Int. outPutPath is returned even when no
     * source was loaded and nothing was written.
     */
    fun exportTemplateView(view: TemplateImageView, outPutPath: String): String? {
        var sourceBitmap: Bitmap?
        if (TextUtils.isEmpty(view.filePath)) {
            sourceBitmap = BitmapFactory.decodeResource(AppContext.instance.resources, R.mipmap.bg_default_image_material)
        } else {
            sourceBitmap = BitmapLoader.loadBitmap(view.filePath, false)
        }
        if (sourceBitmap != null) {
            val paint = Paint()
            paint.isAntiAlias = true
            paint.isFilterBitmap = true
            val bitmap = BitmapPool.obtain(view.viewWidth.toInt(), view.viewHeight.toInt(), Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            val matrix = Matrix(view.baseMatrix)
            matrix.postConcat(view.postMatrix)
            canvas.drawBitmap(sourceBitmap, matrix, paint)
            BitmapSaver.save(bitmap, outPutPath)
            BitmapPool.release(sourceBitmap)
            BitmapPool.release(bitmap)
        }
        return outPutPath
    }

    /**
     * Renders the photo into a desWidth by desHeight bitmap using the view's matrix scaled by
     * desWidth over view.width; the same factor covers height, so desHeight only sizes the canvas.
     * Example: a 1080-wide view with the default 544 gives about 0.5, so a crop left of 100
     * becomes 50.
     */
    fun exportPhotoView(view: PhotoImageView, outPutPath: String, desWidth: Int = 544, desHeight: Int = 960): String? {

        var sourceBitmap: Bitmap?
        if (TextUtils.isEmpty(view.filePath)) {
            sourceBitmap = BitmapFactory.decodeResource(AppContext.instance.resources, R.mipmap.bg_default_image_material)
        } else {
            sourceBitmap = BitmapLoader.loadBitmap(view.filePath, false)
        }

        Logger.log(StringDecoder.decode("", "") + desWidth + StringDecoder.decode("", "") + desHeight)
        val bitmap = BitmapPool.obtain(desWidth, desHeight, Bitmap.Config.ARGB_8888)
        val paint = PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
        val canvas = Canvas(bitmap)
        canvas.drawFilter = paint
        val scaleM = Matrix()
        val scaleFactor = ArithHelper.divide(desWidth.toDouble(), view.width.toDouble(), 2).toFloat()
        Logger.log(StringDecoder.decode("", "") + scaleFactor)
        // targetValues start as identity, so the perspective entries stay at identity while the
        // six affine entries below are filled.
        val targetValues = FloatArray(9)
        //获取缩放矩阵
        scaleM.getValues(targetValues)
        val orgValues = FloatArray(9)
        view.currentMatrix.getValues(orgValues)
        // Multiplying scale, skew and translation entries by one factor is the same as
        // post-scaling the view's matrix by that factor on both axes.
        targetValues[Matrix.MSCALE_X] = ArithHelper.multiply(orgValues[Matrix.MSCALE_X], scaleFactor)
        targetValues[Matrix.MSCALE_Y] = ArithHelper.multiply(orgValues[Matrix.MSCALE_Y], scaleFactor)
        targetValues[Matrix.MTRANS_X] = ArithHelper.multiply(orgValues[Matrix.MTRANS_X], scaleFactor)
        targetValues[Matrix.MTRANS_Y] = ArithHelper.multiply(orgValues[Matrix.MTRANS_Y], scaleFactor)
        targetValues[Matrix.MSKEW_X] = ArithHelper.multiply(orgValues[Matrix.MSKEW_X], scaleFactor)
        targetValues[Matrix.MSKEW_Y] = ArithHelper.multiply(orgValues[Matrix.MSKEW_Y], scaleFactor)
        scaleM.setValues(targetValues)
        val currentMatrix = scaleM
        // Clip, draw and save happen only with a source bitmap; the canvas bitmap goes back to the
        // pool either way and outPutPath is still returned.
        if (sourceBitmap != null) {
            val cropRect = view.cropRect

            val left = ArithHelper.multiply(cropRect.left.toFloat(), scaleFactor).toInt()
            val top = ArithHelper.multiply(cropRect.top.toFloat(), scaleFactor).toInt()
            val right = ArithHelper.multiply(cropRect.right.toFloat(), scaleFactor).toInt()
            val bottom = ArithHelper.multiply(cropRect.bottom.toFloat(), scaleFactor).toInt()
            val clipRect = Rect(left, top, right, bottom)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                canvas.clipRect(clipRect)
                canvas.drawColor(0x00000000)
            } else {  //过时的一行代码
                canvas.clipRect(Rect(0, 0, desWidth, desHeight),
                        Region.Op.REPLACE)
                canvas.drawColor(0x00000000)
                canvas.clipRect(clipRect)
            }
            canvas.drawBitmap(sourceBitmap, currentMatrix, Paint(Paint.ANTI_ALIAS_FLAG))
            if (!sourceBitmap.isRecycled) {
                BitmapPool.release(sourceBitmap)
            }
            BitmapSaver.save(bitmap, outPutPath)
        }

        if (!bitmap.isRecycled) {
            BitmapPool.release(bitmap)
        }

        return outPutPath
    }


    /**
     * Repeats exportPhotoView's transform at a fixed 544 by 960 without a crop clip or saving, and
     * returns the pooled bitmap to the caller. The file is decoded with BitmapFactory.decodeFile;
     * when decoding yields null the bitmap is returned without being drawn on.
     */
    fun renderPhotoBitmap(view: PhotoImageView, outPutPath: String): Bitmap? {

        val TARGET_WIDTH = 544
        val TARGET_HEIGHT = 960

        val sourceBitmap = if (TextUtils.isEmpty(view.filePath)) {
            BitmapFactory.decodeResource(AppContext.instance.resources, R.mipmap.bg_default_image_material)
        } else {
            BitmapFactory.decodeFile(view.filePath)
        }


        val bitmap = BitmapPool.obtain(TARGET_WIDTH, TARGET_HEIGHT, Bitmap.Config.ARGB_8888)
        val paint = PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
        val canvas = Canvas(bitmap)
        canvas.drawFilter = paint
        val scaleM = Matrix()
        val scaleFactor = ArithHelper.divide(TARGET_WIDTH.toDouble(), view.width.toDouble(), 2).toFloat()
        val targetValues = FloatArray(9)
        //获取缩放矩阵
        scaleM.getValues(targetValues)
        val orgValues = FloatArray(9)
        view.currentMatrix.getValues(orgValues)
        targetValues[Matrix.MSCALE_X] = ArithHelper.multiply(orgValues[Matrix.MSCALE_X], scaleFactor)
        targetValues[Matrix.MSCALE_Y] = ArithHelper.multiply(orgValues[Matrix.MSCALE_Y], scaleFactor)
        targetValues[Matrix.MTRANS_X] = ArithHelper.multiply(orgValues[Matrix.MTRANS_X], scaleFactor)
        targetValues[Matrix.MTRANS_Y] = ArithHelper.multiply(orgValues[Matrix.MTRANS_Y], scaleFactor)
        targetValues[Matrix.MSKEW_X] = ArithHelper.multiply(orgValues[Matrix.MSKEW_X], scaleFactor)
        targetValues[Matrix.MSKEW_Y] = ArithHelper.multiply(orgValues[Matrix.MSKEW_Y], scaleFactor)
        scaleM.setValues(targetValues)
        if (sourceBitmap != null) {
            canvas.drawBitmap(sourceBitmap, scaleM, Paint(Paint.ANTI_ALIAS_FLAG))
            if (!sourceBitmap.isRecycled) {
                BitmapPool.release(sourceBitmap)
            }
        }

        return bitmap
    }

    /**
     * Scales the differences between the initial and the moved matrix values:
     * scale and skew by scaleValue / initial scale, translation by moveRatio.
     */
    fun scaleMoveValues(initValue: FloatArray, moveValue: FloatArray, scaleValue: Float, moveRatio: Float): FloatArray {
        // Writes into moveValue and returns that same array, so the caller's array changes. The
        // abs-then-negate steps equal moveValue minus initValue. The factor comes from MSCALE_X
        // alone and covers both axes and skew. Example: initial scaleX 2, moved 3, scaleValue 1
        // gives delta 1, factor 0.5, result 0.5; translateX 100 to 40 with moveRatio 0.5 gives
        // -30. Perspective entries are left as passed in.
        var scaleXDelta = Math.abs(initValue[Matrix.MSCALE_X] - moveValue[Matrix.MSCALE_X])
        if (initValue[Matrix.MSCALE_X] > moveValue[Matrix.MSCALE_X]) {
            scaleXDelta = -scaleXDelta
        }
        var scaleYDelta = Math.abs(initValue[Matrix.MSCALE_Y] - moveValue[Matrix.MSCALE_Y])
        if (initValue[Matrix.MSCALE_Y] > moveValue[Matrix.MSCALE_Y]) {
            scaleYDelta = -scaleYDelta
        }
        Logger.log(StringDecoder.decode("", "") + scaleXDelta + StringDecoder.decode("", "") + scaleYDelta)
        val scaleFactor = ArithHelper.divideFloat(scaleValue, initValue[Matrix.MSCALE_X])
        moveValue[Matrix.MSCALE_X] = ArithHelper.multiply(scaleXDelta, scaleFactor)
        moveValue[Matrix.MSCALE_Y] = ArithHelper.multiply(scaleYDelta, scaleFactor)
        val transXDelta = Math.abs(initValue[Matrix.MTRANS_X] - moveValue[Matrix.MTRANS_X])
        val transYDelta = Math.abs(initValue[Matrix.MTRANS_Y] - moveValue[Matrix.MTRANS_Y])
        val transX = if (initValue[Matrix.MTRANS_X] > moveValue[Matrix.MTRANS_X]) -transXDelta else transXDelta
        val transY = if (initValue[Matrix.MTRANS_Y] > moveValue[Matrix.MTRANS_Y]) -transYDelta else transYDelta
        moveValue[Matrix.MTRANS_X] = ArithHelper.multiply(transX, moveRatio)
        moveValue[Matrix.MTRANS_Y] = ArithHelper.multiply(transY, moveRatio)
        val skewXDelta = Math.abs(initValue[Matrix.MSKEW_X] - moveValue[Matrix.MSKEW_X])
        val skewYDelta = Math.abs(initValue[Matrix.MSKEW_Y] - moveValue[Matrix.MSKEW_Y])
        val skewX = if (initValue[Matrix.MSKEW_X] > moveValue[Matrix.MSKEW_X]) -skewXDelta else skewXDelta
        val skewY = if (initValue[Matrix.MSKEW_Y] > moveValue[Matrix.MSKEW_Y]) -skewYDelta else skewYDelta
        moveValue[Matrix.MSKEW_X] = ArithHelper.multiply(skewX, scaleFactor)
        moveValue[Matrix.MSKEW_Y] = ArithHelper.multiply(skewY, scaleFactor)
        return moveValue
    }

    /**
     * Fits a video into the preview and returns [width, height]. Example with a 1080 screen and
     * maxHeight 600: 1920 by 1080 gives fitHeight 607, above 600, so width becomes 1066 and height
     * stays 600. A 1080 by 1920 video keeps height 600 and width 337, since 337 fits within the
     * margin-reduced screen width. Integer division truncates each result.
     */
    fun computeFitSize(maxHeight: Int, videoWidth: Int, videoHeight: Int, screenMargin: Float):  Array<Int> {
        var previewWidth = ScreenUtils.screenWidth() - ScreenUtils.dpToPx(screenMargin)
        var previewHeight = maxHeight

        // Landscape starts from the full screen width with no margin, while portrait and square
        // videos start from maxHeight and are limited by the screen width minus the margin.
        if (videoWidth > videoHeight) {
            previewWidth = ScreenUtils.screenWidth()
            val fitHeight = videoHeight * previewWidth / videoWidth
            if (fitHeight > maxHeight) {
                previewWidth = videoWidth * maxHeight / videoHeight
            } else {
                previewHeight = fitHeight
            }
        } else {
            val fitWidth = videoWidth * maxHeight / videoHeight
            if (fitWidth > previewWidth) {
                previewHeight = videoHeight * previewWidth / videoWidth
            } else {
                previewWidth = fitWidth
            }
        }
        return arrayOf(previewWidth, previewHeight)
    }

    /**
     * A page's refresh style: [enableRefresh] says whether a pull refreshes its list. The stand-in
     * SmartRefreshLayout draws no header or footer, so that switch is the part of the style it holds.
     */
    fun setupRefreshStyle(context: Context, refreshLayout: SmartRefreshLayout?, enableRefresh: Boolean) {
        // A null refreshLayout leaves nothing to configure, so the call does nothing.
        refreshLayout?.setEnableRefresh(enableRefresh)
    }
}
