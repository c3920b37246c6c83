package unnamed

import android.os.Handler
import android.os.Looper

/** Schedules a check through a [handler] on the main looper; subclasses decide when it runs. */
abstract class HandlerScheduler {
    val handler: Handler = Handler(Looper.getMainLooper())

    abstract fun scheduleCheck()
}
