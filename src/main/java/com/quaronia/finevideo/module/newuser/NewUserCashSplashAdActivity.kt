/*
 * Shows a full-screen splash ad and finishes when the ad is closed, skipped or fails, or after a
 * 10-second timeout if it never loads. initData calls loadAd, which builds the AdManager around
 * the container view and starts the timer; onAdLoaded cancels that timer and shows the ad. finish
 * always sets RESULT_OK, so the caller gets the same result whether or not an ad was shown.
 */
package com.quaronia.finevideo.module.newuser

import android.app.Activity
import androidx.lifecycle.ViewModel
import com.gyf.immersionbar.ImmersionBar
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseVBActivity
import com.quaronia.finevideo.databinding.ActivityNewUserCashSplashAdBinding
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import unnamed.AdContainerConfig
import unnamed.AdError
import unnamed.AdListener2
import unnamed.AdManager
import unnamed.AdRequest
import unnamed.SdkLogger
import unnamed.StringDecoder

/**
 * 赚翻倍开屏广告页
 */
class NewUserCashSplashAdActivity :
    BaseVBActivity<ActivityNewUserCashSplashAdBinding, ViewModel>() {
    private var adManager: AdManager? = null
    var timer: Disposable? = null
    /**
     * Placement value passed to AdRequest when the AdManager is built.
     */
    private val adPosition = StringDecoder.decode("", "")

    override fun initView() {
    }

    override fun initData() {
        loadAd()
    }

    /**
     * Every callback except onAdLoaded and onAdShowed ends the activity; only onAdClosed logs an
     * event first.
     */
    private val adListener = object : AdListener2{
        override fun onAdLoaded() {
            // Cancels the timeout so that a loaded ad is not cut off after 10 seconds.
            timer?.dispose()
            adManager?.show(this@NewUserCashSplashAdActivity)
        }

        override fun onAdShowed() {

        }

        override fun onAdClosed() {
            SdkLogger.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            finish()
        }

        override fun onSkippedVideo() {
            finish()
        }

        override fun onAdFailed(msg: String?) {
            finish()
        }

        override fun onAdError(error: AdError?) {
            finish()
        }

    }

    override fun initListener() {

    }

    override fun initImmersionBar() {
        //沉浸式状态栏
        ImmersionBar.with(this)
            .flymeOSStatusBarFontColor(R.color.white)
            .statusBarDarkFont(false)
            .transparentBar()
            .init()
    }

    /**
     * Overridden so that every exit path, including the timeout, reports RESULT_OK.
     */
    override fun finish() {
        setResult(Activity.RESULT_OK)
        super.finish()
    }

    fun loadAd() {
        val adConfig = AdContainerConfig()
        adConfig.container = binding.flStartAdContainer
        adManager = AdManager(
            this, AdRequest(adPosition), adConfig, adListener
        )
        adManager?.load()
        // show() is called right after load() without waiting; onAdLoaded calls show again, this
        // time with the activity.
        adManager?.show()
        startTimer()
    }

    /**
     * Disposes any earlier timer so that only one timeout is pending; if 10000 ms pass without
     * onAdLoaded, the activity finishes.
     */
    fun startTimer() {
        timer?.dispose()
        timer = Observable.timer(10000, TimeUnit.MILLISECONDS).subscribe {
            finish()
        }
    }
    /**
     * Releases the AdManager created in loadAd.
     */
    override fun onDestroy() {
        super.onDestroy()
        adManager?.destroy()
    }

    companion object{
        val TAG = StringDecoder.decode("", "")
    }


}
