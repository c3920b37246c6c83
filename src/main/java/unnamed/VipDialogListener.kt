package unnamed

/** What the VIP page's leave dialog reports: leave, stay (keep watching), or buy. */
interface VipDialogListener {
    fun onExit()

    fun onContinue()

    fun onPurchase()
}
