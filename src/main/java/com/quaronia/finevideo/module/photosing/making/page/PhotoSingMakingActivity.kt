/*
 * Runs the waiting screen shown while a photo-sing video is made: it animates progress bars,
 * rotates tips, plays a template video and runs banner, interstitial and reward ads until the view
 * model reports a result. initData loads the three ads and hands the intent to
 * viewModel.parseIntent. The LiveData observers wired in initListener then drive the screen: a
 * play response starts the player, and a cache path or progress emission moves on to the preview
 * or completed screen. The interstitial and the player share the autoPlay flag. The reward ad
 * shares adState and pendingShowAd, so a tap made before the ad loads is honoured once it loads.
 */
package com.quaronia.finevideo.module.photosing.making.page

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.aliyun.vodplayer.media.AliyunPlayAuth
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import com.quaronia.commonbusiness.consts.AdProductIdConst
import com.quaronia.finevideo.AppContext
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseVBActivity
import com.quaronia.finevideo.common.ad.AdState
import com.quaronia.finevideo.databinding.ActivityPhotoSingMakingBinding
import com.quaronia.finevideo.http.bean.PlayResponse
import com.quaronia.finevideo.module.adhelper.NiceTempAdHelper
import com.quaronia.finevideo.module.completed.CompletedActivity
import com.quaronia.finevideo.module.photosing.making.vm.PhotoSingMakingVM
import com.quaronia.finevideo.module.photosing.preview.page.PhotoSingPreviewActivity
import com.quaronia.finevideo.ui.activity.VipActivity
import com.quaronia.finevideo.ui.widget.dialog.ExitTemplateMakingDialog
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import unnamed.AdContainerConfig
import unnamed.AdError
import unnamed.AdListener2
import unnamed.AdManager
import unnamed.AdRequest
import unnamed.AdStateHolder
import unnamed.EventMessage
import unnamed.ImageLoader
import unnamed.Logger2
import unnamed.StringDecoder
import unnamed.StringUtils2
import unnamed.ToastUtils2
import unnamed.UserSessionManager
import unnamed.VideoEffectTracker
import unnamed.EventBus

class PhotoSingMakingActivity : BaseVBActivity<ActivityPhotoSingMakingBinding, PhotoSingMakingVM>() {
    companion object {
        /**
         * Request code used to open PhotoSingPreviewActivity; onActivityResult forwards the HD
         * choice only for results carrying this code.
         */
        const val REQUEST_CODE_PREVIEW = 10086
        @JvmField
        val KEY_PRIMARY = StringDecoder.decode("", "")
        @JvmField
        val KEY_SECONDARY = StringDecoder.decode("", "")
        /**
         * The main bar runs for this fixed time no matter how far the real job has got; only
         * navigateToResult forces it to max.
         */
        const val MAKING_DURATION_MS = 10 * 1000L
        /**
         * Period of one pass of the looping bar shown to non-VIP users.
         */
        const val VIP_PROGRESS_DURATION_MS = 2L * 1000L

        /**
         * Opens the screen with request code 1040; the four extras are read back in initData
         * through viewModel.parseIntent.
         */
        fun start(context: Activity, primary: String, fromCache: Boolean, skipAd: Boolean = false, isPreview: Boolean = false) {
            context.startActivityForResult(
                Intent()
                    .setClass(context, PhotoSingMakingActivity::class.java)
                    .putExtra(StringDecoder.decode("", ""), primary)
                    .putExtra(StringDecoder.decode("", ""), fromCache)
                    .putExtra(StringDecoder.decode("", ""), skipAd)
                    .putExtra(StringDecoder.decode("", ""), isPreview),
                1040
            )
        }
    }
    private var timerDisposable: Disposable? = null
    private var bannerAd: AdManager? = null
    private var interstitialAd: AdManager? = null
    /**
     * Set once the interstitial is shown, so a later play response turns the player's auto-play
     * off and the video does not start behind the ad.
     */
    private var autoPlay = false
    private var rewardAd: AdManager? = null
    /**
     * Records a speed-up tap made while the reward ad was not yet loaded; onAdLoaded clears it and
     * shows the ad.
     */
    private var pendingShowAd = false
    private var exitDialog: ExitTemplateMakingDialog? = null
    private var progressAnimator: ValueAnimator? = null
    private var vipProgressAnimator: ValueAnimator? = null
    /**
     * Becomes true after the first loop of the VIP bar, which freezes its secondary progress at
     * the value reached in that first pass.
     */
    private var vipRepeated = false
    /**
     * Tracks the reward ad's lifecycle only; showRewardAd branches on it.
     */
    private val adState = AdStateHolder()

    /**
     * Built lazily as one instance, so the addObserver call made on every play response keeps
     * re-adding the same observer. The player therefore follows the activity's resume, pause and
     * destroy events.
     */
    private val playerLifecycleObserver: LifecycleEventObserver by lazy {
        LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_RESUME -> binding.videoView.resume()
                Lifecycle.Event.ON_PAUSE -> binding.videoView.pause()
                Lifecycle.Event.ON_DESTROY -> binding.videoView.release()
                else -> {}
            }
        }
    }
    /**
     * Runs when the reward ad reports it was shown, and only for users passing isVipAndFlagSet. It
     * uses the top activity, which at that moment may be the ad's own screen rather than this one.
     */
    private fun checkShowInteractiveAd() {
        if (!UserSessionManager.isVipAndFlagSet()) {
            return
        }
        val activity = ActivityUtils.getTopActivity()
        val task = NiceTempAdHelper(
            activity,
            StringDecoder.decode("", "")
        )
        Logger2.log(
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "") + activity
        )
        task.showAd { true }
    }
    /**
     * Fills the bar first so it reads complete even if the timed animation has not finished.
     */
    private fun navigateToResult() {
        binding.pbMaking.progress = binding.pbMaking.max

        val pathInfoStr = viewModel.serializeFaceMakingInfo()
        if (StringUtils2.isNotEmpty(pathInfoStr)) {
            viewModel.trackEvent(StringDecoder.decode("", ""))
            // This activity stays open behind the preview; onActivityResult finishes it once the
            // preview returns.
            PhotoSingPreviewActivity.start(
                this, pathInfoStr,
                viewModel.fromCache, viewModel.fromPreview,
                REQUEST_CODE_PREVIEW
            )
            setResult(RESULT_OK)
        } else {
            // With no serialized info there is nothing to preview, so the user gets a toast and
            // the screen closes.
            val msg = StringDecoder.decode("", "")
            viewModel.trackEvent(StringDecoder.decode("", ""), msg)
            ToastUtils2.show(msg, AppContext.instance)
            setResult(RESULT_OK)
            finish()
        }
    }

    /**
     * Both bars start at 30 rather than 0 so they look already underway. With the symmetric
     * accelerate-decelerate curve, halfway through (5 s) the main bar is at 30 + 0.5 × (max − 30);
     * for a max of 100 that is 65.
     */
    private fun startProgressAnimations() {
        val primaryAnimator = ValueAnimator.ofInt(30, binding.pbMaking.max).apply {
            duration = MAKING_DURATION_MS
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener {
                val value = it.animatedValue as Int
                binding.pbMaking.progress = value
            }
        }
        progressAnimator = primaryAnimator
        primaryAnimator.start()

        // VIP users get neither the speed-up button nor the looping bar, so vipProgressAnimator
        // stays null for them.
        if (UserSessionManager.isVipActive()) {
            binding.ivBtnVipSpeedUp.visibility = View.GONE
            binding.pbMakingVip.visibility = View.GONE
        } else {
            ValueAnimator
                .ofInt(30, binding.pbMakingVip.max)
                .apply {
                    duration = VIP_PROGRESS_DURATION_MS
                    interpolator = AccelerateDecelerateInterpolator()
                    repeatMode = ValueAnimator.RESTART
                    repeatCount = ValueAnimator.INFINITE
                    addUpdateListener {
                        val value = it.animatedValue as Int
                        binding.pbMakingVip.progress = value
                        // On the first pass the secondary bar runs at double the primary, capped
                        // at max. For a max of 100, progress 40 gives 80 and progress 60 gives
                        // 100.
                        if (!vipRepeated) {
                            binding.pbMakingVip.secondaryProgress =
                                binding.pbMakingVip.max.coerceAtMost(binding.pbMakingVip.progress * 2)
                        }
                    }
                    addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {}

                        override fun onAnimationEnd(animation: Animator) {}

                        override fun onAnimationCancel(animation: Animator) {}

                        override fun onAnimationRepeat(animation: Animator) {
                            vipRepeated = true
                        }
                    })
                }.also {
                    vipProgressAnimator = it
                    it.start()
                }
        }
    }
    /**
     * Shows the native flow ad in flAdContainer.
     */
    private fun loadBannerAd() {
        val config = AdContainerConfig().apply {
            container = binding.flAdContainer
        }
        bannerAd = AdManager(
            activity = this,
            adRequest = AdRequest(AdProductIdConst.TEMPLATE_MAKING_FLOW_AD),
            adContainerConfig = config,
            adListener = object : AdListener2 {
                // Clears any earlier view before showing again, so a reload does not stack ads in
                // the container.
                override fun onAdLoaded() {
                    binding.flAdContainer.removeAllViews()
                    binding.flAdContainer.visibility = View.VISIBLE
                    bannerAd?.show(this@PhotoSingMakingActivity)
                }

                override fun onAdFailed(errorMessage: String?) {
                    viewModel.trackTemplateEvent(
                        StringDecoder.decode("", ""),
                        errorMessage
                    )
                    binding.flAdContainer.visibility = View.GONE
                }

                override fun onAdClosed() {
                    binding.flAdContainer.removeAllViews()
                    binding.flAdContainer.visibility = View.GONE
                }

                override fun onAdError(adError: AdError?) {
                    viewModel.trackTemplateEvent(
                        StringDecoder.decode("", ""),
                        StringBuilder()
                            .append(StringDecoder.decode("", ""))
                            .append(adError?.code)
                            .append(StringDecoder.decode("", ""))
                            .append(adError?.message)
                            .toString()
                    )
                    binding.flAdContainer.visibility = View.GONE
                }
            }
        )
        // show() is called right after load(); onAdLoaded calls show again once content is ready.
        bannerAd?.apply {
            load()
            show()
        }
    }
    /**
     * The interstitial is only loaded here; its listener decides whether to show it.
     */
    private fun loadInterstitialAd() {
        val request = AdRequest(StringDecoder.decode("", ""))
        val config = AdContainerConfig()
        val listener = object : AdListener2 {
            override fun onAdLoaded() {
                // A cache path means the result is already ready, so the ad is skipped to avoid
                // covering the move to preview.
                val hasPreview = StringUtils2.isNotEmpty(viewModel.cachePathLiveData.value)
                if (!isFinishing && !isDestroyed && !hasPreview) {
                    interstitialAd?.show(this@PhotoSingMakingActivity)
                    autoPlay = true
                }
            }

            override fun onAdFailed(errorMessage: String?) {
                // Destroying and nulling on failure or close lets the later hide() and onDestroy
                // calls skip this ad.
                interstitialAd?.destroy()
                interstitialAd = null
            }

            override fun onAdClosed() {
                interstitialAd?.destroy()
                interstitialAd = null
                // Auto-play was turned off while the ad covered the screen; it is restored here
                // and playback starts only if the screen is in the foreground with no result yet.
                binding.videoView.setAutoPlay(true)
                if (lifecycle.currentState != Lifecycle.State.RESUMED) {
                    return
                }
                val hasPreview = StringUtils2.isNotEmpty(viewModel.cachePathLiveData.value)
                if (hasPreview) {
                    return
                }
                binding.videoView.play()
            }
        }
        interstitialAd =
            AdManager(
                activity = this,
                adRequest = request,
                adContainerConfig = config,
                adListener = listener
            )
        interstitialAd?.load()
    }


    /**
     * Creates the exit dialog once and reuses it; confirming it cancels the face-fusion job
     * through the view model.
     */
    override fun onBackPressedSupport() {
        if (exitDialog == null) {
            exitDialog = ExitTemplateMakingDialog(
                this,
                viewModel.fromCache
            ) {
                viewModel.cancelTCVideoFaceFusionJob()
            }
        }
        exitDialog?.showPopupWindow()
        // The exit event is tracked only when VideoEffectTracker holds track info.
        VideoEffectTracker.trackInfo?.run {
            VideoEffectTracker.trackEvent(StringDecoder.decode("", ""), this, null)
        }
    }
    /**
     * Destroys any previous reward ad before building a new one, so repeated reloads from
     * showRewardAd keep a single live instance.
     */
    private fun loadRewardAd() {
        rewardAd?.destroy()

        val adpid = AdProductIdConst.TEMPLATE_MAKING_SPEED_UP_VIDEO_AD
        val adConfig = AdContainerConfig().apply {
            position = StringDecoder.decode("", "")
        }
        val adRequest = AdRequest(adpid)
        // The state moves PREPARING then LOADING before load(); a tap in between is treated like a
        // failure by showRewardAd and triggers another reload.
        adState.setState(AdState.PREPARING)
        rewardAd = AdManager(
            activity = this,
            adRequest = adRequest,
            adContainerConfig = adConfig,
            adListener = object : AdListener2 {
                override fun onAdLoaded() {
                    adState.setState(AdState.LOADED)
                    if (pendingShowAd) {
                        pendingShowAd = false
                        rewardAd?.show(this@PhotoSingMakingActivity)
                    }
                }

                override fun onAdFailed(errorMessage: String?) {
                    adState.setState(AdState.LOAD_FAILED)
                }

                override fun onAdShowed() {
                    adState.setState(AdState.SHOWED)
                    checkShowInteractiveAd()
                }

                override fun onSkippedVideo() {
                    adState.setSkipped(true)
                }

                override fun onAdClosed() {
                    adState.setState(AdState.CLOSED)
                }

                override fun onAdError(adError: AdError?) {}
            }

        )
        adState.setState(AdState.LOADING)
        rewardAd?.load()
    }
    private fun showRewardAd() {
        // Outcomes: LOADED shows the ad at once. LOADING toasts a wait message and marks the tap
        // pending. Any other state (failed, showed, closed, preparing) toasts, reloads and marks
        // pending. A second speed-up after one ad closed therefore loads and shows a fresh ad.
        rewardAd?.prepareShow()
        when (adState.getState()) {
            AdState.LOADED -> rewardAd?.show(this)
            else -> {
                pendingShowAd = true
                ToastUtils.showShort(
                    when (adState.getState()) {
                        AdState.LOADING -> getString(R.string.loading_plz_wait)
                        else -> {
                            val text = getString(R.string.ad_load_failed_reloading_plz_wait)
                            loadRewardAd()
                            text
                        }
                    }
                )
            }
        }
    }
    /**
     * Ads start loading before the intent is parsed, so their listeners may fire before the view
     * model holds its data.
     */
    override fun initData() {
        loadBannerAd()
        loadRewardAd()
        loadInterstitialAd()
        viewModel.parseIntent(intent)
        VideoEffectTracker.trackInfo?.run {
            VideoEffectTracker.trackEvent(StringDecoder.decode("", ""), this)
        }
    }
    override fun initListener() {
        // Sends event code 20001 on the shared bus as the screen sets up.
        EventBus.getInstance().post(EventMessage(20001))

        // Cycle through the making tips every 3 seconds
        timerDisposable = Observable.interval(3, 3, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                if (viewModel.mode < viewModel.tips.size - 1) {
                    viewModel.mode += 1
                } else {
                    viewModel.mode = 0
                }
                binding.tvMakingTips.text = viewModel.tips[viewModel.mode]
            }
        binding.ivBack.setOnClickListener {
            onBackPressedSupport()
        }
        binding.tvBtnSpeedUp.setOnClickListener {
            viewModel.trackEvent(StringDecoder.decode("", ""))
            showRewardAd()
        }
        binding.ivBtnVipSpeedUp.setOnClickListener {
            viewModel.trackEvent(StringDecoder.decode("", ""))
            VipActivity.start(
                this,
                StringDecoder.decode("", ""),
                10000,
                viewModel.faceMakingInfo?.templateName,
                viewModel.faceMakingInfo?.templateType ?: -1,
                viewModel.faceMakingInfo?.id,
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "")
            )
        }
        // Needs faceMakingInfo with a videoId by the time a play response arrives; the !! throws
        // otherwise.
        viewModel.playResponseLiveData.observe(this) { response: PlayResponse ->
            binding.videoView.visibility = View.VISIBLE
            lifecycle.addObserver(playerLifecycleObserver)
            val auth = AliyunPlayAuth.AliyunPlayAuthBuilder().apply {
                setVid(viewModel.faceMakingInfo?.videoId!!)
                setPlayAuth(response.playAuth)
            }
            // If the interstitial is already showing, auto-play is off, and that ad's onAdClosed
            // starts playback later.
            binding.videoView.setAutoPlay(!autoPlay)
            binding.videoView.setPlayAuth(auth.build())
        }
        viewModel.messageLiveData.observe(this) {
            binding.ivTemplate.visibility = View.VISIBLE
            ImageLoader.loadWebpOrDefault(
                this@PhotoSingMakingActivity,
                0, it, it, binding.ivTemplate
            )
        }
        viewModel.toastLiveData.observe(this) {
            ToastUtils2.show(it, AppContext.instance)
            finish()
        }
        // A cache path means the making is done: the interstitial is hidden and the video paused
        // before moving to preview.
        viewModel.cachePathLiveData.observe(this) {
            interstitialAd?.let {
                it.hide()
            }
            binding.videoView.pause()
            navigateToResult()
        }
        // Only the emission matters, not its value; every emission either opens CompletedActivity
        // and closes, or toasts and closes when no info can be serialized.
        viewModel.progressLiveData.observe(this) {
            val resultVideoPath = viewModel.serializeFaceMakingInfo()
            if (StringUtils2.isNotEmpty(resultVideoPath)) {
                viewModel.trackEvent(StringDecoder.decode("", ""))
                CompletedActivity.start(
                    this,
                    resultVideoPath,
                    viewModel.fromCache
                )
                setResult(RESULT_OK)
                finish()
            } else {
                val msg = StringDecoder.decode("", "")
                viewModel.trackEvent(StringDecoder.decode("", ""), msg)
                ToastUtils2.show(msg, AppContext.instance)
                finish()
            }
        }

        // The VIP speed-up button shows only for users with newUserSubscribed;
        // startProgressAnimations may hide it again for active VIPs.
        if (!UserSessionManager.newUserSubscribed) {
            binding.ivBtnVipSpeedUp.visibility = View.GONE
        }
        startProgressAnimations()
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .flymeOSStatusBarFontColor(R.color.white)
            .statusBarDarkFont(false)
            .transparentStatusBar()
            .keyboardEnable(true)
            .init()
    }

    /**
     * Every result delivered here finishes the activity, whatever its request code. Only the
     * preview result replaces the earlier RESULT_OK with one carrying the HD flag.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A missing intent or extra counts as not using HD.
        val isUseHd = data?.getBooleanExtra(StringDecoder.decode("", ""), false)
                ?: false
        when (requestCode) {
            REQUEST_CODE_PREVIEW -> {
                setResult(RESULT_OK, Intent().apply {
                    putExtra(StringDecoder.decode("", ""), isUseHd)
                })
            }
        }
        finish()
    }
    override fun onDestroy() {
        // The player is not released here; the lifecycle observer's ON_DESTROY branch does that
        // once a play response has registered it.
        super.onDestroy()
        bannerAd?.destroy()
        timerDisposable?.dispose()
        progressAnimator?.cancel()
        vipProgressAnimator?.cancel()
        interstitialAd?.destroy()
    }
}
