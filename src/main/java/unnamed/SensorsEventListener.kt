/*
 * Writes each SensorsData callback as a debug line under SensorsTracker.TAG through Logger2.
 * Events are logged as their JSON text, and identity changes as the callback's name.
 */
package unnamed

import com.sensorsdata.analytics.android.sdk.listener.SAEventListener
import org.json.JSONObject

/** Registered by SensorsTracker.registerEventListener: writes each SensorsData event and identity change to the log. */
class SensorsEventListener : SAEventListener {

    override fun trackEvent(jsonObject: JSONObject?) {
        // A null event is logged as the text "null".
        Logger2.debug(SensorsTracker.TAG, jsonObject?.toString())
    }

    override fun login() {
        Logger2.debug(SensorsTracker.TAG, "login")
    }

    override fun logout() {
        Logger2.debug(SensorsTracker.TAG, "logout")
    }

    override fun identify() {
        Logger2.debug(SensorsTracker.TAG, "identify")
    }

    override fun resetAnonymousId() {
        Logger2.debug(SensorsTracker.TAG, "resetAnonymousId")
    }
}
