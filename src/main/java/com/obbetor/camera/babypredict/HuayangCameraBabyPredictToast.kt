package com.obbetor.camera.babypredict

import android.content.Context
import android.view.View
import com.obbetor.camera.substitute.R
import com.obbetor.camera.substitute.databinding.HuayangCameraDialogBabyPredictToastBinding
import razerdp.basepopup.BasePopupWindow

class HuayangCameraBabyPredictToast(context: Context) : BasePopupWindow(context) {

    lateinit var binding: HuayangCameraDialogBabyPredictToastBinding

    init {
        f(DN6(R.layout.huayang_camera_dialog_baby_predict_toast))
        KGD(0)
        a0(false)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        binding = HuayangCameraDialogBabyPredictToastBinding.bind(contentView)
    }

    /**
     * delay is in milliseconds and defaults to 3000. The dismissal is posted on the text view's
     * handler.
     */
    fun showToast(toastText: String, delay: Long = 3000) {
        if (rVi()) {
            dGXa()
        }
        // The text is set after this call, so binding must already be bound through onViewCreated.
        super.e0()
        binding.tvToast.text = toastText
        binding.tvToast.postDelayed({
        dismissToast()
    }, delay)
    }

    private fun dismissToast() {
        dGXa()
    }

}
