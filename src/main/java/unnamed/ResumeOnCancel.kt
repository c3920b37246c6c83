/*
 * Resumes the wrapped continuation with Unit whenever it is invoked, whatever the cancellation
 * cause, so the waiter continues instead of failing.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class ResumeOnCancel(private val continuation: Continuation<Unit>) : CancelHandler() {
    override fun invoke(cause: Throwable?) = onCancel(cause)

    override fun onCancel(cause: Throwable?) = continuation.resume(Unit)
}
