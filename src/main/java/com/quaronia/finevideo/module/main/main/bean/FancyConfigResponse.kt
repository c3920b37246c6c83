package com.quaronia.finevideo.module.main.main.bean

import androidx.annotation.Keep

/** Ad timing and feature switches handed out at start. */
@Keep
data class FancyConfigResponse(
    val firstTime: Int = 0,
    val gapTime: Int = 0,
    val coldStartPopAdTimeConfig: Int = 0,
    val signPopWindowClickTriggerAdPower: Int? = null,
    val doubleRewardAutoDrawTime: Int? = null,
    val adPlatfromActiveTime: Int? = null,
    val newUserSubscriptionStatus: Int = 0,
    val userAutoGetCashTime: Int? = null
)
