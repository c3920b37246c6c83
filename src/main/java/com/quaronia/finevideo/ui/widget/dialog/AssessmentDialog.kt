/*
 * Builds a popup from dialog_assessment that closes on an outside tap or back. Each of its two
 * buttons dismisses it and then calls its own listener. The listeners are read at tap time, so
 * they can be set before or after the content view exists.
 */
package com.quaronia.finevideo.ui.widget.dialog

import android.app.Activity
import android.view.View
import com.quaronia.finevideo.R
import razerdp.basepopup.BasePopupWindow

/**
 * 评价弹窗: asks the user to rate the app. Either button closes the popup, then runs its listener with the
 * tapped view.
 */
class AssessmentDialog(activity: Activity) : BasePopupWindow(activity) {

    private var primaryClickListener: ((View) -> Unit)? = null
    private var secondaryClickListener: ((View) -> Unit)? = null

    init {
        setContentView(R.layout.dialog_assessment)
        setOutSideDismiss(true)
        setBackPressEnable(true)
    }

    fun setOnPrimaryClickListener(listener: (View) -> Unit) {
        primaryClickListener = listener
    }

    fun setOnSecondaryClickListener(listener: (View) -> Unit) {
        secondaryClickListener = listener
    }

    fun show() {
        showPopupWindow()
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        contentView.requireViewById<View>(R.id.tv_assessment_primary).setOnClickListener {
            dismiss()
            // A listener left unset makes the button only close the popup.
            primaryClickListener?.invoke(it)
        }
        contentView.requireViewById<View>(R.id.tv_assessment_secondary).setOnClickListener {
            dismiss()
            secondaryClickListener?.invoke(it)
        }
    }
}
