package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

/** Coroutine scope checks for callers outside a coroutine. */
object ScopeHelper {

    /** Whether scope still runs: not cancelled and not failed. */
    fun isActive(scope: CoroutineScope): Boolean = scope.isActive
}
