/*
 * Supplies the Android main-thread coroutine dispatcher, built on a handler for the main looper.
 * It fails fast when no main looper exists, such as in plain JVM tests.
 */
package unnamed

import android.os.Looper

import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.android.HandlerContext

internal class MainLooperDispatcherFactory : ServiceFactory {
    override val name: String
        get() = "For tests Dispatchers.setMain from kotlinx-coroutines-test module can be used"
    /**
     * Int.MAX_VALUE / 2 is 1073741823. Factories declaring a higher priority can still outrank
     * this one.
     */
    override val priority: Int
        get() = Int.MAX_VALUE / 2
    override fun resolveFactory(allFactories: List<ServiceFactory>): MainCoroutineDispatcher =
        HandlerContext(
            Looper.getMainLooper()?.asHandler(true)
                ?: throw IllegalStateException("The main looper is not available")
        )
}
