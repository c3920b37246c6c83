package com.quaronia.finevideo.module.adfocuseduser.wheel.type

/**
 * Which of the wheel page's ads is waiting to be shown once it has loaded.
 */
enum class AdFocusedUserWheelPendingShowAd {
    NONE,
    WHEEL,
    DOUBLE,
    GIFT
}
