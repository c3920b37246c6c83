// Stands in for the ad SDK's service registry, through which the app and AdSdk look up the SDK's
// services (AgreementNavigator, UserService, AdService). The SDK is not part of this build, so no
// service is registered and every lookup answers null, which the callers treat as "not present".
package unnamed

object ServiceLocator {

    @JvmStatic
    fun <T> get(service: Class<T>): T? = null
}
