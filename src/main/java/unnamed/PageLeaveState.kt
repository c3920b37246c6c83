package unnamed

/**
 * Whether the user left the current page for a share target or the wallpaper picker; the page
 * reads it when it comes back and clears it.
 */
object PageLeaveState {
    @Volatile
    private var left = false

    fun setLeftForShare(left: Boolean) {
        this.left = left
    }

    fun setLeftForWallpaper(left: Boolean) {
        this.left = left
    }

    fun hasLeft(): Boolean = left

    fun setHasLeft(left: Boolean) {
        this.left = left
    }
}
