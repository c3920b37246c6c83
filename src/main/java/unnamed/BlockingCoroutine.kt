/*
 * Lets a thread wait for a coroutine's result. joinBlocking alternates between running events from
 * the optional event loop and parking the thread. afterCompletion unparks the thread when another
 * thread finishes the coroutine. At the end the result is unwrapped, and an exceptional completion
 * rethrows its cause.
 */
package unnamed

import java.util.concurrent.locks.LockSupport
import kotlin.coroutines.CoroutineContext

class BlockingCoroutine<T>(
    parentContext: CoroutineContext,
    private val blockedThread: Thread,
    private val eventLoop: EventLoop?
) : AbstractCoroutine<T>(parentContext, true, true) {
    override val isScopedCoroutine: Boolean get() = true

    /**
     * No wake-up is needed when completion happens on the blocked thread itself, since
     * joinBlocking checks isCompleted before it parks again.
     */
    override fun afterCompletion(state: Any?) {
        // wake up blocked thread
        if (Thread.currentThread() != blockedThread)
            timeSource?.unpark(blockedThread) ?: LockSupport.unpark(blockedThread)
    }

    @Suppress("UNCHECKED_CAST")
    fun joinBlocking(): T {
        timeSource?.registerTimeLoopThread()
        try {
            eventLoop?.incrementUseCount()
            try {
                while (true) {
                    // The coroutine is cancelled with the same exception that is then thrown.
                    if (Thread.interrupted()) {
                        val exception = InterruptedException()
                        cancelCoroutine(exception)
                        throw exception
                    }
                    // With no event loop the park time is Long.MAX_VALUE, so only an unpark ends
                    // the wait.
                    val parkNanos = eventLoop?.processNextEvent() ?: Long.MAX_VALUE
                    // stop once completed instead of parking again
                    if (isCompleted) break
                    timeSource?.parkNanos(this, parkNanos) ?: LockSupport.parkNanos(this, parkNanos)
                }
            } finally {
                eventLoop?.decrementUseCount()
            }
        } finally {
            timeSource?.unregisterTimeLoopThread()
        }
        // now return result
        val state = getState().unboxState()
        (state as? CompletedExceptionally)?.let { throw it.cause }
        return state as T
    }
}
