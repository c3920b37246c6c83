/*
 * Runs the launch screen: it gates startup on a privacy agreement, resolves the install channel,
 * plays a looping muted splash video with a progress bar, and waits for a splash ad before opening
 * MainActivity. Control goes from initData through checkPrivacy, or through the dialog's onAgreed,
 * startMainFlow and handleAdResult, into initAndNavigate. For verified channels that method shows
 * a start ad whose callbacks end in exitApp. Otherwise it starts the video and reaches
 * handleSplashBeforeToMain, either directly or through the guest-login observer. The flags
 * pendingToMain, adFinished and adLoaded coordinate the background video copy, the player
 * callbacks and the ad timeout.
 */
package com.quaronia.finevideo.module.splash

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ResourceUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.gyf.immersionbar.ImmersionBar
import com.heytap.msp.push.HeytapPushManager
import com.quaronia.ad.SubstituteAdUtils
import com.quaronia.commonbusiness.consts.AdProductIdConst
import com.quaronia.finevideo.AppContext
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseVBActivity
import com.quaronia.finevideo.databinding.ActivitySplashBinding
import com.quaronia.finevideo.launch.LaunchHandler
import com.quaronia.finevideo.module.splash.vm.SplashVM
import com.quaronia.finevideo.ui.activity.MainActivity
import com.quaronia.finevideo.utils.FileUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import me.jessyan.autosize.internal.CancelAdapt
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import unnamed.AdContainerConfig
import unnamed.AdError
import unnamed.AdListener2
import unnamed.AdManager
import unnamed.AdRequest
import unnamed.AdTimeRecorder
import unnamed.AppHelper
import unnamed.AppState
import unnamed.ChannelInitializer
import unnamed.ChannelManager
import unnamed.CrashReporter
import unnamed.KvStore
import unnamed.LogUtils
import unnamed.Logger
import unnamed.Logger2
import unnamed.NotificationHelper
import unnamed.NotificationHelper2
import unnamed.PrivacyAgreeListener
import unnamed.PrivacyPolicy
import unnamed.ProgressTracker
import unnamed.SdkLogger
import unnamed.SensorsTracker
import unnamed.SplashAdResult
import unnamed.StringDecoder
import unnamed.StringUtils2
import unnamed.UserSessionManager
import unnamed.VideoEffectTracker

/**
 * 启动页管理Activity
 */
@SensorsDataIgnoreTrackAppViewScreen
@SuppressLint("CustomSplashScreen")
class SplashActivity : BaseVBActivity<ActivitySplashBinding, SplashVM>(), CancelAdapt {

    companion object {
        /**
         * Upper bound for waitForAdFinish. If no onAdLoaded arrives within 10 000 ms, the wait
         * resumes and navigation continues. The progress animation also lasts 10 000 ms, so the
         * bar nears its end at about the same time.
         */
        const val SPLASH_TIMEOUT_MS = 10_000L
    }

    /**
     * Splash ad created in waitForAdFinish. It is hidden on timeout, on coroutine cancellation and
     * in onDestroy.
     */
    private var primaryAd: AdManager? = null
    /**
     * Ad used only on the verified-channel path in showStartAd, whose callbacks finish the
     * activity.
     */
    private var startAd: AdManager? = null
    /**
     * Completion-page ad. loadFallbackAd creates it only while a stored flag is unset.
     */
    private var fallbackAd: AdManager? = null
    /**
     * Non-null only while the progress animation runs; fillProgressBar returns early when it is
     * null.
     */
    private var progressAnimator: ValueAnimator? = null
    /**
     * Player for the splash video. It is released before a replacement is built and again in
     * onDestroy.
     */
    private var player: SimpleExoPlayer? = null

    /**
     * Set by whichever of onRenderedFirstFrame or onPlayerError comes first, so the video outcome
     * is reported to VideoEffectTracker at most once per activity.
     */
    private var adFinished = false
    /**
     * True when playback was asked for before the video file existed; prepareSplashVideo starts
     * the video after copying only if this is set.
     */
    private var pendingToMain = false

    private val logTag = StringDecoder.decode("", "")

    /**
     * Set by onAdLoaded and cleared by onAdError. The timeout coroutine in waitForAdFinish
     * abandons the wait only while this is false.
     */
    private val adLoaded = AtomicBoolean(false)

    /**
     * When the activity is not the task root, it forwards an intent with a non-empty action extra
     * to MainActivity, hands the extras to the view model and finishes. super.onCreate still runs
     * afterwards in both cases.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        if (!isTaskRoot) {
            val action = intent?.getStringExtra(StringDecoder.decode("", "")).orEmpty()
            val data = intent?.getStringExtra(StringDecoder.decode("", "")).orEmpty()
            Logger2.i(logTag, StringDecoder.decode("", "") + action + StringDecoder.decode("", "") + data)
            if (StringUtils2.isNotEmpty(action)) {
                // Reuses the incoming intent with all its extras and changes only its target
                // component.
                intent.setClass(this, MainActivity::class.java)
                startActivity(intent)
            }
            viewModel.handleIntentExtras(intent)
            finish()
        }
        super.onCreate(savedInstanceState)
    }

    /**
     * Hides all three ad managers and releases the player when the screen is destroyed, including
     * after navigateToMain or exitApp.
     */
    override fun onDestroy() {
        super.onDestroy()
        primaryAd?.hide()
        startAd?.hide()
        fallbackAd?.hide()
        player?.release()
    }

    /**
     * Sets a persisted flag the first time through. It then starts the privacy/channel flow and
     * launches the background copy of the splash video.
     */
    override fun initData() {
        if (!KvStore.getBoolean(StringDecoder.decode("", ""), false)) {
            KvStore.putBoolean(StringDecoder.decode("", ""), true)
        }
        checkPrivacy()
        prepareSplashVideo()
        // A launch whose action equals a fixed value is reported through trackShortcutLaunch.
        // Otherwise a boolean extra, when true, marks a banner launch.
        if (intent.action == StringDecoder.decode("", "")) {
            VideoEffectTracker.trackShortcutLaunch(StringDecoder.decode("", ""))
        } else if (intent.getBooleanExtra(StringDecoder.decode("", ""), false)) {
            VideoEffectTracker.markBanner(StringDecoder.decode("", ""))
        }
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this).flymeOSStatusBarFontColor(R.color.white)
            .statusBarDarkFont(false)
            .transparentBar()
            .init()
    }

    override fun initObserver() {
        viewModel.loginResult.observe(this, ::handleLoginResult)
        viewModel.bannerLoaded.observe(this, ::handleBannerLoaded)
    }

    /**
     * The login result value is ignored. True or false, channels outside the verified set start
     * the fallback ad and the splash-ad wait. For verified channels nothing happens.
     */
    private fun handleLoginResult(it: Boolean) {
        if (!ChannelManager.isInVerifiedChannelSet()) {
            loadFallbackAd()
            handleSplashBeforeToMain()
        }
    }

    /**
     * Uses ProgressTracker.count as a before value. If items already exist, it only refreshes.
     * Otherwise it requests an add and checks again 500 ms later. Example: count 0, then
     * requestAdd, then count 1 after 500 ms, which is above 0, so success is tracked and a flag is
     * stored.
     */
    private fun handleBannerLoaded(it: Boolean) {
        val prevCount = ProgressTracker.count()
        if (prevCount > 0) {
            ProgressTracker.refresh()
        } else {
            ProgressTracker.requestAdd()
            VideoEffectTracker.markBanner(StringDecoder.decode("", ""))
            binding.flStartAdContainer.postDelayed({
                checkAdLoadedDelayed(prevCount)
            }, 500)
        }
    }

    private fun checkAdLoadedDelayed(prevCount: Int) {
        if (ProgressTracker.count() > prevCount) {
            VideoEffectTracker.markBanner(StringDecoder.decode("", ""))
            KvStore.putBoolean(StringDecoder.decode("", ""), true)
        }
    }

    /**
     * The dialog is skipped only when a custom channel is already stored and the policy was agreed
     * before. In that case it goes straight to initAndNavigate without fetching channel info
     * again.
     */
    private fun checkPrivacy() {
        if (StringUtils2.isNotEmpty(ChannelManager.getCustomActivityChannel()) && PrivacyPolicy.get().isAgreed()) {
            initAndNavigate()
            return
        }
        LogUtils.log(3, logTag, StringDecoder.decode("", ""), null)
        AppHelper.showPrivacyDialog(this, object : PrivacyAgreeListener {
            override fun onAgreed() {
                LogUtils.log(3, logTag, StringDecoder.decode("", ""), null)
                // The privacy flag is updated before LaunchHandler.initAllSdks, so SDK init
                // follows the recorded agreement.
                AppHelper.updatePrivacyFlag(application, false)
                LaunchHandler.initAllSdks()
                startMainFlow()
            }

            override fun onDialogEvent(event: Int) {
                // Codes 0, 1 and 2 report dialog shown, click with true and click with false; any
                // other code is ignored.
                when (event) {
                    0 -> VideoEffectTracker.trackPrivacyDialogShow()
                    1 -> VideoEffectTracker.trackPrivacyDialogClick(true)
                    2 -> VideoEffectTracker.trackPrivacyDialogClick(false)
                }
            }
        })
    }

    /**
     * A result with a non-empty name becomes the custom channel and an analytics super property,
     * stores the nature-user id and reinitialises analytics. A null or nameless result falls back
     * to the app's own channel. Both branches call initAndNavigate and then record which branch
     * ran.
     */
    private fun handleAdResult(result: SplashAdResult?) {
        if (result != null && !result.name.isNullOrEmpty()) {
            Logger.d(logTag, StringDecoder.decode("", "") + result.name + StringDecoder.decode("", "") + SdkLogger.getVersion(this) + StringDecoder.decode("", "") + result.id)
            LogUtils.log(3, logTag, StringDecoder.decode("", "") + result.id, null)
            ChannelManager.setCustomActivityChannel(result.name ?: "")
            SensorsTracker.registerSuperProperty(result.name ?: "")
            ChannelManager.setNatureUser(result.id)
            ChannelInitializer.initSensorsData(
                application, ChannelManager.isNatureUser()
            )
            NotificationHelper2.requestBannerData()
            initAndNavigate()
            VideoEffectTracker.markAdResult(StringDecoder.decode("", ""))
            return
        }
        ChannelManager.setCustomActivityChannel(ChannelManager.getChannel(this))
        Logger.w(logTag, StringDecoder.decode("", "") + result + StringDecoder.decode("", "") + ChannelManager.getCustomActivityChannel() + StringDecoder.decode("", ""))
        initAndNavigate()
        VideoEffectTracker.markAdResult(StringDecoder.decode("", ""))
    }

    /**
     * Without a cached file, playback is deferred. prepareSplashVideo reads pendingToMain on the
     * main thread after its copy and starts the video then.
     */
    private fun playVideoOrDefer() {
        if (viewModel.hasSplashCache()) {
            playSplashVideo()
        } else pendingToMain = true
    }

    /**
     * This fetch is the path from privacy agreement to handleAdResult; the callback receives the
     * result, which may be null.
     */
    private fun startMainFlow() {
        LogUtils.log(4, logTag, StringDecoder.decode("", ""), null)
        AppHelper.fetchChannelInfo(1) { result ->
            handleAdResult(result)
        }
    }

    /**
     * Cancels the animation and jumps the bar to its maximum of 10000, so a loaded ad or
     * navigation shows a full bar. The view work is posted to the main dispatcher.
     */
    private fun fillProgressBar() {
        if (progressAnimator == null) return
        lifecycleScope.launch(Dispatchers.Main) {
            progressAnimator?.cancel()
            progressAnimator = null
            binding.pbProgress.progress = 10000
        }
    }

    /**
     * Once the ad loads and its ecpm is written with profileSetOnce, the flag is set so later
     * launches skip this ad. Exceptions while writing are swallowed and leave the flag unset.
     */
    private fun loadFallbackAd() {
        if (!KvStore.getBoolean(StringDecoder.decode("", ""), false)) {
            fallbackAd =
                AdManager(this, AdRequest(AdProductIdConst.COMPLETE_PAGE_AD), AdContainerConfig(), object : AdListener2 {
                    override fun onAdLoaded() {
                        fallbackAd?.getAdInfo()?.let { adInfo ->
                            try {
                                SensorsDataAPI.sharedInstance().profileSetOnce(StringDecoder.decode("", ""), adInfo.ecpm)
                                KvStore.putBoolean(StringDecoder.decode("", ""), true)
                            } catch (_: Exception) {
                            }
                        }
                    }
                })
            fallbackAd?.load()
        }
    }

    /**
     * Animates from 500 to 10000 over 10 s with ease-in-out, so the bar starts about 5% full.
     * Example: halfway through the time, the eased fraction is 0.5, giving 500 + 0.5 × 9500 =
     * 5250.
     */
    private fun startProgressAnimation() {
        progressAnimator = ValueAnimator.ofInt(500, 10000).apply {
            duration = 10000L
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener {
                binding.pbProgress.progress = it.animatedValue as Int
            }
            start()
        }
    }

    /**
     * Runs only on Android O and above, where notification channels exist, and only when Heytap
     * push is supported on the device.
     */
    private fun createPushChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && HeytapPushManager.isSupportPush(this)) {
            // 创建消息渠道
            NotificationHelper(this).createNotificationChannel2(
                StringDecoder.decode("", ""),
                AppContext.instance.getString(R.string.app_name) + StringDecoder.decode("", ""),
                NotificationManager.IMPORTANCE_HIGH
            )
        }
    }

    /**
     * Verified-channel installs go only to showStartAd and do not reach the video or MainActivity
     * from here. Other installs create the push channel, load widget banners, forward intent
     * extras and start or defer the video. An active VIP then waits for the splash ad at once;
     * anyone else logs in as guest, and handleLoginResult continues from there.
     */
    private fun initAndNavigate() {
        Log.d(StringDecoder.decode("", ""), StringDecoder.decode("", "") + ChannelManager.getChannel(this))
        Log.d(StringDecoder.decode("", ""), StringDecoder.decode("", "") + ChannelManager.getCustomActivityChannel())
        Log.d(StringDecoder.decode("", ""), StringDecoder.decode("", "") + ChannelManager.isNatureUser())
        if (ChannelManager.isInVerifiedChannelSet()) {
            showStartAd()
            return
        }
        createPushChannel()
        viewModel.loadAppWidgetBanners()
        viewModel.handleIntentExtras(intent)
        playVideoOrDefer()
        if (UserSessionManager.isVipActive()) {
            handleSplashBeforeToMain()
        } else viewModel.loginForGuest()
    }

    /**
     * On the IO dispatcher, copies the bundled video from assets into the splash directory when no
     * cache exists. If the copy fails, it returns silently and any deferred playback never starts.
     */
    private fun prepareSplashVideo() {
        if (viewModel.hasSplashCache()) return
        lifecycleScope.launch(Dispatchers.IO) {
            val dir = File(FileUtils.getSplashDir() + File.separator + StringDecoder.decode("", "")).apply {
                if (!exists()) mkdir()
            }
            if (!ResourceUtils.copyFileFromAssets(StringDecoder.decode("", ""), dir.absolutePath)) return@launch
            withContext(Dispatchers.Main) {
                if (pendingToMain) playSplashVideo()
            }
        }
    }

    /**
     * Start-ad flow for verified channels. Click, dismiss, close and failure all call exitApp, so
     * this path finishes the activity instead of opening MainActivity.
     */
    private fun showStartAd() {
        if (!SubstituteAdUtils.isSubstituteAd(StringDecoder.decode("", ""))) {
            exitApp()
        }
        startAd = AdManager(this, AdRequest(StringDecoder.decode("", "")), AdContainerConfig().apply {
            setContainer(binding.flStartAdContainer)
        }, object : AdListener2 {
            override fun onAdShowed() {
                binding.surfaceView.visibility = View.GONE
            }

            override fun onAdClicked() {
                exitApp()
            }

            override fun onAdDismissed() {
                exitApp()
            }

            override fun onAdClosed() {
                exitApp()
            }

            override fun onAdFailed(errorMsg: String?) {
                exitApp()
            }

            override fun onAdLoaded() {
                startAd?.show(this@SplashActivity)
            }
        })
        startAd?.load()
        startAd?.show()
    }

    /**
     * Switches the window to a black background, shows the video group and starts the progress
     * bar. The previous player is released first, so a deferred call and a direct call never leave
     * two players. Build errors are swallowed, and the progress animation keeps running without
     * video.
     */
    private fun playSplashVideo() {
        window.setBackgroundDrawable(AppCompatResources.getDrawable(this, R.drawable.bg_black))
        binding.groupVideo.visibility = View.VISIBLE
        startProgressAnimation()
        try {
            player?.release()
            player = SimpleExoPlayer.Builder(this).build()?.apply {
                addListener(playerListener)
                setVideoSurfaceView(binding.surfaceView)
                setMediaItem(MediaItem.fromUri(Uri.parse(viewModel.getSplashFilePath())))
                // Loops the clip muted until the activity finishes and onDestroy releases the
                // player.
                setRepeatMode(Player.REPEAT_MODE_ONE)
                setVolume(0f)
                prepare()
                setPlayWhenReady(true)
            }
        } catch (_: Exception) {
        }
    }

    private val playerListener = object : Player.Listener {
        override fun onPlayerError(error: ExoPlaybackException) {
            if (adFinished) return
            VideoEffectTracker.setStarted(false)
            adFinished = true
        }

        override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
            if (playWhenReady) binding.groupVideo.visibility = View.VISIBLE
        }

        override fun onRenderedFirstFrame() {
            if (adFinished) return
            VideoEffectTracker.setStarted(true)
            adFinished = true
        }
    }

    /**
     * Fills the bar and copies all incoming extras into a new intent for MainActivity. A boolean
     * extra is added when the launch action matches a fixed value.
     */
    private fun navigateToMain() {
        fillProgressBar()
        val mainIntent = Intent().putExtras(intent)
        if (intent.action == StringDecoder.decode("", "")) {
            mainIntent.putExtra(StringDecoder.decode("", ""), true)
        }
        mainIntent.setClass(this, MainActivity::class.java)
        startActivity(mainIntent)
        finish()
    }

    /**
     * Reports the current app state to CrashReporter before finishing. Every terminal start-ad
     * callback uses this exit.
     */
    private fun exitApp() {
        CrashReporter.reportExit(AppState.getCurrentState())
        finish()
    }

    /**
     * Each report carries the splash ad id with the two middle fields null. The error text is
     * passed only for failures.
     */
    private fun reportAdEvent(result: String, error: String? = null) {
        VideoEffectTracker.reportAdEvent(
            result,
            null,
            null,
            AdProductIdConst.SPLASH_AD,
            error,
        )
    }

    // 确保只恢复一次
    private fun resumeOnce(ab: AtomicBoolean, continuation: CancellableContinuation<Unit>) {
        // compareAndSet lets only the first of click, failure, error, close or timeout resume. A
        // second resume of the same continuation would throw.
        if (ab.compareAndSet(false, true)) continuation.resume(Unit)
    }

    /**
     * Suspends until the splash ad is clicked, closed, fails, reports an error, or does not load
     * within SPLASH_TIMEOUT_MS. A load fills the bar and shows the ad but does not resume, so
     * after loading only click or close ends the wait.
     */
    private suspend fun waitForAdFinish() = suspendCancellableCoroutine<Unit> { continuation ->
        val ab = AtomicBoolean(false)
        val adListener = object : AdListener2 {
            override fun onAdClicked() {
                Logger2.i(logTag, StringDecoder.decode("", ""))
                resumeOnce(ab, continuation)
            }

            override fun onAdFailed(errorMsg: String?) {
                Logger2.i(logTag, StringDecoder.decode("", ""))
                resumeOnce(ab, continuation)
            }

            override fun onAdLoaded() {
                fillProgressBar()
                Logger2.i(logTag, StringDecoder.decode("", ""))
                adLoaded.set(true)
                primaryAd?.show(this@SplashActivity)
            }

            override fun onAdError(error: AdError?) {
                reportAdEvent(StringDecoder.decode("", ""), StringDecoder.decode("", "") + error?.code + StringDecoder.decode("", "") + error?.message)
                adLoaded.set(false)
                resumeOnce(ab, continuation)
            }

            override fun onAdShowed() {
                AdTimeRecorder.setLastAdTime(System.currentTimeMillis())
                binding.ivBackground.visibility = View.GONE
            }

            override fun onAdClosed() {
                resumeOnce(ab, continuation)
            }
        }
        primaryAd = AdManager(this, AdRequest(AdProductIdConst.SPLASH_AD), AdContainerConfig().apply {
            setContainer(binding.flStartAdContainer)
        }, adListener)
        primaryAd?.load()
        primaryAd?.show()
        reportAdEvent(StringDecoder.decode("", ""))
        // 超时仍未加载到广告则放弃等待
        lifecycleScope.launch {
            // Example: with no onAdLoaded by 10 000 ms, the ad is hidden and the wait resumes. If
            // the ad loaded at 3 s, this check does nothing and the wait continues until click or
            // close.
            delay(SPLASH_TIMEOUT_MS)
            if (!adLoaded.get()) {
                primaryAd?.hide()
                Logger2.i(logTag, StringDecoder.decode("", ""))
                resumeOnce(ab, continuation)
            }
        }
        // When the caller's coroutine is cancelled, for example when lifecycleScope ends with the
        // activity, the ad is hidden.
        continuation.invokeOnCancellation {
            primaryAd?.hide()
        }
    }

    /**
     * Awaits viewModel.setup, then the splash-ad wait, then navigates. An exception from either
     * step still leads to navigateToMain after an error log, plus a long toast in debug builds.
     */
    private fun handleSplashBeforeToMain() {
        lifecycleScope.launch {
            try {
                async { viewModel.setup() }.await()
                async { waitForAdFinish() }.await()
                navigateToMain()
            } catch (e: Exception) {
                if (AppHelper.isDebug()) ToastUtils.showLong(StringDecoder.decode("", "") + e.message)
                Logger2.e(logTag, StringDecoder.decode("", "") + e.message)
                navigateToMain()
            }
        }
    }

    override fun initListener() {

    }
}
