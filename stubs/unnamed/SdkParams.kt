// Stands in for the ad SDK's start-up parameters (AdSdk.init / initInBackground read them); the app
// builds them in AppLifecycleCallbacks.createConfig. Only what the app sets is here.
package unnamed

class SdkParams(val isDebug: Boolean, val channel: String)
