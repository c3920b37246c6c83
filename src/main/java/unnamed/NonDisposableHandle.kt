/*
 * Shared stateless handle: dispose does nothing, it reports no parent, and it declines every child
 * cancellation by returning false.
 */
package unnamed

import kotlinx.coroutines.InternalCoroutinesApi

@InternalCoroutinesApi
object NonDisposableHandle : ChildHandle, DisposableHandle {
    override fun dispose() {}

    override fun getParent(): Job? = null

    override fun childCancelled(cause: Throwable): Boolean = false

    override fun toString(): String = "NonDisposableHandle"
}
