/*
 * Shows a detail screen with a looping background video copied from assets and a pulsing start
 * button. Tapping the button forwards the URL received at launch to BabyPredictEditActivity, and
 * tapping back closes the page; both taps are reported through VideoEffectTracker. A lifecycle
 * observer pauses, resumes and releases playback, but it is registered only after the video file
 * exists. The playback position is kept in viewModel.index between pause and resume.
 */
package com.quaronia.finevideo.module.detail.baby

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.lifecycleScope
import com.gyf.immersionbar.ImmersionBar
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseVBActivity
import com.quaronia.finevideo.databinding.ActivityBabyPredictDetailBinding
import com.quaronia.finevideo.module.detail.baby.vm.BabyPredictDetailVM
import com.quaronia.finevideo.module.making.BabyPredictEditActivity
import com.quaronia.finevideo.utils.FileUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.blankj.utilcode.util.ResourceUtils
import unnamed.ClickUtils
import unnamed.StringDecoder
import unnamed.UserSessionManager
import unnamed.VideoEffectTracker

class BabyPredictDetailActivity : BaseVBActivity<ActivityBabyPredictDetailBinding, BabyPredictDetailVM>(),
    View.OnClickListener {
    companion object {
        /**
         * Puts url into the Intent under a decoded key; onClick reads it back with a decoded key
         * and falls back to an empty string when it is absent.
         */
        fun start(context: Context, url: String) {
            context.startActivity(Intent().apply {
                putExtra(StringDecoder.decode("", ""), url)
                setClass(context, BabyPredictDetailActivity::class.java)
            })
        }
    }
    /**
     * Kept so onDestroy can cancel the endless animation; it stays null until
     * startPredictAnimation runs.
     */
    var animatorSet: AnimatorSet? = null

    /**
     * The video setup only launches a coroutine, so the button animation starts without waiting
     * for the asset copy.
     */
    override fun initData() {
        UserSessionManager.instance.setFlagTrue()
        initBackgroundVideo()
        startPredictAnimation()
        VideoEffectTracker.reportEnter(viewModel.input, "", VideoEffectTracker.currentId())
    }

    override fun initView() {
        viewBinding.ivBack.setOnClickListener(this)
        viewBinding.ivStartPredict.setOnClickListener(this)
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .flymeOSStatusBarFontColor(R.color.white)
            .statusBarDarkFont(false)
            .transparentStatusBar()
            .keyboardEnable(true)
            .init()
    }

    /** 开始预测按钮的循环缩放动画 */
    private fun startPredictAnimation(){
        // Each animator goes from 0.95 to 1 in 300 ms and back again without end, so with REVERSE
        // one full pulse lasts 600 ms.
        val animatorX = ObjectAnimator.ofFloat(viewBinding.ivStartPredict, StringDecoder.decode("", ""), 0.95f, 1f).apply {
            repeatMode = ObjectAnimator.REVERSE
            repeatCount = ObjectAnimator.INFINITE
            duration = 300
        }
        val animatorY = ObjectAnimator.ofFloat(viewBinding.ivStartPredict, StringDecoder.decode("", ""), 0.95f, 1f).apply {
            repeatMode = ObjectAnimator.REVERSE
            repeatCount = ObjectAnimator.INFINITE
            duration = 300
        }
         // playTogether starts both animators at once so they stay in step.
         animatorSet = AnimatorSet().apply {
            playTogether(animatorX, animatorY)
        }
        animatorSet?.start()
    }

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        // A tap judged too fast still reaches the tracking helper but opens and closes nothing.
        if (ClickUtils.isFastClick()){
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
            return
        }
        when(v?.id){
            com.obbetor.camera.R.id.iv_back->{
                closePage()
                VideoEffectTracker.reportClick(
                    viewModel.input,
                    StringDecoder.decode("", ""),
                    null,
                    "",
                    VideoEffectTracker.currentId()
                )
            }

            // Forwards the URL given to start; a missing extra becomes an empty string rather than
            // null.
            R.id.iv_start_predict->{
                BabyPredictEditActivity.startActivity(
                    this@BabyPredictDetailActivity,
                    intent.getStringExtra(StringDecoder.decode("", ""))?:""
                )
                VideoEffectTracker.reportClick(
                    viewModel.input,
                    StringDecoder.decode("", ""),
                    null,
                    "",
                    VideoEffectTracker.currentId()
                )
            }

        }
        // Every tap that passes the fast-click check reaches this tracking call, including ids
        // that match neither branch.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops the infinite repeat, which would otherwise keep running on a view whose
        // screen is gone.
        animatorSet?.cancel()
    }

    /** 播放背景视频. */
    private fun initBackgroundVideo() {
        // Built here but added only after the video file is ready, so the pause and resume
        // handling applies only once a path has been set.
        val playerLifecycleObserver = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_DESTROY -> {
                    // Suspending releases the player, and clearing the listener stops the
                    // completion handler from restarting it.
                    viewBinding.vvBg.suspend()
                    viewBinding.vvBg.setOnCompletionListener(null)
                }

                Lifecycle.Event.ON_RESUME -> {
                    // Seeks to the position saved on pause; for example, a pause at 4200 ms stores
                    // 4200, and resume continues from 4200 ms.
                    viewBinding.vvBg.seekTo(viewModel.index)
                    viewBinding.vvBg.start()
                }

                Lifecycle.Event.ON_PAUSE -> {
                    viewModel.index = viewBinding.vvBg.currentPosition
                    viewBinding.vvBg.pause()
                }

                else -> {
                }
            }
        }
        lifecycleScope.launch {
            val videoPath =
                FileUtils.getAssetCacheDir() + File.separator + StringDecoder.decode("", "")
            // A file cached by an earlier run skips the copy; otherwise the copy from assets runs
            // on the IO dispatcher.
            var isCopySuccess = File(videoPath).exists()
            if (!isCopySuccess) {
                withContext(Dispatchers.IO) {
                    isCopySuccess = ResourceUtils.copyFileFromAssets(
                        StringDecoder.decode("", ""),
                        FileUtils.getAssetCacheDir()
                    )
                }
            }
            // When the copy fails, no observer is added and the screen shows no video.
            if (!isCopySuccess) {
                return@launch
            }
            withContext(Dispatchers.Main) {
                lifecycle.addObserver(playerLifecycleObserver)
                viewBinding.vvBg.setVideoPath(FileUtils.getAssetCacheDir() + File.separator + StringDecoder.decode("", ""))
                viewBinding.vvBg.start()
                // Restarting on completion makes the background video loop.
                viewBinding.vvBg.setOnCompletionListener {
                    viewBinding.vvBg.start()
                }
            }
        }
    }
}
