/*
 * A sentinel head of a circular lock-free list that reports itself as the head. It renders its
 * members as text for debugging.
 */
package unnamed

import kotlinx.coroutines.internal.LockFreeLinkedListNode

class NodeListHead : LinkedListHead(), ListHead {
    fun formatList(state: String): String {
        val sb = StringBuilder()
        sb.append("List{$state}[")
        var first = true
        var node = next as LockFreeLinkedListNode
        // The walk follows next pointers until it wraps back to this head. Only cancel-handler
        // nodes are printed, with commas only between printed nodes, giving for example
        // "List{state}[a, b]".
        while (node != this) {
            if (node is CancelHandler) {
                if (first) first = false else sb.append(", ")
                sb.append(node)
            }
            node = node.nextNode
        }
        return sb.append("]").toString()
    }

    override fun toString(): String = super.toString()

    override val self: NodeListHead get() = this

    override val isHead: Boolean get() = true
}
