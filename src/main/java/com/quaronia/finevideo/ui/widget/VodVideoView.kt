/*
 * Wraps one AliyunVodPlayer that draws into a full-size SurfaceView child. The surface callback
 * hands the holder to the player while the surface exists. The player's first-frame and size
 * events are forwarded to listeners kept here. setAutoPlay and setCanPlay only store flags, which
 * are read when setPlayAuth or setVideoPath prepares a source, so they must be called first.
 * Looping is on from the start.
 */
package com.quaronia.finevideo.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.widget.FrameLayout
import com.aliyun.vodplayer.media.AliyunLocalSource
import com.aliyun.vodplayer.media.AliyunPlayAuth
import com.aliyun.vodplayer.media.AliyunVodPlayer
import com.aliyun.vodplayer.media.IAliyunVodPlayer
import unnamed.DimensionsCallback

/**
 * 播放点播视频（按 vid + playAuth）的视图：循环播放，可静音、可边播边缓存；
 * canPlay 为 false 时（页面不可见）准备好的视频不会自动开始；play/resume 由页面显式调用
 */
class VodVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val player = AliyunVodPlayer(context)
    private var autoPlay = false
    /**
     * Defaults to true, so a view that never gets setCanPlay(false) follows autoPlay alone.
     */
    private var canPlay = true
    private var sizeListener: DimensionsCallback? = null
    private var firstFrameListener: (() -> Unit)? = null

    val isPlaying: Boolean
        get() = player.isPlaying

    init {
        val surfaceView = SurfaceView(context)
        addView(surfaceView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        surfaceView.holder.addCallback(object : SurfaceHolder.Callback {
            override fun surfaceCreated(holder: SurfaceHolder) {
                player.setDisplay(holder)
            }

            override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
            }

            override fun surfaceDestroyed(holder: SurfaceHolder) {
                // Clearing the display here keeps the player from holding a surface that no longer
                // exists.
                player.setDisplay(null)
            }
        })
        player.setCirclePlay(true)
        // The listeners are read when the event fires, so setting them after init still takes
        // effect.
        player.setOnFirstFrameStartListener { firstFrameListener?.invoke() }
        player.setOnVideoSizeChangedListener { width, height ->
            sizeListener?.onDimensionsChanged(width, height)
        }
    }

    fun setupPlayer(cacheEnable: Boolean, cacheDir: String, maxDuration: Int, maxSize: Long) {
        player.setPlayingCache(cacheEnable, cacheDir, maxDuration, maxSize)
    }

    fun setAutoPlay(autoPlay: Boolean) {
        this.autoPlay = autoPlay
    }

    fun setCanPlay(canPlay: Boolean) {
        this.canPlay = canPlay
    }

    fun setMuteMode(mute: Boolean) {
        player.setMuteMode(mute)
    }

    fun setVideoScalingMode(mode: IAliyunVodPlayer.VideoScalingMode) {
        player.setVideoScalingMode(mode)
    }

    fun setMVideoSizeListener(listener: DimensionsCallback) {
        sizeListener = listener
    }

    fun setOnFirstFrameStartListener(listener: () -> Unit) {
        firstFrameListener = listener
    }

    fun setPlayAuth(playAuth: AliyunPlayAuth) {
        // Auto play is decided here. With autoPlay true but canPlay false, the video is only
        // prepared and waits for play().
        player.setAutoPlay(autoPlay && canPlay)
        player.prepareAsync(playAuth)
    }

    fun setVideoPath(path: String) {
        // A local path is wrapped as a local source and prepared the same way as a playAuth.
        val source = AliyunLocalSource.AliyunLocalSourceBuilder().apply { setSource(path) }.build()
        player.setAutoPlay(autoPlay && canPlay)
        player.prepareAsync(source)
    }

    fun play() {
        player.start()
    }

    fun resume() {
        player.resume()
    }

    fun pause() {
        player.pause()
    }

    /**
     * The player is a val and is never recreated, so after release this view cannot play again.
     */
    fun release() {
        player.stop()
        player.release()
    }
}
