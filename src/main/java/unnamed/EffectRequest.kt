package unnamed

/** Asks the main screen to open a tab (tabId), a page in it (position) and a classify. */
data class EffectRequest(
    val tabId: Int,
    val position: Int,
    val classifyId: String?
)
