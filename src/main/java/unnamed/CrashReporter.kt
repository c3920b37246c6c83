package unnamed

import android.util.Log

/**
 * Crash and exit reports. The crash-reporting SDK is not part of this build, so reports go to
 * the log.
 */
object CrashReporter {
    private const val TAG = "CrashReporter"

    /** Reports that the app exits on its own, with the AppState it was in. */
    fun reportExit(state: Int) {
        Log.i(TAG, "app exit, state $state")
    }
}
