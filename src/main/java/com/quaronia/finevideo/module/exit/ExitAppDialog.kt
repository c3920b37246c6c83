/*
 * Shows a modal exit-confirmation popup that loads up to three ads while it is open. When the view
 * is created, a banner is requested for non-VIP users, and two full-screen ads are requested only
 * when the session flag is set. Each full-screen ad's load callback records that it is ready.
 * Pressing exit shows whichever full-screen ads are ready, or else closes every activity at once;
 * closing a full-screen ad also closes every activity. Dismissing the popup destroys each ad
 * manager still held.
 */
package com.quaronia.finevideo.module.exit

import android.app.Activity
import android.view.View
import android.view.animation.Animation
import com.quaronia.commonbusiness.consts.AdProductIdConst
import com.quaronia.finevideo.AppContext
import com.quaronia.finevideo.R
import com.quaronia.finevideo.databinding.DialogExitAppBinding
import razerdp.basepopup.BasePopupWindow
import unnamed.AdContainerConfig
import unnamed.AdListener2
import unnamed.AdManager
import unnamed.AdRequest
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.ScaleConfig
import unnamed.EventTracker
import unnamed.StringDecryptor
import unnamed.UserSessionManager
import unnamed.setDebouncedClick

class ExitAppDialog(val activity: Activity) : BasePopupWindow(activity) {
    private lateinit var binding: DialogExitAppBinding
    /**
     * Page name passed with every click and back event tracked here.
     */
    private val pageName = StringDecryptor.decrypt("", "")
    var bannerAd: AdManager? = null
    var interstitialAd: AdManager? = null
    /**
     * Set only by the interstitial load callback; showPendingAds reads it so the exit button can
     * show an ad that is already loaded.
     */
    private var interstitialAdLoaded = false
    var exitAd: AdManager? = null
    private var exitAdLoaded = false
    /**
     * Set when exit is pressed, so a full-screen ad that finishes loading afterwards shows itself
     * straight away.
     */
    var exitClicked: Boolean = false

    init {
        setContentView(createPopupById(R.layout.dialog_exit_app))
        // Back presses and outside taps do not dismiss the popup, so the user has to pick one of
        // the two buttons.
        setBackPressEnable(false)
        setOutSideDismiss(false);
        setOverlayNavigationBar(true)
    }


    /**
     * 显示需要展示的广告
     * @return 返回true表示有广告展示，返回false表示没有广告展示
     */
    private fun showPendingAds(): Boolean {
        // Both ads are shown if both are loaded, and the result is true if either was; for
        // example, with only the interstitial loaded the result is true, the popup stays, and that
        // ad's close callback finishes the activities.
        var hadAdShown = false
        
        // 显示插屏广告
        if (interstitialAdLoaded) {
            interstitialAd?.show(activity)
            hadAdShown = true
        }
        
        // 显示退出页广告
        if (exitAdLoaded) {
            exitAd?.show(activity)
            hadAdShown = true
        }
        
        return hadAdShown
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        binding = DialogExitAppBinding.bind(contentView)
        
        // 加载广告
        loadBannerAd()
        loadInterstitialAd()
        loadExitAd()
        
        // Debounced so a quick double tap does not track or run the exit twice.
        binding.tvBtnExit.setDebouncedClick {
            EventTracker.LoginTrackerHolder.trackClick(pageName, StringDecryptor.decrypt("", ""), "")
            exitClicked = true
            // Only when no ad was shown does the popup close and finish all activities here;
            // otherwise the ads' close callbacks do it.
            if (!showPendingAds()) {
                dismiss()
                AppContext.getInstance().finishAllActivities()
            }
        }
        binding.tvBtnStay.setOnClickListener {
            EventTracker.LoginTrackerHolder.trackClick(pageName, StringDecryptor.decrypt("", ""), "")
            dismiss()
        }

    }

    override fun onBackPressed(): Boolean {
        EventTracker.LoginTrackerHolder.trackBack(pageName, "")
        return super.onBackPressed()
    }

    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER).toShow()
    }

    override fun onDismiss() {
        super.onDismiss()
        // 释放广告资源
        bannerAd?.destroy()
        // Managers already cleared to null by a close callback are skipped by the safe calls.
        interstitialAd?.destroy()
        exitAd?.destroy()
    }

    /**
     * 加载 Banner 横幅广告
     */
    private fun loadBannerAd() {
        // VIP用户不显示广告
        if (UserSessionManager.instance.isVipActive()) {
            return
        }

        // The banner renders inside flAdContainer, while the two full-screen configs set no
        // container.
        val bannerConfig = AdContainerConfig().apply {
            container = binding.flAdContainer
            position = StringDecryptor.decrypt("", "")
        }

        bannerAd = AdManager(
            activity = context,
            adRequest = AdRequest(productId = AdProductIdConst.EXIT_APP_FLOW_AD),
            adContainerConfig = bannerConfig,
            adListener = object : AdListener2 {
                override fun onAdLoaded() {
                    // A load that completes after the popup has closed is not shown.
                    if (isShowing()) {
                        bannerAd?.show(activity)
                    }
                }

                override fun onAdShowed() {
                    // The spacer above the ad is visible only while the banner is displayed.
                    binding.spaceAboveAd.visibility = View.VISIBLE

                }

                override fun onAdClosed() {
                    binding.spaceAboveAd.visibility = View.GONE

                }

                override fun onAdFailed(error: String?) {
                    // On failure the whole container is hidden so no empty area is left.
                    binding.flAdContainer.visibility = View.GONE
                }
            }
        ).also { it.load() }

        bannerAd?.show()
    }

    /**
     * 加载插屏广告
     */
    private fun loadInterstitialAd() {
        // Unlike the banner, this ad depends only on the session flag, not on VIP status.
        if (!UserSessionManager.instance.isFlagSet()) {
            return
        }

        val interstitialConfig = AdContainerConfig().apply {
            position = StringDecryptor.decrypt("", "")
        }

        interstitialAd = AdManager(
            activity = context,
            adRequest = AdRequest(productId = AdProductIdConst.EXIT_APP_INTERACTIVE_AD),
            adContainerConfig = interstitialConfig,
            adListener = object : AdListener2 {
                override fun onAdLoaded() {
                    interstitialAdLoaded = true;
                    // If exit was already pressed, the ad shows as soon as it arrives.
                    if (exitClicked) {
                        interstitialAd?.show(activity)
                    }
                }

                override fun onAdShowed() {
                }

                override fun onAdClosed() {
                    // The ad is released and set to null before the app closes, so onDismiss does
                    // not destroy it a second time.
                    interstitialAd?.destroy()
                    interstitialAd = null
                    AppContext.getInstance().finishAllActivities()
                }
            }
        ).also { it.load() }
        
        interstitialAd?.show()
    }

    /**
     * 加载退出页广告
     */
    private fun loadExitAd() {
        // Gated the same way as the interstitial.
        if (!UserSessionManager.instance.isFlagSet()) {
            return
        }

        val exitConfig = AdContainerConfig().apply {
            position = StringDecryptor.decrypt("", "")
        }

        exitAd = AdManager(
            activity = context,
            adRequest = AdRequest(productId = StringDecryptor.decrypt("", "")),
            adContainerConfig = exitConfig,
            adListener = object : AdListener2 {
                override fun onAdLoaded() {
                    // If both full-screen ads are loaded when exit is pressed, both are shown, and
                    // whichever closes first finishes all activities.
                    exitAdLoaded = true;
                    if (exitClicked) {
                        exitAd?.show(activity)
                    }
                }

                override fun onAdClosed() {
                    exitAd?.destroy()
                    exitAd = null
                    AppContext.getInstance().finishAllActivities()
                }
            }
        ).also { it.load() }

        exitAd?.show()
    }
}
