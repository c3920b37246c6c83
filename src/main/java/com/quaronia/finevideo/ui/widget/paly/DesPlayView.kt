/*
 * Plays video on one full-size SurfaceView with one of two players at a time: a looping
 * MediaPlayer for a file path, or an AliyunVodPlayer for a playAuth. Every play call first
 * releases any existing player. The surface callback hands the current holder to whichever player
 * is set. autoPlay and canPlay decide auto start at prepare time, and pausedByUser also gates the
 * MediaPlayer. The view also owns a watermark, top and bottom bars and a thin progress bar, all
 * hidden at first.
 */
package com.quaronia.finevideo.ui.widget.paly

import android.content.Context
import android.media.MediaPlayer
import android.util.AttributeSet
import android.view.Gravity
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import com.aliyun.vodplayer.media.AliyunPlayAuth
import com.aliyun.vodplayer.media.AliyunVodPlayer
import com.aliyun.vodplayer.media.IAliyunVodPlayer
import com.quaronia.finevideo.R
import java.io.IOException

/**
 * 视频播放视图：本地文件（路径）由系统 MediaPlayer 循环播放，点播视频（vid + playAuth）由点播播放器播放；
 * 可在右下角显示水印。canPlay 为 false 时（页面被遮挡、分享中）准备好的视频不会自动开始，resume 由页面显式调用；
 * autoPlay 为 true 时，准备完成即开始播放。
 */
class DesPlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    enum class ScreenMode {
        Small,
        Full
    }

    /** 全屏时显示顶部栏（返回） */
    var mCurrentScreenMode = ScreenMode.Small
        set(value) {
            field = value
            mDesTopView?.visibility = if (value == ScreenMode.Full) VISIBLE else GONE
        }

    /** 顶部栏，全屏时显示 */
    var mDesTopView: DesTopView? = null

    /** 底部栏，默认隐藏 */
    var mBottomView: DesBottomView? = null

    /** 底部的细进度条，默认隐藏 */
    var mBottomProgress: ProgressBar? = null

    /** 视频封面地址 */
    var coverUrl: String? = null

    private val surfaceView = SurfaceView(context)
    private val waterMarkView = ImageView(context)
    private var mediaPlayer: MediaPlayer? = null
    private var vodPlayer: AliyunVodPlayer? = null
    /**
     * Kept so that a player created after the surface exists can be attached at once; null while
     * there is no surface.
     */
    private var surfaceHolder: SurfaceHolder? = null
    private var scalingMode = IAliyunVodPlayer.VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT
    private var autoPlay = false
    private var canPlay = true
    /**
     * True only between the MediaPlayer's prepared callback and stop or release. MediaPlayer calls
     * that need a prepared player check it.
     */
    private var prepared = false
    /**
     * Set by pause and cleared by resume or a new source. A pause made while a file is still
     * preparing keeps it from starting on its own.
     */
    private var pausedByUser = false
    /**
     * These cache settings are stored by setup and given to the next AliyunVodPlayer made by
     * playWithAuth; a player that already exists keeps its old settings.
     */
    private var cacheEnable = false
    private var cacheDir = ""
    private var cacheMaxDuration = 0
    private var cacheMaxSize = 0L

    /** 全屏时承载本视图的容器 */
    private var rootContainer: ViewGroup? = null

    init {
        addView(surfaceView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        waterMarkView.setImageResource(R.drawable.ic_video_mark_logo)
        waterMarkView.visibility = GONE
        addView(
            waterMarkView,
            LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END or Gravity.BOTTOM)
        )
        val topView = DesTopView(context)
        topView.visibility = GONE
        addView(topView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP))
        mDesTopView = topView
        val bottomView = DesBottomView(context)
        bottomView.visibility = GONE
        addView(bottomView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
        mBottomView = bottomView
        val bottomProgress = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal)
        bottomProgress.visibility = GONE
        addView(bottomProgress, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
        mBottomProgress = bottomProgress
        surfaceView.holder.addCallback(object : SurfaceHolder.Callback {
            override fun surfaceCreated(holder: SurfaceHolder) {
                surfaceHolder = holder
                mediaPlayer?.setDisplay(holder)
                vodPlayer?.setDisplay(holder)
            }

            override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
            }

            override fun surfaceDestroyed(holder: SurfaceHolder) {
                surfaceHolder = null
                mediaPlayer?.setDisplay(null)
                vodPlayer?.setDisplay(null)
            }
        })
    }

    /** 边播边缓存的设置（点播视频） */
    fun setPlayingCache(enable: Boolean, dir: String, maxDuration: Int, maxSize: Int) {
        setup(enable, dir, maxDuration, maxSize)
    }

    fun setup(enable: Boolean, dir: String, maxDuration: Int, maxSize: Int) {
        cacheEnable = enable
        cacheDir = dir
        cacheMaxDuration = maxDuration
        cacheMaxSize = maxSize.toLong()
    }

    fun setAutoPlay(autoPlay: Boolean) {
        this.autoPlay = autoPlay
    }

    fun setCanPlay(canPlay: Boolean) {
        this.canPlay = canPlay
    }

    fun setVideoScalingMode(mode: IAliyunVodPlayer.VideoScalingMode) {
        scalingMode = mode
        // Takes effect at once on a prepared MediaPlayer; a vod player reads it only when
        // playWithAuth creates one.
        applyScalingMode()
    }

    /** 记下页面的根布局，全屏播放时放入其中 */
    fun attachToRoot(root: ViewGroup) {
        rootContainer = root
    }

    fun bindContainer(container: ViewGroup) {
        attachToRoot(container)
    }

    fun setWaterMark(show: Boolean) {
        waterMarkView.visibility = if (show) VISIBLE else GONE
    }

    fun setWaterMarkSize(width: Int, height: Int) {
        val params = waterMarkView.layoutParams
        params.width = width
        params.height = height
        waterMarkView.layoutParams = params
    }

    /** 播放本地视频文件 */
    fun setVideoPath(path: String) {
        // Any earlier player, file or vod, is freed first, so only one player exists at a time.
        releasePlayers()
        pausedByUser = false
        val player = MediaPlayer()
        mediaPlayer = player
        player.isLooping = true
        surfaceHolder?.let { player.setDisplay(it) }
        player.setOnPreparedListener {
            prepared = true
            applyScalingMode()
            // Starts only if autoPlay is on, the page allows playing and the user has not paused
            // since this source was set. Otherwise resume starts it.
            if (autoPlay && canPlay && !pausedByUser) it.start()
        }
        try {
            player.setDataSource(path)
            player.prepareAsync()
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    /**
     * setLocalSource, playLocal and startPlay all behave exactly as setVideoPath.
     */
    fun setLocalSource(path: String) {
        setVideoPath(path)
    }

    fun playLocal(path: String) {
        setVideoPath(path)
    }

    fun startPlay(path: String) {
        setVideoPath(path)
    }

    /** 按 vid + playAuth 播放点播视频 */
    fun playWithAuth(playAuth: AliyunPlayAuth) {
        releasePlayers()
        pausedByUser = false
        val player = AliyunVodPlayer(context)
        vodPlayer = player
        surfaceHolder?.let { player.setDisplay(it) }
        player.setPlayingCache(cacheEnable, cacheDir, cacheMaxDuration, cacheMaxSize)
        player.setCirclePlay(true)
        player.setVideoScalingMode(scalingMode)
        // Decided once at prepare time. If canPlay is false now, the video waits for resume even
        // after canPlay turns true.
        player.setAutoPlay(autoPlay && canPlay)
        player.prepareAsync(playAuth)
    }

    fun isPlaying(): Boolean {
        // A MediaPlayer counts as playing only once prepared. Without one, the vod player's state
        // is used, and with neither player the result is false.
        return mediaPlayer?.let { prepared && it.isPlaying } ?: vodPlayer?.isPlaying ?: false
    }

    fun pause() {
        pausedByUser = true
        pausePlayers()
    }

    fun resume() {
        pausedByUser = false
        val player = mediaPlayer
        if (player != null) {
            // An unprepared file only has the pause flag cleared. It may still start when
            // prepared, if autoPlay and canPlay allow.
            if (prepared && !player.isPlaying) player.start()
        } else {
            vodPlayer?.resume()
        }
    }

    /**
     * pausePlay, pauseForShare, resumePlay and resumeView only forward to pause or resume, so they
     * set or clear pausedByUser too.
     */
    fun pausePlay() {
        pause()
    }

    fun resumePlay() {
        resume()
    }

    /** 分享时暂停 */
    fun pauseForShare() {
        pause()
    }

    fun resumeView() {
        resume()
    }

    fun stop() {
        // MediaPlayer.stop is called only after preparation. Clearing prepared means a later
        // resume will not restart it.
        mediaPlayer?.let { if (prepared) it.stop() }
        prepared = false
        vodPlayer?.stop()
    }

    /**
     * release, releaseView and destroy all free both players; a new source creates a fresh player
     * afterwards.
     */
    fun release() {
        releasePlayers()
    }

    fun releaseView() {
        releasePlayers()
    }

    fun destroy() {
        releasePlayers()
    }

    /** 返回键是否已由全屏播放处理（全屏时退回小屏） */
    fun isBackHandledByFragment(): Boolean {
        // Only the mode flips back to Small, which hides the top bar. Returning true tells the
        // caller the back press was used.
        if (mCurrentScreenMode == ScreenMode.Full) {
            mCurrentScreenMode = ScreenMode.Small
            return true
        }
        return false
    }

    private fun pausePlayers() {
        mediaPlayer?.let { if (prepared && it.isPlaying) it.pause() }
        vodPlayer?.pause()
    }

    private fun applyScalingMode() {
        val player = mediaPlayer ?: return
        if (!prepared) return
        player.setVideoScalingMode(
            if (scalingMode == IAliyunVodPlayer.VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING) {
                MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING
            } else {
                MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT
            }
        )
    }

    private fun releasePlayers() {
        mediaPlayer?.release()
        mediaPlayer = null
        prepared = false
        vodPlayer?.let {
            it.stop()
            it.release()
        }
        vodPlayer = null
    }
}
