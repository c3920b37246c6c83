/*
 * Wraps InputMethodManager to show and hide the keyboard, and uses the Blankj utility to check
 * whether it is visible.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.blankj.utilcode.util.KeyboardUtils as BlankjKeyboardUtils

/**
 * Shows and hides the soft keyboard for a view.
 */
object KeyboardUtils {

    /**
     * Does nothing on a null context, a null view or a missing service. The view must be attached,
     * because its window token is what gets hidden.
     */
    fun hideKeyboard(context: Context?, view: View?) {
        if (context == null || view == null) return
        val manager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
        manager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun showKeyboard(context: Context?, view: View?) {
        if (context == null || view == null) return
        val manager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
        // The view must have focus before showSoftInput, because the keyboard opens for the
        // focused view.
        view.requestFocus()
        manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    fun isKeyboardShowing(activity: Activity): Boolean = BlankjKeyboardUtils.isSoftInputVisible(activity)
}
