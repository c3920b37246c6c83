package unnamed

/** Whether this install shows no ads: the flag the start stores from the server's channel list. */
object AdPlatformConfig {
    @Volatile
    private var blocked = false

    fun loadConfig() {
        blocked = KvStore.getBoolean(StringDecoder.decode("", ""), false)
    }

    fun isAdBlocked(): Boolean = blocked
}
