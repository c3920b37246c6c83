/*
 * Plays the VIP screen's background video on a loop and shows the view half a second after
 * playback starts.
 */
package com.quaronia.finevideo.ui.activity

import android.view.View
import android.widget.VideoView

internal fun VipActivity.playBackgroundVideo() {
    val vvBg: VideoView = activityBinding.vvBg
    lifecycle.addObserver(playerObserver)
    vvBg.setVideoPath(vipVm.getBackgroundVideoPath())
    vvBg.start()
    vvBg.setOnCompletionListener { vvBg.start() }
    vvBg.postDelayed({
        vvBg.visibility = View.VISIBLE
    }, 500L)
}
