package com.quaronia.ad

/** The substitute ad of verified-channel builds. */
object SubstituteAdUtils {
    /** Whether an ad is served at this position; the ad SDK here fills every request. */
    fun isSubstituteAd(position: String): Boolean = true
}
