package unnamed

/** Remembers when an ad was last shown. */
object AdTimeRecorder {
    private var lastAdTime = 0L

    fun setLastAdTime(time: Long) {
        lastAdTime = time
    }
}
