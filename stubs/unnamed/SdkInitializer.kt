// Stands in for the ad SDK's initializer, which starts the SDK's modules once privacy consent is
// given and then calls back. There are no SDK modules in this build, so it calls back at once.
package unnamed

import android.app.Application

object SdkInitializer {

    fun start(application: Application, onDone: () -> Unit) {
        onDone()
    }
}
