package unnamed

import android.os.Handler
import android.os.Looper

/** Runs work on the main thread after a delay. */
object HandlerUtils {

    private val mainHandler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun postDelayed(action: Runnable, delayMillis: Long) {
        mainHandler.postDelayed(action, delayMillis)
    }
}
