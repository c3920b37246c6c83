/*
 * Base node for a doubly linked list that is updated with atomic field updaters instead of locks.
 * Each node's next link is written once, either to a successor or to a closed marker, while prev
 * links may be rewritten. Subclasses decide through isRemovedSelf when a node counts as removed,
 * and linkAfterPrev uses that to route live neighbours around such nodes.
 */
package unnamed

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlin.KotlinNothingValueException

abstract class LockFreeLinkedListNode2<N : LockFreeLinkedListNode2<N>>(
        prev: N?
) {
    /**
     * Null until casNext or markClosed sets it once; after that it holds either the successor node
     * or the closed marker.
     */
    @Volatile
    private var _next: Any? = null

    // Declared as Any? so that the field updater sees an Object field
    @Volatile
    private var _prev: Any? = prev

    private val next: Any? get() = _next

    /**
     * Succeeds only while _next is still null, so a node gains at most one successor and cannot
     * gain one after it is closed.
     */
    fun casNext(value: N): Boolean = NEXT_UPDATER.compareAndSet(this, null, value)

    fun markClosed(): Boolean = NEXT_UPDATER.compareAndSet(this, null, closedMarker())

    /**
     * lazySet gives an ordered write without a full fence, so other threads may see the old prev
     * for a while.
     */
    fun clearPrev() = PREV_UPDATER.lazySet(this, null)

    protected abstract fun isRemovedSelf() : Boolean

    /**
     * True whenever nextOrNull gives null, which happens when no successor has been set yet or
     * when the node is closed.
     */
    val isRemoved : Boolean get() = nextOrNull() == null

    @Suppress("UNCHECKED_CAST")
    val prev: N? get() = _prev as N?

    fun nextOrNull(): N? = next.let { if (it === closedMarker()) null else it as N }

    /**
     * When closed, it runs onClosedAction and then throws KotlinNothingValueException; otherwise
     * it returns the stored next.
     */
    fun removeOrHandleClosed(onClosedAction: ()->Unit): N? = next.let {
        if (it === closedMarker()) {
            onClosedAction()
            throw KotlinNothingValueException() // "returns" here
        }
        it as N
    }

    fun findPrevAlive(): N? {
        var prev: N? = prev
        // Follows _prev links past every node whose isRemovedSelf is true, and gives null if the
        // chain runs out.
        while (prev?.isRemovedSelf() == true) prev = prev._prev as N?
        return prev
    }

    fun findNextAlive(): N {
        // The !! throws NullPointerException if a node on the way has no successor or is closed,
        // so a live successor must exist.
        var next = nextOrNull()!!
        while (next.isRemovedSelf()) next = next.nextOrNull()!!
        return next
    }

    /**
     * Bypasses this node by pointing the nearest live successor's _prev at the nearest live
     * predecessor, and that predecessor's _next at the successor. These are plain volatile writes,
     * not updater calls. The loop repeats if either neighbour was removed in the meantime.
     */
    fun linkAfterPrev() {
        do {
            val prev = findPrevAlive()
            val next = findNextAlive()
            next._prev = prev
            prev?._next = next
        } while (next.isRemovedSelf() || prev?.isRemovedSelf() == true)
    }

    /**
     * The updaters find the fields by their string names, so renaming _next or _prev makes
     * newUpdater fail when the class is initialised.
     */
    companion object {
        @JvmStatic
        private val NEXT_UPDATER = AtomicReferenceFieldUpdater.newUpdater(LockFreeLinkedListNode2::class.java,
                Any::class.java, "_next")

        @JvmStatic
        private val PREV_UPDATER = AtomicReferenceFieldUpdater.newUpdater(LockFreeLinkedListNode2::class.java,
                Any::class.java, "_prev")
    }
}
