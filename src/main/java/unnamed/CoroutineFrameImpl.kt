package unnamed

/**
 * An immutable holder in which callerFrame may be null.
 */
internal class CoroutineFrameImpl(override val callerFrame: StackFrame?, override val stackTraceElement: StackTraceElement) : StackFrame
