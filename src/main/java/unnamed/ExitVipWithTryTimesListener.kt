package unnamed

/** What the VIP page's leave dialog with a tryout offer reports: buy, leave, watch the reward ad to try, or stay. */
interface ExitVipWithTryTimesListener {
    fun onPurchase()

    fun onExit()

    fun onWatchAd()

    fun onContinue()
}
