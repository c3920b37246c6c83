package unnamed

import com.google.gson.Gson
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.header.BaseRequestData
import com.quaronia.finevideo.module.sign.bean.SignConfig
import com.quaronia.finevideo.module.sign.bean.SignReward
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * 签到: the sign-in activity's config as last fetched (kept in [KvStore]), its daily rewards, and
 * claiming the day's reward.
 */
object SignHelper {

    private val gson = Gson()

    fun getSignConfig(): SignConfig? {
        val json = KvStore.getString(PreferenceKeys.SignKeys.KEY_TAG_CONFIG)
        if (json.isEmpty()) return null
        return try {
            gson.fromJson(json, SignConfig::class.java)
        } catch (e: Exception) {
            null
        }
    }

    /** The entrance shows while a config is known and its activity is on. */
    fun isSignEntranceEnabled(): Boolean = getSignConfig()?.activityStatus == 1

    /** The reward of one day (1..7) of the config. */
    fun getSignMoney(day: Int, config: SignConfig): String = when (day) {
        1 -> config.firstDay
        2 -> config.secondDay
        3 -> config.thirdDay
        4 -> config.fourthDay
        5 -> config.fifthDay
        6 -> config.sixthDay
        7 -> config.seventhDay
        else -> ""
    }

    /** The reward of the day after [signDay] signed days. */
    fun getRewardMoney(signDay: Int): String = getSignConfig()?.let { getSignMoney(signDay + 1, it) } ?: ""

    /**
     * Claims the day's reward ([double]: the doubled one after an ad), then fetches the config again.
     * Returns the reward, or null when a call fails.
     */
    suspend fun requestSignReward(double: Boolean): String? {
        val url = if (double) ApiEndpoints.doubleUserSignReward else ApiEndpoints.addUserSignNumber
        val reward = post<SignReward>(url) ?: return null
        post<SignConfig>(ApiEndpoints.signRewardConfig)?.let {
            KvStore.putString(PreferenceKeys.SignKeys.KEY_TAG_CONFIG, gson.toJson(it))
        }
        return reward.money ?: ""
    }

    private suspend inline fun <reified T> post(url: String): T? = suspendCancellableCoroutine { cont ->
        RetrofitHelper.request(url, BaseRequestData(), object : HttpCallback<HttpResult<T>>() {
            override fun onSuccess(result: HttpResult<T>) {
                cont.resume(result.data)
            }
        }) { cont.resume(null) }
    }
}
