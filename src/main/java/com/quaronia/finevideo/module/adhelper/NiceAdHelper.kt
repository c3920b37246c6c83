package com.quaronia.finevideo.module.adhelper

import android.app.Activity
import android.os.Handler
import android.os.Looper
import java.lang.ref.WeakReference
import unnamed.AdContainerConfig
import unnamed.AdListener2
import unnamed.AdManager
import unnamed.AdRequest
import unnamed.AdSwitch
import unnamed.TipManager

/**
 * A full-screen reward ad for one ad position: loads it (optionally giving up after [LOAD_TIMEOUT_MS]), shows it,
 * and when it closes tells the result callback whether the user earned the reward (or did not skip).
 */
class NiceAdHelper(hostActivity: Activity, val adPosition: String) {

    companion object {
        const val LOAD_TIMEOUT_MS = 10_000L
    }

    private val hostActivityRef: WeakReference<Activity> = WeakReference(hostActivity)
    private val handler = Handler(Looper.getMainLooper())
    private var adManager: AdManager? = null
    private var state = NiceAdState.INITIALIZED
    private var showWhenLoaded = false
    private var skipped = false
    private var showHeaderRewardTip = false
    private var sideTipText: String? = null

    private var resultCallback: ((Boolean) -> Unit)? = null
    private var onFailedCallback: (() -> Unit)? = null
    private var onLoadedCallback: (() -> Unit)? = null
    private var onCompletedCallback: (() -> Unit)? = null

    private val loadTimeout = Runnable {
        if (state == NiceAdState.LOADING) {
            adManager?.destroy()
            adManager = null
            failed()
        }
    }

    fun setResultCallback(callback: (Boolean) -> Unit) {
        resultCallback = callback
    }

    fun setOnFailedCallback(callback: () -> Unit) {
        onFailedCallback = callback
    }

    fun setOnLoadedCallback(callback: () -> Unit) {
        onLoadedCallback = callback
    }

    fun setOnCompletedCallback(callback: () -> Unit) {
        onCompletedCallback = callback
    }

    /** Shows the reward banner at the top of the screen while the ad plays (when the switch allows it). */
    fun prepareHeaderRewardTip() {
        showHeaderRewardTip = true
    }

    private fun headerTipTag() = javaClass.simpleName + adPosition

    private fun sideTipTag() = headerTipTag() + "side"

    /** A tip that shows this text. */
    fun String.createTipWithText(): String = this

    /** A tip that shows nothing. */
    fun createSilentTip(): String? = null

    /** The tip shown at the side of the screen while the ad plays; the footer tip is kept silent. */
    fun setTips(headerTip: String?, footerTip: String?) {
        sideTipText = headerTip ?: footerTip
    }

    fun loadAd(useTimeOut: Boolean = false) {
        val activity = hostActivityRef.get() ?: return
        handler.removeCallbacks(loadTimeout)
        adManager?.destroy()
        skipped = false
        state = NiceAdState.LOADING
        adManager = AdManager(activity, AdRequest(adPosition), AdContainerConfig(), Listener())
        adManager?.load()
        if (useTimeOut) handler.postDelayed(loadTimeout, LOAD_TIMEOUT_MS)
    }

    fun loadAdIfNeeded() {
        if (state != NiceAdState.LOADING && state != NiceAdState.IS_READY) loadAd()
    }

    // 广告未就绪时回调, 参数为是否正在加载, 返回 true 则加载完成后自动展示
    fun showAd(onAdNotReady: ((isLoading: Boolean) -> Boolean?)? = null) {
        val activity = hostActivityRef.get() ?: return
        if (state == NiceAdState.IS_READY && adManager?.isReady() == true) {
            if (!activity.isFinishing && !activity.isDestroyed) adManager?.show(activity)
        } else if (onAdNotReady?.invoke(state == NiceAdState.LOADING) == true) {
            showWhenLoaded = true
            if (state != NiceAdState.LOADING) loadAd()
        }
    }

    fun release() {
        handler.removeCallbacks(loadTimeout)
        hostActivityRef.clear()
        adManager?.destroy()
        adManager = null
        state = NiceAdState.DESTROY
    }

    private fun failed() {
        state = NiceAdState.FAILED
        showWhenLoaded = false
        onFailedCallback?.invoke()
    }

    private inner class Listener : AdListener2 {
        override fun onAdLoaded() {
            handler.removeCallbacks(loadTimeout)
            state = NiceAdState.IS_READY
            onLoadedCallback?.invoke()
            if (showWhenLoaded) {
                showWhenLoaded = false
                showAd()
            }
        }

        override fun onAdFailed(msg: String?) {
            handler.removeCallbacks(loadTimeout)
            failed()
        }

        override fun onAdShowed() {
            if (showHeaderRewardTip && AdSwitch.isHeaderTipEnabled()) TipManager.showHeaderTip(headerTipTag())
            sideTipText?.let { TipManager.showSideTip(it, sideTipTag()) }
        }

        override fun onSkippedVideo() {
            skipped = true
        }

        override fun onAdClosed() {
            state = NiceAdState.SHOWED
            TipManager.removeTip(headerTipTag())
            TipManager.removeTip(sideTipTag())
            resultCallback?.invoke(adManager?.getAdInfo()?.isReward() == true || !skipped)
            onCompletedCallback?.invoke()
        }
    }
}
