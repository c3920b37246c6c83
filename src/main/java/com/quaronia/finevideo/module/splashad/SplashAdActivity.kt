/*
 * A full-screen splash ad screen that chooses an ad product id from intent flags, loads the ad
 * into a container and shows it once it has loaded. A 10-second timer closes the screen if no load
 * result arrives. Load failure, error, close or skip also finish the activity. The ad manager and
 * the timer are both released in onDestroy.
 */
package com.quaronia.finevideo.module.splashad

import androidx.lifecycle.ViewModel
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.quaronia.commonbusiness.consts.AdProductIdConst
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseVBActivity
import com.quaronia.finevideo.databinding.ActivitySplashAdBinding
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import me.jessyan.autosize.internal.CancelAdapt
import java.util.concurrent.TimeUnit
import unnamed.AdContainerConfig
import unnamed.AdError
import unnamed.AdListener2
import unnamed.AdManager
import unnamed.AdRequest
import unnamed.AdSettings
import unnamed.SdkLogger
import unnamed.StringDecoder

@Route(path = "/app/AppSplashAdActivity")
class SplashAdActivity : BaseVBActivity<ActivitySplashAdBinding, ViewModel>(),
    CancelAdapt {

    /**
     * Created in loadAd, used by the listener to show the ad, and released in onDestroy.
     */
    private var adManager: AdManager? = null
    /**
     * The pending 10-second timeout; it is disposed when the ad loads or the activity is
     * destroyed.
     */
    var timeoutDisposable: Disposable? = null
    /**
     * This default id is used unless one of the intent flags replaces it.
     */
    private var adProductId: String = AdProductIdConst.SPLASH_HOT_START

    companion object {
        @JvmField
        val TAG: String = StringDecoder.decode("", "")
    }

    override fun initData() {
        intent.getBooleanExtra(StringDecoder.decode("", ""), false).let {
            if (it) {
                adProductId = AdProductIdConst.SPLASH_HOT_START_SHARE
            }
        }

        // Because this check runs after the first one, if both flags are true the wallpaper id
        // wins.
        intent.getBooleanExtra(StringDecoder.decode("", ""), false).let {
            if (it) {
                adProductId = AdProductIdConst.SPLASH_HOT_START_WALLPAPER
            }
        }

        loadAd()
    }

    override fun initView() {

    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .flymeOSStatusBarFontColor(R.color.white)
            .statusBarDarkFont(false)
            .transparentBar()
            .init()
    }

    override fun initObserver() {

    }

    private fun loadAd() {
        val adContainerConfig = AdContainerConfig()
        adContainerConfig.setContainer(binding.flStartAdContainer)
        // prepareShow runs on the new manager before load is requested.
        adManager = AdManager(
            this,
            AdRequest(adProductId),
            adContainerConfig,
            adListener
        ).also { it.prepareShow() }
        adManager?.load()
        // The timer starts only after the load request, so it bounds the wait for a load result.
        startTimeout()
    }

    private fun startTimeout() {
        // Any earlier timer is disposed first, so only one timeout is ever pending.
        timeoutDisposable?.dispose()
        timeoutDisposable = Observable
            .timer(10000, TimeUnit.MILLISECONDS)
            .subscribe {
                // This fires if neither onAdLoaded nor a failure callback has ended the wait
                // within 10000 ms.
                finish()
            }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The timer is disposed as well, so it cannot call finish on a destroyed activity.
        adManager?.destroy()
        timeoutDisposable?.dispose()
    }

    private val adListener = object : AdListener2 {

        override fun onAdLoaded() {
            // The timeout is cancelled before showing, so a displayed ad is not cut off at 10
            // seconds.
            timeoutDisposable?.dispose()
            adManager?.show(this@SplashAdActivity)
        }

        override fun onAdFailed(errorMsg: String?) {
            finish()
        }

        override fun onAdError(exception: AdError?) {
            finish()
        }

        override fun onAdShowed() {
            // 记录广告展示时间
            AdSettings.setAdShowTime(System.currentTimeMillis())
        }

        override fun onAdClosed() {
            // This flag is stored before the screen closes.
            AdSettings.setSplashAdClosed(true)
            SdkLogger.debug(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "")
            )
            finish()
        }

        override fun onSkippedVideo() {
            finish()
        }
    }

}
