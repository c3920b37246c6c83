@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.ExperimentalStdlibApi
import kotlin.ExperimentalUnsignedTypes
import kotlin.SinceKotlin
import kotlin.WasExperimental

@SinceKotlin("1.5")
@WasExperimental(ExperimentalUnsignedTypes::class)
public class ULongRange(start: ULong, endInclusive: ULong) : ULongProgression(start, endInclusive, 1L), ClosedRange<ULong>, OpenEndRange<ULong> {

	/**
	 * The start value of the range.
	 */
	@Suppress("EXPERIMENTAL_FEATURE_WARNING")
	override val start: ULong
		get() = first

	/**
	 * The non-inclusive end value of the range.
	 *
	 * This property is not supported on ranges containing ULong.MAX_VALUE
	 * because it's not possible to represent the value exclusive an upper value of such range with ULong type.
	 *
	 * @throws IllegalStateException if this range contains ULong.MAX_VALUE to the exclusive endInclusive ULong.MAX_VALUE + 1 is required.
	 */
	@Deprecated(
		"Can throw an exception when it's impossible to represent the value with ULong type, " +
				"for example, when the range includes MAX_VALUE. " +
				"It's recommended to use 'endInclusive' property that doesn't throw."
	)
	@SinceKotlin("1.7")
	@ExperimentalStdlibApi
	@Suppress("EXPERIMENTAL_FEATURE_WARNING")
	override val endExclusive: ULong
		get() {
			if (endInclusive == ULong.MAX_VALUE)
				throw IllegalStateException("Cannot return the exclusive upper bound of a range that includes MAX_VALUE.")
			return endInclusive + 1uL
		}

	/**
	 * The end value of the range (inclusive).
	 */
	@Suppress("EXPERIMENTAL_FEATURE_WARNING")
	override val endInclusive: ULong
		get() = last

	override fun equals(other: Any?): Boolean = other is ULongRange && (isEmpty() && other.isEmpty() ||
			start == other.start && endInclusive == other.endInclusive)

	override fun hashCode(): Int =
			if (isEmpty()) -1 else (31 * (start xor (start shr 32)).toInt() + (endInclusive xor (endInclusive shr 32)).toInt())

	override fun contains(value: ULong): Boolean =
			start.compareTo(value) <= 0 && value.compareTo(endInclusive) <= 0

	override fun isEmpty(): Boolean = start.compareTo(endInclusive) > 0

	override fun toString(): String = "$start..$endInclusive"

	@Suppress("EXPERIMENTAL_FEATURE_WARNING")
	public companion object {
		/**
		 * An empty range of values of type ULong.
		 */
		public val EMPTY: ULongRange = ULongRange(ULong.MAX_VALUE, ULong.MIN_VALUE)
	}
}
