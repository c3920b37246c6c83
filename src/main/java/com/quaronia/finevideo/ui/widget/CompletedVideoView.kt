package com.quaronia.finevideo.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.VideoView
import com.aliyun.vodplayer.media.IAliyunVodPlayer

/**
 * 播放本地视频文件的视图：循环播放，放在 attachContainer 给出的容器里。
 * VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING 时画面铺满视图，超出部分被裁掉。
 */
class CompletedVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val videoView = VideoView(context)
    private var autoPlay = false
    private var prepared = false
    private var scalingMode = IAliyunVodPlayer.VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT
    private var videoWidth = 0
    private var videoHeight = 0

    init {
        addView(videoView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER))
        videoView.setOnPreparedListener { player ->
            prepared = true
            player.isLooping = true
            videoWidth = player.videoWidth
            videoHeight = player.videoHeight
            applyScaling()
            if (autoPlay) videoView.start()
        }
    }

    fun setVideoScalingMode(mode: IAliyunVodPlayer.VideoScalingMode) {
        scalingMode = mode
        applyScaling()
    }

    /** Moves this view into container, filling it. */
    fun attachContainer(container: ViewGroup) {
        if (parent === container) return
        (parent as? ViewGroup)?.removeView(this)
        container.addView(this, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    fun setVideoPath(path: String) {
        prepared = false
        videoView.setVideoPath(path)
    }

    fun setAutoPlay(autoPlay: Boolean) {
        this.autoPlay = autoPlay
        if (autoPlay && prepared) videoView.start()
    }

    fun pause() {
        if (videoView.isPlaying) videoView.pause()
    }

    fun resume() {
        if (prepared && autoPlay) videoView.start()
    }

    fun release() {
        videoView.stopPlayback()
        prepared = false
    }

    /** The view keeps no full-screen state, so a back press is never taken here. */
    fun handleBackPressed(): Boolean = false

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        applyScaling()
    }

    // VideoView letterboxes the picture inside this view; cropping scales it up until both sides are covered.
    private fun applyScaling() {
        var scale = 1f
        if (scalingMode == IAliyunVodPlayer.VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING &&
            videoWidth > 0 && videoHeight > 0 && width > 0 && height > 0
        ) {
            val widthRatio = width.toFloat() / videoWidth
            val heightRatio = height.toFloat() / videoHeight
            scale = maxOf(widthRatio, heightRatio) / minOf(widthRatio, heightRatio)
        }
        videoView.scaleX = scale
        videoView.scaleY = scale
    }
}
