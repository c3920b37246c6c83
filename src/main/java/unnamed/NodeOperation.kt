/*
 * Declares an operation that is prepared against a value, then completed on it.
 */
package unnamed

import kotlinx.coroutines.internal.LockFreeLinkedListNode

internal interface NodeOperation<in E : Any> {
    fun prepare(value: E, otherOp: LockFreeLinkedListNode.PrepareOp?): ResumeToken?
    fun complete(value: E)
    fun getAffectedNode(): Any
}
