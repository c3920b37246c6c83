package com.quaronia.finevideo.module.camera.dialog

import android.content.Context
import android.view.View
import android.view.animation.Animation
import com.quaronia.finevideo.R
import com.quaronia.finevideo.databinding.DialogNoFaceDetectedBinding
import razerdp.basepopup.BasePopupWindow
import unnamed.r9
import unnamed.t64

class NoFaceDetectedDialog(context: Context, private val listener: () -> Unit) :
    BasePopupWindow(context) {
    private lateinit var binding: DialogNoFaceDetectedBinding

    init {
        // 设置自定义PopupWindow的contentView
        f(DN6(R.layout.dialog_no_face_detected))
        J(false)
        wsw(false)
        L(true)
        binding.tvConfirm.setOnClickListener {
            listener.invoke()
            dGXa()
        }
    }

    override fun NJ1(contentView: View) {
        super.NJ1(contentView)
        binding = DialogNoFaceDetectedBinding.bind(contentView)
    }

    override fun DBZ(): Animation {
        return r9.z0Oq().aUQdS(t64.CZN).vZs()
    }
}
