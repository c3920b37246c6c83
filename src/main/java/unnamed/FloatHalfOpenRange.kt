package unnamed

import kotlin.ranges.OpenEndRange

/**
 * A range of [Float] values that includes [start] and excludes [endExclusive].
 */
public class FloatHalfOpenRange(
    override val start: Float,
    override val endExclusive: Float
) : OpenEndRange<Float> {
    /**
     * Checks if the range contains the specified [value].
     */
    public fun containsValue(value: Float): Boolean {
        // A NaN bound fails both comparisons, so such a range contains nothing.
        return value >= start && value < endExclusive
    }

    public fun lessThanOrEquals(a: Float, b: Float): Boolean = a <= b

    /**
     * Checks whether the range is empty.
     *
     * The range is empty if its start value is not less than the end value.
     */
    public override fun isEmpty(): Boolean = !(start < endExclusive)

    /**
     * All empty ranges are equal, so 2f..<2f equals 5f..<1f. hashCode returns -1 for every empty
     * range to match.
     */
    public override fun equals(other: Any?): Boolean =
        other is FloatHalfOpenRange && (isEmpty() && other.isEmpty() ||
                start == other.start && endExclusive == other.endExclusive)

    public override fun hashCode(): Int =
        if (isEmpty()) -1 else 31 * start.hashCode() + endExclusive.hashCode()

    public override fun toString(): String = "$start..<$endExclusive"

    /**
     * Checks if the specified [value] belongs to the range.
     */
    public override operator fun contains(value: Float): Boolean = containsValue(value)
}
