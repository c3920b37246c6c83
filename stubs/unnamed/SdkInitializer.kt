// Stands in for the ad SDK's initializer: init records that AdSdk's set-up reached it; start, which the app calls
// once privacy is agreed, finishes the SDK's start (AdSdk.init with the parameters initInBackground was given)
// and then calls back.
package unnamed

import android.app.Application

object SdkInitializer {

    private var initialized = false

    @JvmStatic
    fun init(application: Application) {
        initialized = true
    }

    fun start(application: Application, onDone: () -> Unit) {
        AdSdk.getConfig()?.let { AdSdk.init(application, it) }
        onDone()
    }
}
