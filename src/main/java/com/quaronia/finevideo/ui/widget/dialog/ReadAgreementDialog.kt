package com.quaronia.finevideo.ui.widget.dialog

import android.app.Activity
import android.view.View
import com.quaronia.finevideo.R
import razerdp.basepopup.BasePopupWindow

/**
 * 阅读协议弹窗: asks to agree to the user agreement and privacy policy before logging in; agreeing
 * closes it and tells [callback].
 */
class ReadAgreementDialog(
    activity: Activity,
    private val callback: Callback?
) : BasePopupWindow(activity) {

    interface Callback {
        fun onAgree()
    }

    init {
        setContentView(R.layout.dialog_read_agreement)
        setOutSideDismiss(true)
        setBackPressEnable(true)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        contentView.requireViewById<View>(R.id.tv_read_agreement_agree).setOnClickListener {
            dismiss()
            callback?.onAgree()
        }
        contentView.requireViewById<View>(R.id.tv_read_agreement_cancel).setOnClickListener {
            dismiss()
        }
    }

    fun showDialog() {
        showPopupWindow()
    }
}
