package unnamed

import android.util.Log

/**
 * The app's log facade over android.util.Log: a one-argument [log] goes out at debug level under
 * the app tag, the others under the caller's tag and priority.
 */
object Logger {

    private const val DEFAULT_TAG = "Logger"

    fun log(msg: String?) {
        Log.d(DEFAULT_TAG, msg.toString())
    }

    fun log(tag: String?, msg: String?) {
        Log.d(tag, msg.toString())
    }

    /** [priority] is one of Log.VERBOSE..Log.ASSERT; a [tr] is appended as its stack trace. */
    fun log(priority: Int, tag: String?, msg: String?, tr: Throwable?) {
        println(priority, tag, msg, tr)
    }

    fun println(priority: Int, tag: String?, msg: String?, tr: Throwable?) {
        val text = if (tr == null) msg.toString() else msg + "\n" + Log.getStackTraceString(tr)
        Log.println(priority, tag, text)
    }

    fun d(msg: String?) {
        Log.d(DEFAULT_TAG, msg.toString())
    }

    fun d(tag: String?, msg: String?) {
        Log.d(tag, msg.toString())
    }

    fun w(tag: String?, msg: String?) {
        Log.w(tag, msg.toString())
    }

    fun e(tag: String?, msg: String?) {
        Log.e(tag, msg.toString())
    }
}
