/*
 * Callback that ticks the payment agreement checkbox and then calls payNow.
 */
package com.quaronia.finevideo.ui.activity

internal class CheckPaymentAgreementAndPay(
    private val activity: VipActivity
) : () -> Unit {
    override fun invoke() {
        activity.activityBinding.cbPaymentAgreement.isChecked = true
        activity.payNow()
    }
}
