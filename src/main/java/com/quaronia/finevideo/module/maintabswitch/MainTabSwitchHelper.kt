/*
 * Shows an interstitial ad when the user switches main tabs, once start has run. start loads the
 * first ad and adds a destroy observer that releases it. loadAd's listener sets isLoaded on
 * success and reloads on failure a bounded number of times. onTabSwitch skips the ad for tab 2,
 * within 8 seconds of the last show, or before a load succeeds.
 */
package com.quaronia.finevideo.module.maintabswitch

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.quaronia.finevideo.ui.activity.MainActivity
import unnamed.AdListener2
import unnamed.AdManager
import unnamed.AdRequest
import unnamed.Logger
import unnamed.StringDecoder

class MainTabSwitchHelper(
    val activity: MainActivity
) {

    private var interstitialAd: AdManager? = null

    private var lastShownTime = 0L
    private var retryCount = 0
    private var isLoaded = false
    private var isStarted = false

    companion object {
        @JvmField
        val TAG = StringDecoder.decode("", "")
        const val AD_INTERVAL_MS = 8000L
        const val MAX_RETRY = 3
    }

    fun start() {
        // The guard means one load and one lifecycle observer per helper; a destroyed or finishing
        // activity leaves isStarted false, so a later call can try again.
        if (isStarted) return
        if (activity.isDestroyed || activity.isFinishing) return

        isStarted = true

        loadAd()

        // Release the ad when the activity is destroyed
        activity.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_DESTROY -> {
                    interstitialAd?.destroy()
                    interstitialAd = null
                }
                else -> {}
            }
        })
    }

    fun onTabSwitch(position: Int) {
        if (!isStarted) return

        // Tab index 2 returns before the interval check, so it leaves lastShownTime untouched.
        if (position == 2) {
            Logger.w(TAG, StringDecoder.decode("", ""))
            return
        }

        val now = System.currentTimeMillis()
        // lastShownTime starts at 0, so the first eligible switch passes; shown at 10000, a switch
        // at 17000 gives 7000 < 8000 and is skipped.
        if (now - lastShownTime < AD_INTERVAL_MS) {
            Logger.w(TAG, StringDecoder.decode("", ""))
            return
        }

        if (!isLoaded) {
            Logger.w(TAG, StringDecoder.decode("", ""))
            return
        }

        interstitialAd?.show(activity)

        lastShownTime = System.currentTimeMillis()
        Logger.d(TAG, StringDecoder.decode("", ""))
    }

    fun loadAd() {
        // The old instance is destroyed before being replaced, so only one AdManager is held.
        interstitialAd?.destroy()
        interstitialAd = AdManager(
            activity,
            AdRequest(StringDecoder.decode("", ""))
        )

        interstitialAd?.setAdListener(object : AdListener2 {
            override fun onAdLoaded() {
                isLoaded = true
                Logger.d(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }

            override fun onAdFailed(error: String?) {
                Logger.w(StringDecoder.decode("", ""), StringDecoder.decode("", "") + error)
                // The count is checked before the increment, so with MAX_RETRY 3 the first three
                // failures each reload and the fourth stops; loadAd does not reset it.
                if (retryCount >= MAX_RETRY) {
                    Logger.w(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    return
                }
                retryCount++

                interstitialAd?.load()
                Logger.d(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }
        })

        interstitialAd?.load()
    }
}
