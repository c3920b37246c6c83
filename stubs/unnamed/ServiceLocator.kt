// Stands in for the ad SDK's service registry, through which AdSdk and the app look up the SDK's services by
// their type. init registers this build's stand-in services (user, ad, interstitial, splash, billing); a type
// nothing registered (e.g. AgreementNavigator, ConsentService) answers null, which the callers treat as absent.
package unnamed

import android.content.Context
import java.util.concurrent.ConcurrentHashMap

object ServiceLocator {

    private val services = ConcurrentHashMap<Class<*>, Any>()

    @JvmStatic
    fun init(context: Context) {
        val app = context.applicationContext ?: context
        services.putIfAbsent(UserService::class.java, UserService(app))
        services.putIfAbsent(AdService::class.java, AdService())
        services.putIfAbsent(VideoAdService::class.java, VideoAdService())
        services.putIfAbsent(SplashAdService::class.java, SplashAdService())
        services.putIfAbsent(InnerBuyService::class.java, InnerBuyService())
    }

    @JvmStatic
    fun <T : Any> register(type: Class<T>, service: T) {
        services[type] = service
    }

    @JvmStatic
    fun <T> get(type: Class<T>): T? = type.cast(services[type])
}
