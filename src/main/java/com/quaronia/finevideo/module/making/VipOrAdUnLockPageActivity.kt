/*
 * Gates a template behind either watching a rewarded video ad or buying VIP, and reports the
 * outcome to the caller as an activity result. Callers open it for result with request code 1041.
 * initData restores the view model and starts loading an ad at once, so a tap on the watch button
 * can either show the ad or wait for it. The tap path and the ad listener share adStateHolder and
 * adRequested. The page finishes with RESULT_OK when the ad closes (unless the video was skipped
 * without a reward) or when VipActivity returns RESULT_OK.
 */
package com.quaronia.finevideo.module.making

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ResourceUtils
import com.blankj.utilcode.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import com.quaronia.commonbusiness.consts.AdProductIdConst
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseVBActivity
import com.quaronia.finevideo.common.ad.AdState
import com.quaronia.finevideo.databinding.ActivityVipOrAdUnlockPageBinding
import com.quaronia.finevideo.http.bean.VideoDetailResponse
import com.quaronia.finevideo.module.adhelper.NiceTempAdHelper
import com.quaronia.finevideo.module.adloading.TemplateAdLoadingAnimationDialog
import com.quaronia.finevideo.module.making.vm.VipOrAdUnLockPageVM
import com.quaronia.finevideo.module.videoeffect.VideoEffectTrackInfo
import com.quaronia.finevideo.ui.activity.VipActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.AdContainerConfig
import unnamed.AdError
import unnamed.AdListener2
import unnamed.AdManager
import unnamed.AdRequest
import unnamed.AdStateHolder
import unnamed.AdSwitch
import unnamed.EventBus
import unnamed.DensityUtils
import unnamed.EventMessage
import unnamed.Logger2
import unnamed.StringDecoder
import unnamed.TipManager
import unnamed.TipViewFactory
import unnamed.ToastUtils2
import unnamed.UserSessionManager

/**
 * 模板广告解锁页面
 */
class VipOrAdUnLockPageActivity : BaseVBActivity<ActivityVipOrAdUnlockPageBinding, VipOrAdUnLockPageVM>() {

    companion object {
        private val TAG = StringDecoder.decode("", "")

        /**
         * Puts the template detail, the making-page flag, a fixed int extra of 8 and the optional
         * track info into the intent. It then starts the page for result with request code 1041.
         */
        fun startWithDetail(
            activity: FragmentActivity,
            templateDetailResponse: VideoDetailResponse,
            trackInfo: VideoEffectTrackInfo?,
            hasIntentMakingPage:Boolean = false
        ) {
            val dataIntent = Intent()
            dataIntent.putExtra(StringDecoder.decode("", ""), templateDetailResponse)
            dataIntent.putExtra(StringDecoder.decode("", ""), hasIntentMakingPage)
            dataIntent.putExtra(
                StringDecoder.decode("", ""),
                8
            )
            trackInfo?.let {
                dataIntent.putExtra(StringDecoder.decode("", ""), it)
            }
            dataIntent.setClass(activity, VipOrAdUnLockPageActivity::class.java)
            activity.startActivityForResult(dataIntent, 1041)
        }

        /**
         * Same launch as startWithDetail but carries a source id and source type instead of a
         * detail object. The track info extra is left out when it is null.
         */
        fun startWithSourceId(
            activity: FragmentActivity,
            sourceId: String,
            sourceType: Int,
            trackInfo: VideoEffectTrackInfo?,
            hasIntentMakingPage:Boolean = false
        ) {
            val dataIntent = Intent()
            dataIntent.putExtra(StringDecoder.decode("", ""), sourceId)
            dataIntent.putExtra(StringDecoder.decode("", ""), sourceType)
            dataIntent.putExtra(StringDecoder.decode("", ""), hasIntentMakingPage)
            trackInfo?.let {
                dataIntent.putExtra(StringDecoder.decode("", ""), it)
            }
            dataIntent.setClass(activity, VipOrAdUnLockPageActivity::class.java)
            activity.startActivityForResult(dataIntent, 1041)
        }
    }

    /**
     * At most one dialog is referenced at a time, because showAdLoadingDialog dismisses the
     * previous one before creating another.
     */
    private var loadingDialog: TemplateAdLoadingAnimationDialog? = null
    /**
     * Replaced by a new instance on every loadAd call, so each retry after a failure or a skipped
     * video uses a fresh manager.
     */
    private var adHelper: AdManager?=null
    /**
     * Set when the user taps watch before the ad is ready. onAdLoaded consumes it to show the ad
     * automatically and clears it, so a later reload does not pop up an ad unasked.
     */
    private var adRequested = false
    /**
     * showAdOrWait reads state to choose between showing now or waiting, and finishIfRewardEarned
     * reads isSkipped.
     */
    private val adStateHolder = AdStateHolder()

    override fun initView() {
        binding.tvBtnWatchAd.setCompoundDrawablesRelativeWithIntrinsicBounds(
            ResourceUtils.getDrawable(R.mipmap.ic_vip_or_ad_unlock_page_watch_ad), null, null, null
        )
        binding.tvBtnWatchAd.compoundDrawablePadding = DensityUtils.dp2px(5, binding.tvBtnWatchAd.context)

        EventBus.getDefault().post(EventMessage(20001))

        binding.flBtnWatchAd.setOnClickListener {
            viewModel.reportEvent(StringDecoder.decode("", ""))
            showAdOrWait()
        }
        binding.tvBtnBuyVip.setOnClickListener {
            viewModel.reportEvent(StringDecoder.decode("", ""))
            // The extra is read with let, not ?.let, so a missing extra arrives as null and falls
            // to the startWithSource branch. Both branches use request code 1041, which
            // onActivityResult handles.
            intent.getSerializableExtra(StringDecoder.decode("", "")).let {
                if (it is VideoDetailResponse) {
                    VipActivity.startWithVideoDetail(
                        this, it, 1041, "", "")
                } else{
                    VipActivity.startWithSource(
                        this,"",  "",  1041, viewModel.position)
                }
            }
        }
        binding.ivBtnBack.setOnClickListener {
            viewModel.reportEvent(StringDecoder.decode("", ""))
            finish()
        }

        //隐藏掉无广告开通vip入口
        if (!UserSessionManager.instance.newUserSubscribed) {
            binding.tvBtnBuyVip.visibility = View.GONE
        }

        // 从制作页过来不展示文案
        if (intent.getBooleanExtra(StringDecoder.decode("", ""), false)) {
            binding.tvMakingTips.visibility = View.GONE
        }
    }


    override fun onPageShow() {
        super.onPageShow()
        viewModel.reportEvent(StringDecoder.decode("", ""))
    }

    override fun initData() {
        viewModel.restoreFromIntent(intent)
        // Loading starts before any tap, so a user who taps a few seconds later usually gets the
        // ad shown immediately.
        loadAd()
    }

    /**
     * In the LOADED state, a dialog with background opens and its callback shows the ad. In
     * LOADING, adRequested is set and a wait toast appears. In any other state, such as
     * LOAD_FAILED, SHOW_FAILED or CLOSED, a failure toast appears and a new loadAd starts.
     */
    private fun showAdOrWait() {
        adHelper?.prepareShow()
        if (adStateHolder.state == AdState.LOADED) {
            showAdLoadingDialog(true) {
                adHelper?.show(this)
            }
        } else {
            adRequested = true
            showAdLoadingDialog()
            ToastUtils2.show(if (adStateHolder.state == AdState.LOADING) {
                getString(R.string.loading_plz_wait)
            } else {
                getString(R.string.ad_load_failed_reloading_plz_wait).also { loadAd() }
            }, this)
        }
    }

    /**
     * The loaded path passes the show call as cd for the dialog to run. The waiting path keeps the
     * no-op default because onAdLoaded dismisses the dialog and shows the ad itself.
     */
    private fun showAdLoadingDialog(withBgColor: Boolean = false, cd: () -> Unit = {}) {
        dismissAdLoadingDialog(false)
        loadingDialog = TemplateAdLoadingAnimationDialog(this, withBgColor, cd)
        loadingDialog?.showPopupWindow()
    }

    private fun dismissAdLoadingDialog(skipAnim: Boolean) {
        loadingDialog?.dismiss(skipAnim)
        loadingDialog = null
    }

    private fun loadAd() {
        adStateHolder.state = AdState.PREPARING
        adHelper = AdManager(this, AdRequest(
            productId = AdProductIdConst.COMMON_VIDEO_AD
        ), AdContainerConfig(), object : AdListener2 {
            // Only the tips are cleared here; the state is left as it was.
            override fun onAdError(error: AdError?) {
                setAdShowSideTipView(true)
                setAdShowCenterTipView(true)
                setAdHeaderRewardTipView(true)
            }

            override fun onAdLoaded() {
                Logger2.info(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                adStateHolder.state = AdState.LOADED
                // With no pending tap, the ad stays LOADED until showAdOrWait shows it.
                if (!adRequested) {
                    return
                }
                adRequested = false
                dismissAdLoadingDialog(true)
                adHelper?.show(this@VipOrAdUnLockPageActivity)
            }

            override fun onAdFailed(message: String?) {
                Logger2.info(StringDecoder.decode("", ""), StringDecoder.decode("", "") + message)
                // adRequested is not cleared here, so when a later reload succeeds, the ad shows
                // without another tap.
                adStateHolder.state = AdState.LOAD_FAILED
                dismissAdLoadingDialog(false)
            }

            override fun onAdShowed() {
                Logger2.info(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                adStateHolder.state = AdState.SHOWED
                setAdShowSideTipView()
                setAdShowCenterTipView()
                setAdHeaderRewardTipView()
                // Runs on every show, after the three tips are placed.
                checkShowInteractiveAd()
            }

            override fun onVideoFinished() {
                Logger2.info(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                adStateHolder.state = AdState.VIDEO_FINISHED
                setAdShowSideTipView(true)
                setAdShowCenterTipView(true)
                setAdHeaderRewardTipView(true)
            }

            // SHOW_FAILED sends the next tap into the reload branch of showAdOrWait.
            override fun onAdShowFailed() {
                Logger2.info(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                ToastUtils.showShort(StringDecoder.decode("", ""))
                adStateHolder.state = AdState.SHOW_FAILED
            }

            override fun onAdClosed() {
                Logger2.info(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                adStateHolder.state = AdState.CLOSED
                setAdShowSideTipView(true)
                setAdShowCenterTipView(true)
                setAdHeaderRewardTipView(true)
                // Closing is the only listener event that can finish the page.
                finishIfRewardEarned()
            }

            override fun onSkippedVideo() {
                // This flag is set here and read only when the ad closes.
                adStateHolder.isSkipped = true
                Logger2.info(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }

            override fun onRewardEarned() {
                Logger2.info(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                // Reaches the same state and tip cleanup as onVideoFinished.
                adStateHolder.state = AdState.VIDEO_FINISHED
                setAdShowSideTipView(true)
                setAdShowCenterTipView(true)
                setAdHeaderRewardTipView(true)
            }
        })
        adStateHolder.state = AdState.LOADING
        adHelper?.load()
    }

    private fun finishIfRewardEarned() {
        // A null manager or null ad info counts as not rewarded.
        val rewarded = adHelper?.getAdInfo()?.isReward() ?: false
        // Only the case of no reward plus a skip keeps the page open and reloads. A reward
        // finishes the page with RESULT_OK even if the video was skipped, and so does no reward
        // without a skip.
        if (!rewarded && adStateHolder.isSkipped) {
            Logger2.warn(TAG, StringDecoder.decode("", ""))
            ToastUtils2.show(
                getString(R.string.ad_has_not_watch_finished_cannot_use),
                this
            )
            loadAd()
        } else {
            setResult(Activity.RESULT_OK, viewModel.buildResultIntent(true))
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes and non-OK results leave the page open so the user can still choose.
        if (requestCode == 1041 && resultCode == Activity.RESULT_OK) {
            setResult(
                RESULT_OK, viewModel.buildResultIntent(false, true)
            )
            finish()
        }
    }

    /**
     * Acts only when isVipAndFlagSet is true. It uses the top activity because the rewarded ad may
     * be covering this page, and the helper destroys itself when it is closed.
     */
    private fun checkShowInteractiveAd() {
        if (!UserSessionManager.instance.isVipAndFlagSet()) {
            return
        }
        val currentActivity = ActivityUtils.getTopActivity()
        val interactiveAdHelper = NiceTempAdHelper(currentActivity, StringDecoder.decode("", ""))
        Logger2.info(StringDecoder.decode("", ""), StringDecoder.decode("", "") + currentActivity)
        interactiveAdHelper.showAd { true }
        interactiveAdHelper.onCloseCallback = { interactiveAdHelper.destroy() }
    }

    override fun initStatusBar() {
        ImmersionBar.with(this)
            .flymeOSStatusBarFontColor(R.color.white)
            .statusBarDarkFont(false, 0.2f)
            .transparentStatusBar()
            .keyboardEnable(true)
            .init()
    }

    /**
     * Also gated by AdSwitch, unlike the other two tip setters. Each tip type builds its key from
     * the class simple name plus its own suffix, so a removal touches only that tip.
     */
    private fun setAdHeaderRewardTipView(isAdClosed: Boolean = false) {
        if (!AdSwitch.isHeaderTipEnabled()) {
            return
        }
        lifecycleScope.launch {
            val key = this@VipOrAdUnLockPageActivity.javaClass.simpleName + StringDecoder.decode("", "")
            if (isAdClosed) {
                TipManager.removeTip(key)
            } else {
                TipManager.showHeaderTip(key)
            }
        }
    }

    private fun setAdShowSideTipView(isAdClosed: Boolean = false) {
        lifecycleScope.launch {
            val key = this@VipOrAdUnLockPageActivity.javaClass.simpleName + StringDecoder.decode("", "")
            if (isAdClosed) {
                TipManager.removeTip(key)
            } else {
                TipManager.showSideTip(StringDecoder.decode("", ""), key)
            }
        }
    }

    private fun setAdShowCenterTipView(isAdClosed: Boolean = false) {
        lifecycleScope.launch {
            val key = this@VipOrAdUnLockPageActivity.javaClass.simpleName + StringDecoder.decode("", "")
            if (isAdClosed) {
                TipManager.removeTip(key)
            } else {
                // The layout params come from this activity while the view is inflated from the
                // current top activity.
                val layoutParams = TipViewFactory.createLayoutParams(this@VipOrAdUnLockPageActivity)
                val adTipView = TipViewFactory.createTipView(
                    LayoutInflater.from(ActivityUtils.getTopActivity()),
                    StringDecoder.decode("", "")
                )
                TipManager.addTip(
                    key, adTipView, layoutParams
                )
                // The centre tip removes itself after 5000 ms. Because it runs in lifecycleScope,
                // destroying the activity first cancels the coroutine before that removal.
                delay(5000)
                TipManager.removeTip(key)
            }
        }
    }
}
