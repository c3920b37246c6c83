/*
 * A popup showing the add-portrait layout, bound once its view is created. It reports taps to an
 * optional Listener: the add row calls onAdd and leaves the popup open, while the close icon calls
 * onClose and then dismisses it.
 */
package com.quaronia.finevideo.module.detail.face

import android.content.Context
import android.view.View
import com.quaronia.finevideo.R
import com.quaronia.finevideo.databinding.DialogFaceDetailAddPortraitBinding
import razerdp.basepopup.BasePopupWindow

class FaceDetailAddPortraitDialog(context: Context, val listener: Listener?): BasePopupWindow(context) {

    lateinit var binding: DialogFaceDetailAddPortraitBinding

    init {
        setContentView(createPopupById(R.layout.dialog_face_detail_add_portrait))
        setOverlayNavigationBar(false)
        binding.llAdd.setOnClickListener {
            listener?.onAdd()
        }
        binding.ivBtnClose.setOnClickListener {
            listener?.onClose()
            dismiss()
        }
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        binding = DialogFaceDetailAddPortraitBinding.bind(contentView)
    }

    interface Listener {
        fun onAdd()
        fun onClose()
    }
}
