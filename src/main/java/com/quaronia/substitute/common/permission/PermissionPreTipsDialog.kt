package com.quaronia.substitute.common.permission

import android.content.Context
import android.view.View
import android.widget.TextView
import com.quaronia.substitute.R
import razerdp.basepopup.BasePopupWindow

/**
 * Shown before a system permission request: tells why the permission is needed. "Continue" closes
 * it and runs [onConfirm] (which then asks the system); "Cancel" only closes it.
 */
class PermissionPreTipsDialog private constructor(
    context: Context,
    private val tips: String?,
    private val onConfirm: () -> Unit
) : BasePopupWindow(context) {

    init {
        setContentView(createPopupById(R.layout.substitute_dialog_permission_pre_tips))
        setOutSideDismiss(false)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        if (!tips.isNullOrEmpty()) {
            contentView.requireViewById<TextView>(R.id.tv_permission_pre_tips_content).text = tips
        }
        contentView.requireViewById<View>(R.id.tv_permission_pre_tips_confirm).setOnClickListener {
            dismiss()
            onConfirm()
        }
        contentView.requireViewById<View>(R.id.tv_permission_pre_tips_cancel).setOnClickListener {
            dismiss()
        }
    }

    companion object {
        /** tips: the reason to show; null keeps the layout's general text. */
        fun show(context: Context, tips: String? = null, onConfirm: () -> Unit) {
            PermissionPreTipsDialog(context, tips, onConfirm).showPopupWindow()
        }
    }
}
