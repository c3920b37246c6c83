package unnamed

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

/**
 * Watches how much of an activity's window the soft keyboard covers and tells its observer the
 * keyboard's height (0 when hidden) and the window's height whenever that changes.
 */
class ImageMaterialRenderer(private val activity: Activity) : ViewTreeObserver.OnGlobalLayoutListener {
    private var observer: DimensionListener? = null
    private var root: View? = null
    private var lastKeyboardHeight = -1

    fun start() {
        if (root != null) {
            return
        }
        val content = activity.window.decorView
        root = content
        content.viewTreeObserver.addOnGlobalLayoutListener(this)
    }

    fun setObserver(observer: DimensionListener?) {
        this.observer = observer
    }

    fun close() {
        root?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
        root = null
        observer = null
    }

    override fun onGlobalLayout() {
        val content = root ?: return
        val visible = Rect()
        content.getWindowVisibleDisplayFrame(visible)
        val totalHeight = content.rootView.height
        val keyboardHeight = Math.max(0, totalHeight - visible.bottom)
        if (keyboardHeight != lastKeyboardHeight) {
            lastKeyboardHeight = keyboardHeight
            observer?.onDimensionsChanged(keyboardHeight, totalHeight)
        }
    }
}
