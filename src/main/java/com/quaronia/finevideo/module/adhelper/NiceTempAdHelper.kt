/*
 * Wraps one ad holder for a single ad position and tracks its load and show progress. The host
 * activity is held through a weak reference, and the listener's events are forwarded to optional
 * callbacks. loadAd records whether the ad should appear once loaded and then starts loading. The
 * inner listener updates the state and, on load, calls showAd when that flag is set. showAd shows
 * the ad only when it is ready and the activity is still usable. Otherwise it asks the caller
 * whether to reload and auto-show.
 */
package com.quaronia.finevideo.module.adhelper

import android.app.Activity
import java.lang.ref.WeakReference
import java.util.HashMap
import unnamed.AdError
import unnamed.AdListener2
import unnamed.AdManager
import unnamed.AdRequest
import unnamed.Logger2
import unnamed.StringDecryptor
import unnamed.TipConfig
import unnamed.ToastUtils2

class NiceTempAdHelper(hostActivity: Activity, val adPosition: String) {

    private val tag by lazy { StringDecryptor.decrypt("", "") + adPosition }
    var skipped = false

    private val hostActivityRef: WeakReference<Activity> = WeakReference(hostActivity)

    /**
     * Lazy, so the listener field declared below is already initialized by the time the holder is
     * first built.
     */
    val ygAdHolder by lazy {
        AdManager(hostActivity, AdRequest(adPosition)).apply {
            setAdListener(adListener)
        }
    }
    private val adCache: HashMap<String, TipConfig> = HashMap()
    private val adListener = AdListener()

    private var state = NiceAdState.INITIALIZED

    var onCloseCallback: ((Boolean) -> Unit)? = null

    var onFailedCallback: (() -> Unit)? = null

    var onLoadedCallback: (() -> Unit)? = null

    private var showWhenLoaded = false

    private fun showToast(message: String) {
        hostActivityRef.get()?.let {
            ToastUtils2.show(message, it)
        }
    }

    fun loadAd(showWhenLoaded: Boolean = false) {
        Logger2.d(tag, StringDecryptor.decrypt("", ""))
        this.showWhenLoaded = showWhenLoaded
        ygAdHolder.load()
        state = NiceAdState.LOADING
    }

    fun destroy() {
        hostActivityRef.clear()
        // An already destroyed holder returns early, so the state is left as it was.
        if (ygAdHolder.isDestroyed()) return
        this.state = NiceAdState.DESTROY
        ygAdHolder.destroy()
    }

    /**
     * True when the activity has been collected or the holder has been destroyed; either way
     * nothing can be shown.
     */
    private fun isActivityGone() = hostActivityRef.get() == null || ygAdHolder.isDestroyed()

    // 广告未就绪时回调, 参数为是否正在加载, 返回 true 则加载完成后自动展示
    fun showAd(onAdNotReady: ((isLoading: Boolean) -> Boolean?)? = null) {
        Logger2.d(tag, StringDecryptor.decrypt("", ""))
        // Cleared before every show attempt, so a skip from an earlier ad cannot affect the next
        // close result.
        skipped = false
        if (isActivityGone()) {
            Logger2.e(tag, StringDecryptor.decrypt("", ""))
            return
        }
        if (isAdReady()) {
            hostActivityRef.get()?.let {
                if (!it.isDestroyed && !it.isFinishing) {
                    ygAdHolder.show(it)
                }
            }
        } else {
            // The callback receives true only while loading. A null callback or a null or false
            // answer means no reload happens.
            if (onAdNotReady?.invoke(state == NiceAdState.LOADING) == true) {
                loadAd(true)
            }
            Logger2.e(tag, StringDecryptor.decrypt("", ""))
        }

    }

    private fun resetShowWhenLoaded() {
        this.showWhenLoaded = false
    }

    fun isAdReady() = ygAdHolder.isReady()

    inner class AdListener : AdListener2 {
        override fun onAdError(error: AdError?) {
            Logger2.e(tag, StringDecryptor.decrypt("", "") + error?.errorMessage())
        }

        override fun onAdFailed(msg: String?) {
            Logger2.e(tag, StringDecryptor.decrypt("", "") + msg)
            state = NiceAdState.FAILED
            onFailedCallback?.invoke()
        }

        override fun onAdLoaded() {
            state = NiceAdState.IS_READY
            onLoadedCallback?.invoke()
            Logger2.d(tag, StringDecryptor.decrypt("", "") + ygAdHolder.isReady())
            // Set by loadAd(true) from the not-ready branch of showAd, which closes the
            // load-then-show loop.
            if (showWhenLoaded) {
                showAd()
            }
        }

        override fun onAdShowed() {
        }

        override fun onAdClicked() {
        }

        override fun onAdClosed() {
            state = NiceAdState.SHOWED
            Logger2.d(
                tag,
                StringDecryptor.decrypt("", "") + ygAdHolder.getAdInfo().isReward() +
                    StringDecryptor.decrypt("", "") + skipped
            )
            // The callback gets true if the ad is a reward or was not skipped. For example, with
            // no reward and skipped set, it gets false.
            onCloseCallback?.invoke(ygAdHolder.getAdInfo().isReward() || !skipped)
        }

        override fun onSkippedVideo() {
            skipped = true
        }
    }
}
