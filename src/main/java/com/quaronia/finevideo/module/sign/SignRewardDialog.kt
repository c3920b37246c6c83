/*
 * A sign-in reward popup that shows the reward just earned, counts the prize-pool figure up to its
 * new total and lays out progress toward the seventh-day red packet from signConfig.signDay. It
 * also offers a rewarded video ad behind the bottom button. The ad starts loading as soon as the
 * view is created. showAd either shows a ready ad behind a loading dialog, or sets adLoadPending
 * so that onAdLoaded shows it later, reloading first when the last attempt did not succeed. When
 * the ad closes after onRewardEarned, receiveReward claims the reward, opens
 * SignDoubleRewardDialog and dismisses this popup. Every dismissal destroys the ad loader, cancels
 * the animator and posts signConfig to MainVM.
 */
package com.quaronia.finevideo.module.sign

import android.animation.ValueAnimator
import android.app.Activity
import android.graphics.PixelFormat
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.quaronia.finevideo.R
import com.quaronia.finevideo.common.ad.AdState
import com.quaronia.finevideo.databinding.DialogSignRewardBinding
import com.quaronia.finevideo.module.adhelper.NiceTempAdHelper
import com.quaronia.finevideo.module.adloading.CashAdLoadingAnimationDialog
import com.quaronia.finevideo.module.main.main.vm.MainVM
import com.quaronia.finevideo.module.sign.bean.SignConfig
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.ScaleConfig
import unnamed.AdContainerConfig
import unnamed.AdError
import unnamed.AdListener2
import unnamed.AdManager
import unnamed.AdRequest
import unnamed.AdStateHolder
import unnamed.AdSwitch
import unnamed.ClickUtils
import unnamed.DensityUtils
import unnamed.Logger2
import unnamed.SignHelper
import unnamed.StringDecoder
import unnamed.TipManager
import unnamed.TipViewFactory
import unnamed.ToastUtils2
import unnamed.UserSessionManager
import unnamed.VideoEffectTracker

/**
 * 签到奖励弹窗
 */
class SignRewardDialog(
    val activity: FragmentActivity,
    val popupSource: String,
    val reward: String,
    private val signConfig: SignConfig
) : BasePopupWindow(activity) {

    /**
     * 视频效果统计pagId
     */
    private var popupId = StringDecoder.decode("", "")
    /**
     * Assigned in onViewCreated. The animator listener and all view setup read it, so none of them
     * may run before that callback.
     */
    private lateinit var binding: DialogSignRewardBinding

    /**
     * 激励视频广告的状态持有者
     */
    private var adStateHolder = AdStateHolder()
    /**
     * The current loader. loadAd replaces it after destroying the old one. A failed load or a
     * closed ad sets it to null, so the ?. calls do nothing until loadAd runs again.
     */
    private var adHelper: AdManager? = null

    /**
     * 是否等待激励视频广告加载完成
     * 当前未加载完成，弹出了加载中的弹窗，当广告加载成功后弹出广告弹窗，结束弹窗逻辑
     */
    private var adLoadPending = false
    /**
     * Set by onRewardEarned and read in onAdClosed, which claims the reward only when it is true.
     */
    private var rewarded = false
    /**
     * At most one loading dialog is tracked, because showCashAdLoadingDialog finishes any existing
     * one before storing the new one.
     */
    private var cashAdLoadingDialog: CashAdLoadingAnimationDialog? = null
    /**
     * Kept so that dismissAll can close the double-reward popup along with this one.
     */
    private var doubleRewardDialog: SignDoubleRewardDialog? = null

    /**
     * Built lazily on first use, after binding exists. Each frame formats animatedValue, a Float
     * because setFloatValues is used, into tvTotalPrizePool.
     */
    private val prizePoolAnimator by lazy {
        ValueAnimator().apply {
            duration = 1000 // 动画时长 1 秒
            addUpdateListener { animation ->
                binding.tvTotalPrizePool.text =
                    String.format(StringDecoder.decode("", ""), animation.animatedValue)
            }
        }
    }

    /**
     * Back press and outside touches are disabled. The popup therefore closes only through the
     * close button, a claimed reward or dismissAll.
     */
    init {
        setContentView(createPopupById(R.layout.dialog_sign_reward))
        setBackPressEnable(false)
        setOutSideDismiss(false)
        setOverlayNavigationBar(true)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        binding = DialogSignRewardBinding.bind(contentView)

        // Loading starts right away, so the ad may already be ready when the bottom button is
        // pressed.
        loadAd()

        binding.flBtnBottomBtn.setOnClickListener {
            handleBottomButtonClick(it)
        }
        binding.ivBtnClose.setOnClickListener {
            handleCloseClick(it)
        }
        binding.tvCongratulation.text = String.format(StringDecoder.decode("", ""), reward)
        startPrizePoolAnimation()
        // Both the right-hand packet and the seventh-day packet show the day-7 amount.
        binding.tvMoneyRight.text = SignHelper.getSignMoney(7, signConfig)
        binding.tvMoneySeventh.text = SignHelper.getSignMoney(7, signConfig)
        // Chooses the layout by signDay. Below 6, the left packet shows the next day, e.g. signDay
        // 3 gives a label formatted with 4 and the money from getRewardMoney(3). Exactly 7 hides
        // the progress bar and the right packet and shows the seventh-day packet. Any other value,
        // including 6, hides the left packet and uses the fixed positions below.
        if (signConfig.signDay < 6) {
            binding.tvPbLeft.text =
                String.format(StringDecoder.decode("", ""), signConfig.signDay + 1)
            binding.tvMoneyLeft.text =
                SignHelper.getRewardMoney(signConfig.signDay)
        } else {
            binding.groupRedpacketLeft.isGone = true
            if (signConfig.signDay == 7) {
                binding.groupPb.isGone = true
                binding.groupRedpacketRight.isGone = true
                binding.groupRedpacketSeventh.isVisible = true
            } else {
                binding.ivBgRedpacketRight.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    marginEnd = DensityUtils.dp2px(
                        116, activity
                    )
                }
                // Fixed layout for this case: progress 4, the indicator 46dp from its start
                // constraint and the right packet background 116dp from its end.
                binding.pbSign.progress = 4
                binding.ivIndicator.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    marginStart = DensityUtils.dp2px(
                        46, activity
                    )
                }
            }

        }
    }

    /**
     * Counts from the balance before this reward up to signMoney. For signMoney "10" and reward
     * "2.5", the text is first set to 7.5 and then climbs to 10.0 over one second. A non-numeric
     * string raises NumberFormatException, which shows a toast and leaves the text unchanged.
     */
    private fun startPrizePoolAnimation() {
        try {
            val startValue = signConfig.signMoney.toFloat()
            val endValue = startValue - reward.toFloat()

            // Cancelled first so that a running animation cannot overwrite the starting value
            // written next.
            prizePoolAnimator.cancel()
            binding.tvTotalPrizePool.text = "$endValue"
            prizePoolAnimator.setFloatValues(endValue, startValue)
            prizePoolAnimator.start()
        } catch (e: NumberFormatException) {
            ToastUtils.showShort(StringDecoder.decode("", ""))
        }
    }

    /**
     * 加载激励视频广告
     */
    private fun loadAd() {
        // The previous loader is destroyed before it is replaced, so a reload from showAd does not
        // leave it alive.
        adHelper?.destroy()
        // 创建激励视频广告加载器
        adHelper = AdManager(
            context,
            AdRequest(StringDecoder.decode("", "")),
            AdContainerConfig().apply { setPosition(popupId) },
            object : AdListener2 {

                // The loader is kept, but the state becomes SHOW_FAILED, which is neither LOADED
                // nor LOADING. The next showAd therefore takes the reload branch. All three tips
                // are removed.
                override fun onAdShowFailed() {
                    ToastUtils.showShort(StringDecoder.decode("", ""))
                    adStateHolder.setState(AdState.SHOW_FAILED)
                    setAdShowCenterTipView(isAdClosed = true)
                    setAdShowSideTipView(isAdClosed = true)
                    setAdHeaderRewardTipView(isAdClosed = true)
                }


                // Closes the loading dialog without animation, drops the loader and marks
                // LOAD_FAILED so the next showAd reloads. adLoadPending is left as it is, so a
                // later successful reload still shows the ad.
                override fun onAdFailed(error: String?) {
                    dismissCashAdLoadingDialog(false)
                    adHelper?.destroy()
                    adHelper = null
                    adStateHolder.setState(AdState.LOAD_FAILED)
                    ToastUtils.showShort(StringDecoder.decode("", ""))
                    Logger2.error(
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", "") + error
                    )
                }


                // Adds the three tips, then may show an interstitial on top.
                override fun onAdShowed() {
                    setAdShowCenterTipView()
                    setAdShowSideTipView()
                    setAdHeaderRewardTipView()
                    checkShowInteractiveAd()
                }

                // Only removes the tips. The reward is claimed on close, not here.
                override fun onVideoFinished() {
                    setAdShowCenterTipView(isAdClosed = true)
                    setAdShowSideTipView(isAdClosed = true)
                    setAdHeaderRewardTipView(isAdClosed = true)
                }

                // State CLOSED plus a null loader means any later showAd reloads from scratch. The
                // reward is claimed only if onRewardEarned fired before the close.
                override fun onAdClosed() {
                    setAdShowCenterTipView(isAdClosed = true)
                    setAdShowSideTipView(isAdClosed = true)
                    setAdHeaderRewardTipView(isAdClosed = true)
                    adStateHolder.setState(AdState.CLOSED)
                    adHelper?.destroy()
                    adHelper = null
                    if (rewarded) receiveReward()
                }

                override fun onRewardEarned() {
                    rewarded = true
                    setAdHeaderRewardTipView(isAdClosed = true)
                }

                // When a show request is waiting, the flag is cleared first, the loading dialog
                // finishes with its animation, and then the ad is shown.
                override fun onAdLoaded() {
                    Logger2.info(
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", "")
                    )
                    adStateHolder.setState(AdState.LOADED)
                    // 如果广告加载完成时，之前持有显示广告的请求，则显示广告
                    if (adLoadPending) {
                        adLoadPending = false
                        dismissCashAdLoadingDialog(true)
                        adHelper?.show(activity)
                    }
                }
            }
        )
        // The state is set before load() so that a click during loading takes the wait branch, and
        // so that a callback arriving inside load() is not overwritten.
        adStateHolder.setState(AdState.LOADING)
        adHelper?.load()
        Logger2.info(
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "")
        )
    }

    /**
     * 显示广告
     */
    private fun showAd() {
        // prepareShow is called on every path, before the state is checked.
        adHelper?.prepareShow()
        // With the ad ready, the loading dialog plays its animation and the ad is shown from that
        // dialog's onFinish callback.
        if (adStateHolder.getState() == AdState.LOADED) {
            Logger2.info(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "")
            )
            showCashAdLoadingDialog(true) {
                adHelper?.show(context as Activity)
            }

        } else {
            // Not ready: adLoadPending makes onAdLoaded show the ad later. While LOADING, only a
            // wait toast appears. Any other state, such as LOAD_FAILED, SHOW_FAILED or CLOSED,
            // triggers loadAd and the failed-reloading toast.
            adLoadPending = true
            showCashAdLoadingDialog()
            val toastText = if (adStateHolder.getState() == AdState.LOADING) {
                context.getString(R.string.loading_plz_wait)
            } else {
                val text = context.getString(R.string.ad_load_failed_reloading_plz_wait)
                loadAd()
                text
            }
            ToastUtils2.showToast(toastText, context)
        }
    }

    /**
     * 插屏广告
     */
    private fun checkShowInteractiveAd() {
        // Gated by AdSwitch. The interstitial is built on whatever activity is on top at that
        // moment, not on this popup's activity.
        if (!AdSwitch.isInteractiveAdEnabled()) {
            return
        }
        val topActivity = ActivityUtils.getTopActivity()
        val interactiveAdHelper = NiceTempAdHelper(topActivity, StringDecoder.decode("", ""))
        Logger2.info(StringDecoder.decode("", ""), StringDecoder.decode("", "") + topActivity)
        interactiveAdHelper.showAd { true }
    }

    /**
     * Any existing loading dialog is finished without animation before a new one is created and
     * shown.
     */
    private fun showCashAdLoadingDialog(
        showAnimation: Boolean = false,
        onFinish: () -> Unit = {},
    ) {
        dismissCashAdLoadingDialog(false)
        cashAdLoadingDialog =
            CashAdLoadingAnimationDialog(context, showAnimation, onFinish).apply {
                showPopupWindow()
            }
    }

    /**
     * Does nothing when no dialog is tracked. The reference is cleared either way.
     */
    private fun dismissCashAdLoadingDialog(showAnimation: Boolean) {
        cashAdLoadingDialog?.finishAnimation(showAnimation)
        cashAdLoadingDialog = null
    }

    /**
     * 关闭加载弹窗、双倍奖励弹窗及当前弹窗
     */
    fun dismissAll() {
        // Closes the loading dialog first, then the double-reward popup, then this popup.
        dismissCashAdLoadingDialog(false)
        doubleRewardDialog?.dismiss()
        dismiss()
    }


    /**
     * 颁奖
     */
    private fun receiveReward() {
        // Runs in the activity's lifecycleScope, so it is cancelled if the activity is destroyed.
        // The local reward and signConfig shadow the constructor properties. Only when both are
        // non-null does it open the double-reward popup and dismiss this one. Otherwise a toast
        // appears and the popup stays open.
        activity.lifecycleScope.launch {
            val reward = SignHelper.requestSignReward(true)
            val signConfig = SignHelper.getSignConfig()
            if (reward == null) {
                // 奖励为空，提示错误
                ToastUtils.showShort(StringDecoder.decode("", ""))
            } else {
                if (signConfig == null) {
                    ToastUtils.showShort(StringDecoder.decode("", ""))
                } else {
                    showSignDoubleRewardDialog(reward, signConfig = signConfig)
                    // The double-reward popup is shown before this one dismisses. onDismiss then
                    // posts the constructor's signConfig, not the one fetched here.
                    dismiss()
                }
            }
        }
    }

    /**
     * 顶部奖励提示浮层
     */
    private fun setAdHeaderRewardTipView(isAdClosed: Boolean = false) {
        // Users failing isVipAndFlagSet get neither the add nor the remove of the header tip.
        if (!UserSessionManager.isVipAndFlagSet()) {
            return
        }

        activity.lifecycleScope.launch {
            // Each tip id is the class simple name plus a fixed suffix, so add and remove calls
            // for the same tip match.
            val tipId = this@SignRewardDialog::class.java.simpleName + StringDecoder.decode("", "")
            if (isAdClosed) {
                TipManager.removeTip(tipId)
            } else {
                TipManager.showHeaderTip(tipId)
            }
        }
    }

    /**
     * 显示中部广告提示浮层
     */
    private fun setAdShowCenterTipView(
        isAdClosed: Boolean = false
    ) {
        // The centre tip removes itself after 2.5 seconds, unless a call with isAdClosed removes
        // it first.
        val tipTxt = StringDecoder.decode("", "")
        activity.lifecycleScope.launch {
            val tipId = this@SignRewardDialog::class.java.simpleName + StringDecoder.decode("", "")
            if (isAdClosed) {
                TipManager.removeTip(tipId)
            } else {
                val layoutParams = TipViewFactory.createLayoutParams(activity)
                val layoutInflaterCompat = LayoutInflater.from(ActivityUtils.getTopActivity())
                val tipView = TipViewFactory.createTipView(
                    layoutInflaterCompat,
                    tipTxt
                )
                TipManager.addTip(tipId, tipView, layoutParams)
                delay(2500)
                TipManager.removeTip(tipId)
            }
        }
    }

    /**
     * 显示侧边广告提示浮层
     */
    private fun setAdShowSideTipView(isAdClosed: Boolean = false) {
        // A 175x28dp image placed 16dp and 80dp from the top-start corner. It is neither focusable
        // nor touchable, so touches pass to the window beneath. It stays until a call with
        // isAdClosed removes it.
        activity.lifecycleScope.launch {
            val tipId = this@SignRewardDialog::class.java.simpleName + StringDecoder.decode("", "")
            if (isAdClosed) {
                TipManager.removeTip(tipId)
            } else {
                val tipView = ImageView(activity)
                tipView.setImageResource(
                    R.mipmap.img_ad_focused_user_draw_vip_ad_side_tip
                )
                tipView.adjustViewBounds = true

                val layoutParams = WindowManager.LayoutParams().apply {
                    format = PixelFormat.TRANSPARENT
                    width = DensityUtils.dp2px(
                        175, context
                    )
                    height = DensityUtils.dp2px(
                        28, context
                    )
                    y = DensityUtils.dp2px(
                        80, ActivityUtils.getTopActivity()
                    )
                    x = DensityUtils.dp2px(16, ActivityUtils.getTopActivity())
                    gravity = Gravity.TOP or Gravity.START
                    windowAnimations = 0
                    flags =
                        (WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or
                                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE or
                                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)

                    type = WindowManager.LayoutParams.TYPE_APPLICATION
                }
                TipManager.addTip(tipId, tipView, layoutParams)
            }

        }

    }

    /**
     * 关闭按钮点击
     */
    private fun handleCloseClick(view: View) {
        // Tracks the click before dismissing; onDismiss does the cleanup.
        VideoEffectTracker.trackPopupClick(
            popupId,
            StringDecoder.decode("", ""),
            popupSource
        )
        dismiss()
    }

    /**
     * 底部按钮点击，显示激励视频广告
     */
    private fun handleBottomButtonClick(view: View) {
        // Rapid repeat taps return before tracking, so one burst neither tracks twice nor opens
        // two loading dialogs.
        if (ClickUtils.isFastClick()) {
            return
        }
        VideoEffectTracker.trackPopupClick(
            popupId,
            StringDecoder.decode("", ""),
            popupSource
        )
        showAd()
    }

    /**
     * 签到双倍奖励
     */
    private fun showSignDoubleRewardDialog(reward: String, signConfig: SignConfig) {
        // Stored so that dismissAll can close it later.
        doubleRewardDialog = SignDoubleRewardDialog(activity, "", reward, signConfig).apply {
            showPopupWindow()
        }
    }

    override fun onBeforeShow(): Boolean {
        // Tracks the popup with the current signDay each time it is about to show, then defers to
        // the base class.
        VideoEffectTracker.trackPopupExit(popupId, popupSource, signConfig.signDay)
        return super.onBeforeShow()
    }

    /**
     * Runs on every dismissal path. MainVM comes from the activity's ViewModelStore, so an
     * instance already held there receives the posted signConfig.
     */
    override fun onDismiss() {
        super.onDismiss()
        adHelper?.destroy()
        prizePoolAnimator.cancel()
        ViewModelProvider(
            activity,
            ViewModelProvider.NewInstanceFactory()
        ).get(
            MainVM::class.java
        )
            .postSignConfig(signConfig)
    }

    /**
     * Scales the popup in from its centre.
     */
    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER).toShow()
    }
}
