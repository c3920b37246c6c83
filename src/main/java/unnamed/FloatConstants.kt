/*
 * Exposes the float limits and special values as getters and compile-time constants, alongside
 * empty annotated static markers.
 */
package unnamed

object FloatConstants {
    /**
     * Each getter returns the matching Float companion constant on every read.
     */
    val negativeInfinity: Float
        get() = Float.NEGATIVE_INFINITY

    val nan: Float
        get() = Float.NaN

    val positiveInfinity: Float
        get() = Float.POSITIVE_INFINITY

    val minValue: Float
        get() = Float.MIN_VALUE

    val maxValue: Float
        get() = Float.MAX_VALUE

    // Empty static markers that only carry the @SinceKotlin annotation.
    @JvmStatic
    @SinceKotlin("1.4")
    fun noOpFirst() {
    }

    @JvmStatic
    @SinceKotlin("1.4")
    fun noOpSecond() {
    }

    @JvmStatic
    @SinceKotlin("1.4")
    fun noOpThird() {
    }
    @JvmStatic
    @SinceKotlin("1.4")
    fun noOpFourth() {

    }

    @JvmStatic
    @SinceKotlin("1.4")
    fun noOpFifth() {

    }
    @JvmStatic
    @SinceKotlin("1.4")
    fun noOpSixth() {

    }

    @JvmStatic
    @SinceKotlin("1.4")
    fun noOpSeventh() {
    }

    const val VEC4_SIZE = 4
    const val INT_BITS = 32
    /**
     * This equals Float.MAX_VALUE, the largest finite float.
     */
    const val MAX_VALUE = 3.4028235E38f
    const val NEGATIVE_INFINITY = Float.NEGATIVE_INFINITY
    /**
     * 0f/0f folds to NaN; since NaN never equals itself, test it with isNaN().
     */
    const val NaN = 0.0f / 0.0f
    const val POSITIVE_INFINITY = 1.0f / 0.0f
    /**
     * This equals Float.MIN_VALUE: the smallest positive value, not the most negative.
     */
    const val SMALLEST_POSITIVE = 1.4E-45f
}
