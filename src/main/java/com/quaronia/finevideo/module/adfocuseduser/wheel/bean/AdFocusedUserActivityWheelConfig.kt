/*
 * Holds the state of the wheel-draw activity: draw counts, VIP win tallies, an optional list of
 * lottery entries, the next-reward config and a new-user status. Serializable and kept by @Keep.
 */
package com.quaronia.finevideo.module.adfocuseduser.wheel.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class AdFocusedUserActivityWheelConfig(
    val haveDrawVip: Int,
    val haveNeedVipNum: Int,
    //一共有成功得会员的次数，
    val haveVipNum: Int,
    val lotteryResponses: List<AdFocusedUserWheelLotteryResponse>? = null,
    val remainDraw: Int,
    //总的抽奖次数
    val totalDrawNum: Int,
    val freeUseMaterial: Int,
    val winConfigResponse: AdFocusedUserWheelNextRewardConfig,
    val newUserStatus: Int
) : Serializable
