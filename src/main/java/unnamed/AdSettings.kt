package unnamed

/** Ad state kept across launches: when an ad last showed and whether the splash ad was closed. */
object AdSettings {

    private const val AD_SHOW_TIME_KEY = "ad_settings_ad_show_time"
    private const val SPLASH_AD_CLOSED_KEY = "ad_settings_splash_ad_closed"

    @JvmStatic
    fun setAdShowTime(timeMillis: Long) {
        KvStore.putLong(AD_SHOW_TIME_KEY, timeMillis)
    }

    @JvmStatic
    fun setSplashAdClosed(closed: Boolean) {
        KvStore.putBoolean(SPLASH_AD_CLOSED_KEY, closed)
    }
}
