/*
 * Shows a full-screen preview of a wallpaper file under a clock and date overlay, and lets the
 * user apply it once VIP status or an unlock allows. initView reads the path extra, wires the
 * buttons and calls setupPreview, which either loads a still image or plays a muted, looping video
 * through a MediaPlayer drawn onto a TextureView. A lifecycle observer and the videoReady flag
 * keep pausing, resuming and releasing the player in step with the page. Tapping apply either
 * opens VipActivity, whose result can set the view model's unlocked flag and tap the button again,
 * or calls WallpaperHelper, whose outcome ends in finishWithResult.
 */
package com.quaronia.finevideo.module.wallpaper

import android.app.Activity
import android.content.Intent
import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.view.Surface
import android.view.TextureView
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.blankj.utilcode.util.TimeUtils
import com.quaronia.finevideo.base.BaseVBActivity
import com.quaronia.finevideo.databinding.ActivityNiceWallpaperPreviewBinding
import com.quaronia.finevideo.ui.activity.VipActivity
import unnamed.ImageLoader
import unnamed.Logger2
import unnamed.RomUtils
import unnamed.StringDecoder
import unnamed.ToastUtils2
import unnamed.UserSessionManager
import unnamed.VideoEffectTracker
import unnamed.ViewUtils
import unnamed.WallpaperHelper

/**
 * Preview page for applying a static wallpaper or a live wallpaper.
 */
class NiceWallpaperPreviewActivity :
    BaseVBActivity<ActivityNiceWallpaperPreviewBinding, NiceWallpaperPreviewVM>() {

    // Marks whether the preview video is fully prepared and can be paused or resumed.
    private var videoReady = false

    /**
     * Empty until initView reads the launch extra, and stays empty if that extra is missing.
     */
    private var sourcePath = ""

    // Manages live-wallpaper preview playback.
    private val mediaPlayer by lazy {
        MediaPlayer()
    }

    // Pauses, resumes and releases the preview player along with the page lifecycle.
    private val playerLifecycleObserver: LifecycleEventObserver by lazy {
        LifecycleEventObserver { _, event ->
            when (event) {
                // Release ends the player for good, so no other branch may use it after destroy.
                Lifecycle.Event.ON_DESTROY -> {
                    mediaPlayer.release()
                }

                Lifecycle.Event.ON_RESUME -> {
                    // Calling start before the player is prepared throws IllegalStateException,
                    // and videoReady only turns true in startPlayback after preparation.
                    if (!videoReady) {
                        return@LifecycleEventObserver
                    }
                    if (!mediaPlayer.isPlaying) {
                        mediaPlayer.start()
                    }
                }

                Lifecycle.Event.ON_PAUSE -> {
                    // The same guard as resume, since pause is also illegal on an unprepared
                    // player.
                    if (!videoReady) {
                        return@LifecycleEventObserver
                    }
                    if (mediaPlayer.isPlaying) {
                        mediaPlayer.pause()
                    }
                }
                else -> {
                }
            }
        }
    }

    override fun initData() {
    }

    override fun initView() {
        VideoEffectTracker.trackPage(StringDecoder.decode("", ""), "", VideoEffectTracker.currentSessionId())
        // Read before setupPreview runs, because both the preview and the apply button depend on
        // this path.
        sourcePath = intent.getStringExtra(EXTRA_SOURCE_PATH) ?: ""
        binding.ivBack.setOnClickListener {
            VideoEffectTracker.trackEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""), null, null, VideoEffectTracker.currentSessionId())
            finish()
        }
        // Load and display the current time and date immediately.
        binding.tvClock.apply {
            ViewUtils.changeFont(context, this, false, StringDecoder.decode("", ""))
            text = TimeUtils.getNowString(TimeUtils.getSafeDateFormat(StringDecoder.decode("", "")))
        }
        // The weekday name for the current time is appended to the base pattern, so it becomes
        // part of the format string.
        binding.tvDate.text =
            TimeUtils.getNowString(TimeUtils.getSafeDateFormat(StringDecoder.decode("", "") + TimeUtils.getChineseWeek(System.currentTimeMillis())))

        binding.clBtnBottom.setOnClickListener {
            // Example: a non-VIP user taps first, goes to VipActivity and comes back unlocked; the
            // forced click in onActivityResult now finds vm.unlocked true and takes the else
            // branch.
            if (!UserSessionManager.isVipActive() && !vm.unlocked) {
                // The flag sent is the inverse of the skip-unlock extra, which defaults to false,
                // so by default true is passed.
                VipActivity.startForTemplate(this, sourcePath, REQUEST_CODE_VIP, !intent.getBooleanExtra(
                    EXTRA_SKIP_UNLOCK,false))
                VideoEffectTracker.trackEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""), null, null, VideoEffectTracker.currentSessionId())
            } else {
                // The helper's boolean outcome goes straight to finishWithResult, which closes the
                // page on success or only shows a toast on failure.
                WallpaperHelper.setAsWallpaper(sourcePath, true, this){ it -> finishWithResult(it) }
            }
        }
        // setupPreview can throw, for example from setDataSource on an unreadable path; the toast
        // is posted so it runs after the current view setup.
        try {
            setupPreview()
        } catch (e: Exception) {
            e.printStackTrace()
            binding.root.post { showError() }
        }
    }

    override fun onPageShow() {
        super.onPageShow()
        VideoEffectTracker.trackEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""), null, null, VideoEffectTracker.currentSessionId())
    }

    override fun initObserver() {
    }

    private fun setupPreview() {
        // The view model decides by the path's suffix; anything else is treated as a still image
        // and the texture view is hidden.
        val isVideo = vm.isVideoFile(sourcePath)
        if (!isVideo) {
            binding.viewFullTexture.visibility = View.GONE
            ImageLoader.loadPlain(this, sourcePath, binding.ivPreview)
            return
        }
        mediaPlayer.apply {
            isLooping = true
            // Mute playback for live-wallpaper preview.
            setVolume(0f, 0f)
            // Registered before preparation starts, so the player is released on destroy even if
            // it never becomes ready.
            lifecycle.addObserver(playerLifecycleObserver)
            setDataSource(sourcePath)
            setOnVideoSizeChangedListener { mediaPlayer, videoWidth, videoHeight ->
                onVideoSizeChanged(
                    mediaPlayer,
                    videoWidth,
                    videoHeight
                )
            }
        }
        binding.viewFullTexture.surfaceTextureListener =
            object : TextureView.SurfaceTextureListener {
                override fun onSurfaceTextureAvailable(
                    surface: SurfaceTexture,
                    width: Int,
                    height: Int
                ) {
                    // Bind the texture only after the surface is ready.
                    mediaPlayer.setSurface(Surface(surface))
                    // prepareAsync returns at once; playback begins only from the prepared
                    // callback.
                    mediaPlayer.prepareAsync()
                    mediaPlayer.setOnPreparedListener {
                        startPlayback(mediaPlayer, it)
                    }
                }

                override fun onSurfaceTextureSizeChanged(
                    surface: SurfaceTexture,
                    width: Int,
                    height: Int
                ) {
                }

                // Returning true tells the TextureView to release the SurfaceTexture itself.
                override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                    return true
                }

                override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
                }

                private fun startPlayback(
                    mediaPlayer: MediaPlayer,
                    it: MediaPlayer
                ) {
                    videoReady = true
                    // Start playback when preparation is complete.
                    mediaPlayer.start()
                }

            }
    }

    /**
     * Uses TextureView scaling to match the video aspect ratio.
     */
    private fun onVideoSizeChanged(mediaPlayer: MediaPlayer, videoWidth: Int, videoHeight: Int) {
        // Posting defers the resize to the view's message queue, so it runs after the size
        // callback returns.
        binding.viewFullTexture.post {
            binding.viewFullTexture.setVideoSize(videoWidth, videoHeight)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // On some ROMs the permission check decides success instead of the returned result
            // code.
            1003 -> {
                if (RomUtils.isOtherRom()) {
                    finishWithResult(WallpaperHelper.checkPermission(this))
                } else {
                    finishWithResult(resultCode == Activity.RESULT_OK)
                }
            }

            REQUEST_CODE_VIP -> {
                if (resultCode == RESULT_OK) {
                    // unlocked is set only on RESULT_OK; a cancelled or failed VIP page leaves it
                    // unchanged.
                    vm.unlocked = data?.getBooleanExtra(StringDecoder.decode("", ""), false) ?: false
                    if (vm.unlocked) {
                        binding.clBtnBottom.performClick()
                    }
                }
            }
        }
        Logger2.log(StringDecoder.decode("", ""), StringDecoder.decode("", "") + requestCode + StringDecoder.decode("", "") + resultCode)
    }

    override fun onResume() {
        super.onResume()
        val str = StringDecoder.decode("", "")
        // Runs on every resume, so a VIP purchase made elsewhere updates the label; the comparison
        // skips setting identical text again.
        if (UserSessionManager.isVipActive()) {
            // VIP users get a different button label.
            if (binding.tvBtnBottom.text != str) {
                binding.tvBtnBottom.text = str
            }
        }
    }

    /**
     * 设置壁纸结果处理，成功则finish，失败给出失败提示
     */
    private fun finishWithResult(it: Boolean) {
        // On success the result carries the unlocked flag back to the launcher; on failure the
        // page stays open so the user can retry.
        if (it) {
            ToastUtils2.show(StringDecoder.decode("", ""), this)
            VideoEffectTracker.trackFinish(StringDecoder.decode("", ""))
            val intent = Intent().putExtra(StringDecoder.decode("", ""), vm.unlocked)
            setResult(Activity.RESULT_OK, intent)
            finish()
        } else {
            ToastUtils2.show(StringDecoder.decode("", ""), this)
        }
    }

    private fun showError() {
        ToastUtils2.show(StringDecoder.decode("", ""), this)
    }

    companion object Launcher {

        @JvmField
        val EXTRA_SOURCE_PATH = StringDecoder.decode("", "")

        @JvmField
        val EXTRA_SKIP_UNLOCK = StringDecoder.decode("", "")

        /**
         * Kept distinct from 1003 so onActivityResult can tell the VIP result apart from the
         * wallpaper result.
         */
        const val REQUEST_CODE_VIP = 1004

        /**
         * Launches the wallpaper preview page.
         */
        fun start(activity: Activity, path: String, skipUnlock: Boolean = false
        ) {
            // skipUnlock defaults to false, which makes the apply button ask VipActivity for the
            // unlock option.
            val intent = Intent(activity, NiceWallpaperPreviewActivity::class.java)
            intent.putExtra(StringDecoder.decode("", ""), path)
            intent.putExtra(StringDecoder.decode("", ""), skipUnlock)
            // Started for result so the caller gets RESULT_OK and the unlocked flag set in
            // finishWithResult.
            activity.startActivityForResult(intent, 1003)
        }
    }
}
