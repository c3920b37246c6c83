package unnamed

import android.content.Context
import android.util.Log

/**
 * The ad SDK's logger. Debug and info lines are written only after [setDebug] turned them on;
 * warnings and errors always are. A null tag falls back to the SDK's own tag.
 */
object SdkLogger {

    private const val DEFAULT_TAG = "ygsdk"

    @Volatile
    private var debug = false

    @JvmStatic
    fun setDebug(enabled: Boolean) {
        debug = enabled
    }

    /** The app's version name, as the SDK puts it in its log lines; "" when it cannot be read. */
    @JvmStatic
    fun getVersion(context: Context): String = try {
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
    } catch (e: Exception) {
        ""
    }

    @JvmStatic
    fun d(tag: String?, msg: String?) {
        debugLine(tag, msg)
    }

    @JvmStatic
    fun debug(tag: String?, msg: String?) {
        debugLine(tag, msg)
    }

    @JvmStatic
    fun logDebug(tag: String?, msg: String?) {
        debugLine(tag, msg)
    }

    @JvmStatic
    fun log(tag: String?, msg: String?) {
        debugLine(tag, msg)
    }

    @JvmStatic
    fun logEvent(tag: String?, msg: String?) {
        debugLine(tag, msg)
    }

    @JvmStatic
    fun info(tag: String?, msg: String?) {
        infoLine(tag, msg)
    }

    @JvmStatic
    fun logInfo(tag: String?, msg: String?) {
        infoLine(tag, msg)
    }

    @JvmStatic
    fun warn(tag: String?, msg: String?) {
        Log.w(tag ?: DEFAULT_TAG, msg.toString())
    }

    @JvmStatic
    fun logWarn(tag: String?, msg: String?) {
        Log.w(tag ?: DEFAULT_TAG, msg.toString())
    }

    @JvmStatic
    fun error(tag: String?, msg: String?) {
        Log.e(tag ?: DEFAULT_TAG, msg.toString())
    }

    private fun debugLine(tag: String?, msg: String?) {
        if (debug) Log.d(tag ?: DEFAULT_TAG, msg.toString())
    }

    private fun infoLine(tag: String?, msg: String?) {
        if (debug) Log.i(tag ?: DEFAULT_TAG, msg.toString())
    }
}
