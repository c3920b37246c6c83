/*
 * Runs the screen shown while a template video is being made. It loads a speed-up video ad, a
 * banner and an interstitial, animates two progress bars, rotates tip texts and plays a video
 * whose play auth comes from the view model. The view model's live data drives what happens next:
 * a play-auth response starts the player, a cover path shows the image, an error message toasts
 * and closes, a video path pauses the player and opens the preview screen, and a finished output
 * opens the completed screen. Ad listeners share the flags adReady and autoPlayPending with the
 * click handlers and the player setup. Because of this, a click made before the video ad loads is
 * replayed once it loads, and playback waits while an interstitial is on screen.
 */
package com.quaronia.finevideo.module.making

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
import com.quaronia.finevideo.databinding.ActivityTemplateMakingBinding
import com.quaronia.finevideo.http.bean.PlayResponse
import com.quaronia.finevideo.module.adhelper.NiceTempAdHelper
import com.quaronia.finevideo.module.completed.CompletedActivity
import com.quaronia.finevideo.module.making.vm.TemplateMakingVM
import com.quaronia.finevideo.module.preview.TemplatePreviewActivity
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
import unnamed.EventBus
import unnamed.EventMessage
import unnamed.ImageLoader
import unnamed.Logger2
import unnamed.StringDecoder
import unnamed.StringUtils2
import unnamed.ToastUtils2
import unnamed.UserSessionManager
import unnamed.VideoEffectTracker

class TemplateMakingActivity :
    BaseVBActivity<ActivityTemplateMakingBinding, TemplateMakingVM>() {

    /**
     * Banner shown inside flAdContainer once it loads; destroyed in onDestroy.
     */
    private var bannerAd: AdManager? = null
    /**
     * Interstitial shown as soon as it loads, unless a video path is already set. Set to null
     * after it fails or closes.
     */
    private var interstitialAd: AdManager? = null
    /**
     * Video ad behind the speed-up button; loadVideoAd destroys any previous instance before
     * creating the next one.
     */
    private var videoAd: AdManager? = null

    private var timerSubscription: Disposable? = null
    private var progressAnimator: ValueAnimator? = null
    private var vipProgressAnimator: ValueAnimator? = null

    /**
     * Set when the interstitial is shown, so onPlayAuthReceived turns auto play off; the
     * interstitial's close handler turns auto play back on.
     */
    private var autoPlayPending: Boolean = false
    /**
     * Becomes true on the first repeat of the VIP animation, after which secondary progress is no
     * longer updated and keeps its last value.
     */
    private var vipAnimationRepeated: Boolean = false
    /**
     * Remembers a speed-up click made before the video ad was loaded, so onAdLoaded can show the
     * ad once and clear the flag.
     */
    private var adReady: Boolean = false

    /**
     * Tracks the video ad through PREPARING, LOADING, LOADED or LOAD_FAILED, SHOWED and CLOSED;
     * showVideoAdOrToast decides what a click does from this state.
     */
    private var adState: AdStateHolder = AdStateHolder()

    /**
     * Built on the first back press and reused for later ones.
     */
    private var exitDialog: ExitTemplateMakingDialog? = null

    companion object {
        private val EXTRA_TEMPLATE_NAME = StringDecoder.decode("", "")
        private val EXTRA_FROM_PREVIEW = StringDecoder.decode("", "")
        private val EXTRA_AUTO_START = StringDecoder.decode("", "")

        /**
         * Length of the single pass of the main bar from 30 up to its max.
         */
        private const val MAKING_DURATION_MS = 10000L
        /**
         * Length of one cycle of the VIP bar, which restarts without end.
         */
        private const val VIP_ANIMATION_DURATION_MS = 2000L

        /**
         * Request code passed to the preview screen; onActivityResult forwards the result extra
         * only for this code.
         */
        private const val PREVIEW_REQUEST_CODE = 10086

        /**
         * Launches with request code 1040; autoStart and isSubmitted default to false.
         */
        fun start(
            context: Activity,
            templateName: String,
            fromPreview: Boolean,
            autoStart: Boolean = false,
            isSubmitted: Boolean = false
        ) {
            Intent().apply {
                putExtra(EXTRA_TEMPLATE_NAME, templateName)
                putExtra(EXTRA_FROM_PREVIEW, fromPreview)
                putExtra(EXTRA_AUTO_START, autoStart)
                putExtra(StringDecoder.decode("", ""), isSubmitted)
                setClass(context, TemplateMakingActivity::class.java)
                context.startActivityForResult(this, 1040)
            }
        }

        /**
         * Like start, but forces autoStart to true, sends no submitted extra and uses request code
         * 1030.
         */
        fun startForResult(
            context: Activity,
            templateName: String,
            fromPreview: Boolean
        ) {
            Intent().apply {
                putExtra(EXTRA_TEMPLATE_NAME, templateName)
                putExtra(EXTRA_FROM_PREVIEW, fromPreview)
                putExtra(EXTRA_AUTO_START, true)
                setClass(context, TemplateMakingActivity::class.java)
                context.startActivityForResult(this, 1030)
            }
        }
    }


    /**
     * Transparent status bar with light icons; keyboardEnable lets the layout adjust when the
     * keyboard opens.
     */
    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .flymeOSStatusBarFontColor(R.color.white)
            .statusBarDarkFont(false)
            .transparentStatusBar()
            .keyboardEnable(true)
            .init()
    }

    /**
     * All three ad loads are started before the view model parses the intent, and a tracking event
     * is sent only when VideoEffectTracker has track info.
     */
    override fun initData() {
        loadBannerAd()
        loadVideoAd()
        loadInterstitialAd()

        with(viewModel){
            parseIntent(intent)
        }

        VideoEffectTracker.run {
            trackInfo?.apply {
                trackEvent(StringDecoder.decode("", ""), this)
            }
        }
    }

    /**
     * The observers below are bound to this activity's lifecycle, so they stop delivering once it
     * is destroyed.
     */
    override fun initListener() {
        EventBus.instance.post(EventMessage(20001))
        // Rotate the making tips every 3 seconds
        timerSubscription = Observable.interval(3, 3, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { rotateTip() }

        binding.ivBack.setOnClickListener(::onBackClicked)
        binding.tvBtnSpeedUp.setOnClickListener(::onSpeedUpClicked)
        binding.ivBtnVipSpeedUp.setOnClickListener(::onVipSpeedUpClicked)

        with(viewModel) {
            playResponseLiveData.observe(this@TemplateMakingActivity, ::onPlayAuthReceived)
            coverImageLiveData.observe(this@TemplateMakingActivity, ::showTemplateImage)
            errorLiveData.observe(this@TemplateMakingActivity, ::openResult)
            videoPathLiveData.observe(this@TemplateMakingActivity, ::onPlayerPause)
            publicOutputLiveData.observe(this@TemplateMakingActivity, ::onTaskComplete)
        }

        // startProgressAnimation hides this button as well for active VIP users.
        if (!UserSessionManager.instance.newUserSubscribed) {
            binding.ivBtnVipSpeedUp.visibility = View.GONE
        }

        startProgressAnimation()
    }

//region Player Callbacks
    private val playerLifecycleObserver by lazy {
        // Added to the lifecycle when playback is set up, so the player pauses off-screen, resumes
        // on return and is released on destroy. Being lazy, it is the same instance each time, so
        // a second play-auth emission does not register a second observer.
        LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_RESUME -> binding.videoView.resume()
                Lifecycle.Event.ON_PAUSE -> binding.videoView.pause()
                Lifecycle.Event.ON_DESTROY -> binding.videoView.release()
                else -> Unit
            }
        }
    }

    // region SDK callbacks
    private fun onPlayAuthReceived(vo: PlayResponse) = binding.videoView.run {
        visibility = View.VISIBLE
        lifecycle.addObserver(playerLifecycleObserver)
        val buildRequest = AliyunPlayAuth.AliyunPlayAuthBuilder().apply {
            // Throws if makingInfo or its videoId is null, so the view model must have parsed them
            // before it emits play auth.
            setVid(viewModel.makingInfo?.videoId!!)
            setPlayAuth(vo.playAuth)
        }
        // While the interstitial is up, auto play stays off; the interstitial's close handler
        // re-enables it and starts playback.
        setAutoPlay(!autoPlayPending)
        setPlayAuth(buildRequest.build())
    }

    private fun showTemplateImage(path: String) = binding.ivTemplate.run {
        visibility = View.VISIBLE
        ImageLoader.loadWebpOrDefault(this@TemplateMakingActivity, 0, path, path, this)
    }

    /**
     * Handles the error live data. The toast uses the application context so it does not depend on
     * this activity, which finishes right after.
     */
    private fun openResult(msg: String) {
        ToastUtils2.showToast(msg, AppContext.instance)
        finish()
    }
    //endregion

    // region Ads
    private fun loadVideoAd() {
        // Destroys the previous instance, so a reload after a failure starts from a fresh
        // AdManager.
        videoAd?.destroy()
        // 创建广告容器配置
        val adContainerConfig = AdContainerConfig().apply {
            setPosition(StringDecoder.decode("", ""))
        }

        // PREPARING covers the gap before load(), so a click in that gap falls into the reload
        // branch of showVideoAdOrToast.
        adState.state = AdState.PREPARING

        videoAd = AdManager(
            activity = this,
            adRequest = AdRequest(AdProductIdConst.TEMPLATE_MAKING_SPEED_UP_VIDEO_AD),
            adContainerConfig = adContainerConfig,
            adListener = object : AdListener2 {
                override fun onAdLoaded() {
                    adState.state = AdState.LOADED
                    // Replays a speed-up click that came while the ad was loading or after a
                    // failed load; clearing the flag first keeps it to a single show.
                    if (adReady) {
                        adReady = false
                        videoAd?.show(this@TemplateMakingActivity)
                    }
                }

                override fun onAdFailed(error: String?) {
                    adState.state = AdState.LOAD_FAILED
                }

                override fun onAdShowed() {
                    adState.state = AdState.SHOWED
                    // Once the video ad is on screen, checkShowInteractiveAd may show an
                    // additional ad.
                    checkShowInteractiveAd()
                }

                override fun onAdClosed() {
                    adState.state = AdState.CLOSED
                }

                override fun onAdError(error: AdError?) {

                }

                override fun onSkippedVideo() {
                    adState.isSkipped = true
                }
            }
        )
        // LOADING is set just before load(), so clicks during loading only show the wait toast
        // instead of reloading again.
        adState.state = AdState.LOADING
        videoAd?.load()
    }

    // endregion

    // region Ads
    private fun loadBannerAd() {
        val adProductId =AdProductIdConst.TEMPLATE_MAKING_FLOW_AD
        val adContainerConfig = AdContainerConfig().apply {
            setContainer(binding.flAdContainer)
        }
        bannerAd = AdManager(
            activity = this,
            adRequest = AdRequest(adProductId),
            adContainerConfig = adContainerConfig,
            adListener = object : AdListener2 {
                override fun onAdLoaded() {
                    // Clears any earlier ad view before the new one is shown in the container.
                    binding.flAdContainer.removeAllViews()
                    binding.flAdContainer.visibility = View.VISIBLE
                    bannerAd?.show(this@TemplateMakingActivity)
                }

                override fun onAdFailed(error: String?) {
                    // Failures and errors are both reported through the view model and collapse
                    // the container.
                    viewModel.reportAdEvent(StringDecoder.decode("", ""), error)
                    binding.flAdContainer.visibility = View.GONE
                }

                override fun onAdError(error: AdError?) {
                    viewModel.reportAdEvent(
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", "") + error?.code + StringDecoder.decode("", "") + error?.message
                    )
                    binding.flAdContainer.visibility = View.GONE
                }

                override fun onAdClosed() {
                    binding.flAdContainer.removeAllViews()
                    binding.flAdContainer.visibility = View.GONE
                }
            }
        ).apply { load() }

        // Runs right after load() is requested; onAdLoaded makes the container visible again when
        // it shows the ad.
        bannerAd?.hide()
    }

    private fun loadInterstitialAd() {
        interstitialAd = AdManager(
            activity = this@TemplateMakingActivity,
            adRequest = AdRequest(StringDecoder.decode("", "")),
            adContainerConfig = AdContainerConfig(),
            adListener = object : AdListener2 {
                override fun onAdLoaded() {
                    // A non-empty video path means making has moved on to the preview, so the
                    // interstitial is then not shown; it is also skipped once the activity is
                    // finishing or destroyed.
                    val playing = StringUtils2.isNotEmpty(viewModel.videoPathLiveData.value)
                    if (!isFinishing && !isDestroyed && !playing) {
                        interstitialAd?.show(this@TemplateMakingActivity)
                        // Makes onPlayAuthReceived leave auto play off while the interstitial
                        // covers the screen.
                        autoPlayPending = true
                    }
                }

                override fun onAdFailed(error: String?) {
                    // A failed interstitial is dropped and not retried.
                    interstitialAd?.destroy()
                    interstitialAd = null
                }

                override fun onAdClosed() {
                    interstitialAd?.destroy()
                    interstitialAd = null
                    // Re-enables auto play, so a player that was set up while the ad was up starts
                    // when it is ready.
                    binding.videoView.setAutoPlay(true)
                    // 防止后台播放
                    if (lifecycle.currentState == Lifecycle.State.RESUMED && !StringUtils2.isNotEmpty(viewModel.videoPathLiveData.value)) {
                        binding.videoView.play()
                    }
                }
            }
        ).apply { load() }
    }
    //endregion

    // region Progress & Tips logic
    private fun rotateTip() {
        // Cycles through the hintTexts indices: with four tips progress runs 0, 1, 2, 3, 0. With
        // an empty list the index 0 lookup throws, so hintTexts must hold at least one entry.
        if (viewModel.progress < viewModel.hintTexts.size - 1) {
            viewModel.progress++
        } else {
            viewModel.progress = 0
        }
        binding.tvMakingTips.text = viewModel.hintTexts[viewModel.progress]
    }

    private fun startProgressAnimation() {
        // Starts from 30, so the bar opens partly filled. With a max of 100 it eases from 30 to
        // 100 over 10 s and stays there until navigateAfterMaking fills it.
        progressAnimator = ValueAnimator.ofInt(30, binding.pbMaking.max).apply {
            duration = MAKING_DURATION_MS
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener { animator ->
                binding.pbMaking.progress = animator.animatedValue as Int
            }
            start()
        }
        // Active VIP users get only the main bar. The VIP bar and button are hidden and
        // vipProgressAnimator stays null.
        if (UserSessionManager.instance.isVipActive()) {
            binding.ivBtnVipSpeedUp.visibility = View.GONE
            binding.pbMakingVip.visibility = View.GONE
            return
        }

        // Loops from 30 to max every 2 s until onDestroy cancels it.
        vipProgressAnimator = ValueAnimator.ofInt(30, binding.pbMakingVip.max).apply {
            duration = VIP_ANIMATION_DURATION_MS
            interpolator = AccelerateDecelerateInterpolator()
            repeatMode = ValueAnimator.RESTART
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener { anim ->
                binding.pbMakingVip.progress = anim.animatedValue as Int
                if (!vipAnimationRepeated) {
                    // In the first cycle the secondary progress runs at twice the primary, capped
                    // at max: with a max of 100, progress 40 gives 80 and progress 60 gives 100.
                    binding.pbMakingVip.secondaryProgress =
                        (binding.pbMakingVip.progress * 2).coerceAtMost(binding.pbMakingVip.max)
                }
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {

                }

                override fun onAnimationEnd(animation: Animator) {

                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationRepeat(animation: Animator) {
                    vipAnimationRepeated = true
                }
            })
            start()
        }
    }

    private fun checkShowInteractiveAd() {
        // Only users for whom isVipAndFlagSet holds get the extra ad; it is built on whatever
        // activity is on top at that moment, which is logged before showAd.
        if (!UserSessionManager.instance.isVipAndFlagSet()) {
            return
        }
        val topActivity = ActivityUtils.getTopActivity()
        NiceTempAdHelper(
            topActivity,
            StringDecoder.decode("", "")
        ).apply {
            Logger2.instance.log(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "") + topActivity
            )
        }.showAd { true }
    }
    //endregion

    // region Button Click
    private fun onBackClicked(view: View) {
        // The on-screen back button goes through the same exit dialog as the system back.
        onBackPressedSupport()
    }

    private fun onSpeedUpClicked(view: View) {
        viewModel.reportEvent(StringDecoder.decode("", ""))
        showVideoAdOrToast()
    }

    private fun showVideoAdOrToast() {
        // prepareShow is called on every click, whatever the state. A LOADED ad shows at once; any
        // other state sets adReady so onAdLoaded shows it later. LOADING only shows the wait
        // toast, while PREPARING, LOAD_FAILED, SHOWED or CLOSED shows the reload toast and starts
        // a fresh load, which resets adState.
        videoAd?.prepareShow()
        if(adState.state == AdState.LOADED) {
            videoAd?.show(this@TemplateMakingActivity)
        }else {
            adReady = true
            if (adState.state == AdState.LOADING) {
                ToastUtils.showShort(getString(R.string.loading_plz_wait))
            } else {
                ToastUtils.showShort(
                    getString(R.string.ad_load_failed_reloading_plz_wait)
                )
                loadVideoAd()
            }
        }
    }

    private fun onVipSpeedUpClicked(view: View) {
        viewModel.reportEvent(StringDecoder.decode("", ""))
        VipActivity.launch(
            this@TemplateMakingActivity,
            viewModel.makingInfo?.templateName,
            10000,
            source = StringDecoder.decode("", "")
        )

    }
//endregion

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any returning result finishes this screen, whatever the request code. Only the preview
        // request copies its boolean extra back to this screen's caller, using false when data or
        // the extra is missing.
        super.onActivityResult(requestCode, resultCode, data)
        val isExpose = data?.getBooleanExtra(StringDecoder.decode("", ""), false) ?: false
        if (requestCode == PREVIEW_REQUEST_CODE) {
            setResult(Activity.RESULT_OK, Intent().apply {
                putExtra(StringDecoder.decode("", ""), isExpose)
            })
        }
        finish()
    }

    override fun onBackPressedSupport() {
        // The dialog is built once, with the submitted flag read at that moment, and its callback
        // cancels the view model's fusion job. Back presses do not finish the screen here; they
        // show the dialog and send a tracking event.
        if (exitDialog == null) {
            exitDialog =
                ExitTemplateMakingDialog(this, viewModel.submitted) {
                    viewModel.cancelFusionJob()
                }
        }
        exitDialog?.showPopupWindow()
        VideoEffectTracker.run {
            trackInfo?.apply {
                trackEvent(StringDecoder.decode("", ""), this, null)
            }
        }
    }

    private fun navigateAfterMaking() {
        // Reached from onPlayerPause. It fills the main bar, then opens the preview with the
        // making-info JSON and PREVIEW_REQUEST_CODE, keeping this screen open until
        // onActivityResult finishes it. An empty JSON instead reports and toasts an error, sets
        // RESULT_OK and finishes.
        binding.pbMaking.progress = binding.pbMaking.max

        val json = viewModel.toMakingInfoJson()
        if (StringUtils2.isNotEmpty(json)) {
            viewModel.reportEvent(StringDecoder.decode("", ""))
            TemplatePreviewActivity.start(
                this@TemplateMakingActivity,
                json,
                viewModel.submitted,
                viewModel.autoSave,
                PREVIEW_REQUEST_CODE
            )
            setResult(Activity.RESULT_OK)
        } else {
            val errorMsg = StringDecoder.decode("", "")
            viewModel.reportEvent(StringDecoder.decode("", ""), errorMsg)
            ToastUtils2.showToast(
                errorMsg,
                AppContext.instance
            )
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    private fun onTaskComplete(path: String) {
        // Only the making-info JSON is used, not the output path. On success this screen finishes
        // straight after starting the completed screen. On empty JSON it reports and toasts an
        // error and finishes without setting a result.
        val json = viewModel.toMakingInfoJson()
        if (StringUtils2.isNotEmpty(json)) {
            viewModel.reportEvent(StringDecoder.decode("", ""))
            CompletedActivity.start(this@TemplateMakingActivity, json, viewModel.submitted)
            setResult(Activity.RESULT_OK)
            finish()
        } else {
            val errorMsg = StringDecoder.decode("", "")
            viewModel.reportEvent(StringDecoder.decode("", ""), errorMsg)
            ToastUtils2.showToast(
                errorMsg,
                AppContext.instance
            )
            finish()
        }
    }

    private fun onPlayerPause(path: String) {
        // The interstitial is hidden and playback paused before the preview opens, so neither
        // keeps running behind it.
        interstitialAd?.hide()
        binding.videoView.pause()
        navigateAfterMaking()
    }

    override fun onDestroy() {
        // The tip timer, both animators and the banner and interstitial ads are released here; the
        // player is released by playerLifecycleObserver on ON_DESTROY.
        super.onDestroy()
        bannerAd?.destroy()
        timerSubscription?.dispose()
        progressAnimator?.cancel()
        vipProgressAnimator?.cancel()
        interstitialAd?.destroy()
    }
}
