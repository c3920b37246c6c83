/*
 * A popup with agree and cancel buttons: both close it, and agree then runs onAgree. The
 * constructor is private, so show is the only way to build it, and it builds and displays the
 * popup in one call.
 */
package com.quaronia.finevideo.module.user.vip.ui

import android.app.Activity
import android.view.View
import com.quaronia.finevideo.R
import razerdp.basepopup.BasePopupWindow

/**
 * 支付合规提示弹窗: the auto-renewal agreement is not ticked yet; "agree and pay" runs [onAgree].
 */
class PaymentComplianceTipsDialog private constructor(
    activity: Activity,
    private val onAgree: () -> Unit
) : BasePopupWindow(activity) {

    init {
        setContentView(R.layout.dialog_payment_compliance_tips)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        contentView.requireViewById<View>(R.id.tv_payment_compliance_agree).setOnClickListener {
            dismiss()
            // onAgree runs after dismiss, so the popup is already closing when the callback runs.
            onAgree()
        }
        contentView.requireViewById<View>(R.id.tv_payment_compliance_cancel).setOnClickListener {
            dismiss()
        }
    }

    companion object {
        fun show(activity: Activity, onAgree: () -> Unit) {
            PaymentComplianceTipsDialog(activity, onAgree).showPopupWindow()
        }
    }
}
