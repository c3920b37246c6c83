/*
 * A minimal StackFrame that links to its caller and returns a fixed StackTraceElement.
 */
package unnamed

internal class CoroutineFrameImpl(override val callerFrame: StackFrame?, private val stackTraceElement: StackTraceElement) : StackFrame {
    override fun getStackTraceElement(): StackTraceElement = stackTraceElement
}
