/*
 * Precomputed floating-point constants: the natural log of 2 and the ulp of 1.0, plus its square
 * root, fourth root and their reciprocals. Each constant is built from the one before it.
 */
package unnamed

import kotlin.jvm.JvmField

/**
 * Mathematical constants.
 */
object MathConstants {
    /**
     * Log of 2.
     */
    @JvmField
    val LN_2: Double = Math.log(2.0)

    @JvmField
    val ULP_ONE: Double = Math.ulp(1.0)
    @JvmField
    val SQRT_ULP: Double = Math.sqrt(ULP_ONE)
    @JvmField
    val FOURTH_ROOT_ULP: Double = Math.sqrt(SQRT_ULP)
    @JvmField
    val INV_SQRT_ULP: Double = 1.0 / SQRT_ULP
    @JvmField
    val INV_FOURTH_ROOT_ULP: Double = 1.0 / FOURTH_ROOT_ULP
}
