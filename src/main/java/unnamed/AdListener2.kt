package unnamed

/**
 * What an [AdManager] reports about its ad. Every callback has an empty default, so a caller overrides only
 * the ones it needs.
 */
interface AdListener2 {
    fun onAdLoaded() {}

    /** The ad could not be loaded. */
    fun onAdFailed(msg: String?) {}

    /** The error behind a failed load. */
    fun onAdError(error: AdError?) {}

    fun onAdShowed() {}

    fun onAdShowFailed() {}

    fun onAdClicked() {}

    /** A full-screen video ad was watched to its end. */
    fun onVideoFinished() {}

    /** Reported together with [onVideoFinished]. */
    fun onVideoEnded() {}

    /** A reward ad gave its reward. */
    fun onRewardEarned() {}

    /** Nothing reports it: the stand-in never holds a reward back. */
    fun onRewardPending() {}

    fun onSkippedVideo() {}

    fun onAdClosed() {}

    /** Reported right after [onAdClosed]. */
    fun onAdDismissed() {}
}
