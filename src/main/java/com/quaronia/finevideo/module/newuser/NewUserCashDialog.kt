/*
 * Shows a new-user cash popup over MainActivity that loads ads, waits until every tracked ad
 * position reports back, then requests the reward and animates the amount. adStates maps ad
 * positions to a done flag: onBeforeShow seeds it and starts loading, ad callbacks mark entries
 * through onAdStateChanged, and receiveReward runs once every entry is true. The full-screen and
 * splash helpers only take part when UserSessionManager reports isVipAndFlagSet, which is checked
 * separately when seeding, loading and releasing. The double-receive button runs a second ad and
 * hands off to NewUserCashDoubleRewardDialog, whose callback closes this popup.
 */
package com.quaronia.finevideo.module.newuser

import android.animation.ValueAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ActivityUtils
import com.quaronia.commonbusiness.consts.AdProductIdConst
import com.quaronia.finevideo.R
import com.quaronia.finevideo.databinding.DialogNewUserCashBinding
import com.quaronia.finevideo.module.adhelper.NiceAdHelper
import com.quaronia.finevideo.module.adhelper.NiceTempAdHelper
import com.quaronia.finevideo.module.newuser.bean.NewUserCashRewardType
import com.quaronia.finevideo.ui.activity.MainActivity
import com.robinhood.ticker.TickerUtils
import com.robinhood.ticker.TickerView
import kotlinx.coroutines.launch
import razerdp.basepopup.BasePopupWindow
import unnamed.ClickUtils
import unnamed.HandlerUtils
import unnamed.EventTracker
import unnamed.Logger2
import unnamed.StringDecoder
import unnamed.ToastUtils2
import unnamed.UserSessionManager

/**
 * 新用户现金红包弹窗
 */
class NewUserCashDialog( val hostActivity: MainActivity) : BasePopupWindow(
    hostActivity
) {

    /**
     * Used as page and source in every EventTracker call of this popup.
     */
    val trackPage = StringDecoder.decode("", "")
    val trackSource = StringDecoder.decode("", "")

    private lateinit var binding: DialogNewUserCashBinding

    // 已就绪的广告
    private val adStates = HashMap<String, Boolean>()

    /**
     * Kept so finishProgress, a restarted animation and onDismiss can cancel the running animator.
     */
    private var progressAnimator: ValueAnimator? = null

    // 主广告
    private val mainAdHelper by lazy {
        NiceAdHelper(hostActivity, AdProductIdConst.NEW_USER_DRAW_VIDEO_AD)
    }
    private val fullScreenAdHelper by lazy {
        NiceAdHelper(hostActivity, StringDecoder.decode("", ""))
    }
    private val splashAdHelper by lazy {
        NiceAdHelper(hostActivity, StringDecoder.decode("", ""))
    }

    // 双倍领取广告
    private val doubleRewardAdHelper by lazy {
        // A separate instance from mainAdHelper with the same product id, so the double-receive
        // callbacks are registered on a different object from the main ad's.
        NiceAdHelper(hostActivity, AdProductIdConst.NEW_USER_DRAW_VIDEO_AD)
    }

    /**
     * Held so dismissWithReward can close it together with this popup.
     */
    private var doubleRewardDialog: NewUserCashDoubleRewardDialog? = null

    /**
     * Set by dismissWithReward; once true, receiveDoubleReward does nothing.
     */
    var rewarded = false

    init {
        setContentView(createPopupById(R.layout.dialog_new_user_cash))

        // Touches outside pass through but neither they nor back press close the popup; only the
        // close button or reward flow can.
        setOutSideDismiss(false)
        setBackPressEnable(false)
        setOutSideTouchable(true)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        binding = DialogNewUserCashBinding.bind(contentView)
        // Gives the ticker its digit list so a new amount rolls digit by digit.
        binding.tvMoney.setCharacterLists(TickerUtils.provideNumberList())

        binding.ivBtnClose.setOnClickListener(::onCloseClick)
        binding.ivBtnDoubleReceive.setOnClickListener(::onDoubleReceiveClick)
    }

    override fun onBeforeShow(): Boolean {
        EventTracker.trackPageShow(trackPage, trackSource)
        // 初始化全部广告
        setLoading(true)
        // Loading is shown first so the progress bar runs while ads are fetched.
        initAllAds()

        return super.onBeforeShow()
    }

    override fun onDismiss() {
        super.onDismiss()

        mainAdHelper.release()
        // The VIP flag is read again at dismiss time, so the extra helpers are released only if it
        // still holds.
        if (UserSessionManager.instance.isVipAndFlagSet()) {
            fullScreenAdHelper.release()
            splashAdHelper.release()
        }
        // Stops the animator from writing to the bar after the popup is gone.
        progressAnimator?.cancel()
    }

    private fun scheduleCloseButton() {
        // 领取成功后3秒才显示关闭按钮
        HandlerUtils.postDelayed({ showCloseButton() }, 3_000L)
    }

    private fun showCloseButton() {
        binding.ivBtnClose.visibility = View.VISIBLE
    }

    private fun updateProgress(animation: ValueAnimator) {
        // The value is an Int because the animator is built with ofInt.
        binding.pbProgress.progress = animation.animatedValue as Int
    }

    private fun finishProgress() {
        // Already full, so there is no animator to stop.
        if (binding.pbProgress.progress == binding.pbProgress.max) {
            return
        }
        progressAnimator?.cancel()
        // 结束进度条动画
        binding.pbProgress.progress = binding.pbProgress.max
    }

    private fun onCloseClick(view: View) {
        // Debounces repeated taps.
        if (ClickUtils.isFastClick()) {
            return
        }
        EventTracker.trackClick(trackPage, StringDecoder.decode("", ""), trackSource)
        dismiss()
    }

    private fun onDoubleReceiveClick(view: View) {
        if (ClickUtils.isFastClick()) {
            return
        }
        EventTracker.trackClick(trackPage, StringDecoder.decode("", ""), trackSource)
        doubleRewardAdHelper.apply {
            prepareHeaderRewardTip()
            loadAd(useTimeOut = true)
            // The ad is shown only after it has loaded; a failure only shows a toast.
            setOnLoadedCallback { showAd() }
            setOnFailedCallback {
                ToastUtils2.showToast(StringDecoder.decode("", ""), hostActivity)
            }
            // The doubled reward is requested only from the ad's result callback.
            setResultCallback {
                receiveDoubleReward()
            }
            setOnCompletedCallback {
                // 广告播放完成后加载临时广告
                NiceTempAdHelper(ActivityUtils.getTopActivity(), StringDecoder.decode("", "")).loadAd(true)
            }
        }
    }

    /*
     * 全部广告就绪则领取奖励
     */
    private fun onAdStateChanged(adHelper: NiceAdHelper) {
        // Marks this position done whether it succeeded or failed; failures must not block the
        // reward.
        adStates[adHelper.adPosition] = true
        if (!allAdsLoaded()) {
            Logger2.instance.warn(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "") + adHelper.adPosition + StringDecoder.decode("", "")
            )
            return
        }
        Logger2.instance.info(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        // Reached only when every seeded flag is true.
        receiveReward()
    }

    // 拉取所有广告
    private fun initAllAds() {
        // Seeds one flag per expected position; the two extra flags exist only for VIP-flagged
        // users.
        adStates[AdProductIdConst.NEW_USER_DRAW_VIDEO_AD] = false
        if (UserSessionManager.instance.isVipAndFlagSet()) {
            adStates[StringDecoder.decode("", "")] = false
            adStates[StringDecoder.decode("", "")] = false
        }
        // 拉取主广告
        mainAdHelper.apply {
            // Builds the header tip from text, the footer gets a silent tip, then the header
            // reward tip is prepared.
            val tipCharSequence = StringDecoder.decode("", "").createTipWithText()

            //设置 Header 和 Footer 的 Tip
            setTips(tipCharSequence, createSilentTip())

            //生成 Header 的 Tip
            prepareHeaderRewardTip()

            loadAd(useTimeOut = true)
            // A failed main ad still counts as done and moves on to the extra ads.
            setOnFailedCallback {
                onAdStateChanged(this)
                loadExtraAds()
            }
            setResultCallback {
                // 广告就绪
                onAdStateChanged(this)
            }
            // As soon as the main ad loads, the bar jumps to full before the ad is shown.
            setOnLoadedCallback {
                // 广告加载成功 结束进度条
                finishProgress()
                showAd()
            }
            // Extra ads start only after the main ad completes, or after it fails.
            setOnCompletedCallback {
                loadExtraAds()
            }
        }
    }

    // 拉取全屏广告、开屏广告
    private fun loadExtraAds() {
        // Non-VIP users have no extra flags seeded, so nothing else is loaded.
        if (!UserSessionManager.instance.isVipAndFlagSet()) {
            return
        }
        // 拉取全屏广告
        fullScreenAdHelper.apply {
            loadAd(true)
            setOnLoadedCallback { showAd() }
            setOnFailedCallback {
                onAdStateChanged(this)
            }
            setResultCallback {
                onAdStateChanged(this)
            }
        }

        // 拉取开屏广告
        splashAdHelper.apply {
            loadAd()
            // The splash ad is reported done through the host activity's close callback, since the
            // host shows it via launchCashSplashAd.
            hostActivity.setOnCashAdClose {
                onAdStateChanged(this)
            }
            setOnLoadedCallback {
                hostActivity.launchCashSplashAd()
            }
            setOnFailedCallback {
                onAdStateChanged(this)
            }
        }

        // Loaded on the top activity regardless of the other ads' outcome.
        NiceTempAdHelper(
            ActivityUtils.getTopActivity(),
            StringDecoder.decode("", "")
        ).loadAd(true)
    }

    private fun allAdsLoaded(): Boolean {
        // For example {main: true, extra: false} gives false; all() on an empty map is true, but
        // initAllAds always seeds the main entry first.
        return adStates.values.all { it }
    }

    // 获取奖励
    private fun receiveReward() {
        // Runs in the host activity's scope, so the request lives with the activity, not the
        // popup.
        hostActivity.lifecycleScope.launch {
            val rewardLabel = NewUserCashActivityMgr.requestReward(NewUserCashRewardType.NEW_USER)
            // A null label means the request failed: toast and close without showing an amount.
            if (rewardLabel == null) {
                ToastUtils2.showToast(StringDecoder.decode("", ""), hostActivity)
                dismiss()
                return@launch
            }
            setLoading(false)
            showReward(rewardLabel)
        }
    }

    private fun showReward(rewardText: String) {
        binding.clMain.visibility = View.VISIBLE
        binding.lavBackground.playAnimation()
        scheduleCloseButton()
        binding.tvMoney.apply {
            // The amount rolls upward for 1.5 s after a 0.5 s delay; setting text starts the roll.
            animationDuration = 1500L
            animationDelay = 500L
            setPreferredScrollingDirection(TickerView.ScrollingDirection.UP)
            text = rewardText
        }
        binding.lavGuide.apply {
            visibility = View.VISIBLE
            playAnimation()
        }
    }

    private fun receiveDoubleReward() {
        // After dismissWithReward the doubled reward is never requested again.
        if (rewarded) {
            return
        }

        hostActivity.lifecycleScope.launch {
            val rewardLabel =
                NewUserCashActivityMgr.requestReward(NewUserCashRewardType.NEW_USER, true)
            if (rewardLabel == null) {
                ToastUtils2.showToast(StringDecoder.decode("", ""), hostActivity)
                dismiss()
                return@launch
            }
            // Hides this popup's content so only the double-reward dialog is visible.
            binding.flContainer.visibility = View.GONE
            // The callback closes this popup when the double-reward dialog is done.
            doubleRewardDialog = NewUserCashDoubleRewardDialog(hostActivity, rewardLabel) {
                dismiss()
            }
            doubleRewardDialog?.showPopupWindow()
        }
    }

    private fun setLoading(loading: Boolean) {
        if (!loading) {
            binding.clLoading.visibility = View.GONE
            return
        }
        binding.clLoading.visibility = View.VISIBLE
        // Restarts the bar each time loading is shown.
        startProgressAnimation()
    }

    private fun startProgressAnimation() {
        progressAnimator?.cancel()
        // With a max of 10000, the bar starts at 1000 and eases to 10000 over 5 s unless
        // finishProgress cuts it short.
        progressAnimator = ValueAnimator.ofInt(1000, binding.pbProgress.max).apply {
            duration = 5000L
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener(::updateProgress)
        }
        progressAnimator?.start()
    }

    /**
     * Marks the reward taken, closes the double-reward dialog if any, then this popup.
     */
    fun dismissWithReward() {
        rewarded = true
        doubleRewardDialog?.dismiss()
        dismiss()
    }
}
