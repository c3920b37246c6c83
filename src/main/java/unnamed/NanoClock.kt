/*
 * Abstract source of a current time reading in nanoseconds, for subclasses to supply.
 */
package unnamed

public abstract class NanoClock {

    public abstract fun currentNanos(): Long
}
