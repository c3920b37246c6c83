/*
 * A coroutine exception handler that acts only on Android API 26 and 27. There it looks up
 * Thread's static getUncaughtExceptionPreHandler by reflection, caches the lookup, and passes each
 * exception to the returned handler together with the current thread. On other versions it does
 * nothing with the exception.
 */
package unnamed

import android.os.Build
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class UncaughtExceptionPreHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {
    // It is a thread-safe (idempotent) cache.
    // Race here can only lead to a few extra calls to getUncaughtExceptionPreHandler.
    @Volatile
    private var _preHandler: Any? = this

    /**
     * The field starts as this object, which means the method has not been looked up yet. After
     * the first read it holds the Method or null; null means the lookup failed or the method is
     * not public static.
     */
    private val preHandler: Method?
        get() {
            val cache = _preHandler
            if (cache !== this) return cache as Method?
            val result = try {
                // Any failure, such as NoSuchMethodException, is caught and cached as null, so the
                // reflection runs once per instance apart from races.
                val ph = Thread::class.java.getDeclaredMethod("getUncaughtExceptionPreHandler")
                if (Modifier.isPublic(ph.modifiers) && Modifier.isStatic(ph.modifiers)) ph else null
            } catch (t: Throwable) {
                null
            }
            _preHandler = result
            return result
        }

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        if (Build.VERSION.SDK_INT in 26..27) {
            // invoke(null) works because the method had to be static; a null or non-handler result
            // is skipped by the safe cast.
            val preHandler = preHandler?.invoke(null)
            (preHandler as? Thread.UncaughtExceptionHandler)?.let {
                it.uncaughtException(Thread.currentThread(), exception)
            }
        }
    }
}
