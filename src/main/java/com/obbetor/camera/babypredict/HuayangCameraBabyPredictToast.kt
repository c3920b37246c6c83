/*
 * Shows a short message in a popup that closes itself after a delay. Each showToast call replaces
 * any visible message and restarts the timer, and the timer is posted on the text view, which both
 * schedules and cancels the dismissal.
 */
package com.obbetor.camera.babypredict

import android.content.Context
import android.view.View
import com.obbetor.camera.substitute.R
import com.obbetor.camera.substitute.databinding.HuayangCameraDialogBabyPredictToastBinding
import razerdp.basepopup.BasePopupWindow

class HuayangCameraBabyPredictToast(context: Context) : BasePopupWindow(context) {

    lateinit var binding: HuayangCameraDialogBabyPredictToastBinding

    /**
     * One shared Runnable instance is needed so removeCallbacks can find and cancel the pending
     * dismissal.
     */
    private val dismissRunnable = Runnable { dismissToast() }

    init {
        setContentView(createPopupById(R.layout.huayang_camera_dialog_baby_predict_toast))
        setBackgroundColor(0)
        setTouchable(false)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        binding = HuayangCameraDialogBabyPredictToastBinding.bind(contentView)
    }

    /**
     * delay is in milliseconds and defaults to 3000.
     */
    fun showToast(toastText: String, delay: Long = 3000) {
        if (isShowing) {
            dismiss()
        }
        super.showPopupWindow()
        binding.tvToast.text = toastText
        // Cancelling the earlier timer keeps an old message from cutting a new one short: shown at
        // 0 s and again at 2 s, the second stays until 5 s rather than closing at 3 s.
        binding.tvToast.removeCallbacks(dismissRunnable)
        binding.tvToast.postDelayed(dismissRunnable, delay)
    }

    private fun dismissToast() {
        dismiss()
    }

}
