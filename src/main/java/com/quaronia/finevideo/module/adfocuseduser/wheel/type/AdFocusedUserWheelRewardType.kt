package com.quaronia.finevideo.module.adfocuseduser.wheel.type

/**
 * The wheel's prizes, keyed by the reward type the server sends.
 */
enum class AdFocusedUserWheelRewardType(val type: Int) {
    SINGLE_TIME_CARD(1),
    TWICE_TIMES_CARD(2),
    THREE_TIMES_CARD(3),
    WEEK_VIP(4),
    FULL_LIFE_VIP(5),
    GIFT_BOX(6)
}
