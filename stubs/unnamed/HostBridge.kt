// Stands in for the ad SDK's bridge to its host app: the app registers a Callback that the SDK's
// own pages use to read the app's settings and to open its pages. The SDK's pages are not part of
// this build, so the bridge only keeps the callback.
package unnamed

object HostBridge {

    var callback: Callback? = null
        private set

    fun register(callback: Callback) {
        this.callback = callback
    }

    /** The host overrides what it handles; the rest keep these defaults. */
    interface Callback {
        val isDebug: Boolean get() = false
        val versionName: String get() = ""
        val channel: String get() = ""
        val isCustomActivityEnabled: Boolean get() = false

        fun showAgreement() {}
        fun showPrivacy() {}
        fun openHome() {}
        fun logout() {}
        fun openIcpRecord() {}
        fun clearCache() {}
    }
}
