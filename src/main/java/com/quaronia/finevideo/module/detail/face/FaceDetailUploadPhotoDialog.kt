package com.quaronia.finevideo.module.detail.face

import android.content.Context
import android.graphics.Color
import android.view.View
import com.quaronia.finevideo.R
import com.quaronia.finevideo.databinding.DialogFaceDetailUploadPhotoBinding
import razerdp.basepopup.BasePopupWindow

class FaceDetailUploadPhotoDialog(
    context: Context,
    private val listener: Listener?,
    private val translateBg: Boolean = false
) : BasePopupWindow(context) {

    private lateinit var binding: DialogFaceDetailUploadPhotoBinding

    init {
        f(DN6(R.layout.dialog_face_detail_upload_photo))
        L(false)
        binding.llBtnTakePhoto.setOnClickListener {
            listener?.onTakePhoto()
        }
        binding.llBtnSelectFromAlbum.setOnClickListener {
            listener?.onSelectFromAlbum()
        }
        binding.ivBtnClose.setOnClickListener {
            listener?.onClose()
            dGXa()
        }
    }

    override fun NJ1(contentView: View) {
        super.NJ1(contentView)
        binding = DialogFaceDetailUploadPhotoBinding.bind(contentView)
        if (translateBg) {
            binding.flBg.setBackgroundColor(Color.TRANSPARENT)
        }
    }

    interface Listener {
        fun onTakePhoto()
        fun onSelectFromAlbum()
        fun onClose()
    }
}
