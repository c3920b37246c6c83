/*
 * Runs a block on a Closeable and then closes it, whether the block returns or throws. A null
 * receiver is still passed to the block but is never closed.
 */
package unnamed

import java.io.Closeable
import kotlin.PublishedApi
import kotlin.SinceKotlin
import kotlin.internal.InlineOnly
import kotlin.internal.apiVersionIsAtLeast

@InlineOnly
public inline fun <T : Closeable?, R> T.use(block: (T) -> R): R {
    var exception: Throwable? = null
    try {
        return block(this)
    } catch (e: Throwable) {
        exception = e
        throw e
    } finally {
        when {
            // From API 1.1, closeFinally attaches a failing close() as a suppressed exception of
            // the block's error; the remaining branches handle older API levels.
            apiVersionIsAtLeast(1, 1, 0) -> this.closeFinally(exception)
            this == null -> {}
            exception == null -> close()
            else ->
                try {
                    close()
                } catch (closeException: Throwable) {
                    // a failure of close() is dropped in favour of the original exception
                }
        }
    }
}

@PublishedApi
@SinceKotlin("1.1")
internal fun Closeable?.closeFinally(cause: Throwable?) = when {
    this == null -> {}
    cause == null -> close()
    else ->
        try {
            close()
        } catch (closeException: Throwable) {
            cause.addSuppressed(closeException)
        }
}
