package com.quaronia.finevideo.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.lifecycleScope
import com.aliyun.vodplayer.media.IAliyunVodPlayer
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ResourceUtils
import com.blankj.utilcode.util.ToastUtils
import com.quaronia.commonbusiness.consts.AdProductIdConst
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseVBActivity
import com.quaronia.finevideo.common.ad.AdState
import com.quaronia.finevideo.databinding.ActivityAiEffectPreviewBinding
import com.quaronia.finevideo.http.bean.AIEffectClassifyInfoItem
import com.quaronia.finevideo.module.adhelper.NiceTempAdHelper
import com.quaronia.finevideo.module.user.vip.ui.VipSubscribePlanDialog
import com.quaronia.finevideo.module.videoeffect.VideoEffectTrackInfo
import com.quaronia.finevideo.mvp.model.bean.LocalFile
import com.quaronia.finevideo.utils.FileUtils
import com.quaronia.finevideo.vm.AIEffectPreviewVM
import java.io.File
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AdContainerConfig
import unnamed.AdError
import unnamed.AdListener2
import unnamed.AdManager
import unnamed.AdRequest
import unnamed.AdStateHolder
import unnamed.AdSwitch
import unnamed.AiEffectLauncher
import unnamed.DensityUtils
import unnamed.ImageLoader
import unnamed.Logger2
import unnamed.PermissionHelper
import unnamed.StringDecoder
import unnamed.TipManager
import unnamed.TipViewFactory
import unnamed.ToastUtils2
import unnamed.UserSessionManager
import unnamed.VideoEffectTracker
import unnamed.hasText

class AIEffectPreviewActivity : BaseVBActivity<ActivityAiEffectPreviewBinding, AIEffectPreviewVM>() {

    private var interstitialAd: AdManager? = null
    private var tryoutStarted = false
    private val adState = AdStateHolder()

    companion object Launcher {
        @JvmField
        val tag = StringDecoder.decode("", "")

        fun launchWithList(
            context: Context,
            list: List<AIEffectClassifyInfoItem>,
            text: String,
            position: Int = 0
        ) {
            Intent().apply {
                putParcelableArrayListExtra(
                    StringDecoder.decode("", ""),
                    ArrayList(list.toList())
                )
                putExtra(
                    StringDecoder.decode("", ""),
                    text
                )
                putExtra(
                    StringDecoder.decode("", ""),
                    position
                )
                setClass(context, AIEffectPreviewActivity::class.java)
                context.startActivity(this)
            }
        }

        fun launchWithIds(context: Context, id: Int, position: Int = 0) {
            Intent().apply {
                putExtra(
                    StringDecoder.decode("", ""),
                    id
                )
                putExtra(
                    StringDecoder.decode("", ""),
                    position
                )
                setClass(context, AIEffectPreviewActivity::class.java)
                context.startActivity(this)
            }
        }
    }

    override fun initData() {
        viewModel.initFromIntent(intent)
        viewModel.reportTrack()
        binding.tbTitle.tvToolbarTitle.text = viewModel.actionTypeName
        setPreviewView()
        setupBottomButton()
        val hasSelection = viewModel.hasValidSelection()
        VideoEffectTracker.track(
            StringDecoder.decode(if (hasSelection) "" else "", if (hasSelection) "" else ""),
            VideoEffectTrackInfo.from(viewModel.trackInfo), null
        )
    }

    override fun initListener() {
        binding.flBottomBtn.setOnClickListener {
            trackPageView()
            lifecycleScope.launch {
                if (checkPermission()) {
                    handleVipAction()
                }
            }
        }
        binding.tbTitle.tbToolbar.setNavigationOnClickListener {
            finish()
            VideoEffectTracker.track(
                StringDecoder.decode("", ""),
                VideoEffectTrackInfo.from(viewModel.trackInfo), null
            )
        }
    }

    private suspend fun checkPermission(): Boolean = suspendCoroutine { cont ->
        PermissionHelper.requestPermissions(
            this,
            listOf(StringDecoder.decode("", "")),
            StringDecoder.decode("", ""),
            { cont.resume(true) },
            { cont.resume(false) },
            true
        )
    }

    private fun setupBottomButton() {
        if (!viewModel.hasValidSelection()) return
        if (viewModel.lockType == 1) {
            if (UserSessionManager.isVipActive()) {
                trackAdEvent(StringDecoder.decode("", ""))
                return
            }
            binding.tvBottomBtn.apply {
                text = StringDecoder.decode("", "")
                setCompoundDrawablesRelativeWithIntrinsicBounds(
                    ResourceUtils.getDrawable(R.drawable.drawable_ic_ai_effect_preview_bottom_btn_ad),
                    null,
                    null,
                    null
                )
                compoundDrawablePadding = DensityUtils.dp2px(6, context)
            }
            loadAd()
        }
    }

    private fun loadAd() {
        interstitialAd?.destroy()
        trackAdEvent(StringDecoder.decode("", ""))
        adState.setState(AdState.PREPARING)
        interstitialAd = AdManager(
            this,
            AdRequest(AdProductIdConst.commonVideoAd),
            AdContainerConfig(),
            object : AdListener2 {
                override fun onVideoFinished() {
                    Logger2.debug(viewModel.tag, StringDecoder.decode("", ""))
                    adState.setState(AdState.VIDEO_FINISHED)
                    setAdShowSideTipView(true)
                    setAdShowCenterTipView(true)
                    setAdHeaderRewardTipView(isAdClosed = true)
                }

                override fun onRewardEarned() {
                    Logger2.debug(viewModel.tag, StringDecoder.decode("", ""))
                    adState.setState(AdState.VIDEO_FINISHED)
                    setAdShowSideTipView(true)
                    setAdShowCenterTipView(true)
                    setAdHeaderRewardTipView(isAdClosed = true)
                }

                override fun onAdShowFailed() {
                    Logger2.debug(viewModel.tag, StringDecoder.decode("", ""))
                    ToastUtils.showShort(StringDecoder.decode("", ""))
                    adState.setState(AdState.SHOW_FAILED)
                }

                override fun onAdClosed() {
                    Logger2.debug(viewModel.tag, StringDecoder.decode("", ""))
                    adState.setState(AdState.CLOSED)
                    setAdShowSideTipView(true)
                    setAdShowCenterTipView(true)
                    setAdHeaderRewardTipView(true)
                    onTryoutClick()
                }

                override fun onAdFailed(reason: String?) {
                    trackAdEvent(
                        StringDecoder.decode("", ""),
                        reason
                    )
                    Logger2.debug(viewModel.tag, StringDecoder.decode("", "") + reason)
                    adState.setState(AdState.LOAD_FAILED)
                }

                override fun onAdLoaded() {
                    Logger2.debug(viewModel.tag, StringDecoder.decode("", ""))
                    adState.setState(AdState.LOADED)
                }

                override fun onSkippedVideo() {
                    adState.setSkipped(true)
                    Logger2.debug(viewModel.tag, StringDecoder.decode("", ""))
                }

                override fun onAdError(error: AdError?) {
                    trackAdEvent(
                        StringDecoder.decode("", ""),
                        StringBuilder().append(StringDecoder.decode("", "")).append(
                            error?.code
                        ).append(StringDecoder.decode("", ""))
                            .append(error?.message).toString()
                    )
                    setAdShowSideTipView(true)
                    setAdShowCenterTipView(true)
                    setAdHeaderRewardTipView(true)
                }

                override fun onAdShowed() {
                    Logger2.debug(viewModel.tag, StringDecoder.decode("", ""))
                    adState.setState(AdState.SHOWED)
                    setAdShowSideTipView()
                    setAdShowCenterTipView()
                    setAdHeaderRewardTipView()
                    showInteractiveAd()
                }

                override fun onAdClicked() {
                    setAdHeaderRewardTipView(isAdClosed = true)
                }
            }
        )
        adState.setState(AdState.LOADING)
        interstitialAd?.load()
    }

    private fun showInteractiveAd() {
        if (!UserSessionManager.isVipAndFlagSet()) return
        val activity = ActivityUtils.getTopActivity()
        val helper = NiceTempAdHelper(
            activity,
            StringDecoder.decode("", "")
        )
        Logger2.debug(
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "") + activity
        )
        helper.showAd { true }
        helper.onCloseCallback = { helper.destroy() }
    }

    private fun setAdShowSideTipView(isAdClosed: Boolean = false) {
        lifecycleScope.launch {
            val tag = this@AIEffectPreviewActivity.javaClass.simpleName + StringDecoder.decode("", "")
            if (isAdClosed) {
                TipManager.removeTip(tag)
                return@launch
            }
            TipManager.showSideTip(
                StringDecoder.decode("", ""),
                tag
            )
        }
    }

    private fun setAdShowCenterTipView(isAdClosed: Boolean = false) {
        lifecycleScope.launch {
            val tag = this@AIEffectPreviewActivity.javaClass.simpleName + StringDecoder.decode("", "")
            if (isAdClosed) {
                TipManager.removeTip(tag)
                return@launch
            }
            val layoutParams = TipViewFactory.createLayoutParams(this@AIEffectPreviewActivity)
            val adTipView = TipViewFactory.createCenterTipView(LayoutInflater.from(ActivityUtils.getTopActivity()))
            TipManager.addTip(tag, adTipView, layoutParams)
            delay(2500L)
            TipManager.removeTip(tag)
        }
    }

    private fun setAdHeaderRewardTipView(isAdClosed: Boolean = false) {
        if (!AdSwitch.isHeaderTipEnabled()) return
        lifecycleScope.launch {
            val tag = this@AIEffectPreviewActivity.javaClass.simpleName + StringDecoder.decode("", "")
            if (isAdClosed) {
                TipManager.removeTip(tag)
            } else {
                TipManager.showHeaderTip(tag)
            }
        }
    }

    private fun reloadAdIfNotReady() {
        Logger2.debug(viewModel.tag, StringDecoder.decode("", ""))
        interstitialAd?.destroy()
        if (interstitialAd?.isDestroyed() == true) {
            loadAd()
            Logger2.debug(
                viewModel.tag,
                StringDecoder.decode("", "")
            )
        }
    }

    private fun handleVipAction() {
        if (UserSessionManager.isVipActive() || tryoutStarted || !viewModel.hasValidSelection()) {
            startTryout()
            return
        }
        when (viewModel.lockType) {
            0 -> startTryout()
            1 -> if (adState.hasWatched() && !adState.isSkipped()) startTryout() else tryShowAd()
            2 -> showSubscribeVipDialog()
            4 -> {
                val intent = Intent().apply {
                    putExtra(
                        StringDecoder.decode("", ""),
                        viewModel.actionTypeName
                    )
                    putExtra(
                        StringDecoder.decode("", ""),
                        viewModel.actionTypeName
                    )
                    putExtra(
                        StringDecoder.decode("", ""),
                        true
                    )
                    putExtra(
                        StringDecoder.decode("", ""), viewModel.actionType2
                    )
                    setClass(this@AIEffectPreviewActivity, VipActivity::class.java)
                }
                startActivity(intent)
            }
        }
    }

    private fun tryShowAd() {
        interstitialAd?.prepareShow()
        when (adState.getState()) {
            AdState.LOADED -> {
                Logger2.debug(viewModel.tag, StringDecoder.decode("", ""))
                interstitialAd?.show(this)
            }

            AdState.CLOSED -> {
                interstitialAd?.show(this)
            }

            else -> {
                val msgResId = if (adState.getState() == AdState.LOADING) {
                    R.string.loading_plz_wait
                } else {
                    loadAd()
                    R.string.ad_load_failed_reloading_plz_wait
                }
                ToastUtils.showShort(getString(msgResId))
            }
        }
    }

    private fun showSubscribeVipDialog() {
        VipSubscribePlanDialog.newInstance(
            lockType = viewModel.lockType,
            trackInfo = VideoEffectTracker.currentTrackInfo(),
            usageScene = viewModel.actionTypeName + StringDecoder.decode("", ""),
            usageSubScene = viewModel.actionTypeName,
            onResult = { result ->
                when {
                    result.isPaySuccess() -> {
                        if (UserSessionManager.checkVipPhone(true)) {
                            LoginActivity.start(this)
                        }
                    }

                    result.isUnlockSuccess() -> {
                        tryoutStarted = true
                        startTryout()
                    }
                }
            },
            source = viewModel.actionType2
        ).show(supportFragmentManager, StringDecoder.decode("", ""))
    }

    private fun setPreviewView() {
        if (!viewModel.hasValidSelection()) {
            if (viewModel.actionType2 == 5) {
                lifecycleScope.launch {
                    val videoPath =
                        FileUtils.assetCacheDir() + File.separator + StringDecoder.decode("", "")
                    val exists = File(videoPath).exists() || withContext(Dispatchers.IO) {
                        ResourceUtils.copyFileFromAssets(
                            StringDecoder.decode("", ""),
                            FileUtils.assetCacheDir()
                        )
                    }
                    if (!exists) return@launch
                    withContext(Dispatchers.Main) {
                        binding.viewPlayer.apply {
                            this.visibility = View.VISIBLE
                            setVideoScalingMode(IAliyunVodPlayer.VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT)
                            setLocalSource(
                                FileUtils.assetCacheDir() + File.separator + StringDecoder.decode("", "")
                            )
                            setAutoPlay(true)
                        }
                        this@AIEffectPreviewActivity.lifecycle.addObserver(lifecycleObserver)
                    }
                }
            }

            val pickDrawable = when (viewModel.actionType2) {
                1 -> R.drawable.img_volcengine_cartoon_preview
                2 -> R.drawable.img_volcengine_face_pretty_preview
                3 -> R.drawable.img_volcengine_all_age_generation_preview
                4 -> R.drawable.img_volcengine_convert_photo_preview
                6 -> R.drawable.img_swap_gender_preview
                7 -> R.drawable.img_volcengine_hair_style_preview
                9 -> R.drawable.img_style_trans_preview
                else -> 0
            }
            if (pickDrawable != 0) {
                binding.ivImagePreview.setImageResource(pickDrawable)
            }
            return
        }
        val matchItem =
            viewModel.classifyItems!!.firstOrNull { it.classifyUrl == viewModel.specifyClassifyUrl }
        matchItem?.bgUrlSmall?.takeIf { it.hasText() }?.let { url ->
            ImageLoader.loadWebpWithFrames(this, url, binding.ivImagePreview, 10)
        }
        binding.tbTitle.tvToolbarTitle.text = matchItem?.name ?: viewModel.actionTypeName
    }

    private val lifecycleObserver = LifecycleEventObserver { _, event ->
        when (event) {
            Lifecycle.Event.ON_RESUME -> binding.viewPlayer.resumePlay()
            Lifecycle.Event.ON_PAUSE -> binding.viewPlayer.pausePlay()
            Lifecycle.Event.ON_DESTROY -> binding.viewPlayer.release()
            else -> {}
        }
    }

    private fun handleSelectedFile(file: LocalFile) {
        if (viewModel.actionType2 == 7) {
            AiEffectLauncher.launchHairStyleEdit(
                this,
                file,
                viewModel.trackInfo,
                "",
                ""
            )
            return
        }
        AiEffectLauncher.launchEdit(
            this,
            viewModel.actionType2,
            file,
            viewModel.trackInfo,
            viewModel.classifyItems,
            viewModel.specifyClassifyUrl
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            1028 -> {
                if (resultCode == Activity.RESULT_OK && data?.hasExtra(
                        StringDecoder.decode("", "")
                    ) == true
                ) {
                    val file = data.getSerializableExtra(
                        StringDecoder.decode("", "")
                    ) as LocalFile
                    handleSelectedFile(file)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        interstitialAd?.destroy()
    }

    private fun startTryout() {
        tryoutStarted = true
        ToastUtils2.showRes(R.string.toast_start_tryout_vip_template, this)
        SelectMaterialActivity.start(this, viewModel.actionType2)
    }

    private fun onTryoutClick() {
        val ad = interstitialAd?.getAdInfo()
        if (ad?.isReward() == true || !adState.isSkipped()) {
            startTryout()
            return
        }
        ToastUtils2.showText(
            getString(R.string.ad_has_not_watch_finished_cannot_use),
            this
        )
        reloadAdIfNotReady()
    }

    private fun trackPageView() {
        VideoEffectTracker.track(
            StringDecoder.decode("", ""),
            VideoEffectTrackInfo.from(viewModel.trackInfo), null
        )
    }

    private fun trackAdEvent(eventId: String, errorMsg: String? = null) {
        VideoEffectTracker.trackAd(
            eventId, viewModel.actionTypeName, null, AdProductIdConst.commonVideoAd, errorMsg
        )
    }
}
