package unnamed

/** Decides how the app opens when launched from outside (e.g. from the live wallpaper's float ball). */
object LaunchConfig {

    /** No splash ad for a user who gets no ads or whose VIP is active. */
    @JvmStatic
    fun skipSplashAd(): Boolean = !UserSessionManager.isFlagSet() || UserSessionManager.isVipActive()
}
