/*
 * Lets the user upload a father and a mother photo, pick a boy or girl, and start a face-fusion
 * prediction handled by HuayangCameraBabyPredictEditVM. The activity only forwards taps and picked
 * photos to the view model and reacts to its LiveData: loading toggles a blocking dialog, an error
 * message closes the screen, and a converted image URL opens the completed screen. The view
 * model's isFatherEnabled flag, set on each parent tap, decides which slot a returned photo fills.
 * Once a photo is accepted, the start button pulses until the activity is destroyed.
 */
package com.obbetor.camera.babypredict

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.gyf.immersionbar.ImmersionBar
import com.obbetor.camera.babypredict.vm.HuayangCameraBabyPredictEditVM
import com.obbetor.camera.base.BaseSubstituteActivity
import com.obbetor.camera.substitute.R
import com.obbetor.camera.substitute.databinding.HuayangCameraActivityBabyPredictEditBinding
import com.obbetor.camera.utils.NiceFileUtils
import com.quaronia.substitute.common.LocalFile
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import unnamed.DensityUtils
import unnamed.GlideUtils
import unnamed.ToastUtils

class HuayangCameraBabyPredictEditActivity :
    BaseSubstituteActivity<HuayangCameraActivityBabyPredictEditBinding>(), View.OnClickListener {

    /**
     * Created on first access, so the view model is resolved only once initView touches it.
     */
    private val viewModel: HuayangCameraBabyPredictEditVM by lazy { getViewModel(HuayangCameraBabyPredictEditVM::class.java) }

    private val loadingDialog: HuayangCameraBabyPredictLoadingDialog by lazy { HuayangCameraBabyPredictLoadingDialog(this) }

    private val toast: HuayangCameraBabyPredictToast by lazy { HuayangCameraBabyPredictToast(this) }

    /**
     * Stays null until the first accepted photo, then holds the single pulsing animator for the
     * rest of the activity's life.
     */
    private var pulseAnimator: AnimatorSet? = null

    companion object Launcher {
        /**
         * Passes the id as the "classifyId" extra; context may be any Context.
         */
        fun launch(context: Context, classifyId: String) {
            val intent = Intent().putExtra("classifyId", classifyId)
            intent.setClass(context, HuayangCameraBabyPredictEditActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .statusBarDarkFont(false)
            .flymeOSStatusBarFontColor(R.color.white)
            .transparentStatusBar()
            .keyboardEnable(true)
            .init()

        binding.ivBack.setOnClickListener(this)
        binding.flFather.setOnClickListener(this)
        binding.flMother.setOnClickListener(this)
        binding.flBoy.setOnClickListener(this)
        binding.flGirl.setOnClickListener(this)
        binding.ivStartPredict.setOnClickListener(this)

        // These three observers are the only path from the view model back to the UI: loading
        // drives the dialog, errors end the screen, and a converted URL moves on to the result
        // screen.
        viewModel.loading.observe(this) { handleLoading(it) }
        viewModel.errorMessage.observe(this) { handleFailure(it) }
        viewModel.convertedImageLive.observe(this) { handleConvertedImage(it) }

        intent.getStringExtra("classifyId")
        // Its loading state and any error it posts come back through the observers above, so a
        // failed list request closes this screen.
        viewModel.requestBabyList(this)
    }

    private fun handleLoading(isLoading: Boolean) {
        // Both branches check isShowing, so repeated true or repeated false emissions neither
        // re-show nor double-dismiss the popup.
        if (isLoading && !loadingDialog.isShowing) {
            loadingDialog.showPopupWindow()
        } else if (!isLoading && loadingDialog.isShowing) {
            loadingDialog.dismiss()
        }
    }

    private fun handleFailure(errorMessage: String) {
        ToastUtils.showToast(errorMessage, this)
        // Any error ends the edit screen after the message, not only failures during prediction.
        finish()
    }

    private fun handleConvertedImage(convertedImageUrl: String) {
        // The URL is wrapped with the view model's current state into a JSON string, which is the
        // only data handed to the completed screen.
        val genInfoJsonStr = viewModel.toInfoJson(convertedImageUrl)
        HuayangCameraBabyPredictCompletedActivity.start(this, genInfoJsonStr)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The extra is checked for null before the cast so a cancelled or empty result falls
        // through without throwing.
        if (requestCode == 1028 && resultCode == RESULT_OK && data?.getSerializableExtra("localFile") != null) {
            val localFile = data.getSerializableExtra("localFile") as LocalFile
            // The photo is accepted only if its path is non-empty, the file exists and isValidAge
            // passes; failing any one shows the toast below instead.
            if (localFile.path.isNotEmpty() && NiceFileUtils.isFileExists(localFile.path) && viewModel.isValidAge(localFile.gender)) {
                // The picked photo goes into the parent slot that was tapped
                if (viewModel.isFatherEnabled) {
                    viewModel.selectFatherImage(localFile)
                    GlideUtils.loadRoundedImage(this,
                        localFile.path,
                        binding.ivFather,
                        Color.parseColor("#F6F5F7"),
                        DensityUtils.dp2px(8, this),
                        0,
                        RoundedCornersTransformation.CornerType.LEFT
                    )
                    // Clearing the slot background to transparent lets the rounded image replace
                    // the upload placeholder.
                    binding.flFather.setBackgroundColor(0)
                    binding.flUploadFather.visibility = View.GONE
                    // Called on every accepted photo; the guard inside makes the second parent's
                    // upload reuse the running pulse.
                    startPulseAnimation()
                } else if (!viewModel.isFatherEnabled) {
                    viewModel.selectMotherImage(localFile)
                    GlideUtils.loadRoundedImage(this,
                        localFile.path,
                        binding.ivMother,
                        Color.parseColor("#F6F5F7"),
                        DensityUtils.dp2px(8, this),
                        0,
                        RoundedCornersTransformation.CornerType.RIGHT
                    )
                    binding.flMother.setBackgroundColor(0)
                    binding.flUploadMother.visibility = View.GONE
                    startPulseAnimation()
                }
                // Returning here skips the rejection toast shown for photos that fail the checks.
                return
            }
            toast.showToast("无法检测到人脸，试试其他照片吧~")
        } else if (requestCode == 1088 && resultCode == RESULT_OK) {
            finish()
        }
    }

    private fun startPulseAnimation() {
        // Prevents stacking a second infinite AnimatorSet on the same button when both parents are
        // uploaded.
        if (pulseAnimator?.isStarted == true) return
        pulseAnimator = AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(binding.ivStartPredict, "scaleY", 0.95f, 1.0f).apply {
                    repeatMode = ValueAnimator.REVERSE
                    repeatCount = ValueAnimator.INFINITE
                    duration = 300
                },
                ObjectAnimator.ofFloat(binding.ivStartPredict, "scaleX", 0.95f, 1.0f).apply {
                    repeatMode = ValueAnimator.REVERSE
                    repeatCount = ValueAnimator.INFINITE
                    duration = 300
                }
            )
        }
        pulseAnimator?.start()
    }
    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        // A null view yields a null id, which matches no branch.
        when (v?.id) {
            R.id.iv_back -> onBackPressed()
            R.id.fl_father -> {
                // The flag is set before selectMaterial so onActivityResult puts the returned
                // photo into the father slot.
                viewModel.isFatherEnabled = true
                selectMaterial()
            }

            R.id.fl_mother -> {
                viewModel.isFatherEnabled = false
                selectMaterial()
            }

            // The girl and boy branches mirror each other: the tapped option gets the selected
            // background, white text and selected icon, and the other is reset.
            R.id.fl_girl -> {
                binding.flGirl.setBackgroundResource(R.drawable.hycamera_bg_baby_predict_girl_selected)
                binding.tvGirl.setTextColor(Color.WHITE)
                binding.tvGirl.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.mipmap.hycamera_ic_baby_predict_girl_selected,
                    0,
                    0,
                    0
                )
                binding.flBoy.setBackgroundColor(0)
                binding.tvBoy.setTextColor(ContextCompat.getColor(this, R.color.hycamera_color_boy_unselect))
                binding.tvBoy.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.mipmap.hycamera_ic_baby_predict_boy_unselect,
                    0,
                    0,
                    0
                )
                // Girl sets isFatherFirst to true and boy sets it to false; the view model reads
                // it later.
                viewModel.isFatherFirst = true
            }

            R.id.fl_boy -> {
                binding.flBoy.setBackgroundResource(R.drawable.hycamera_bg_baby_predict_boy_selected)
                binding.tvBoy.setTextColor(Color.WHITE)
                binding.tvBoy.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.mipmap.hycamera_ic_baby_predict_boy_selected,
                    0,
                    0,
                    0
                )
                binding.flGirl.setBackgroundColor(0)
                binding.tvGirl.setTextColor(ContextCompat.getColor(this, R.color.hycamera_color_girl_unselect))
                binding.tvGirl.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.mipmap.hycamera_ic_baby_predict_girl_unselect,
                    0,
                    0,
                    0
                )
                viewModel.isFatherFirst = false
            }

            R.id.iv_start_predict -> {
                // Fusion starts only after a photo is present; its progress and result come back
                // through the observers set in initView.
                if (viewModel.hasExistingFile()) {
                    viewModel.requestImageFaceFusion()
                } else {
                    toast.showToast("请先上传一张照片哦~")
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The pulse repeats infinitely, so it is cancelled here to stop it from running against
        // views of a destroyed activity.
        pulseAnimator?.cancel()
    }
}
