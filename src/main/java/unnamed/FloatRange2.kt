/*
 * A closed Float range whose membership and emptiness checks all go through lessThanOrEquals. A
 * range with start above end, or with a NaN bound, is empty; all empty ranges compare equal and
 * hash to -1.
 */
package unnamed

class FloatRange2(override val start: Float, override val endInclusive: Float) : ClosedFloatingPointRange<Float> {
    override fun lessThanOrEquals(a: Float, b: Float): Boolean = a <= b

    /**
     * Example: 1f..2f contains 1.5f, but a NaN value fails both comparisons and so is never
     * contained.
     */
    override fun contains(value: Float): Boolean = lessThanOrEquals(start, value) && lessThanOrEquals(value, endInclusive)

    override fun isEmpty(): Boolean = !lessThanOrEquals(start, endInclusive)

    override fun equals(other: Any?): Boolean =
        other is FloatRange2 && (isEmpty() && other.isEmpty() ||
                start == other.start && endInclusive == other.endInclusive)

    override fun hashCode(): Int =
        if (isEmpty()) -1 else 31 * start.hashCode() + endInclusive.hashCode()

    override fun toString(): String = "$start..$endInclusive"
}
