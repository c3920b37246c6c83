package com.quaronia.finevideo.utils

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * 精确的算术运算与数字格式化
 */
object ArithHelper {

    enum class NumericFormatTypeEnum {
        CHINESE
    }

    @JvmStatic
    fun mul(v1: Double, v2: Double): Double =
        BigDecimal(v1.toString()).multiply(BigDecimal(v2.toString())).toDouble()

    @JvmStatic
    fun div(v1: Double, v2: Double, scale: Int): Double =
        BigDecimal(v1.toString()).divide(BigDecimal(v2.toString()), scale, RoundingMode.HALF_UP).toDouble()

    @JvmStatic
    fun divide(v1: Double, v2: Double, scale: Int): Double = div(v1, v2, scale)

    @JvmStatic
    fun divide(v1: Int, v2: Int): Float = v1.toFloat() / v2

    @JvmStatic
    fun divideFloat(v1: Float, v2: Float): Float = v1 / v2

    @JvmStatic
    fun multiply(v1: Float, v2: Float): Float =
        BigDecimal(v1.toString()).multiply(BigDecimal(v2.toString())).toFloat()

    @JvmStatic
    fun toHexString(value: Int): String {
        val hex = Integer.toHexString(value)
        return if (hex.length < 2) "0$hex" else hex
    }

    /** 大数字缩写：万、亿 */
    @JvmStatic
    fun formatNumber(count: Int, type: NumericFormatTypeEnum): String {
        return when (type) {
            NumericFormatTypeEnum.CHINESE -> when {
                count >= 100_000_000 -> div(count.toDouble(), 100_000_000.0, 1).toString() + "亿"
                count >= 10_000 -> div(count.toDouble(), 10_000.0, 1).toString() + "万"
                else -> count.toString()
            }
        }
    }
}
