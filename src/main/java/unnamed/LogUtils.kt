package unnamed

import android.util.Log

/** Log helpers over android.util.Log; the one-argument forms write under the app tag. */
object LogUtils {

    private const val DEFAULT_TAG = "LogUtils"

    @JvmStatic
    fun log(msg: String?) {
        Log.d(DEFAULT_TAG, msg.toString())
    }

    /** [priority] is one of Log.VERBOSE..Log.ASSERT; a [tr] is appended as its stack trace. */
    @JvmStatic
    fun log(priority: Int, tag: String?, msg: String?, tr: Throwable?) {
        val text = if (tr == null) msg.toString() else msg + "\n" + Log.getStackTraceString(tr)
        Log.println(priority, tag, text)
    }

    @JvmStatic
    fun d(msg: String?) {
        Log.d(DEFAULT_TAG, msg.toString())
    }

    @JvmStatic
    fun debug(msg: String?) {
        Log.d(DEFAULT_TAG, msg.toString())
    }

    @JvmStatic
    fun logInfo(msg: String?) {
        Log.i(DEFAULT_TAG, msg.toString())
    }

    @JvmStatic
    fun i(tag: String?, msg: String?) {
        Log.i(tag, msg.toString())
    }

    @JvmStatic
    fun w(tag: String?, msg: String?) {
        Log.w(tag, msg.toString())
    }
}
