/*
 * Holds an input string and an index for a detail screen. Its reportEvent sends a named event to
 * VideoEffectTracker only when current track info exists.
 */
package com.quaronia.finevideo.module.detail.baby.vm

import androidx.lifecycle.ViewModel
import unnamed.StringDecoder
import unnamed.VideoEffectTracker

class BabyPredictDetailVM : ViewModel() {

    var input: String = StringDecoder.decode("", "")

    var index = 0

    fun reportEvent(name: String, feature: String = "") {
        val trackInfo = VideoEffectTracker.currentTrackInfo()
        if (trackInfo != null) {
            VideoEffectTracker.trackEvent(name, trackInfo, feature)
        }
    }
}
