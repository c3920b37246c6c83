package com.quaronia.finevideo.module.making

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator.REVERSE
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View

import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope

import com.gyf.immersionbar.ImmersionBar
import com.quaronia.finevideo.AppContext
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseVBActivity
import com.quaronia.finevideo.databinding.ActivityBabyPredictEditBinding
import com.quaronia.finevideo.module.babypredict.BabyPredictVipOrAdUnLockPageActivity
import com.quaronia.finevideo.module.completed.BabyPredictCompletedActivity
import com.quaronia.finevideo.module.making.vm.BabyPredictEditVM
import com.quaronia.finevideo.module.user.vip.ui.VipSubscribePlanDialog
import com.quaronia.finevideo.module.videoeffect.VideoEffectTrackInfo
import com.quaronia.finevideo.mvp.model.bean.LocalFile
import com.quaronia.finevideo.ui.activity.LoginActivity
import com.quaronia.finevideo.ui.activity.SelectMaterialActivity
import com.quaronia.finevideo.ui.widget.BabyPredictToast
import com.quaronia.finevideo.ui.widget.dialog.BabyPredictLoadingDialog
import com.quaronia.finevideo.utils.FileUtils

import jp.wasabeef.glide.transformations.RoundedCornersTransformation

import kotlinx.coroutines.launch

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import unnamed.ClickUtils
import unnamed.DensityUtils
import unnamed.ImageLoader
import unnamed.PermissionHelper
import unnamed.SingletonListFactory
import unnamed.StringDecoder
import unnamed.StringUtils2
import unnamed.ToastUtils2
import unnamed.UserSessionManager
import unnamed.VideoEffectTracker
import unnamed.VipPayResult

class BabyPredictEditActivity : BaseVBActivity<ActivityBabyPredictEditBinding, BabyPredictEditVM>(),
    View.OnClickListener {

    companion object {
        fun startActivity(context: Context, source: String) {
            val intent: Intent = Intent()
                .putExtra(StringDecoder.decode("", ""), source)
            intent.setClass(
                context, BabyPredictEditActivity::class.java
            )
            context.startActivity(intent)
        }
    }

    private var animatorSet: AnimatorSet? = null



    private val loadingDialog by lazy { BabyPredictLoadingDialog(this) }
    private val toast by lazy { BabyPredictToast(this) }

    private fun updateLoadingDialog(isShow: Boolean) {
        if (isShow && !loadingDialog.isShowing) {
            loadingDialog.show()
        } else if (!isShow && loadingDialog.isShowing) {
            loadingDialog.dismiss()
        }
    }

    private fun handleSaveResult(showToast: String) {
        viewModel.setLoadingState(true)
        ToastUtils2.showToast(showToast, AppContext.getInstance())
    }

    private fun openCompletedPage(predictId: String) {
        val predictionId = viewModel.buildResultId(predictId)
        BabyPredictCompletedActivity.start(
            this,
            predictionId
        )
    }

    override fun initData() {
        val source = intent.getStringExtra(StringDecoder.decode("", "")) ?: ""
        viewModel.setSource(source)
        val tracker = VideoEffectTracker
        tracker.setTrackInfo(VideoEffectTrackInfo.create())
        tracker.trackPage(
            viewModel.getEntrySource(),
            "",
            tracker.getTrackInfo()
        )
    }

    override fun initView() {
        binding.ivBack.setOnClickListener(this)
        binding.flFather.setOnClickListener(this)
        binding.flMother.setOnClickListener(this)
        binding.flGirl.setOnClickListener(this)
        binding.flBoy.setOnClickListener(this)
        binding.ivStartPredict.setOnClickListener(this)
        viewModel.loadingLiveData.observe(this) { isShow ->
            updateLoadingDialog(isShow)
        }
        viewModel.saveResultLiveData.observe(this) { showToast ->
            handleSaveResult(showToast)
        }
        viewModel.predictIdLiveData.observe(this) { predictId ->
            openCompletedPage(predictId)
        }
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this).flymeOSStatusBarFontColor(R.color.white)
            .statusBarDarkFont(false)
            .transparentStatusBar()
            .keyboardEnable(true)
            .init()
    }

    // Suspends until the permission request is either granted (true) or denied (false).
    private suspend fun checkPermission(): Boolean = suspendCoroutine { continuation ->
        PermissionHelper.requestPermissions(
            this@BabyPredictEditActivity,
            SingletonListFactory.singletonList(StringDecoder.decode("", "")),
            StringDecoder.decode("", ""),
            {
                continuation.resume(true)
            },
            {
                continuation.resume(false)
            },
            true
        )
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            1028 -> {
                if (resultCode != Activity.RESULT_OK) {
                    return
                }
                if (data == null || !data.hasExtra(StringDecoder.decode("", ""))) {
                    return
                }
                val path = (data.getSerializableExtra(StringDecoder.decode("", ""))
                    ?: throw NullPointerException(StringDecoder.decode("", ""))) as LocalFile
                val isValidGender = StringUtils2.isNotEmpty(path.path)
                        && FileUtils.isValidFile(path.path)
                        && viewModel.checkGenderMatch(path.gender)
                if (!isValidGender) {
                    toast.show(StringDecoder.decode("", ""))
                    return
                }
                // Update UI for the selected parent
                when {
                    viewModel.isFatherSelected() -> {
                        viewModel.setFatherFile(path)
                        val fileUrl = path.path
                        ImageLoader.loadWithRadius(
                            this,
                            fileUrl,
                            binding.ivFather,
                            R.color.color_F6F5F7,
                            DensityUtils.dpToPx(8, this),
                            0,
                            RoundedCornersTransformation.CornerType.LEFT
                        )
                        binding.flFather.setBackgroundColor(Color.TRANSPARENT)
                        binding.ivFatherAdd.visibility = View.GONE
                        startPredictAnimation()
                        return
                    }

                    !viewModel.isFatherSelected() -> {
                        viewModel.setMotherFile(path)
                        val fileUrl = path.path
                        ImageLoader.loadWithRadius(
                            this,
                            fileUrl,
                            binding.ivMother,
                            R.color.color_F6F5F7,
                            DensityUtils.dpToPx(8, this),
                            0,
                            RoundedCornersTransformation.CornerType.RIGHT
                        )
                        binding.flMother.setBackgroundColor(Color.TRANSPARENT)
                        binding.ivMotherAdd.visibility = View.GONE
                        startPredictAnimation()
                    }
                }
            }
            1031 -> {
                if (resultCode != Activity.RESULT_OK) {
                    return
                }
                finish()
            }
            1041 -> {
                if (resultCode != Activity.RESULT_OK) {
                    return
                }
                val isLoginSuccess = data?.getBooleanExtra(StringDecoder.decode("", ""), false) ?: false
                val isBabyPredict = data?.getBooleanExtra(StringDecoder.decode("", ""), false) ?: false
                if (isLoginSuccess || isBabyPredict) {
                    viewModel.startPredict()
                }
            }
        }
    }

    override fun onClick(v: View?) {

        if (ClickUtils.isFastClick()) return
        when (v?.id) {
            com.obbetor.camera.R.id.iv_back -> {
                onBackPressedSupport()
                val tracker = VideoEffectTracker
                tracker.trackClick(
                    viewModel.getEntrySource(),
                    StringDecoder.decode("", ""),
                    null,
                    "",
                    tracker.getTrackInfo()
                )
            }

            R.id.fl_father -> {
                viewModel.setFatherSelected(true)
                selectMaterial()
                val tracker = VideoEffectTracker
                tracker.trackClick(
                    viewModel.getEntrySource(),
                    StringDecoder.decode("", ""),
                    null,
                    "",
                    tracker.getTrackInfo()
                )
            }

            R.id.fl_mother -> {
                viewModel.setFatherSelected(false)
                selectMaterial()
                val tracker = VideoEffectTracker
                tracker.trackClick(
                    viewModel.getEntrySource(),
                    StringDecoder.decode("", ""),
                    null,
                    "",
                    tracker.getTrackInfo()
                )
            }

            R.id.fl_girl -> {
                binding.flGirl.setBackgroundResource(R.drawable.bg_baby_predict_girl_selected)
                binding.tvGirl.setTextColor(Color.WHITE)
                binding.tvGirl.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.mipmap.ic_baby_predict_girl_selected,
                    0,
                    0,
                    0
                )

                binding.flBoy.setBackgroundColor(Color.TRANSPARENT)
                binding.tvBoy.setTextColor(ContextCompat.getColor(this, R.color.color_boy_unselect))
                binding.tvBoy.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.mipmap.ic_baby_predict_boy_unselect,
                    0,
                    0,
                    0
                )
                viewModel.setGender(true)
                val tracker = VideoEffectTracker
                tracker.trackClick(
                    viewModel.getEntrySource(),
                    StringDecoder.decode("", ""),
                    null,
                    "",
                    tracker.getTrackInfo()
                )
            }

            R.id.fl_boy -> {
                binding.flBoy.setBackgroundResource(R.drawable.bg_baby_predict_boy_selected)
                binding.tvBoy.setTextColor(Color.WHITE)
                binding.tvBoy.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.mipmap.ic_baby_predict_boy_selected,
                    0,
                    0,
                    0
                )

                binding.flGirl.setBackgroundColor(Color.TRANSPARENT)
                binding.tvGirl.setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.color_girl_unselect
                    )
                )
                binding.tvGirl.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.mipmap.ic_baby_predict_girl_unselect,
                    0,
                    0,
                    0
                )
                viewModel.setGender(false)
                val tracker = VideoEffectTracker
                tracker.trackClick(
                    viewModel.getEntrySource(),
                    StringDecoder.decode("", ""),
                    null,
                    "",
                    tracker.getTrackInfo()
                )
            }

            R.id.iv_start_predict -> {
                if (!viewModel.canPredict()) {
                    toast.show(
                        StringDecoder.decode("", "")
                    )
                } else {
                    if (UserSessionManager.isVipActive() || viewModel.hasUnlockedBefore()) {
                        viewModel.startPredict()
                    } else {
                        BabyPredictVipOrAdUnLockPageActivity.start(
                            this
                        )
                    }
                }
                val tracker = VideoEffectTracker
                tracker.trackClick(
                    viewModel.getEntrySource(),
                    StringDecoder.decode("", ""),
                    null,
                    "",
                    tracker.getTrackInfo()
                )

            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        animatorSet?.cancel()
    }

    private fun showSubscribeVipDialog() {
        VipSubscribePlanDialog.newInstance(
            lockType = 2,
            trackInfo = VideoEffectTracker.getTrackInfo(),
            usageScene = StringDecoder.decode("", ""),
            usageSubScene = StringDecoder.decode("", ""),
            onResult = { result: VipPayResult ->
                val tracker = VideoEffectTracker
                if (result.isPaySuccess()) {
                    tracker.getTrackInfo()?.let { trackInfo ->
                        tracker.trackEvent(
                            StringDecoder.decode("", ""),
                            trackInfo
                        )
                    }
                    if (UserSessionManager.checkVipPhone(true)) {
                        LoginActivity.start(this)
                    }
                } else if (result.isUnlockSuccess()) {
                    viewModel.startPredict()
                    tracker.getTrackInfo()?.let { trackInfo ->
                        tracker.trackEvent(
                            StringDecoder.decode("", ""),
                            trackInfo
                        )
                    }
                }
            },
        ).show(supportFragmentManager, StringDecoder.decode("", ""))

    }

    private fun startPredictAnimation() {
        if (animatorSet?.isStarted == true) return
        val scaleXAnimator = ObjectAnimator.ofFloat(binding.ivStartPredict, StringDecoder.decode("", ""), 0.95f, 1f)
        scaleXAnimator.repeatMode = REVERSE
        scaleXAnimator.repeatCount = -1
        scaleXAnimator.duration = 300
        val scaleYAnimator = ObjectAnimator.ofFloat(binding.ivStartPredict, StringDecoder.decode("", ""), 0.95f, 1f)
        scaleYAnimator.repeatMode = REVERSE
        scaleYAnimator.repeatCount = -1
        scaleYAnimator.duration = 300
        animatorSet = AnimatorSet().apply {
            playTogether(scaleXAnimator, scaleYAnimator)
        }
        animatorSet?.start()
    }

    private fun selectMaterial() {
        lifecycleScope.launch {
            if (!checkPermission())  {
                return@launch
            }
            viewModel.recordAction(StringDecoder.decode("", ""))
            SelectMaterialActivity.start(
                this@BabyPredictEditActivity,
                10
            )
        }
    }
}
