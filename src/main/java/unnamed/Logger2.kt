package unnamed

import android.util.Log

/**
 * Tagged logging over android.util.Log. The short names (d, i, w, e) and the long ones
 * (debug, info, warn, error, log...) are the same levels; [instance] is the object itself.
 */
object Logger2 {

    val instance: Logger2
        get() = this

    fun log(tag: String?, msg: String?) {
        Log.d(tag, msg.toString())
    }

    fun d(tag: String?, msg: String?) {
        Log.d(tag, msg.toString())
    }

    fun debug(tag: String?, msg: String?) {
        Log.d(tag, msg.toString())
    }

    fun logDebug(tag: String?, msg: String?) {
        Log.d(tag, msg.toString())
    }

    fun i(tag: String?, msg: String?) {
        Log.i(tag, msg.toString())
    }

    fun info(tag: String?, msg: String?) {
        Log.i(tag, msg.toString())
    }

    /** A foreground service or task starting. */
    fun logStart(tag: String?, msg: String?) {
        Log.i(tag, msg.toString())
    }

    /** A foreground service or task stopping. */
    fun logStop(tag: String?, msg: String?) {
        Log.i(tag, msg.toString())
    }

    fun w(tag: String?, msg: String?) {
        Log.w(tag, msg.toString())
    }

    fun warn(tag: String?, msg: String?) {
        Log.w(tag, msg.toString())
    }

    fun logWarning(tag: String?, msg: String?) {
        Log.w(tag, msg.toString())
    }

    fun e(tag: String?, msg: String?) {
        Log.e(tag, msg.toString())
    }

    fun logError(tag: String?, msg: String?) {
        Log.e(tag, msg.toString())
    }

    fun error(tag: String?, msg: String?) {
        Log.e(tag, msg.toString())
    }

    /** [error] is logged as a stack trace when it is a Throwable, else by its text. */
    fun error(tag: String?, msg: String?, error: Any?) {
        when (error) {
            null -> Log.e(tag, msg.toString())
            is Throwable -> Log.e(tag, msg.toString(), error)
            else -> Log.e(tag, "$msg $error")
        }
    }
}
