/*
 * Ignores its Boolean argument and calls the activity's onCashRewardPromoted, playCashFly and
 * onRefreshCashMoney, in that order.
 */
package com.quaronia.finevideo.ui.activity

class CashAdCloseHandler(
    private val activity: MainActivity
) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        activity.onCashRewardPromoted()
        activity.playCashFly()
        activity.onRefreshCashMoney()
    }
}
