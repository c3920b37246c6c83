/*
 * Suspends the calling coroutine for three seconds without blocking its thread.
 */
package com.quaronia.finevideo.ui.activity

import kotlinx.coroutines.delay

internal suspend fun delayVipRecordAnimator() {
    delay(3000)
}
