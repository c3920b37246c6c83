// Stands in for drake Net's ViewModel scope functions (package androidx.lifecycle), which are not served:
// a scope launched at once and cancelled when the ViewModel is cleared.
package androidx.lifecycle

import com.drake.net.scope.AndroidScope
import com.drake.net.scope.NetCoroutineScope
import java.io.Closeable
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/** Runs block in a new scope that ends with this ViewModel. */
fun ViewModel.scopeLife(
    dispatcher: CoroutineDispatcher = Dispatchers.Main,
    block: suspend CoroutineScope.() -> Unit
): AndroidScope {
    val scope = AndroidScope(dispatcher)
    addCloseable(Closeable { scope.cancel() })
    return scope.launch(block)
}

/** Runs block, which makes network calls, in a new scope that ends with this ViewModel. */
fun ViewModel.scopeNetLife(
    dispatcher: CoroutineDispatcher = Dispatchers.Main,
    block: suspend CoroutineScope.() -> Unit
): NetCoroutineScope {
    val scope = NetCoroutineScope(dispatcher)
    addCloseable(Closeable { scope.cancel() })
    scope.launch(block)
    return scope
}
