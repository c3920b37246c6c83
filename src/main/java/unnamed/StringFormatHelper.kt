package unnamed

/** Text helpers for addresses the server sends. */
object StringFormatHelper {
    /**
     * Trims url and puts prefix before it when it is not a full address already; a null url gives
     * an empty text.
     */
    @JvmStatic
    fun formatUrl(url: String?, prefix: String): String {
        val trimmed = url?.trim() ?: return ""
        if (trimmed.startsWith("http://") || trimmed.startsWith("https://")) {
            return trimmed
        }
        return prefix + trimmed
    }
}
