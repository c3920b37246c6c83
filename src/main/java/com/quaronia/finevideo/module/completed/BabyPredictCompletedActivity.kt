package com.quaronia.finevideo.module.completed

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.view.View

import androidx.core.content.ContextCompat

import com.gyf.immersionbar.ImmersionBar
import com.quaronia.finevideo.AppContext
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseVBActivity
import com.quaronia.finevideo.databinding.ActivityBabyPredictCompletedBinding
import com.quaronia.finevideo.module.babypredict.BabyPredictVipOrAdUnLockPageActivity
import com.quaronia.finevideo.module.completed.vm.BabyPredictCompletedVM
import com.quaronia.finevideo.module.user.vip.ui.VipSubscribePlanDialog
import com.quaronia.finevideo.ui.activity.LoginActivity
import com.quaronia.finevideo.ui.activity.MainActivity
import com.quaronia.finevideo.ui.widget.BabyPredictToast
import com.quaronia.finevideo.ui.widget.dialog.BabyPredictLoadingDialog
import com.quaronia.finevideo.utils.FileUtils

import jp.wasabeef.glide.transformations.RoundedCornersTransformation

import unnamed.VideoEffectTracker
import unnamed.EventBus
import unnamed.EventMessage
import unnamed.StringDecoder
import unnamed.ToastUtils
import unnamed.ImageLoader
import unnamed.UserSessionManager
import unnamed.EffectRequest
import unnamed.dpToPx
import unnamed.isNotNullOrEmpty

/**
 * Baby predict result screen: previews generated baby image and lets user switch boy/girl look.
 */
class BabyPredictCompletedActivity : BaseVBActivity<ActivityBabyPredictCompletedBinding, BabyPredictCompletedVM>(),
    View.OnClickListener {

    companion object Starter {

        @JvmField
        val TAG = StringDecoder.decode("", "")

        fun start(activity: Activity, babyPredictInfoJson: String) {
            val starter = Intent()
            starter.putExtra(
                StringDecoder.decode("", ""),
                babyPredictInfoJson
            )
            starter.setClass(activity, BabyPredictCompletedActivity::class.java)
            activity.startActivityForResult(starter, 1031)
        }
    }

    val babyPredictToast by lazy {
        BabyPredictToast(this)
    }
    val loadingDialog by lazy { BabyPredictLoadingDialog(this) }

    override fun initData() {
        viewModel.loadBabyInfoFromIntent(intent)
        updateGenderSelection()
        VideoEffectTracker.trackPageView(viewModel.message, "", VideoEffectTracker.getTrackInfo())
    }

    override fun initListener() {
        binding.ivBack.setOnClickListener(this)
        binding.ivBackToHome.setOnClickListener(this)
        binding.flGirl.setOnClickListener(this)
        binding.flBoy.setOnClickListener(this)
        binding.ivSave.setOnClickListener(this)

        viewModel.babyInfoLiveData.observe(this) { babyPredictInfo ->
            if (babyPredictInfo != null) {
                val files =
                    babyPredictInfo.completedFilePath
                ImageLoader.loadWithRadius(
                    this,
                    files, binding.ivPreview, R.color.color_F6F5F7, 8.dpToPx(this), 0,
                    RoundedCornersTransformation.CornerType.ALL)
                if (babyPredictInfo.fatherFilePath.isNotNullOrEmpty() && FileUtils.isFileExists(babyPredictInfo.fatherFilePath!!)) {
                    ImageLoader.loadWithEmptyHead(
                        this,
                        babyPredictInfo.fatherFilePath,
                        binding.ivFatherPreview,
                        true
                    )
                    binding.ivFatherPreview.visibility = View.VISIBLE
                }
                if (babyPredictInfo.motherFilePath.isNotNullOrEmpty() && FileUtils.isFileExists(babyPredictInfo.motherFilePath!!)) {
                    ImageLoader.loadWithEmptyHead(
                        this,
                        babyPredictInfo.motherFilePath,
                        binding.ivMotherPreview,
                        true
                    )
                    binding.ivMotherPreview.visibility = View.VISIBLE
                }
            } else {
                babyPredictToast.show(StringDecoder.decode("", ""))
            }
        }
        viewModel.loadingLiveData.observe(this) {
            if (it) {
                if (!loadingDialog.isShowing) {
                    loadingDialog.show()
                }
            } else {
                if (loadingDialog.isShowing) {
                    loadingDialog.dismiss()
                }
            }
        }
        viewModel.resultLiveData.observe(this) {
            ToastUtils.show(it, AppContext.instance)
            finish()
        }
        viewModel.selectedPathLiveData.observe(this) {
            updateGenderSelection()
            if (viewModel.isSelectGirl) {
                viewModel.girlCompletedPath = it
            } else {
                viewModel.boyCompletedPath = it
            }
            ImageLoader.loadWithRadius(
                this,
                it,
                binding.ivPreview,
                R.color.color_F6F5F7,
                8.dpToPx(this),
                0,
                RoundedCornersTransformation.CornerType.ALL
            )
        }
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .flymeOSStatusBarFontColor(R.color.white)
            .statusBarDarkFont(false)
            .transparentStatusBar()
            .keyboardEnable(true)
            .init()
    }

    fun showSubscribeVipDialog(isSelectGirl: Boolean) {
        VipSubscribePlanDialog.newInstance(
            lockType = 2,
            trackInfo = VideoEffectTracker.getTrackInfo(),
            usageScene = StringDecoder.decode("", ""),
            usageSubScene = StringDecoder.decode("", ""),
            onResult = { vipCertInfo ->
                if (vipCertInfo.isPaySuccess()) {
                    VideoEffectTracker.getTrackInfo()?.apply {
                        VideoEffectTracker.trackEvent(
                            StringDecoder.decode("", ""),
                            this
                        )
                    }
                    if (UserSessionManager.checkVipPhone(true)) {
                        LoginActivity.launch(this@BabyPredictCompletedActivity)
                    }
                } else {
                    if (vipCertInfo.isUnlockSuccess()) {
                        viewModel.requestFaceFusion(isSelectGirl)
                        VideoEffectTracker.getTrackInfo()?.apply {
                            VideoEffectTracker.trackEvent(
                                StringDecoder.decode("", ""),
                                this
                            )
                        }
                    }
                }
            },
            source = 11
        ).show(supportFragmentManager, StringDecoder.decode("", ""))
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            1041 -> {
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        val girlUnLockSuccess = data?.getBooleanExtra(
                            StringDecoder.decode("", ""),
                            false
                        ) ?: false
                        val boyUnLockSuccess = data?.getBooleanExtra(
                            StringDecoder.decode("", ""),
                            false
                        )
                            ?: false
                        val isSelectGirl = data?.getBooleanExtra(
                            StringDecoder.decode("", ""),
                            false
                        ) ?: false
                        if (girlUnLockSuccess || boyUnLockSuccess) {
                            viewModel.requestFaceFusion(isSelectGirl)
                        }
                    }
                }
            }
        }
    }


    /**
     * Handles the nav/bottom-action taps on the result screen:
     * - save: save the selected image and close with RESULT_OK
     * - back: leave this screen; home: go back to the main screen
     * - girl/boy: show the generated image, or unlock it when it is missing
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            com.obbetor.camera.R.id.iv_back -> {
                goBack()
                VideoEffectTracker.trackClick(
                    viewModel.message,
                    StringDecoder.decode("", ""),
                    null,
                    "",
                    VideoEffectTracker.getTrackInfo()
                )
            }

            R.id.iv_back_to_home -> {
                AppContext.instance.addActivityClass(MainActivity::class.java)
                var e = EffectRequest(4, 0, null)
                var ad = EventMessage(10034, e)
                EventBus.getDefault().post(ad)
                VideoEffectTracker.trackClick(
                    viewModel.message,
                    StringDecoder.decode("", ""),
                    null,
                    "",
                    VideoEffectTracker.getTrackInfo()
                )
            }

            R.id.fl_girl -> {
                if (viewModel.girlCompletedPath.isNotNullOrEmpty() && FileUtils.isFileExists(
                        viewModel.girlCompletedPath!!
                    )
                ) {
                    viewModel.isSelectGirl = true
                    updateGenderSelection()
                    ImageLoader.loadWithRadius(
                        this,
                        viewModel.girlCompletedPath,
                        binding.ivPreview,
                        R.color.color_F6F5F7,
                        8.dpToPx(this),
                        0,
                        RoundedCornersTransformation.CornerType.ALL
                    )
                } else {
                    if(UserSessionManager.isVipActive()){
                        viewModel.requestFaceFusion(true)
                    }else{
                        BabyPredictVipOrAdUnLockPageActivity.launch(this, true)
                    }
                }
                VideoEffectTracker.trackClick(
                    viewModel.message,
                    StringDecoder.decode("", ""),
                    null,
                    "",
                    VideoEffectTracker.getTrackInfo()
                )
            }

            R.id.fl_boy -> {
                if (viewModel.boyCompletedPath.isNotNullOrEmpty() && FileUtils.isFileExists(
                        viewModel.boyCompletedPath!!
                    )
                ) {
                    viewModel.isSelectGirl = false
                    updateGenderSelection()
                    ImageLoader.loadWithRadius(
                        this,
                        viewModel.boyCompletedPath,
                        binding.ivPreview,
                        R.color.color_F6F5F7,
                        8.dpToPx(this),
                        0,
                        RoundedCornersTransformation.CornerType.ALL
                    )
                } else {
                    if(UserSessionManager.isVipActive()){
                        viewModel.requestFaceFusion(false)
                    }else{
                        BabyPredictVipOrAdUnLockPageActivity.launch(this, false)
                    }
                }
                VideoEffectTracker.trackClick(
                    viewModel.message,
                    StringDecoder.decode("", ""),
                    null,
                    "",
                    VideoEffectTracker.getTrackInfo()
                )
            }

            R.id.iv_save -> {
                if (viewModel.isSelectGirl) {
                    if (viewModel.girlCompletedPath.isNotNullOrEmpty() && FileUtils.isFileExists(
                            viewModel.girlCompletedPath!!
                        )
                    ) {
                        viewModel.saveGirlImage()
                        ToastUtils.show(
                            StringDecoder.decode("", ""),
                            AppContext.instance
                        )
                        setResult(Activity.RESULT_OK)
                        VideoEffectTracker.trackClick(
                            viewModel.message,
                            StringDecoder.decode("", ""),
                            null,
                            "",
                            VideoEffectTracker.getTrackInfo()
                        )
                        finish()
                    }
                } else {
                    if (viewModel.boyCompletedPath.isNotNullOrEmpty() && FileUtils.isFileExists(
                            viewModel.boyCompletedPath!!
                        )
                    ) {
                        viewModel.saveBoyImage()
                        ToastUtils.show(
                            StringDecoder.decode("", ""),
                            AppContext.instance
                        )
                        setResult(Activity.RESULT_OK)
                        VideoEffectTracker.trackClick(
                            viewModel.message,
                            StringDecoder.decode("", ""),
                            null,
                            "",
                            VideoEffectTracker.getTrackInfo()
                        )
                        finish()
                    }
                }
            }
        }
    }

    fun updateGenderSelection() {
        if (viewModel.isSelectGirl) {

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
        } else {
            binding.flBoy.setBackgroundResource(R.drawable.bg_baby_predict_boy_selected)
            binding.tvBoy.setTextColor(Color.WHITE)
            binding.tvBoy.setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.mipmap.ic_baby_predict_boy_selected,
                0,
                0,
                0
            )

            binding.flGirl.setBackgroundColor(Color.TRANSPARENT)
            binding.tvGirl.setTextColor(ContextCompat.getColor(this, R.color.color_girl_unselect))
            binding.tvGirl.setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.mipmap.ic_baby_predict_girl_unselect,
                0,
                0,
                0
            )
        }
    }
}
