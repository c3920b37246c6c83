/*
 * Callback that shows the activity's reward ad when rewardAd is not null.
 */
package com.quaronia.finevideo.ui.activity

internal class ExitVipWithTryTimesCallback(
    private val activity: VipActivity
) : () -> Unit {
    override fun invoke() {
        activity.rewardAd?.show(activity)
    }
}
