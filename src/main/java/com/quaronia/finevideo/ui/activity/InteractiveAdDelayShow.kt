/*
 * Shows the interactive ad after a pause. Cancelling the coroutine during delay skips the ad, and
 * so does a null helper.
 */
package com.quaronia.finevideo.ui.activity

import kotlinx.coroutines.delay

/**
 * 延迟2秒显示互动广告
 */
internal suspend fun MainActivity.showInteractiveAdAfterDelay() {
    delay(2000L)
    interactiveAdHelper?.showAd { true }
}
