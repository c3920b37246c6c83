/*
 * A single-method contract that accepts a no-argument action to run.
 */
package unnamed

interface ActionScheduler {
    fun schedule(action: () -> Unit)
}
