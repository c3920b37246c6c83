package unnamed

import kotlin.SinceKotlin
import kotlin.time.Duration
import kotlin.time.ExperimentalTime

/**
 * A point in time; [elapsedNow] gives the duration that has passed since it.
 */
@SinceKotlin("1.3")
@ExperimentalTime
public interface TimeMark {
    /**
     * Returns a time duration elapsed from this mark.
     */
    public fun elapsedNow(): Duration

    /**
     * Checks if the elapsed time duration of this mark is positive.
     */
    public fun hasPassedNow(): Boolean = elapsedNow().isPositive()

    /**
     * Checks if the elapsed time duration of this mark is zero or negative.
     */
    public fun hasNotPassedNow(): Boolean = !elapsedNow().isPositive()

    /**
     * Returns a time mark that is [duration] later than this one.
     */
    public operator fun plus(duration: Duration): TimeMark = OffsetTimeMark(this, duration)

    /**
     * Returns a time mark that is [duration] earlier than this one.
     */
    public operator fun minus(duration: Duration): TimeMark = plus(-duration)
}

/**
 * The time mark [offset] later than [mark], as [TimeMark.plus] and [TimeMark.minus] return it:
 * less time has elapsed since it than since [mark].
 */
@ExperimentalTime
internal class OffsetTimeMark(private val mark: TimeMark, private val offset: Duration) : TimeMark {
    override fun elapsedNow(): Duration = mark.elapsedNow() - offset

    override fun plus(duration: Duration): TimeMark = OffsetTimeMark(mark, offset + duration)
}
