/*
 * Runs a prize wheel screen where each spin comes after a rewarded video ad. Three AdManager
 * instances (spin, double reward, gift box) are each paired with an AdStateHolder and preloaded in
 * initData. The shared pendingShowAd field remembers which ad the user asked for before it had
 * loaded, so the matching onAdLoaded can show it at once. Control flows from the draw button to
 * requestWheelAd; closing that ad calls startWheel; the wheel view's onWheelEnd asks the view
 * model for a reward and routes it by type to a login screen, a dialog or the gift ad. Each config
 * emission from the view model redraws the wheel, counters, progress bar and rule texts.
 */
package com.quaronia.finevideo.module.adfocuseduser.wheel.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PixelFormat
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ActivityUtils
import com.gyf.immersionbar.ImmersionBar
import com.quaronia.commonbusiness.consts.AdProductIdConst
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseVBActivity
import com.quaronia.finevideo.common.ad.AdState
import com.quaronia.finevideo.databinding.ActivityAdFocusedUserWheelBinding
import com.quaronia.finevideo.module.adfocuseduser.wheel.bean.AdFocusedUserActivityWheelConfig
import com.quaronia.finevideo.module.adfocuseduser.wheel.bean.AdFocusedUserWheelReward
import com.quaronia.finevideo.module.adfocuseduser.wheel.type.AdFocusedUserWheelPendingShowAd
import com.quaronia.finevideo.module.adfocuseduser.wheel.type.AdFocusedUserWheelRewardType
import com.quaronia.finevideo.module.adfocuseduser.wheel.view.AdFocusedUserWheelInnerPanView
import com.quaronia.finevideo.module.adfocuseduser.wheel.vm.AdFocusedUserWheelVM
import com.quaronia.finevideo.module.user.adfocused.AdFocusedUserDrawRewardLoginActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AdContainerConfig
import unnamed.AdError
import unnamed.AdListener2
import unnamed.AdManager
import unnamed.AdRequest
import unnamed.AdSdk
import unnamed.AdStateHolder
import unnamed.DensityUtils
import unnamed.Logger2
import unnamed.StringDecoder
import unnamed.TipManager
import unnamed.TipViewFactory
import unnamed.ToastUtils2
import unnamed.VideoEffectTracker
import kotlinx.coroutines.Dispatchers

/**
 * 广告定向用户大转盘
 */
class AdFocusedUserWheelActivity :
    BaseVBActivity<ActivityAdFocusedUserWheelBinding, AdFocusedUserWheelVM>(),
    AdFocusedUserWheelInnerPanView.WheelListener {
    /**
     * Ad shown before each spin. Its onAdClosed starts the wheel and reloads it, so this one
     * instance serves every spin until onDestroy.
     */
    private var wheelAd: AdManager? = null
    /**
     * Mirrors wheelAd's load and show status, written only by its listener and initWheelAd.
     * requestWheelAd reads it to choose between show, reload and wait; while it is still null,
     * that choice falls to the wait branch.
     */
    private var wheelAdState: AdStateHolder? = null
    /**
     * Ad offered by the normal reward dialog's multiply button; closing it issues the reward again
     * with isDouble = true.
     */
    private var doubleAd: AdManager? = null
    private var doubleAdState: AdStateHolder? = null
    /**
     * Interactive ad for the gift box reward, shown when the gift box animation ends.
     */
    private var giftAd: AdManager? = null
    private var giftAdState: AdStateHolder? = null
    /**
     * One slot shared by all three ads, so a request for one ad replaces an earlier request for
     * another. Each onAdLoaded shows its ad only when this slot names it, and then resets it to
     * NONE; every onAdClosed also resets it.
     */
    private var pendingShowAd: AdFocusedUserWheelPendingShowAd =
        AdFocusedUserWheelPendingShowAd.NONE
    /**
     * Kept so that onOneMoreTime and finishRewardDialog can dismiss the open dialog; set back to
     * null after each dismiss.
     */
    private var normalRewardDialog: AdFocusedUserWheelNormalRewardDialog? = null

    /**
     * Transparent status bar with dark icons and text, so the status bar stays readable over the
     * page background.
     */
    override fun initStatusBar() {
        ImmersionBar.with(this).flymeOSStatusBarFontColor(R.color.black)
            .statusBarDarkFont(true).transparentStatusBar().keyboardEnable(true).init()
    }

    /**
     * The page source defaults to an empty string when the extra is missing. The config fetch runs
     * in a coroutine, and its result reaches the UI through the configData observer set in
     * initListener. All three ads are created and start loading before the user can tap anything.
     */
    override fun initData() {
        getViewModel().pageSource = intent.getStringExtra(StringDecoder.decode("", "")) ?: ""
        VideoEffectTracker.trackPageShow(
            getViewModel().trackingKey,
            getViewModel().pageSource
        )
        // fetchConfigs suspends; this method does not wait for it, so the ads below start loading
        // at the same time.
        lifecycleScope.launch {
            getViewModel().fetchConfigs()
        }
        initWheelAd()
        initDoubleAd()
        initGiftAd()
    }

    /**
     * rewardPending makes the draw button refuse clicks while the wheel turns; the guide animation
     * is hidden for the same period.
     */
    override fun onWheelStart() {
        getViewModel().rewardPending = true
        setDrawGuideVisible(visible = false)
    }

    /**
     * rewardPending is cleared before the one-second pause, so the draw button's spin check
     * already passes during that pause. The delay runs inside withContext on the IO dispatcher,
     * then the coroutine resumes on the lifecycleScope's main dispatcher to call issueReward. If
     * the activity is destroyed first, the coroutine is cancelled and no reward is requested.
     */
    override fun onWheelEnd() {
        getViewModel().rewardPending = false
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                delay(1000)
            }
            issueReward(isDouble = false)
        }
    }

    override fun initListener() {
        getBinding().ivBtnBack.setOnClickListener {
            getViewModel().track(StringDecoder.decode("", ""))
            finish()
        }
        getBinding().viewWheel.setWheelListener(listener = this)
        // requestGiftAd plays this animation only when the gift ad is LOADED, so the ad is shown
        // once the box animation has played out.
        getBinding().lavGiftBox.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                getBinding().lavGiftBox.visibility = View.GONE
                giftAd?.show(this@AdFocusedUserWheelActivity)
            }
        })

        // Debug builds only: tapping the times-card text spins the wheel without watching an ad,
        // and the rule area gets an empty click handler.
        if (AdSdk.isDebug()) {
            getBinding().tvTimesCardNum.setOnClickListener {
                getBinding().viewWheel.spin()
            }
            getBinding().clActivityRule.setOnClickListener {
            }
        }
        // Every non-null config refreshes all config-driven views; null emissions are ignored.
        // hasRemainDraw decides both the button image and whether the guide animation plays.
        getViewModel().configData.observe(this) { config ->
            if (config == null) {
                return@observe
            }

            bindWheelConfig(config = config)
            updateRemainTimes(config = config)
            updateDrawButton(canDraw = getViewModel().hasRemainDraw(config))
            setDrawGuideVisible(visible = getViewModel().hasRemainDraw(config))
            updateVipProgress(config = config)
            updateActivityRules(totalDrawNum = config.totalDrawNum)
            // The decoded prefix plus freeUseMaterial is passed to String.format as the whole
            // format string, with no arguments.
            getBinding().tvTimesCardNum.text =
                String.format(StringDecoder.decode("", "") + config.freeUseMaterial)
        }
    }

    private fun bindWheelConfig(config: AdFocusedUserActivityWheelConfig) {
        getBinding().viewWheel.refreshConfig(config)
    }

    /**
     * Reached only from the wheel ad's onAdClosed. If the view model has no next reward config,
     * the user gets a toast and the config is fetched again, but the wheel does not spin; a later
     * spin needs another tap on the draw button and another ad.
     */
    private fun startWheel() {
        lifecycleScope.launch {
            if (getViewModel().nextRewardConfig != null) {
                getBinding().viewWheel.spin()
            } else {
                ToastUtils2.showToast(text = StringDecoder.decode("", ""), topActivity = this@AdFocusedUserWheelActivity)
                getViewModel().fetchConfigs()
            }
        }
    }

    /**
     * Asks the view model for the reward; a null result shows a toast and stops. Week and lifetime
     * VIP rewards open the login activity. Time-card rewards open the multi-reward dialog when
     * doubled and the normal dialog otherwise. A gift box reward starts the gift ad flow. A type
     * not matched here does nothing.
     */
    private fun issueReward(isDouble: Boolean) {
        lifecycleScope.launch {
            val reward = getViewModel().requestReward(isDouble = isDouble)
            if (reward == null) {
                ToastUtils2.showToast(text = StringDecoder.decode("", ""), topActivity = this@AdFocusedUserWheelActivity)
                return@launch
            }
            // Compares the server's type value with each enum's type field, not with the enum
            // constants themselves.
            when (reward.type) {
                AdFocusedUserWheelRewardType.WEEK_VIP.type,
                AdFocusedUserWheelRewardType.FULL_LIFE_VIP.type -> {
                    Logger2.d(
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", "")
                    )
                    AdFocusedUserDrawRewardLoginActivity.start(
                        activity = this@AdFocusedUserWheelActivity
                    )
                }
                AdFocusedUserWheelRewardType.SINGLE_TIME_CARD.type,
                AdFocusedUserWheelRewardType.TWICE_TIMES_CARD.type,
                AdFocusedUserWheelRewardType.THREE_TIMES_CARD.type -> {
                    // isDouble is true only on the call from finishRewardDialog, after the double
                    // ad has closed. The listener of this dialog does nothing.
                    if (isDouble) {
                        AdFocusedUserWheelMultiRewardDialog(
                            context = this@AdFocusedUserWheelActivity,
                            reward = reward,
                            listener = {
                            },
                            source = getViewModel().pageSource,
                        ).showPopupWindow()
                    } else {
                        showRewardDialog(reward = reward)
                    }
                }
                AdFocusedUserWheelRewardType.GIFT_BOX.type -> {
                    requestGiftAd()
                }
            }
        }
    }

    /**
     * remainTimesToEarnVip becomes -1 once haveDrawVip > 0, and haveNeedVipNum otherwise.
     * alreadyDrawTimes is totalDrawNum - remainDraw; for example, 10 total with 7 remaining gives
     * 3. All four reads use !!, so activityConfig must already be loaded when a reward dialog
     * opens.
     */
    private fun showRewardDialog(reward: AdFocusedUserWheelReward) {
        normalRewardDialog =
            AdFocusedUserWheelNormalRewardDialog(
                context = this@AdFocusedUserWheelActivity,
                reward = reward,
                remainTimesToEarnVip = if (getViewModel().activityConfig!!.haveDrawVip > 0) {
                    -1
                } else {
                    getViewModel().activityConfig!!.haveNeedVipNum
                },
                alreadyDrawTimes = getViewModel().activityConfig!!.totalDrawNum - getViewModel().activityConfig!!.remainDraw,
                btnListener = object : AdFocusedUserWheelNormalRewardDialog.BtnListener {
                    // Closing the dialog takes no further action here.
                    override fun onClose() {
                    }

                    // The dialog stays open while the double ad loads and plays;
                    // finishRewardDialog dismisses it when that ad closes.
                    override fun onMultiTimes() {
                        requestDoubleAd()
                    }

                    // Asks for the next spin's ad, then dismisses the dialog and drops the
                    // reference.
                    override fun onOneMoreTime() {
                        requestWheelAd()
                        normalRewardDialog?.dismiss()
                        normalRewardDialog = null
                    }

                },
                source = getViewModel().pageSource
            )
        normalRewardDialog?.showPopupWindow()
    }

    /**
     * Runs from the double ad's onAdClosed. It clears the pending slot, closes the normal dialog,
     * and requests the reward again with isDouble = true, which for time-card types opens the
     * multi-reward dialog.
     */
    private fun finishRewardDialog() {
        Logger2.d(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        pendingShowAd = AdFocusedUserWheelPendingShowAd.NONE
        normalRewardDialog?.dismiss()
        normalRewardDialog = null
        issueReward(isDouble = true)
        Logger2.e(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
    }

    /**
     * The null guard makes repeated calls no-ops, so only one spin ad ever exists per activity.
     */
    private fun initWheelAd() {
        if (wheelAd != null) {
            return
        }
        wheelAd = AdManager(
            activity = this@AdFocusedUserWheelActivity,
            adRequest = AdRequest(AdProductIdConst.WHEEL_VIDEO_AD),
            adContainerConfig = AdContainerConfig(),
            adListener = object : AdListener2 {
                override fun onAdLoaded() {
                    // The state is recorded before the pending check, so requestWheelAd sees
                    // LOADED even when the user has not asked yet.
                    wheelAdState?.setState(AdState.LOADED)
                    // The user tapped draw while this ad was still loading, so it is shown now
                    // instead of waiting for another tap.
                    if (pendingShowAd == AdFocusedUserWheelPendingShowAd.WHEEL) {
                        pendingShowAd = AdFocusedUserWheelPendingShowAd.NONE
                        wheelAd?.show(this@AdFocusedUserWheelActivity)
                    }
                    Logger2.d(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                }

                // Only records the failure. pendingShowAd is left as it is, unlike in the gift
                // listener, so a later successful load started by requestWheelAd still shows the
                // ad.
                override fun onAdFailed(error: String?) {
                    wheelAdState?.setState(AdState.LOAD_FAILED)
                    Logger2.e(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                }

                // Records the failure and removes both tip windows that onAdShowed may have added.
                override fun onAdShowFailed() {
                    wheelAdState?.setState(AdState.SHOW_FAILED)
                    Logger2.e(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    setAdShowCenterTipView(isAdClosed = true)
                    setAdShowSideTipView(isAdClosed = true)

                }

                // Adds the center tip, which removes itself after 2.5 s, and the side tip, which
                // stays until close, skip, finish or show failure removes it.
                override fun onAdShowed() {
                    super.onAdShowed()
                    setAdShowCenterTipView()
                    setAdShowSideTipView()
                }

                // After the tips are removed, the wheel starts and the next ad begins loading at
                // once, so the following spin can find it LOADED.
                override fun onAdClosed() {
                    pendingShowAd = AdFocusedUserWheelPendingShowAd.NONE
                    setAdShowSideTipView(isAdClosed = true)
                    setAdShowCenterTipView(isAdClosed = true)
                    startWheel()
                    wheelAdState?.setState(AdState.LOADING)
                    wheelAd?.load()
                    Logger2.d(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                }

                // A skipped video removes both tips before the ad closes.
                override fun onSkippedVideo() {
                    super.onSkippedVideo()
                    setAdShowCenterTipView(isAdClosed = true)
                    setAdShowSideTipView(isAdClosed = true)
                }

                // A finished video removes both tips; onAdClosed removes them again without harm.
                override fun onVideoFinished() {
                    setAdShowCenterTipView(isAdClosed = true)
                    setAdShowSideTipView(isAdClosed = true)
                }
            }
        )
        // The holder starts at INITIALIZED and moves to LOADING right after load() is called
        // below.
        wheelAdState = AdStateHolder().apply {
            // the returned id is not used
            AdProductIdConst.COMMON_VIDEO_AD
            setState(AdState.INITIALIZED)
        }
        // Preloads the spin ad so the first tap can show it without waiting.
        wheelAd?.load()
        wheelAdState?.setState(AdState.LOADING)
        Logger2.d(logTag, StringDecoder.decode("", ""))
    }

    /**
     * LOADED shows the ad at once. After a load or show failure, the user gets a toast, the slot
     * is set to WHEEL and a reload starts, so onAdLoaded shows the ad. Any other state, including
     * INITIALIZED, LOADING or a null holder, sets the slot and waits for the load already running.
     */
    private fun requestWheelAd() {
        val state = wheelAdState?.getState()
        when (state) {
            AdState.LOADED -> {
                wheelAd?.show(this@AdFocusedUserWheelActivity)
            }

            AdState.LOAD_FAILED,
            AdState.SHOW_FAILED -> {
                ToastUtils2.showToast(text = StringDecoder.decode("", ""), topActivity = this@AdFocusedUserWheelActivity)
                pendingShowAd = AdFocusedUserWheelPendingShowAd.WHEEL
                wheelAd?.load()
            }

            else -> {
                pendingShowAd = AdFocusedUserWheelPendingShowAd.WHEEL
                ToastUtils2.showToast(text = StringDecoder.decode("", ""), topActivity = this@AdFocusedUserWheelActivity)
            }
        }
    }

    /**
     * Same pattern as initWheelAd. onAdShowed adds only the side tip, and onAdClosed calls
     * finishRewardDialog instead of startWheel.
     */
    private fun initDoubleAd() {
        if (doubleAd != null) {
            return
        }
        doubleAd = AdManager(
            activity = this@AdFocusedUserWheelActivity,
            adRequest = AdRequest(AdProductIdConst.MAIN_PAGE_DRAW_VIP_DOUBLE_VIDEO_AD),
            adContainerConfig = AdContainerConfig(),
            adListener = object : AdListener2 {
                // Shows the ad only if the user asked for the doubled reward while it was loading.
                override fun onAdLoaded() {
                    doubleAdState?.setState(AdState.LOADED)
                    if (pendingShowAd == AdFocusedUserWheelPendingShowAd.DOUBLE) {
                        pendingShowAd = AdFocusedUserWheelPendingShowAd.NONE
                        doubleAd?.show(this@AdFocusedUserWheelActivity)
                    }
                    Logger2.d(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                }

                // Only records the failure; as with the spin ad, the pending slot is left
                // unchanged.
                override fun onAdFailed(error: String?) {
                    doubleAdState?.setState(AdState.LOAD_FAILED)
                    Logger2.e(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                }

                override fun onAdShowFailed() {
                    doubleAdState?.setState(AdState.SHOW_FAILED)
                    Logger2.e(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    setAdShowCenterTipView(isAdClosed = true)
                    setAdShowSideTipView(isAdClosed = true)
                }

                // Only the side tip is shown for this ad; the close and failure handlers still
                // remove the center tip by tag.
                override fun onAdShowed() {
                    super.onAdShowed()
                    setAdShowSideTipView()
                }

                // finishRewardDialog runs before the reload, so the doubled reward is requested as
                // soon as the ad closes.
                override fun onAdClosed() {
                    pendingShowAd = AdFocusedUserWheelPendingShowAd.NONE
                    setAdShowCenterTipView(isAdClosed = true)
                    setAdShowSideTipView(isAdClosed = true)
                    finishRewardDialog()
                    doubleAdState?.setState(AdState.LOADING)
                    doubleAd?.load()
                    Logger2.d(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                }

                override fun onSkippedVideo() {
                    setAdShowCenterTipView(isAdClosed = true)
                    setAdShowSideTipView(isAdClosed = true)
                }

                override fun onVideoFinished() {
                    setAdShowCenterTipView(isAdClosed = true)
                    setAdShowSideTipView(isAdClosed = true)
                }
            }
        )
        // The holder starts at INITIALIZED and then moves to LOADING with the load call below.
        doubleAdState = AdStateHolder().apply {
            // the returned id is not used
            AdProductIdConst.COMMON_VIDEO_AD
            setState(AdState.INITIALIZED)
        }
        doubleAd?.load()
        doubleAdState?.setState(AdState.LOADING)
        Logger2.d(logTag, StringDecoder.decode("", ""))
    }

    /**
     * Same three-way choice as requestWheelAd, but it marks the slot DOUBLE.
     */
    private fun requestDoubleAd() {
        when (doubleAdState?.getState()) {
            AdState.LOADED -> {
                doubleAd?.show(this@AdFocusedUserWheelActivity)
            }

            AdState.LOAD_FAILED,
            AdState.SHOW_FAILED -> {
                ToastUtils2.showToast(text = StringDecoder.decode("", ""), topActivity = this@AdFocusedUserWheelActivity)
                pendingShowAd = AdFocusedUserWheelPendingShowAd.DOUBLE
                doubleAd?.load()
            }

            else -> {
                pendingShowAd = AdFocusedUserWheelPendingShowAd.DOUBLE
                ToastUtils2.showToast(text = StringDecoder.decode("", ""), topActivity = this@AdFocusedUserWheelActivity)
            }
        }
    }

    /**
     * Unlike the other two ads, this one shows no tip windows. Its load and show failures clear
     * the pending slot, so a failed gift ad is not shown later on its own.
     */
    private fun initGiftAd() {
        if (giftAd != null) {
            return
        }
        giftAd = AdManager(
            activity = this@AdFocusedUserWheelActivity,
            adRequest = AdRequest(AdProductIdConst.WHEEL_GIFT_INTERACTIVE_AD),
            adContainerConfig = AdContainerConfig(),
            adListener = object : AdListener2 {
                // Shows the gift ad directly if it was requested while loading; in this case the
                // box animation is skipped.
                override fun onAdLoaded() {
                    giftAdState?.setState(AdState.LOADED)
                    if (pendingShowAd == AdFocusedUserWheelPendingShowAd.GIFT) {
                        pendingShowAd = AdFocusedUserWheelPendingShowAd.NONE
                        giftAd?.show(this@AdFocusedUserWheelActivity)
                    }
                    Logger2.d(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                }

                // Clearing the slot here means a gift request that failed to load is dropped, not
                // retried.
                override fun onAdFailed(error: String?) {
                    giftAdState?.setState(AdState.LOAD_FAILED)
                    pendingShowAd = AdFocusedUserWheelPendingShowAd.NONE
                    Logger2.e(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                }

                // A show failure also drops the pending gift request.
                override fun onAdShowFailed() {
                    giftAdState?.setState(AdState.SHOW_FAILED)
                    pendingShowAd = AdFocusedUserWheelPendingShowAd.NONE
                    Logger2.e(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                }

                // Starts loading the next gift ad so a later gift box reward can find it LOADED.
                override fun onAdClosed() {
                    pendingShowAd = AdFocusedUserWheelPendingShowAd.NONE
                    giftAdState?.setState(AdState.LOADING)
                    giftAd?.load()
                    Logger2.d(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                }
            }
        )
        // The holder starts at INITIALIZED and then moves to LOADING with the load call below.
        giftAdState = AdStateHolder().apply {
            // the returned id is not used
            AdProductIdConst.WHEEL_GIFT_INTERACTIVE_AD
            setState(AdState.INITIALIZED)
        }
        giftAd?.load()
        giftAdState?.setState(AdState.LOADING)
        Logger2.d(logTag, StringDecoder.decode("", ""))
    }

    /**
     * LOADED plays the box animation first; the animator listener in initListener shows the ad
     * when it ends. The failure and waiting branches match requestWheelAd and use the GIFT slot.
     * If the holder is null, nothing happens.
     */
    private fun requestGiftAd() {
        giftAdState?.let { holder ->
            when (holder.getState()) {
                AdState.LOADED -> {
                    getBinding().lavGiftBox.visibility = View.VISIBLE
                    getBinding().lavGiftBox.playAnimation()
                }

                AdState.LOAD_FAILED,
                AdState.SHOW_FAILED -> {
                    ToastUtils2.showToast(text = StringDecoder.decode("", ""), topActivity = this@AdFocusedUserWheelActivity)
                    pendingShowAd = AdFocusedUserWheelPendingShowAd.GIFT
                    giftAd?.load()
                }

                else -> {
                    pendingShowAd = AdFocusedUserWheelPendingShowAd.GIFT
                    ToastUtils2.showToast(text = StringDecoder.decode("", ""), topActivity = this@AdFocusedUserWheelActivity)
                }
            }
        }
    }

    /**
     * Hiding also cancels the animation, so a hidden guide does not keep running.
     */
    private fun setDrawGuideVisible(visible: Boolean) {
        getBinding().lavDrawGuide.apply {
            if (visible) {
                visibility = View.VISIBLE
                playAnimation()
            } else {
                visibility = View.GONE
                cancelAnimation()
            }
        }
    }

    /**
     * Rebuilt on every config emission, and canDraw is captured in the click listener. Clicks are
     * checked in order: no draws left shows a toast and stops, a spin in progress shows a toast
     * and stops, then the click is tracked and the spin ad requested.
     */
    private fun updateDrawButton(canDraw: Boolean) {
        val drawBtnResId = if (canDraw) {
            R.mipmap.img_activity_ad_focused_user_wheel_btn_draw_immediately
        } else {
            R.mipmap.img_activity_ad_focused_user_wheel_btn_come_back_tomorrow
        }
        getBinding().ivBtnDraw.apply {
            setImageResource(drawBtnResId)
            setOnClickListener {
                if (!canDraw) {
                    ToastUtils2.showToast(
                        text = StringDecoder.decode("", ""),
                        topActivity = this@AdFocusedUserWheelActivity
                    )
                    return@setOnClickListener
                }
                if (getViewModel().rewardPending) {
                    ToastUtils2.showToast(text = StringDecoder.decode("", ""), topActivity = this@AdFocusedUserWheelActivity)
                    return@setOnClickListener
                }
                // This only shows a toast and does not return, so requestWheelAd still runs and
                // sets the slot to WHEEL.
                if (pendingShowAd != AdFocusedUserWheelPendingShowAd.NONE) {
                    ToastUtils2.showToast(text = StringDecoder.decode("", ""), topActivity = this@AdFocusedUserWheelActivity)
                }
                getViewModel().track(StringDecoder.decode("", ""))
                requestWheelAd()
            }
        }
    }

    /**
     * With no draws left, the tag shows a fixed text. Once VIP has been drawn, the tag is hidden.
     * Otherwise it shows haveNeedVipNum formatted into a decoded template.
     */
    private fun updateRemainTimes(config: AdFocusedUserActivityWheelConfig) {
        if (!getViewModel().hasRemainDraw(config)) {
            getBinding().tvTagRemainTimes.visibility = View.VISIBLE
            getBinding().tvTagRemainTimes.text = StringDecoder.decode("", "")
            return
        }
        if (config.haveDrawVip != 0) {
            getBinding().tvTagRemainTimes.visibility = View.GONE
            return
        }
        getBinding().tvTagRemainTimes.visibility = View.VISIBLE
        getBinding().tvTagRemainTimes.text = String.format(StringDecoder.decode("", ""), config.haveNeedVipNum)
    }

    /**
     * The bar's max is haveVipNum and its progress is haveVipNum - haveNeedVipNum; for example, 10
     * and 4 give 6 of 10. Once VIP has been drawn, the stamp is shown and the bar is filled to max
     * whatever those numbers are.
     */
    private fun updateVipProgress(config: AdFocusedUserActivityWheelConfig) {
        val receivedFullVip = config.haveDrawVip > 0
        val progressTimes = config.haveVipNum - config.haveNeedVipNum
        getBinding().pbProgressToEarnVip.max = config.haveVipNum
        getBinding().tvProgressToEarnVip.text = String.format(
            StringDecoder.decode("", ""),
            progressTimes,
            config.haveVipNum
        )

        if (receivedFullVip) {
            getBinding().ivReceivedVipStamp.visibility = View.VISIBLE
            getBinding().tvTitleProgressTimesToEarnVip.text = StringDecoder.decode("", "")
            getBinding().pbProgressToEarnVip.progress = getBinding().pbProgressToEarnVip.max
        } else {
            getBinding().ivReceivedVipStamp.visibility = View.GONE
            // The title is parsed as HTML, so any markup in the decoded template styles the text.
            getBinding().tvTitleProgressTimesToEarnVip.text =
                Html.fromHtml(
                    String.format(
                        StringDecoder.decode("", ""),
                        config.haveVipNum
                    ) + StringDecoder.decode("", "")
                )
            getBinding().pbProgressToEarnVip.progress = progressTimes
        }
    }

    /**
     * Builds three rule lines, each with part of its text colored yellow. The first colors from
     * the start of its yellow part to the end of the string. The second and third color only the
     * first match of their yellow part, found with indexOf.
     */
    private fun updateActivityRules(totalDrawNum: Int) {
        val yellowColor = Color.parseColor(StringDecoder.decode("", ""))
        StringDecoder.decode("", "").let { prefixText ->
            val yellowText = StringDecoder.decode("", "")
            SpannableString(prefixText + yellowText).apply {
                setSpan(
                    ForegroundColorSpan(yellowColor),
                    indexOf(yellowText),
                    length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                getBinding().tvActivityRule1.text = this
            }
        }
        StringDecoder.decode("", "").let { wholeText ->
            val yellowText = StringDecoder.decode("", "")
            SpannableString(wholeText).apply {
                setSpan(
                    ForegroundColorSpan(yellowColor),
                    indexOf(yellowText),
                    indexOf(yellowText) + yellowText.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                getBinding().tvActivityRule2.text = this
            }
        }
        // The number is colored wherever its digits first appear in the formatted rule. For
        // example, with totalDrawNum 5 the span covers the first "5" in the text.
        val rule3YellowText = totalDrawNum.toString()
        val rule3WholeText = String.format(
            getString(R.string.ad_focused_user_wheel_activity_rule_third),
            rule3YellowText
        )
        SpannableString(rule3WholeText).apply {
            setSpan(
                ForegroundColorSpan(yellowColor),
                indexOf(rule3YellowText),
                indexOf(rule3YellowText) + rule3YellowText.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            getBinding().tvActivityRule3.text = this
        }
    }

    /**
     * Releases all three ad managers when the activity is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        wheelAd?.destroy()
        doubleAd?.destroy()
        giftAd?.destroy()
    }

    /**
     * The tag is the class's simple name plus a decoded suffix; using the same tag lets the closed
     * case remove the tip that was added. An added tip is removed after 2500 ms, unless the
     * lifecycleScope is cancelled first.
     */
    private fun setAdShowCenterTipView(isAdClosed: Boolean = false) {
        lifecycleScope.launch {
            val adShowTipViewTag =
                this@AdFocusedUserWheelActivity.javaClass.simpleName + StringDecoder.decode("", "")
            if (isAdClosed) {
                TipManager.removeTip(tag = adShowTipViewTag)
                return@launch
            }
            // The view is inflated from the top activity, while the layout params come from this
            // activity.
            val tipWindowConfig = TipViewFactory.createLayoutParams(this@AdFocusedUserWheelActivity)
            val view = TipViewFactory.createTipView(
                LayoutInflater.from(ActivityUtils.getTopActivity()),
                StringDecoder.decode("", "")
            )
            TipManager.addTip(tag = adShowTipViewTag, child = view, layoutParams = tipWindowConfig)
            delay(2500L)
            TipManager.removeTip(tag = adShowTipViewTag)
        }
    }

    /**
     * Uses a separate tag from the center tip, so the two windows are added and removed on their
     * own. This tip has no timer and goes away only on a call with isAdClosed = true.
     */
    private fun setAdShowSideTipView(isAdClosed: Boolean = false) {
        lifecycleScope.launch {
            val adShowTipViewTag =
                this@AdFocusedUserWheelActivity.javaClass.simpleName + StringDecoder.decode("", "")
            if (isAdClosed) {
                TipManager.removeTip(tag = adShowTipViewTag)
                return@launch
            }
            val tipImageView = ImageView(this@AdFocusedUserWheelActivity).apply {
                setImageResource(R.mipmap.img_ad_focused_user_draw_vip_ad_side_tip)
                adjustViewBounds = true
            }
            // A 175 x 28 dp transparent window placed 16 dp from the left and 80 dp from the top.
            val tipWindowConfig = WindowManager.LayoutParams().apply {
                format = PixelFormat.TRANSPARENT
                width = DensityUtils.dp2px(175, this@AdFocusedUserWheelActivity)
                height = DensityUtils.dp2px(28, this@AdFocusedUserWheelActivity)
                y = DensityUtils.dp2px(80, ActivityUtils.getTopActivity())
                x = DensityUtils.dp2px(16, ActivityUtils.getTopActivity())
                gravity = Gravity.START or Gravity.TOP
                windowAnimations = 0
                // The NOT_FOCUSABLE and NOT_TOUCHABLE flags let input pass through the tip to
                // whatever is underneath.
                flags = (0
                        or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        or WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                        or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
                type = WindowManager.LayoutParams.TYPE_APPLICATION
            }

            TipManager.addTip(
                tag = adShowTipViewTag,
                child = tipImageView,
                layoutParams = tipWindowConfig
            )
        }
    }

    /**
     * start() puts the source under the same decoded key that initData reads back into pageSource.
     */
    companion object {
        /**
         * Exposed as a static field; the three init methods use it as their log tag.
         */
        @JvmField
        val logTag = StringDecoder.decode("", "")

        fun start(context: Context, source: String) {
            context.startActivity(Intent(context, AdFocusedUserWheelActivity::class.java).apply {
                putExtra(StringDecoder.decode("", ""), source)
            })
        }
    }
}
