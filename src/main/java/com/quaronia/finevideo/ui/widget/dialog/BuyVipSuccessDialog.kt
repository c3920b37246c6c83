/*
 * Shows the dialog_buy_vip_success popup, whose single button dismisses it and then calls
 * onConfirm. With cancelable false, neither an outside tap nor back closes it.
 */
package com.quaronia.finevideo.ui.widget.dialog

import android.app.Activity
import android.view.View
import com.quaronia.finevideo.R
import razerdp.basepopup.BasePopupWindow

/**
 * 开通会员成功弹窗: one confirm button; [cancelable] lets a tap outside or back close it without confirming.
 */
class BuyVipSuccessDialog(
    activity: Activity,
    private val cancelable: Boolean,
    private val listener: Listener?
) : BasePopupWindow(activity) {

    interface Listener {
        fun onConfirm()
    }

    init {
        setContentView(R.layout.dialog_buy_vip_success)
        setOutSideDismiss(cancelable)
        setBackPressEnable(cancelable)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        contentView.requireViewById<View>(R.id.tv_buy_vip_success_confirm).setOnClickListener {
            // Dismissing comes first; a null listener means the tap only closes the popup.
            dismiss()
            listener?.onConfirm()
        }
    }
}
