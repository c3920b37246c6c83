/*
 * Shows a detail screen that loops a background video, pulses the start button and passes a
 * classify id on to the edit screen. The id arrives as an intent extra set by the companion's
 * start and is forwarded as is, or as an empty string when it is missing. On first use the video
 * is copied out of the assets into the resource directory, then played on the main thread. A
 * lifecycle observer, registered just before playback, pauses and resumes the video. The button
 * animator is kept in a field so that onDestroy can cancel it.
 */
package com.obbetor.camera.babypredict

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ResourceUtils
import com.gyf.immersionbar.ImmersionBar
import com.obbetor.camera.base.BaseSubstituteActivity
import com.obbetor.camera.substitute.R
import com.obbetor.camera.substitute.databinding.HuayangCameraActivityBabyPredictDetailBinding
import com.obbetor.camera.utils.NiceFileUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HuayangCameraBabyPredictDetailActivity :
    BaseSubstituteActivity<HuayangCameraActivityBabyPredictDetailBinding>(), View.OnClickListener {

    /**
     * Playback position in milliseconds, saved on pause and sought back on resume; it stays 0
     * until the first pause.
     */
    private var playPosition: Int = 0

    // Keeps the background video in step with the activity lifecycle
    private val playerLifecycleObserver by lazy {
        // Adding this observer while the activity is already resumed replays the missed events, so
        // ON_RESUME fires at once, seeks to 0 and starts playback.
        LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_PAUSE -> {
                    playPosition = binding.videoView.currentPosition
                    binding.videoView.pause()
                }

                Lifecycle.Event.ON_RESUME -> {
                    binding.videoView.seekTo(playPosition)
                    binding.videoView.start()
                }

                // Clearing the completion listener here stops the looping listener from restarting
                // a video that has been released.
                Lifecycle.Event.ON_DESTROY -> {
                    binding.videoView.suspend()
                    binding.videoView.setOnCompletionListener(null)
                }

                else -> {}
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).flymeOSStatusBarFontColor(R.color.white).statusBarDarkFont(false)
            .transparentStatusBar().keyboardEnable(true).init()
        binding.backButton.setOnClickListener { onBackPressed() }
        binding.startPredictButton.setOnClickListener {
            HuayangCameraBabyPredictEditActivity.launch(
                this,
                intent.getStringExtra(
                    EXTRA_CLASSIFY_ID
                ) ?: ""
            )
        }
        initBackgroundVideo()
        animateStartButton()
    }

    private fun animateStartButton() {
        // Each scale runs from 0.95 to 1 in 300 ms and then back in reverse, so one full pulse
        // takes 600 ms and repeats until cancelled.
        val bouncer = ObjectAnimator.ofFloat(binding.startPredictButton, "scaleY", 0.95f, 1f).apply {
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            duration = 300
        }
        val bouncer2 = ObjectAnimator.ofFloat(binding.startPredictButton, "scaleX", 0.95f, 1f).apply {
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            duration = 300
        }
        animatorSet = AnimatorSet().apply {
            playTogether(bouncer, bouncer2)
            start()
        }
    }

    private var animatorSet: AnimatorSet? = null

    /**
     * Does the same as the click lambdas in initView, but matches on the view ids.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_back -> onBackPressed()
            R.id.iv_start_predict -> HuayangCameraBabyPredictEditActivity.launch(
                this,
                intent.getStringExtra(
                    EXTRA_CLASSIFY_ID
                ) ?: ""
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The animator repeats forever, so it must be cancelled here or it keeps running on the
        // destroyed view.
        animatorSet?.cancel()
    }


    private fun initBackgroundVideo() {
        lifecycleScope.launch {
            // Copying only happens when the file is missing, so later visits reuse the earlier
            // copy.
            val exists =
                File("${NiceFileUtils.getResourceDir()}${File.separator}baby_detail.mp4")
                    .exists()
            if (!exists) {
                // Copy the bundled video out of the assets before playing it
                val copy = withContext(Dispatchers.IO) {
                    // Copies the whole "baby" assets folder into the resource directory.
                    ResourceUtils.copyFileFromAssets("baby", NiceFileUtils.getResourceDir())
                }
                // If the copy fails, the coroutine ends and no video is set, so the screen shows
                // no background video.
                if (!copy) return@launch
            }
            withContext(Dispatchers.Main) {
                binding.videoView.apply {
                    lifecycle.addObserver(playerLifecycleObserver)
                    setVideoPath("${NiceFileUtils.getResourceDir()}${File.separator}baby_detail.mp4")
                    start()
                    // Restarts from the beginning each time playback ends, so the video loops.
                    setOnCompletionListener { this.start() }
                }
            }
        }
    }

    companion object {
        const val EXTRA_CLASSIFY_ID = "classifyId"
        fun start(context: Context, classifyId: String) {
            // This literal key is the same as EXTRA_CLASSIFY_ID, which is the key initView reads
            // the id back from.
            context.startActivity(Intent().putExtra("classifyId", classifyId).apply {
                setClass(context, HuayangCameraBabyPredictDetailActivity::class.java)
            })
        }
    }
}
