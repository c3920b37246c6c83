/*
 * The activity lets the user unlock a feature either by watching a rewarded video ad or by buying
 * VIP, and it returns RESULT_OK with an intent built by the view model when either path succeeds.
 * initData copies the launch flag into the view model, starts a looping background video taken
 * from assets, and begins loading a reward ad. The AdListener2 callbacks record the ad's progress
 * in adState and show or remove overlay tips through TipManager, and closing the ad leads to
 * completeUnlock. The VIP path starts VipActivity with request code 1041 and finishes once that
 * screen reports success. Callers open this page through the Launcher companion, which also uses
 * request code 1041.
 */
package com.quaronia.finevideo.module.babypredict

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ResourceUtils
import com.blankj.utilcode.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import com.quaronia.commonbusiness.consts.AdProductIdConst
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseVBActivity
import com.quaronia.finevideo.common.ad.AdState
import com.quaronia.finevideo.databinding.ActivityBabyPredictVipOrAdUnlockPageBinding
import com.quaronia.finevideo.http.bean.VideoDetailResponse
import com.quaronia.finevideo.module.adhelper.NiceTempAdHelper
import com.quaronia.finevideo.module.videoeffect.VideoEffectTrackInfo
import com.quaronia.finevideo.ui.activity.VipActivity
import com.quaronia.finevideo.utils.FileUtils
import java.io.File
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
import unnamed.Logger2
import unnamed.StringDecoder
import unnamed.TipManager
import unnamed.TipViewFactory
import unnamed.ToastHelper
import unnamed.UserSessionManager
import unnamed.VideoEffectTracker

/**
 * VIP或广告解锁页
 *
 */
class BabyPredictVipOrAdUnLockPageActivity :
    BaseVBActivity<ActivityBabyPredictVipOrAdUnlockPageBinding, BabyPredictVipOrAdUnLockPageVM>() {

    /**
     * Replaced on every loadRewardAd call and null until the first one, so the ?. calls here do
     * nothing before initData has run.
     */
    private var adManager: AdManager? = null
    /**
     * Shared by the listener callbacks, showRewardAd and completeUnlock: it holds the current
     * AdState and whether the video was reported as skipped.
     */
    private var adState = AdStateHolder()

    /**
     * 跳转VIP页面
     */
    private fun onBuyVipClick(view: View) {
        viewModel.trackSelection(StringDecoder.decode("", ""))
        // If the launching intent carried a VideoDetailResponse, VipActivity is opened with it;
        // otherwise the source-based start with mode 11 is used. Both use request code 1041, so
        // onActivityResult handles either one.
        val videoDetailDataItem =
            intent.getSerializableExtra(StringDecoder.decode("", "")) as? VideoDetailResponse
        if (videoDetailDataItem != null) {
            VipActivity.startWithVideoDetail(
                this, videoDetailDataItem, 1041,
                source = "", from = ""
            )
        } else {
            VipActivity.startWithSource(
                this, source = "", from = "", requestCode = 1041,
                mode = 11
            )
        }
    }

    private fun onWatchAdClick(view: View) {
        viewModel.trackSelection(StringDecoder.decode("", ""))
        showRewardAd()
    }

    private fun onBackClick(view: View) {
        viewModel.trackSelection(StringDecoder.decode("", ""))
        finish()
    }

    private fun showRewardAd() {
        adManager?.prepareShow()
        // Only LOADED shows the ad at once. LOADING just shows a wait toast without a new request,
        // and any other state reloads. For example, after onAdFailed sets LOAD_FAILED, a tap shows
        // the reloading tip and calls loadRewardAd, and a second tap during that load only shows
        // the wait tip.
        if (adState.getState() == AdState.LOADED) {
            adManager?.show(this)
            return
        }
        val tip: String
        if (adState.getState() == AdState.LOADING) {
            tip = getString(R.string.loading_plz_wait)
        } else {
            tip = getString(R.string.ad_load_failed_reloading_plz_wait)
            loadRewardAd()
        }
        ToastHelper.showToast(tip, this)
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .flymeOSStatusBarFontColor(R.color.white)
            .statusBarDarkFont(false, 0.2f)
            .transparentStatusBar()
            .keyboardEnable(true)
            .init()
    }

    override fun initData() {
        // Set only by the second Launcher.start overload, so a page opened through the first
        // overload reads false.
        val isUnLockIncreaseDuration = intent.getBooleanExtra(StringDecoder.decode("", ""), false)
        viewModel.adUnlocked = isUnLockIncreaseDuration
        initBackgroundVideo()
        // Loading starts while the page opens, so an ad can already be LOADED by the time the
        // watch button is tapped.
        loadRewardAd()
        VideoEffectTracker.trackEvent(
            viewModel.trackKey,
            "", VideoEffectTrackInfo(
                2,
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                ""
            )
        )
    }

    override fun initListener() {
        binding.ivBtnWatchAd.setOnClickListener {
            onWatchAdClick(it)
        }
        binding.ivBtnBuyVip.setOnClickListener {
            onBuyVipClick(it)
        }
        binding.ivBtnBack.setOnClickListener {
            onBackClick(it)
        }

        // The VIP button stays visible only when the session reports newUserSubscribed.
        if (!UserSessionManager.instance.newUserSubscribed) {
            binding.ivBtnBuyVip.visibility = View.GONE
        }
    }

    override fun onPageShow() {
        super.onPageShow()
        viewModel.trackSelection(StringDecoder.decode("", ""))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result from the VIP page closes this page, and that result marks
        // subscribedVip and not watchedAd. A cancel or any other request code leaves the page
        // open.
        if (requestCode == 1041 && resultCode == RESULT_OK) {
            setResult(RESULT_OK, viewModel.buildResultIntent(watchedAd = false, subscribedVip = true))
            finish()
        }
    }

    /**
     * Called from onAdClosed. The unlock is granted when the ad info reports a reward, or when no
     * skip was recorded. If the video was skipped and isReward is false, the user gets a toast and
     * a fresh ad is loaded instead.
     */
    private fun completeUnlock() {
        val adResponse = adManager?.getAdInfo()
        val rewardEarned = adResponse?.isReward() == true
        if (rewardEarned || !adState.isSkipped()) {
            setResult(
                RESULT_OK, viewModel.buildResultIntent(watchedAd = true)
            )
            finish()
        } else {
            val notCompletedTip = getString(R.string.ad_has_not_watch_finished_cannot_use)
            ToastHelper.showToast(notCompletedTip, this@BabyPredictVipOrAdUnLockPageActivity)
            loadRewardAd()
        }
    }

    /**
     * 展示插屏广告
     */
    private fun showInteractiveAd() {
        // The interstitial is shown only when isVipAndFlagSet is true. It is attached to whatever
        // activity is on top, which can be the reward ad's own screen, and the helper destroys
        // itself when its close callback fires.
        if (!UserSessionManager.instance.isVipAndFlagSet()) return
        val top = ActivityUtils.getTopActivity()
        val adHelper = NiceTempAdHelper(top, StringDecoder.decode("", ""))
        Logger2.instance.log(
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "") + top
        )
        adHelper.showAd { true }
        adHelper.onCloseCallback = { adHelper.destroy() }
    }

    private fun loadRewardAd() {
        // The previous manager is destroyed before its replacement is built. The state then moves
        // from PREPARING to LOADING just before load() is called.
        adManager?.destroy()
        adState.setState(AdState.PREPARING)
        adManager = AdManager(
            activity = this,
            adRequest = AdRequest(AdProductIdConst.COMMON_VIDEO_AD),
            adContainerConfig = AdContainerConfig(),
            adListener = object : AdListener2 {
                override fun onAdLoaded() {
                    adState.setState(AdState.LOADED)
                }

                // While the reward ad is showing, all three tips appear and the interstitial check
                // runs.
                override fun onAdShowed() {
                    adState.setState(AdState.SHOWED)
                    setAdShowSideTipView()
                    setAdShowCenterTipView()
                    setAdHeaderRewardTipView()
                    showInteractiveAd()
                }

                // The tips are removed first, and then completeUnlock decides between finishing
                // and reloading.
                override fun onAdClosed() {
                    adState.setState(AdState.CLOSED)
                    setAdShowSideTipView(true)
                    setAdShowCenterTipView(true)
                    setAdHeaderRewardTipView(true)
                    completeUnlock()
                }

                // Only the tips are removed here, and adState keeps whatever state it had.
                override fun onAdError(error: AdError?) {
                    setAdShowSideTipView(true)
                    setAdShowCenterTipView(true)
                    setAdHeaderRewardTipView(true)
                }

                override fun onRewardPending() {
                    setAdHeaderRewardTipView(true)
                }

                override fun onVideoFinished() {
                    adState.setState(AdState.VIDEO_FINISHED)
                    setAdShowSideTipView(true)
                    setAdShowCenterTipView(true)
                    setAdHeaderRewardTipView(true)
                }

                // Does the same as onVideoFinished, so either callback leaves the state at
                // VIDEO_FINISHED.
                override fun onVideoEnded() {
                    adState.setState(AdState.VIDEO_FINISHED)
                    setAdShowSideTipView(true)
                    setAdShowCenterTipView(true)
                    setAdHeaderRewardTipView(true)
                }

                override fun onSkippedVideo() {
                    adState.setSkipped(true)
                }

                // With LOAD_FAILED set, the next watch tap goes to the reload branch of
                // showRewardAd.
                override fun onAdFailed(error: String?) {
                    adState.setState(AdState.LOAD_FAILED)
                }

                override fun onAdShowFailed() {
                    ToastUtils.showShort(StringDecoder.decode("", ""))
                    // SHOW_FAILED also sends the next watch tap to the reload branch.
                    adState.setState(AdState.SHOW_FAILED)
                }
            }
        )
        adState.setState(AdState.LOADING)
        adManager?.load()
    }

    /**
     * 提示领取奖励-顶部提示，受开关控制
     */
    private fun setAdHeaderRewardTipView(isAdClosed: Boolean = false) {
        // Only the header tip is gated by AdSwitch, while the side and center tips are always
        // attempted.
        if (!AdSwitch.isHeaderTipEnabled()) return
        // The tag is the class's simple name plus a fixed suffix, so the removal call with
        // isAdClosed set finds the tip added earlier. Running on lifecycleScope means the work is
        // cancelled when the activity is destroyed.
        lifecycleScope.launch {
            val tag = this@BabyPredictVipOrAdUnLockPageActivity.javaClass.simpleName +
                StringDecoder.decode("", "")
            if (isAdClosed) {
                TipManager.removeTip(tag)
            } else {
                TipManager.showHeaderTip(tag)
            }
        }
    }

    /**
     *设置广告位侧面提示View
     */
    private fun setAdShowSideTipView(isAdClosed: Boolean = false) {
        // Uses the same tag scheme as the header tip, so onAdClosed, onAdError and the video-end
        // callbacks can remove the side tip by tag.
        lifecycleScope.launch {
            val tag = this@BabyPredictVipOrAdUnLockPageActivity.javaClass.simpleName +
                StringDecoder.decode("", "")
            if (isAdClosed) {
                TipManager.removeTip(tag)
            } else {
                TipManager.showSideTip(StringDecoder.decode("", ""), tag)
            }
        }
    }

    /**
     *设置广告位中间提示View，显示2.5秒后移除
     */
    private fun setAdShowCenterTipView(isAdClosed: Boolean = false) {
        lifecycleScope.launch {
            val tag = this@BabyPredictVipOrAdUnLockPageActivity.javaClass.simpleName +
                StringDecoder.decode("", "")
            if (isAdClosed) {
                TipManager.removeTip(tag)
            } else {
                val params = TipViewFactory.createLayoutParams(this@BabyPredictVipOrAdUnLockPageActivity)
                // The inflater comes from the top activity, which is not necessarily this one
                // while the ad is showing.
                val inflater = LayoutInflater.from(ActivityUtils.getTopActivity())
                val tipView = TipViewFactory.createTipView(inflater, StringDecoder.decode("", ""))
                TipManager.addTip(tag, tipView, params)
                // The center tip is removed after 2500 ms unless a close or error has already
                // removed it by tag, or the coroutine was cancelled.
                delay(2500L)
                TipManager.removeTip(tag)
            }
        }
    }

    /**
     * Built lazily so that a single observer instance is registered. viewModel.pageSource stores
     * the VideoView position in milliseconds between pause and resume.
     */
    private val playerLifecycleObserver by lazy {
        LifecycleEventObserver { source, event ->
            when (event) {
                Lifecycle.Event.ON_RESUME -> {
                    with(binding.vvBg) {
                        seekTo(viewModel.pageSource)
                        start()
                    }
                }

                // The position is saved before pausing. For example, pausing at 4200 ms resumes
                // playback at 4200 ms.
                Lifecycle.Event.ON_PAUSE -> {
                    with(binding.vvBg) {
                        viewModel.pageSource = currentPosition
                        pause()
                    }
                }

                // suspend releases the player, and clearing the completion listener stops the loop
                // from restarting playback.
                Lifecycle.Event.ON_DESTROY -> {
                    with(binding.vvBg) {
                        suspend()
                        setOnCompletionListener(null)
                    }
                }

                else -> {}
            }
        }
    }

    /**
     * The asset video is copied into the cache directory only when the file is missing, and the
     * copy runs on the IO dispatcher. If the copy fails, the coroutine returns without setting up
     * the video or registering the observer.
     */
    private fun initBackgroundVideo() {
        lifecycleScope.launch {
            val bgVideoPath =
                FileUtils.cacheDir + File.separator + StringDecoder.decode("", "")
            var isBgVideoDecodeSuccess = File(bgVideoPath).exists()
            if (!isBgVideoDecodeSuccess) {
                withContext(Dispatchers.IO) {
                    isBgVideoDecodeSuccess =
                        ResourceUtils.copyFileFromAssets(StringDecoder.decode("", ""), FileUtils.cacheDir)
                }
            }
            if (!isBgVideoDecodeSuccess) return@launch
            withContext(Dispatchers.Main) {
                binding.vvBg.apply {
                    // An observer added while the activity is resumed is immediately brought up to
                    // that state, so it gets ON_RESUME right away and seeks to the saved position.
                    lifecycle.addObserver(playerLifecycleObserver)
                    setVideoPath(
                        FileUtils.cacheDir + File.separator + StringDecoder.decode("", "")
                    )
                    start()
                    // Restarting on completion makes the background video loop.
                    setOnCompletionListener {
                        start()
                    }
                }
            }
        }
    }


    companion object Launcher {
        /**
         * Both overloads use startActivityForResult with request code 1041, so the caller sees
         * that code in its own onActivityResult.
         */
        fun start(activity: FragmentActivity) {
            val intent = Intent().apply {
                setClass(activity, BabyPredictVipOrAdUnLockPageActivity::class.java)
            }
            activity.startActivityForResult(intent, 1041)
        }

        fun start(activity: FragmentActivity, isUnLockIncreaseDuration: Boolean) {
            val intent = Intent().apply {
                putExtra(StringDecoder.decode("", ""), isUnLockIncreaseDuration)
                setClass(activity, BabyPredictVipOrAdUnLockPageActivity::class.java)
            }
            activity.startActivityForResult(intent, 1041)
        }
    }



}
