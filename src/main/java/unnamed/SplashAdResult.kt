package unnamed

/** The channel information the ad SDK answers at start: the custom activity channel's name and whether the user came on their own (nature user). */
data class SplashAdResult(val name: String?, val id: Boolean)
