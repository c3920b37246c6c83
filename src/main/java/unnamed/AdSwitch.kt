package unnamed

/**
 * Which ad features are on. Ads are on here (they fill with placeholders), and so are the reward
 * banner shown at the top while a rewarded ad plays and the interstitial shown over it.
 */
object AdSwitch {

    fun isAdEnabled(): Boolean = true

    fun isHeaderTipEnabled(): Boolean = true

    fun isInteractiveAdEnabled(): Boolean = true
}
