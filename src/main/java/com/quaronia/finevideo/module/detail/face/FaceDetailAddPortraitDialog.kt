package com.quaronia.finevideo.module.detail.face

import android.content.Context
import android.view.View
import com.quaronia.finevideo.R
import com.quaronia.finevideo.databinding.DialogFaceDetailAddPortraitBinding
import razerdp.basepopup.BasePopupWindow

class FaceDetailAddPortraitDialog(context: Context, val listener: Listener?): BasePopupWindow(context) {

    lateinit var binding: DialogFaceDetailAddPortraitBinding

    init {
        f(DN6(R.layout.dialog_face_detail_add_portrait))
        L(false)
        binding.llAdd.setOnClickListener {
            listener?.onAdd()
        }
        binding.ivBtnClose.setOnClickListener {
            listener?.onClose()
            dGXa()
        }
    }

    override fun NJ1(contentView: View) {
        super.NJ1(contentView)
        binding = DialogFaceDetailAddPortraitBinding.bind(contentView)
    }

    interface Listener {
        fun onAdd()
        fun onClose()
    }
}
