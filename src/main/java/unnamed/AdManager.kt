package unnamed

import android.app.Activity
import android.content.Context
import com.yao.guang.adcore.ad.loader.AdLoader

/**
 * One ad of one ad product id on a screen, over the ad SDK's [AdLoader]: [load] it, then [show] it into the
 * container of its [AdContainerConfig], or full screen when there is none; the [AdListener2] hears how it goes.
 * A [show] before the ad has loaded shows it as soon as it loads.
 */
class AdManager @JvmOverloads constructor(
    private val activity: Context?,
    val adRequest: AdRequest,
    private val adContainerConfig: AdContainerConfig? = null,
    adListener: AdListener2? = null
) {

    /** What is known of the loaded ad. */
    class AdInfo(val ecpm: Double) {
        internal var rewarded = false

        /** Whether the ad gave its reward (a full-screen ad watched to its end). */
        fun isReward(): Boolean = rewarded
    }

    private var listener: AdListener2? = adListener
    private val adInfo = AdInfo(0.0)
    private var showWhenLoaded = false
    private var showActivity: Activity? = null
    private val loader = AdLoader(activity, adRequest.productId).apply { setListener(Relay()) }

    fun setAdListener(listener: AdListener2?) {
        this.listener = listener
    }

    fun load() = loader.load()

    fun isReady(): Boolean = loader.isReady()

    fun isDestroyed(): Boolean = loader.isDestroyed()

    fun getAdInfo(): AdInfo = adInfo

    /** Clears the reward of the last showing before the next one. */
    fun prepareShow() {
        adInfo.rewarded = false
    }

    fun show() = show(activity as? Activity)

    fun show(activity: Activity?) {
        if (loader.isReady()) {
            if (!loader.show(activity, adContainerConfig?.container)) listener?.onAdShowFailed()
        } else if (!loader.isDestroyed()) {
            showWhenLoaded = true
            showActivity = activity
        }
    }

    /** Takes the ad off the screen without reporting a close. */
    fun hide() {
        showWhenLoaded = false
        loader.hide()
    }

    fun destroy() {
        showWhenLoaded = false
        showActivity = null
        loader.destroy()
    }

    private inner class Relay : AdLoader.Listener {
        override fun onLoaded() {
            listener?.onAdLoaded()
            if (!showWhenLoaded) return
            showWhenLoaded = false
            if (loader.isReady()) show(showActivity)
            showActivity = null
        }

        override fun onFailed(code: Int, message: String?) {
            showWhenLoaded = false
            listener?.onAdFailed(message)
            listener?.onAdError(AdError(code, message))
        }

        override fun onShown() {
            listener?.onAdShowed()
        }

        override fun onClicked() {
            listener?.onAdClicked()
        }

        override fun onRewarded() {
            adInfo.rewarded = true
            listener?.onVideoFinished()
            listener?.onVideoEnded()
            listener?.onRewardEarned()
        }

        override fun onClosed() {
            listener?.onAdClosed()
            listener?.onAdDismissed()
        }
    }
}
