/*
 * Shows a blocking popup whose loading image spins for as long as it is visible. The rotation
 * animator is built once the content view exists, started just before each show, and cancelled
 * just before each dismiss.
 */
package com.obbetor.camera.babypredict

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import android.view.animation.LinearInterpolator
import com.obbetor.camera.substitute.R
import com.obbetor.camera.substitute.databinding.HuayangCameraDialogBabyPredictLoadingBinding
import razerdp.basepopup.BasePopupWindow

class HuayangCameraBabyPredictLoadingDialog(context: Context) : BasePopupWindow(context) {

    lateinit var binding: HuayangCameraDialogBabyPredictLoadingBinding

    /**
     * Stays null until onViewCreated builds it; the ?. calls tolerate that.
     */
    var rotationAnimator: ObjectAnimator? = null

    init {
        setContentView(createPopupById(R.layout.huayang_camera_dialog_baby_predict_loading))
        setBackgroundColor(0)
        // With back and outside-tap dismissal off, only an explicit dismiss call can close this
        // popup.
        setBackPressEnable(false)
        setOutSideDismiss(false)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        binding = HuayangCameraDialogBabyPredictLoadingBinding.bind(contentView)
        rotationAnimator =
            ObjectAnimator.ofFloat(binding.ivLoading, "rotation", 0f, 360f).apply {
            duration = 1000
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
            repeatMode = ValueAnimator.RESTART
        }
    }

    /**
     * Starts the rotation before delegating. onBeforeDismiss cancels it, so the infinite animator never runs
     * on its own.
     */
    override fun onBeforeShow(): Boolean {
        rotationAnimator?.start()
        return super.onBeforeShow()
    }

    override fun onBeforeDismiss(): Boolean {
        rotationAnimator?.cancel()
        return super.onBeforeDismiss()
    }
}
