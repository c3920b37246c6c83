// Stands in for androidx.navigation's Navigation/NavController (not served here): without a
// navigation graph, navigating up is a back press on the view's activity.
package androidx.navigation

import android.content.Context
import android.content.ContextWrapper
import android.view.View
import androidx.activity.ComponentActivity

object Navigation {
    @JvmStatic
    fun findNavController(view: View): NavController = NavController(view.context)
}

class NavController(private val context: Context) {

    /** Returns false when the view is in no activity. */
    fun navigateUp(): Boolean {
        var current: Context? = context
        while (current is ContextWrapper && current !is ComponentActivity) {
            current = current.baseContext
        }
        val activity = current as? ComponentActivity ?: return false
        activity.onBackPressedDispatcher.onBackPressed()
        return true
    }
}
