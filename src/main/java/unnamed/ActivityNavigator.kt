package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent

/**
 * Opens the app's home and its feedback page (customer service on the web page screen).
 */
object ActivityNavigator {

    /** The web page screen, named so that this helper does not wait for the screen's build. */
    private const val WEB_PAGE = "com.quaronia.finevideo.ui.activity.CommonWebActivity"

    /** Brings the app to its start, in a task of its own (callers may hold only the Application). */
    fun openHome(context: Context) {
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: return
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        context.startActivity(intent)
    }

    fun open(activity: Activity) = openFeedback(activity)

    fun openPage(activity: Activity) = openFeedback(activity)

    /** Called once the page that had to come first (e.g. login) returned OK. */
    fun handleResult(activity: Activity) = openFeedback(activity)

    private fun openFeedback(activity: Activity) {
        activity.startActivity(
            Intent().setClassName(activity, WEB_PAGE)
                .putExtra(StringDecoder.decode("", ""), ApiEndpoints.getWebimUrl())
        )
    }
}
