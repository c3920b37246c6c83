/*
 * Record of a wheel reward result, kept intact through code shrinking; the dialog multiplies
 * awardNum by multiple.
 */
package com.quaronia.finevideo.module.adfocuseduser.wheel.bean

import androidx.annotation.Keep

@Keep
data class AdFocusedUserWheelReward(
    val awardNum: Int,
    val havaDouble: Int,
    val remainNum: Int,
    val vipDay: Int,
    val type :Int,
    val multiple:Int,
)
