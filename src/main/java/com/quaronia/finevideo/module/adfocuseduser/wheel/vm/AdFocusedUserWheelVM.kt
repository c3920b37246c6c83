/*
 * Holds the state of an ad-focused wheel page: fetchConfigs loads the wheel config from
 * AdFocusedUserManager, keeps it and its win config in fields and posts it to configLiveData, read
 * by observers through configData. requestReward turns a callback-based POST into a suspend call
 * that resumes with the reward after the config has been refetched, or with null on error. track
 * sends events tagged with the current reward name and pageSource.
 */
package com.quaronia.finevideo.module.adfocuseduser.wheel.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.kunminx.architecture.ui.callback.ProtectedUnPeekLiveData
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.header.BaseRequestData
import com.quaronia.finevideo.module.adfocuseduser.wheel.bean.AdFocusedUserActivityWheelConfig
import com.quaronia.finevideo.module.adfocuseduser.wheel.bean.AdFocusedUserWheelNextRewardConfig
import com.quaronia.finevideo.module.adfocuseduser.wheel.bean.AdFocusedUserWheelReward
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import io.reactivex.functions.Consumer
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import unnamed.AdFocusedUserManager
import unnamed.EventTracker
import unnamed.HttpCallback
import unnamed.StringDecoder

class AdFocusedUserWheelVM : ViewModel() {

    private val configLiveData = UnPeekLiveData<AdFocusedUserActivityWheelConfig>()
    /**
     * Exposes the same LiveData under its protected type so observers cannot post values; only
     * this class posts.
     */
    val configData: ProtectedUnPeekLiveData<AdFocusedUserActivityWheelConfig>
        get() = configLiveData
    var rewardPending = false
    var nextRewardConfig: AdFocusedUserWheelNextRewardConfig? = null
    var activityConfig: AdFocusedUserActivityWheelConfig? = null
    var lastAction = ""
    val trackingKey = StringDecoder.decode("", "")
    var pageSource = ""

    /**
     * The continuation is resumed from the success callback or from RewardErrorConsumer; resuming
     * a suspendCoroutine continuation twice throws IllegalStateException.
     */
    suspend fun requestReward(isDouble: Boolean): AdFocusedUserWheelReward? =
        suspendCoroutine { cont ->
            RetrofitHelper.postRequest(
                if (isDouble) StringDecoder.decode("", "") else StringDecoder.decode("", ""),
                BaseRequestData(),
                object : HttpCallback<HttpResult<AdFocusedUserWheelReward>>() {
                    override fun onSuccess(result: HttpResult<AdFocusedUserWheelReward>) {
                        val bean = result.data
                        viewModelScope.launch {
                            // The name is read before fetchConfigs replaces nextRewardConfig, so
                            // the event uses the reward config that was current before the
                            // refresh.
                            EventTracker.trackName(nextRewardConfig?.name.orEmpty())
                            fetchConfigs()
                            // Resuming only after fetchConfigs means the caller gets the reward
                            // once activityConfig and nextRewardConfig have been refreshed.
                            cont.resume(bean)
                        }
                    }
                },
                RewardErrorConsumer(cont)
            )
        }

    private class RewardErrorConsumer(
        private val cont: Continuation<AdFocusedUserWheelReward?>
    ) : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
            onError(throwable)
        }

        private fun onError(throwable: Throwable) {
            // Any failure resumes with null, so callers of requestReward treat null as a failed
            // request.
            cont.resume(null)
        }
    }

    suspend fun fetchConfigs() {
        activityConfig = AdFocusedUserManager.fetchWheelConfig()
        nextRewardConfig = activityConfig?.winConfigResponse
        // postValue lets this suspend function run on any thread; a null config is posted as null
        // too.
        configLiveData.postValue(activityConfig)
    }

    fun hasRemainDraw(config: AdFocusedUserActivityWheelConfig) =
        config.remainDraw > 0

    fun track(
        action: String
    ) {
        // Falls back to a decoded default name when there is no win config or it has no name.
        val name = nextRewardConfig?.name ?: StringDecoder.decode("", "")
        EventTracker.trackEvent(trackingKey, action, pageSource, name)
    }
}
