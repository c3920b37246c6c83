/*
 * Holds state for an unlock page: restoreFromIntent reads a position and tracking info from the
 * launching Intent and resets tracking under pageKey, reportEvent sends steps, and
 * buildResultIntent packs two flags. Call restoreFromIntent first, because reportEvent does
 * nothing while trackInfo is null.
 */
package com.quaronia.finevideo.module.making.vm

import android.content.Intent
import androidx.lifecycle.ViewModel
import com.kunminx.architecture.ui.callback.ProtectedUnPeekLiveData
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.quaronia.finevideo.module.videoeffect.VideoEffectTrackInfo
import unnamed.StringDecoder
import unnamed.VideoEffectTracker

class VipOrAdUnLockPageVM : ViewModel() {
    val pageKey: String = StringDecoder.decode("", "")
    /**
     * -1 means no position was passed, matching the getIntExtra default.
     */
    var position = -1
    private var trackInfo: VideoEffectTrackInfo? = null
    private val _resultLiveData = UnPeekLiveData<String>("")

    // Exposed read-only so observers cannot post values
    val resultLiveData: ProtectedUnPeekLiveData<String>
        get() = _resultLiveData

    fun restoreFromIntent(intent: Intent) {
        position =
            intent.getIntExtra(StringDecoder.decode("", ""), -1)
        (intent.getSerializableExtra(
            StringDecoder.decode("", "")
        ) as? VideoEffectTrackInfo)?.let {
            trackInfo = it
        }
        // The reset runs even when trackInfo is still null.
        VideoEffectTracker.resetLeakStep(pageKey, "", trackInfo)
    }

    fun reportEvent(step: String) {
        trackInfo?.let {
            VideoEffectTracker.reportLeakStep(pageKey, "", step, it)
        }
    }

    /**
     * Both flags default to false, so a bare call reports neither outcome.
     */
    fun buildResultIntent(watchedAd: Boolean = false, subscribedVip: Boolean = false): Intent {
        return Intent().apply {
            putExtra(StringDecoder.decode("", ""), watchedAd)
            putExtra(StringDecoder.decode("", ""), subscribedVip)
        }
    }
}
