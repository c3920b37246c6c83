package unnamed

/**
 * What AppHelper.fetchChannelInfo learns about this install: [name] is the activity channel it is
 * attributed to, [id] whether it is a nature (organic) user.
 */
data class SplashAdResult(val name: String?, val id: Boolean)
