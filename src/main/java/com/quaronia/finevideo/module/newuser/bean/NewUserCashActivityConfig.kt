package com.quaronia.finevideo.module.newuser.bean

import androidx.annotation.Keep
import java.io.Serializable

/** The new-user cash activity as the server tracks it; kept in KvStore, so Serializable. */
@Keep
data class NewUserCashActivityConfig(
    val userStatus: Int = 0,
    val indexCashStatus: Int = 0,
    val taskTargetNum: Int = 0,
    val userCompleteTaskNum: Int = 0,
    val taskCash: Float = 0f,
    val userCashMoney: Float = 0f,
    val userDesktopUnloadToolCashStatus: Int = 0,
    val userLevitatedSphereCashStatus: Int = 0,
    val userDesktopPushPopWindowCashStatus: Int = 0,
    val userFixedPushCashStatus: Int = 0,
    val userMsgPushCashStatus: Int = 0,
    val materialCashStatus: Int = 0
) : Serializable
