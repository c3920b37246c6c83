/*
 * Fetches two remote records, a wheel configuration and a business-info record, by wrapping
 * RetrofitHelper callbacks in suspending functions. On success, each record is stored through
 * KvStore.putObject and a multi-line summary of it is sent to Logger2. The getCached methods read
 * the stored objects back and return null unless the stored value has the expected type. On the
 * non-success path, fetchBusinessInfo falls back to the cached record, while fetchWheelConfig
 * returns null. Both log messages end with the same padding and are tagged with cacheKey.
 */
package unnamed

import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.header.BaseRequestData
import com.quaronia.finevideo.module.adfocuseduser.wheel.bean.AdFocusedUserActivityWheelConfig
import com.quaronia.finevideo.module.user.adfocused.AdFocusedUserBusinessInfo
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

object AdFocusedUserManager {
    /**
     * Decoded once when the object initializes; both logging methods pass it as the first argument
     * to Logger2.log.
     */
    val cacheKey = StringDecoder.decode("", "")

    // 日志末尾追加的内容，每次读取时重新拼接
    val padding: String
        get() = buildString {
            // The suffix is 100 copies of one decoded piece, so its length is 100 times that
            // piece's length.
            repeat(100) {
                append(StringDecoder.decode("", ""))
            }
        }


    suspend fun fetchWheelConfig(): AdFocusedUserActivityWheelConfig? {

        // The coroutine stays suspended until one of the two callbacks calls resume; each path
        // resumes once, and a second resume on the same continuation would throw
        // IllegalStateException.
        return suspendCoroutine { continuation ->
                RetrofitHelper.request(
                        StringDecoder.decode("", ""),
                        BaseRequestData(),
                        object : HttpCallback<HttpResult<AdFocusedUserActivityWheelConfig>>() {
                            override fun onSuccess(result: HttpResult<AdFocusedUserActivityWheelConfig>) {
                                val config = result.data
                                // Here the record is logged before it is stored, the reverse of
                                // the order used in fetchBusinessInfo.
                                saveWheelConfig(config)
                                KvStore.putObject(StringDecoder.decode("", ""), config)
                                continuation.resume(config)
                            }
                        }
                ) {
                    // Unlike fetchBusinessInfo, this path does not consult getCachedWheelConfig,
                    // so the caller receives null.
                    continuation.resume(null)
                }

        }
    }

    /**
     * 获取缓存中的轮盘信息
     */
    fun getCachedWheelConfig(): AdFocusedUserActivityWheelConfig? {
        val userParams =
                KvStore.getObject(StringDecoder.decode("", ""))
        // A missing entry and an entry of another type both yield null, so callers cannot tell the
        // two cases apart.
        return if (userParams is AdFocusedUserActivityWheelConfig) {
            userParams
        } else {
            null
        }
    }


    /**
     * 输出轮盘信息日志
     */
    fun saveWheelConfig(data: AdFocusedUserActivityWheelConfig) {
        val message = buildString {
                append(StringDecoder.decode("", ""))
                append("\n")
                append(StringDecoder.decode("", ""))
                // Logs the flag as a boolean, so any non-zero value, for example 2, prints true.
                append((data.haveDrawVip != 0)).append("\n")
                append(StringDecoder.decode("", ""))
                append(data.haveNeedVipNum).append("\n")
                append(StringDecoder.decode("", ""))
                append(data.haveVipNum).append("\n")
                append(StringDecoder.decode("", ""))
                append(data.remainDraw).append("\n")
                append(StringDecoder.decode("", ""))
                append(data.totalDrawNum).append("\n")
                append(StringDecoder.decode("", ""))
                append(data.freeUseMaterial).append("\n")
                append(StringDecoder.decode("", ""))
                append(data.winConfigResponse.name).append("\n")
                append(StringDecoder.decode("", ""))
                // Inverted test: a newUserStatus of 0 prints true, and any other value, for
                // example 1, prints false.
                append((data.newUserStatus == 0)).append("\n")
                append(padding)
        }
        Logger2.log(
                cacheKey,
                message

        )
    }


    /**
     * 获取缓存中的营销投放用户信息
     */
    fun getCachedBusinessInfo(): AdFocusedUserBusinessInfo? {
        val userParams =
                KvStore.getObject(StringDecoder.decode("", ""))
        // Uses the same type check as getCachedWheelConfig, so absent or mismatched entries return
        // null.
        return if (userParams is AdFocusedUserBusinessInfo) {
            userParams
        } else {
            null
        }
    }


    /**
     * 输出营销投放用户信息日志
     */
    fun saveBusinessInfo(data: AdFocusedUserBusinessInfo) {
        Logger2.log(
                cacheKey, buildString {
            append(StringDecoder.decode("", ""))
            append("\n")
            append(StringDecoder.decode("", ""))
            append(data.adFocusedUser).append("\n")
            append(StringDecoder.decode("", ""))
            append(data.vipLoginPop).append("\n")
            append(StringDecoder.decode("", ""))
            append(data.detainmentPop).append("\n")
            append(StringDecoder.decode("", ""))
            append(data.detainmentPopNum).append("\n")
            append(padding)
        }
        )
    }


    /**
     * 请求营销投放用户信息，失败时返回缓存中的信息
     */
    suspend fun fetchBusinessInfo(): AdFocusedUserBusinessInfo? {
        return suspendCoroutine { continuation ->

                RetrofitHelper.request(
                        StringDecoder.decode("", ""),
                        BaseRequestData(),
                        object : HttpCallback<HttpResult<AdFocusedUserBusinessInfo>>() {
                            override fun onSuccess(result: HttpResult<AdFocusedUserBusinessInfo>) {
                                val body = result.data
                                // The record is stored before logging, which lets
                                // getCachedBusinessInfo return it when a later request fails.
                                KvStore.putObject(StringDecoder.decode("", ""), body)
                                saveBusinessInfo(body)
                                continuation.resume(body)
                            }
                        }
                ) {
                    // Resumes with whatever getCachedBusinessInfo returns, which is null when no
                    // record of the right type was stored.
                    continuation.resume(getCachedBusinessInfo())
                }

        }
    }


}
