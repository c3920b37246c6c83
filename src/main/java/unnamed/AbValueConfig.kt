package unnamed

/** The A/B test values the server hands out at start, held for this run. */
object AbValueConfig {
    @Volatile
    private var eid465 = 0

    @Volatile
    private var adAdd = 0

    @Volatile
    private var eid514 = 0

    @Volatile
    private var icon = 0

    fun setEid0000465(value: Int) {
        eid465 = value
    }

    fun setAdAddAbValue(value: Int) {
        adAdd = value
    }

    fun setEid0000514(value: Int) {
        eid514 = value
    }

    fun setIconAbValue(value: Int) {
        icon = value
    }
}
