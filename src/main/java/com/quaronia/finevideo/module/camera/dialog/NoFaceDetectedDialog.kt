/*
 * Shows a popup that tells the user no face was found; back presses and outside taps don't close
 * it, and tapping confirm runs the caller's callback and then dismisses it. The binding is
 * assigned in onViewCreated and read by the init block after setContentView, so that order must
 * hold.
 */
package com.quaronia.finevideo.module.camera.dialog

import android.content.Context
import android.view.View
import android.view.animation.Animation
import com.quaronia.finevideo.R
import com.quaronia.finevideo.databinding.DialogNoFaceDetectedBinding
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.ScaleConfig

class NoFaceDetectedDialog(context: Context, private val listener: () -> Unit) :
    BasePopupWindow(context) {
    private lateinit var binding: DialogNoFaceDetectedBinding

    init {
        // 设置自定义PopupWindow的contentView
        setContentView(createPopupById(R.layout.dialog_no_face_detected))
        setBackPressEnable(false)
        setOutSideDismiss(false)
        setOverlayNavigationBar(true)
        // The callback runs before dismiss, so the caller acts while the popup is still showing.
        binding.tvConfirm.setOnClickListener {
            listener.invoke()
            dismiss()
        }
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        binding = DialogNoFaceDetectedBinding.bind(contentView)
    }

    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER).toShow()
    }
}
