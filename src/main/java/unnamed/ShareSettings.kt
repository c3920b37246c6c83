package unnamed

/**
 * Marks that the user left an export flow for another app: to share the result, or through the wallpaper
 * settings, and clears the mark when the flow is done.
 */
object ShareSettings {
    @Volatile
    private var shareStarted = false

    @Volatile
    private var wallpaperSetting = false

    @Volatile
    private var inExportFlow = false

    fun setShareStarted(started: Boolean) {
        shareStarted = started
        inExportFlow = inExportFlow || started
    }

    fun setWallpaperSetting(setting: Boolean) {
        wallpaperSetting = setting
        inExportFlow = inExportFlow || setting
    }

    fun setInExportFlow(inFlow: Boolean) {
        inExportFlow = inFlow
        if (!inFlow) {
            shareStarted = false
            wallpaperSetting = false
        }
    }
}
