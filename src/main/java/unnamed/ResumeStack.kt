/*
 * Holds context elements with their saved values and restores each one against a context, in
 * reverse of push order.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.jvm.JvmField
import kotlinx.coroutines.ThreadContextElement

/**
 * Keeps elements with their saved values and restores them against a context in reverse order.
 */
class ResumeStack(
    @JvmField val context: CoroutineContext,
    n: Int
) {
    val values: Array<Any?> = arrayOfNulls(n)
    val continuations: Array<ThreadContextElement<Any?>?> = arrayOfNulls<ThreadContextElement<Any?>?>(n)
    var top = 0

    /**
     * Writes at top, then advances it. More than n pushes runs past the fixed arrays and throws.
     */
    fun push(continuation: ThreadContextElement<*>, result: Any?) {
        values[top] = result
        continuations[top++] = continuation as ThreadContextElement<Any?>
    }

    fun resumeAll(context: CoroutineContext) {
        // Walks from the last slot down, so the most recently pushed element is restored first.
        for (i in continuations.indices.reversed()) {
            val c = continuations[i]!!
            c.restoreThreadContext(context, values[i])
        }
    }
}
