package com.quaronia.finevideo.module.user.adfocused

import androidx.annotation.Keep
import unnamed.StringDecryptor

// 投放抽奖 中奖
@Keep
data class AdFocusedUserDrawReward(
    val awardNum: Int,
    val havaDouble: Int,
    val remainNum: Int,
    val vipDay: Int
) {

    // Field labels are decrypted at runtime
    override fun toString(): String =
        StringDecryptor.decrypt("", "") + awardNum +
            StringDecryptor.decrypt("", "") + havaDouble +
            StringDecryptor.decrypt("", "") + remainNum +
            StringDecryptor.decrypt("", "") + vipDay + ")"
}
