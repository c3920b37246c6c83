package unnamed

/**
 * Which ad features are on. Ads are on here (they fill with placeholders), and so is the reward
 * banner shown at the top while a rewarded ad plays.
 */
object AdSwitch {

    fun isAdEnabled(): Boolean = true

    fun isHeaderTipEnabled(): Boolean = true
}
