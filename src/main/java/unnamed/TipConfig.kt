package unnamed

/**
 * Immutable settings for a tip: whether it is enabled, its tag, its text and its auto-dismiss
 * time. The default NO_AUTO_DISMISS means the tip does not dismiss itself.
 */
data class TipConfig(
        val enable: Boolean = false,
        val tag: String,
        val tipTxt: String = StringDecoder.decode("", ""),
        val autoDismissDuration: Long = NO_AUTO_DISMISS // 自动消失时长
) {
    companion object {
        const val DEFAULT_AUTO_DISMISS_MS = 2500L
        const val NO_AUTO_DISMISS = -1L
    }
}
