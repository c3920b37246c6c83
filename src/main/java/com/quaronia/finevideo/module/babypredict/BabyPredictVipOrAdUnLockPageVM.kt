/*
 * Holds the unlock page's state (a tracking key, a source value and whether an ad unlock happened)
 * and turns it into a result Intent or a click-tracking report.
 */
package com.quaronia.finevideo.module.babypredict

import android.content.Intent
import androidx.lifecycle.ViewModel
import com.quaronia.finevideo.module.videoeffect.VideoEffectTrackInfo
import unnamed.StringDecoder
import unnamed.VideoEffectTracker

class BabyPredictVipOrAdUnLockPageVM : ViewModel() {
    val trackKey: String = StringDecoder.decode("", "")
    var pageSource: Int = 0
    var adUnlocked: Boolean = false


    /**
     * Both flags default to false, and the third extra copies adUnlocked at call time, so set that
     * field before building the result.
     */
    fun buildResultIntent(watchedAd: Boolean = false, subscribedVip: Boolean = false): Intent {
        return Intent().apply {
            putExtra(StringDecoder.decode("", ""), watchedAd)
            putExtra(StringDecoder.decode("", ""), subscribedVip)
            putExtra(StringDecoder.decode("", ""), adUnlocked)
        }
    }

    /**
     * Sends one click event with the caller's selection, this page's trackKey and a fixed info
     * record.
     */
    fun trackSelection(selection: String) {
        VideoEffectTracker.click(
            track_key = trackKey,
            event_id = "",
            select = selection,
            info = VideoEffectTrackInfo(
                2,
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                ""
            )
        )
    }
}
