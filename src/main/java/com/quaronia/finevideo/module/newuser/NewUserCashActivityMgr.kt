/*
 * Keeps the client-side state of a new-user cash activity: a server config cached in the key-value
 * store, plus the latest VIP record kept in memory. fetchConfig posts the config request, stores a
 * non-null result, broadcasts event 10033 and returns it; an empty or failed reply removes the
 * cached copy instead. isUserEnabled and isRewardAvailable read only that cached copy.
 * requestReward claims a reward, then waits for fetchConfig to refresh the cache before returning
 * the money value.
 */
package com.quaronia.finevideo.module.newuser

import android.content.Context
import com.drake.net.scope.AndroidScope
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.header.BaseRequestData
import com.quaronia.finevideo.module.newuser.bean.NewUserCashActivityConfig
import com.quaronia.finevideo.module.newuser.bean.NewUserCashRewardResponse
import com.quaronia.finevideo.module.newuser.bean.NewUserCashRewardType
import com.quaronia.finevideo.module.newuser.bean.NewUserCashRewardTypeRequest
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import com.quaronia.finevideo.mvp.model.bean.RecentVipRecordResponse
import io.reactivex.functions.Consumer
import kotlin.coroutines.suspendCoroutine
import unnamed.EventBus
import unnamed.EventMessage
import unnamed.HttpCallback
import unnamed.KvStore
import unnamed.Logger2
import unnamed.ShortcutPublisher
import unnamed.StringDecoder

object NewUserCashActivityMgr {

    @JvmField
    val logTag = StringDecoder.decrypt("", "")

    /**
     * Created on first use and shared by every requestReward call that refreshes the config after
     * a successful claim.
     */
    val netScope: AndroidScope by lazy { AndroidScope() }

    /**
     * Stays null until a fetchRecentVipRecord call succeeds; a success whose data is null also
     * resets it to null.
     */
    var recentVipRecord: RecentVipRecordResponse? = null

    fun isUserEnabled(config: NewUserCashActivityConfig? = getCachedConfig()): Boolean {
        // The elvis operator binds tighter than ==, so a missing config or status becomes -1 and
        // yields false; only a status of exactly 1 counts as enabled.
        return config?.userStatus ?: -1 == 1
    }

    fun getCachedConfig(): NewUserCashActivityConfig? {
        return try {
            // A missing entry or an object of another type makes the cast throw, which is turned
            // into null below.
            KvStore.getObject(StringDecoder.decrypt("", "")) as NewUserCashActivityConfig
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Fire-and-forget request: errors are ignored, so a failed call leaves the previous record in
     * place.
     */
    fun fetchRecentVipRecord() {
        RetrofitHelper.post<HttpResult<RecentVipRecordResponse>>(
            StringDecoder.decrypt("", ""),
            BaseRequestData(),
            object : HttpCallback<HttpResult<RecentVipRecordResponse>>() {
                override fun onSuccess(t: HttpResult<RecentVipRecordResponse>) {
                    recentVipRecord = t.data
                }
            },
            Consumer {
                //忽略
            }
        )
    }

    /**
     * 拉取配置
     */
    suspend fun fetchConfig(): NewUserCashActivityConfig? {
        // Suspends until the config request's success or error callback resumes the coroutine. The
        // VIP record request runs alongside it and is not awaited.
        return suspendCoroutine { cont ->
            fetchRecentVipRecord()
            RetrofitHelper.post<HttpResult<NewUserCashActivityConfig>>(
                StringDecoder.decrypt("", ""),
                BaseRequestData(),
                object : HttpCallback<HttpResult<NewUserCashActivityConfig>>() {
                    override fun onSuccess(t: HttpResult<NewUserCashActivityConfig>) {
                        if (null == t.data) {
                            // Clearing the cache here makes isRewardAvailable and the default
                            // isUserEnabled return false until a later fetch succeeds.
                            KvStore.remove(StringDecoder.decrypt("", ""))
                            cont.resumeWith(Result.success(null))
                            return
                        }
                        KvStore.putObject(
                            StringDecoder.decrypt("", ""),
                            t.data!!
                        )
                        EventBus.getInstance().post(EventMessage(10033))
                        cont.resumeWith(Result.success(t.data!!))
                    }
                },
                Consumer {
                    // A failed request also drops the cached config, so a network error switches
                    // off every reward check.
                    KvStore.remove(StringDecoder.decrypt("", ""))
                    cont.resumeWith(Result.success(null))
                }
            )
        }
    }

    suspend fun requestReward(
        rewardType: NewUserCashRewardType,
        isDouble: Boolean = false
    ): String? {
        // isDouble only chooses which endpoint is posted to. The result is the reward's money
        // value, or null when the request fails or carries no data.
        return suspendCoroutine { cont ->
            RetrofitHelper.post<HttpResult<NewUserCashRewardResponse>>(
                if (isDouble) StringDecoder.decrypt("", "") else StringDecoder.decrypt(
                    "", "",
                ),
                NewUserCashRewardTypeRequest(rewardType.type),
                object : HttpCallback<HttpResult<NewUserCashRewardResponse>>() {
                    override fun onSuccess(t: HttpResult<NewUserCashRewardResponse>) {
                        // The config is refreshed before resuming, so the caller sees availability
                        // flags that already reflect this claim.
                        netScope.launch {
                            NewUserCashActivityMgr.fetchConfig()
                            cont.resumeWith(Result.success(t.data?.money))
                        }
                    }
                },
                Consumer {
                    cont.resumeWith(Result.success(null))
                },
            )
        }
    }

    fun openCashActivity(context: Context) {
        Logger2.info(logTag, StringDecoder.decrypt("", ""))
        ShortcutPublisher.publishShortcuts(context)
    }

    fun isRewardAvailable(rewardType: NewUserCashRewardType): Boolean {
        // Without a cached config, no reward type is available.
        val config = getCachedConfig() ?: return false
        return when (rewardType) {
            // These two reward types are gated by the same flag.
            NewUserCashRewardType.HUNDRED_CASH,
            NewUserCashRewardType.RECEIVE_REDPACKET_WITHDRAW,
            -> {
                config.userDesktopUnloadToolCashStatus == 1
            }

            NewUserCashRewardType.WALLPAPER_FLOAT_BALL -> {
                config.userLevitatedSphereCashStatus == 1
            }

            NewUserCashRewardType.PUSH_DIALOG -> {
                config.userDesktopPushPopWindowCashStatus == 1
            }

            NewUserCashRewardType.MSG_PUSH_NOTIFICATION -> {
                Logger2.debug(
                    logTag,
                    StringDecoder.decrypt("", "")
                )
                config.userMsgPushCashStatus == 1
            }

            NewUserCashRewardType.PINNED_NOTIFICATION -> {
                config.userFixedPushCashStatus == 1
            }

            else -> false
        }
    }

}
