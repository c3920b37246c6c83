package unnamed

import kotlin.SinceKotlin

/**
 * A frame in a coroutine's call stack.
 */
@SinceKotlin("1.3")
public interface StackFrame {

    /**
     * Returns the stack trace element for this frame.
     */
    public fun getStackTraceElement(): StackTraceElement?

    /**
     * Returns the caller frame of this frame or `null` if this frame is the oldest in the stack trace.
     */
    public val callerFrame: StackFrame?
}
