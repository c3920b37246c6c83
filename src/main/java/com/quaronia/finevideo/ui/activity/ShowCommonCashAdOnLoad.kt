/*
 * Invoking this shows the common cash ad through commonCashAdHelper, or does nothing while that
 * helper is null.
 */
package com.quaronia.finevideo.ui.activity

class ShowCommonCashAdOnLoad(
    private val activity: MainActivity
) : () -> Unit {
    override fun invoke() {
        activity.commonCashAdHelper?.showAd()
    }
}
