/*
 * Declares what a pending select offers to its clauses: the result continuation, atomic operation
 * attempts, its selected and closed state, handler attachment and failure with an exception.
 */
package unnamed

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.internal.LockFreeLinkedListNode

@InternalCoroutinesApi
interface PendingSelect<R> {
    public fun getResultHolder(): Continuation<R>
    public fun tryAtomicOp(desc: SelectDesc): Any?
    public fun prepareOp(otherOp: LockFreeLinkedListNode.aUQdS?): Any?
    public fun isSelected(): Boolean
    public fun isClosed(): Boolean
    public fun attachHandler(disposableHandle: DisposableHandle)
    public fun failWith(exception: Throwable)
}
