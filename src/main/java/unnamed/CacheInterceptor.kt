/*
 * Changes cache behaviour around each call according to network availability. Offline requests are
 * forced to use the cache. The response headers are replaced so that online responses are stored
 * with max-age 0, and offline ones may be served stale for up to four weeks.
 */
package unnamed

import com.blankj.utilcode.util.NetworkUtils
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

/**
 * 过滤器:在有网和没网的情况下的不同处理
 */
class CacheInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        // With OkHttp's FORCE_CACHE, an offline request that has no cached response gets a 504
        // reply and does not reach the network.
        if (!NetworkUtils.isAvailable()) {
            //没有网络 强制使用缓存
            request = request.newBuilder()
                .cacheControl(CacheControl.FORCE_CACHE)
                .build()
        }
        var response = chain.proceed(request)
        // Availability is checked again after proceed, so this branch follows the network state
        // after the call, not the state used for the request.
        if (NetworkUtils.isAvailable()) {
            //有网络 不使用缓存数据
            response = response.newBuilder()
                .header("Cache-Control", "public, max-age=" + 0)
                .removeHeader("Retrofit")
                .build()
        } else {
            //没有网络 设置超时为4周
            val maxStale = 60 * 60 * 24 * 28
            // maxStale is 60*60*24*28 = 2,419,200 seconds.
            response = response.newBuilder()
                .header("Cache-Control", "public, only-if-cached, max-stale=$maxStale")
                .removeHeader("nyn")
                .build()
        }
        return response
    }
}
