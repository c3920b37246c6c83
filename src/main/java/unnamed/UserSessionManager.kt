/*
 * Keeps the user's login, VIP and ad settings in KvStore and refreshes them from the server
 * through RetrofitHelper. Each suspend method wraps one callback request in suspendCoroutine and
 * resumes from either the success callback or the error Consumer, so a failed request still gives
 * the caller a value. The plain fetch methods send their request and return at once.
 * saveLoginResponse writes the token, the user id and the LoginResponse, then posts the derived
 * VIP flag to vipLiveData. Checks such as needLogin and isAccessAllowed read that stored response
 * back. Storage keys come from StringDecoder, either on each call or once in fields when the
 * object is created.
 */
package unnamed

import android.text.TextUtils

import com.kunminx.architecture.ui.callback.ProtectedUnPeekLiveData
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.bean.GetConfigRequest
import com.quaronia.finevideo.http.bean.LoginResponse
import com.quaronia.finevideo.http.bean.MaterialCarryOneResponse
import com.quaronia.finevideo.http.header.BaseRequestData
import com.quaronia.finevideo.utils.DateTimeUtils
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import com.quaronia.finevideo.http.bean.GetConfigResponse
import com.quaronia.finevideo.module.main.main.bean.FancyConfigResponse
import com.quaronia.finevideo.module.user.NewUserStatusBean
import com.quaronia.finevideo.module.user.bean.UnLockByWatchAdDirectlyResponse

import io.reactivex.functions.Consumer

import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.coroutines.suspendCoroutine

/**
 * User session, VIP and ad related state.
 */
object UserSessionManager {

    /**
     * Returns the singleton itself, so UserSessionManager.instance and UserSessionManager refer to
     * the same object and share all state.
     */
    val instance: UserSessionManager
        get() = this

    // --- VIP ---

    /** Cached VIP state. */
    private var isVip: Boolean = false

    /**
     * The mutable holder stays private; other code sees it only as vipLiveData, under its
     * ProtectedUnPeekLiveData type. Only saveLoginResponse posts to it.
     */
    private val vipState = UnPeekLiveData<Boolean>()

    /** LiveData for VIP state changes. */
    val vipLiveData: ProtectedUnPeekLiveData<Boolean>
        get() = vipState

    /** Sync VIP from cached LoginResponse. */
    fun loadVipFromCache() {
        // The safe cast yields null both when nothing is stored and when the stored object is not
        // a LoginResponse.
        val responseBean = KvStore.getObject(
            StringDecoder.decode(
                "",
                ""
            )
        ) as? LoginResponse
        // With no cached response, isVip keeps whatever value it already had instead of being
        // cleared.
        if (responseBean != null) {
            // VIP needs both a positive vip value and a non-empty expiry string. For example,
            // vip=1 with vipExpireTime "" gives false.
            isVip = responseBean.vip > 0 && !TextUtils.isEmpty(responseBean.vipExpireTime)
        }
    }

    /** Check VIP status; the cached result is reused on the same day. */
    suspend fun fetchVipStatus(): Boolean = suspendCoroutine { continuation ->
        val cachedDayNum = KvStore.getInt(
            StringDecoder.decode(
                "",
                ""
            ), -1
        )
        val cachedVip = KvStore.getBoolean(StringDecoder.decode("", ""), false)
        // A stored day of -1 (nothing saved yet) never matches the current day number, so the
        // first call always goes to the server.
        if (cachedDayNum == DateTimeUtils.getCurrentDayNum()) {
            continuation.resume(cachedVip)
        } else {
            // Only the local isVip inside onSuccess is set here; the isVip field returned by
            // isVip() is left unchanged.
            RetrofitHelper.request(
                StringDecoder.decode(
                    "",
                    ""
                ),
                BaseRequestData(),
                object : HttpCallback<HttpResult<Boolean>>() {
                    override fun onSuccess(httpResult: HttpResult<Boolean>) {
                        val isVip = httpResult.data
                        KvStore.putBoolean(StringDecoder.decode("", ""), isVip)
                        // The day is written only for a VIP answer. A non-VIP answer stores false
                        // but leaves the old day, so on a later day the server is asked again.
                        if (isVip) KvStore.putInt(
                            StringDecoder.decode("", ""),
                            DateTimeUtils.getCurrentDayNum()
                        )
                        continuation.resume(isVip)
                    }
                },
                Consumer {
                    // On a request error the stored boolean is returned even if its day is stale.
                    continuation.resume(cachedVip)
                }
            )
        }
    }

    /** The VIP state last stored from the server's answer. */
    fun isVip(): Boolean = isVip

    /** Check if user is VIP with active expiry. */
    fun isVipActive(): Boolean {
        // With no stored LoginResponse, the user is never VIP-active.
        val responseBean = getLoginResponse() ?: return false
        return responseBean.vip > 0 && !TextUtils.isEmpty(responseBean.vipExpireTime)
    }

    /**
     * Returns true only for a VIP user who has a non-empty phone in the stored response. Passing
     * isVipNow=true skips the expiry check but still needs a stored response; for example,
     * isVipNow=true with phone "" gives false.
     */
    fun checkVipPhone(isVipNow: Boolean = false): Boolean {
        val responseBean = getLoginResponse() ?: return false
        if (isVipNow || isVipActive()) {
            return !TextUtils.isEmpty(responseBean.phone)
        }
        return false
    }

    /** Asks the server whether this user's VIP tryout has run out; false when it cannot be told. */
    suspend fun fetchTryoutExpired(): Boolean = suspendCoroutine { continuation ->
        RetrofitHelper.request(
            StringDecoder.decode("", ""),
            BaseRequestData(),
            object : HttpCallback<HttpResult<Boolean>>() {
                override fun onSuccess(httpResult: HttpResult<Boolean>) {
                    // Comparing with true turns a null data value into false.
                    continuation.resume(httpResult.data == true)
                }
            },
            Consumer { continuation.resume(false) }
        )
    }

    // --- User Rights ---

    /** Refresh the switch flag from the server. */
    suspend fun refreshSwitchFlag(): Boolean = suspendCoroutine { continuation ->
        RetrofitHelper.request(
            StringDecoder.decode(
                "",
                ""
            ),
            BaseRequestData(),
            object : HttpCallback<HttpResult<Boolean>>() {
                override fun onSuccess(httpResult: HttpResult<Boolean>) {
                    // The server value is stored and returned, but an error leaves the stored
                    // value as it was and returns false.
                    KvStore.putBoolean(
                        StringDecoder.decode(
                            "",
                            ""
                        ), httpResult.data
                    )
                    Logger2.info(
                        StringDecoder.decode(
                            "",
                            ""
                        ),
                        StringDecoder.decode("", "") + httpResult.data
                    )
                    continuation.resume(httpResult.data)
                }
            },
            Consumer { error ->
                Logger2.error(
                    StringDecoder.decode(
                        "",
                        ""
                    ),
                    StringDecoder.decode("", "") + error
                )
                continuation.resume(false)
            }
        )
    }

    /** Fetch the new-user status. */
    fun fetchNewUserStatus() {
        // The config flag defaults to true when it was never stored, so the request is skipped
        // only after false has been saved explicitly.
        if (!isConfigEnabled()) return
        RetrofitHelper.request(
            StringDecoder.decode(
                "",
                ""
            ),
            BaseRequestData(),
            object : HttpCallback<HttpResult<NewUserStatusBean>>() {
                override fun onSuccess(httpResult: HttpResult<NewUserStatusBean>) {
                    // A userStatus of 0 sets the new-user flag to true; any other value sets it to
                    // false. Errors are ignored and leave the flag unchanged.
                    setFlag(httpResult.data.userStatus == 0)
                }
            },
            Consumer { })
    }

    /** Fetch the free material count. */
    fun fetchFreeMaterialCount() {
        RetrofitHelper.request(
            StringDecoder.decode(
                "",
                ""
            ),
            BaseRequestData(),
            object : HttpCallback<HttpResult<UnLockByWatchAdDirectlyResponse>>() {
                override fun onSuccess(httpResult: HttpResult<UnLockByWatchAdDirectlyResponse>) {
                    // Request errors are swallowed, so the stored count keeps its previous value,
                    // or the -1 default when it was never set.
                    val num: Int = httpResult.data.userFreeMaterialNum
                    KvStore.putInt(StringDecoder.decode("", ""), num)
                }
            },
            Consumer { })
    }

    /** Fetch the ad config. */
    suspend fun fetchAdConfig(): Unit = suspendCoroutine<Unit> { continuation ->
        RetrofitHelper.request(
            StringDecoder.decode(
                "",
                ""
            ),
            BaseRequestData(),
            object : HttpCallback<HttpResult<FancyConfigResponse>>() {
                // Nullable fields fall back to 0, except userAutoGetCashTime, which falls back to
                // 5. The three leading ints are stored as received.
                override fun onSuccess(httpResult: HttpResult<FancyConfigResponse>) {
                    KvStore.putInt(
                        StringDecoder.decode(
                            "",
                            ""
                        ), httpResult.data.firstTime
                    )
                    KvStore.putInt(
                        StringDecoder.decode(
                            "",
                            ""
                        ), httpResult.data.gapTime
                    )
                    KvStore.putInt(
                        StringDecoder.decode(
                            "",
                            ""
                        ), httpResult.data.coldStartPopAdTimeConfig
                    )
                    KvStore.putInt(
                        StringDecoder.decode(
                            "",
                            ""
                        ), httpResult.data.signPopWindowClickTriggerAdPower ?: 0
                    )
                    KvStore.putInt(
                        StringDecoder.decode(
                            "",
                            ""
                        ), httpResult.data.doubleRewardAutoDrawTime ?: 0
                    )
                    setAdPlatformActiveTime(
                        httpResult.data.adPlatfromActiveTime ?: 0
                    )
                    Logger2.info(
                        StringDecoder.decode(
                            "",
                            ""
                        ),
                        StringDecoder.decode(
                            "",
                            ""
                        ) + httpResult.data.adPlatfromActiveTime
                    )
                    // Any status other than 1, including null, counts as not subscribed. This is
                    // the only place the value changes, because its setter is private.
                    if (httpResult.data.newUserSubscriptionStatus == 1) {
                        UserSessionManager.newUserSubscribed = true
                    } else {
                        UserSessionManager.newUserSubscribed = false
                    }
                    Logger2.info(
                        StringDecoder.decode(
                            "",
                            ""
                        ),
                        StringDecoder.decode(
                            "",
                            ""
                        ) + UserSessionManager.newUserSubscribed
                    )
                    KvStore.putInt(
                        StringDecoder.decode(
                            "",
                            ""
                        ), httpResult.data.userAutoGetCashTime ?: 5
                    )
                    // The log shows the raw value, so a null appears as "null" even though 5 was
                    // stored.
                    Logger2.info(
                        StringDecoder.decode(
                            "",
                            ""
                        ),
                        StringDecoder.decode(
                            "",
                            ""
                        ) + (httpResult.data.userAutoGetCashTime.toString() + "")
                    )
                    continuation.resume(Unit)
                }
            },
            Consumer {
                // Failure still resumes, so callers continue after an error with the settings left
                // as they were.
                continuation.resume(Unit)
            })
    }

    /** Fetch the app config for the app. */
    fun fetchAppConfig() {
        RetrofitHelper.requestConfig(
            StringDecoder.decode(
                "",
                ""
            ),
            GetConfigRequest(
                StringDecoder.decode(
                    "",
                    ""
                )
            ),
            object : HttpCallback<HttpResult<GetConfigResponse>>() {
                // No error Consumer is passed here, so a failed config request leaves the stored
                // boolean untouched.
                override fun onSuccess(httpResult: HttpResult<GetConfigResponse>) {
                    if (!TextUtils.isEmpty(httpResult.data.value)) {
                        // An empty value keeps the old setting. Otherwise the flag is true only
                        // when the value equals the decoded constant.
                        KvStore.putBoolean(StringDecoder.decode("", ""), httpResult.data.value == StringDecoder.decode("", ""))
                    }
                }
            })
    }

    /** Decrements the stored free material count after a successful request. */
    suspend fun useFreeMaterial(): Int = suspendCoroutine { continuation ->
        RetrofitHelper.request(
            StringDecoder.decode(
                "",
                ""
            ),
            BaseRequestData(),
            object : HttpCallback<HttpResult<Unit>>() {
                override fun onSuccess(httpResult: HttpResult<Unit>) {
                    // The new count is the stored count minus one, so 3 becomes 2. It is computed
                    // only after the server accepts the request.
                    val free: Int = UserSessionManager.freeMaterialCount - 1
                    KvStore.putInt(StringDecoder.decode("", ""), free)
                    continuation.resume(free)
                }
            },
            Consumer { continuation.resume(UserSessionManager.freeMaterialCount) })
    }

    /** Save login response from login API. */
    fun saveLoginResponse(
        loginResponse: LoginResponse?,
        useResponseAccessToken: Boolean = false,
        useResponseUserId: Boolean = false
    ) {
        if (loginResponse != null) {
            // When the response token is not used, the token already stored is read and written
            // back, so only a true flag changes it.
            val accessToken = (if (useResponseAccessToken) loginResponse.accessToken else KvStore.getStringOrEmpty(AppKeys.customUserTokenKey))
            if (accessToken != null) {
                KvStore.putString(AppKeys.customUserTokenKey, accessToken)
            }
            // The same rule applies to the user id. The id that ends up stored is also passed to
            // the in-app purchase SDK when getInnerBuy() returns one.
            val currentUserId: String? = (if (useResponseUserId) loginResponse.userId else KvStore.getStringOrEmpty(AppKeys.currentUserIdKey))
            if (currentUserId != null) {
                KvStore.putString(AppKeys.currentUserIdKey, currentUserId)
                AdSdk.getInnerBuy()?.setUserId(currentUserId)
            }
            // The VIP field and vipLiveData follow the same vip>0 and non-empty expiry rule as
            // isVipActive, using the response passed in.
            this.isVip = loginResponse.vip > 0 && !TextUtils.isEmpty(loginResponse.vipExpireTime)
            vipState.postValue(this.isVip)
            KvStore.putObject(StringDecoder.decode("", ""), loginResponse)
            KvStore.putBoolean(StringDecoder.decode("", ""), false)
            KvStore.putInt(StringDecoder.decode("", ""), loginResponse.registerType)
            // Event 10032 is posted only after all the stores above, so its receivers read the new
            // session data. A null response skips every step, including this event.
            EventBus.getInstance().post(EventMessage(10032, ""))
        }
    }

    fun isFlagSet(): Boolean = KvStore.getBoolean(StringDecoder.decode("", ""), false)

    /**
     * Defaults to true when the key is absent; fetchNewUserStatus depends on this.
     */
    fun isConfigEnabled(): Boolean = KvStore.getBoolean(
        StringDecoder.decode(
            "",
            ""
        ), true
    )

    /**
     * Reads the count on every access, with -1 when no count has been stored.
     */
    val freeMaterialCount: Int
        get() = KvStore.getInt(
            StringDecoder.decode(
                "",
                ""
            ), -1
        )

    /**
     * Both the -1 default and 0 mean there are no free materials.
     */
    fun hasFreeMaterials(): Boolean = freeMaterialCount > 0

    /** Uses one free material: the server is told, and the stored count follows its answer. */
    fun consumeFreeMaterial() {
        // Launches on a new IO scope and discards the result. A freeMaterialCount read right after
        // this call may still show the old count until the request finishes.
        CoroutineScope(Dispatchers.IO).launch { useFreeMaterial() }
    }

    fun getLastFetchDay(): Int {
        return KvStore.getInt(
            StringDecoder.decode(
                "",
                ""
            ), -1
        )
    }

    fun isLoggedOut(): Boolean {
        // An absent key reads as 0, so a device with no stored id is treated as logged out.
        val userId = KvStore.getIntOrZero(
            StringDecoder.decode(
                "",
                ""
            )
        )
        return userId == 0
    }

    fun getLoginResponse(): LoginResponse? = KvStore.getObject(
        StringDecoder.decode(
            "",
            ""
        )
    ) as? LoginResponse

    /**
     * Precedence groups this as (loggedOut && response != null && isVipActive()) || !loggedOut. A
     * logged-in user always passes; a logged-out user passes only with a stored VIP-active
     * response.
     */
    fun isAccessAllowed(): Boolean {
        val response = getLoginResponse()
        val loggedOut = isLoggedOut()
        return loggedOut && response != null && isVipActive() || !loggedOut
    }

    /** A guest the server has not made VIP is asked to sign in. */
    fun isLoginRequired(): Boolean = needLogin()

    /** A guest must sign in; after a purchase (evenIfVip) also a guest who is VIP. */
    fun needLogin(evenIfVip: Boolean = false): Boolean =
        isLoggedOut() && (evenIfVip || getLoginResponse() == null || !isVipActive())

    /**
     * Uses the cached isVip field, not isVipActive, so it follows the last loadVipFromCache or
     * saveLoginResponse.
     */
    fun isVipAndFlagSet(): Boolean = isVip && isFlagSet()

    private fun setFlag(newUser: Boolean) {
        KvStore.putBoolean(
            StringDecoder.decode(
                "",
                ""
            ), newUser
        )
    }

    /**
     * Written only by fetchAdConfig; it is false until that request succeeds.
     */
    var newUserSubscribed: Boolean = false
        private set

    fun setFlagTrue() {
        KvStore.putBoolean(StringDecoder.decode("", ""), true)
    }

    /** True when the feature gate is open and the flag key has been stored. */
    val isFeatureReady: Boolean
        get() = FeatureGate.isOpen() && KvStore.contains(StringDecoder.decode("", ""))

    fun getUserId(): String = KvStore.getStringOrEmpty(AppKeys.currentUserIdKey)

    /**
     * When nothing is stored, a new default MaterialCarryOneResponse is returned but not saved, so
     * changes to it are lost unless passed to saveMaterialCarryOne.
     */
    val materialCarryOne: MaterialCarryOneResponse
        get() = KvStore.getObject(materialCarryOneKey) as? MaterialCarryOneResponse ?: MaterialCarryOneResponse()

    fun saveMaterialCarryOne(newMaterialCarryOneResponse: MaterialCarryOneResponse) {
        KvStore.putObject(materialCarryOneKey, newMaterialCarryOneResponse)
    }

    // --- Ad Logic ---

    fun isNonVipAdEligible(): Boolean = !AdSdk.isAttributionEnabled() && !isVip

    /**
     * Each read and write goes straight to KvStore under countKey, with 0 when nothing is stored,
     * so the value lasts across restarts.
     */
    var count: Int
        get() = KvStore.getInt(countKey, 0)
        set(count) {
            KvStore.putInt(countKey, count)
        }

    /** Starts a new session: the session count goes back to 0. */
    fun reset() {
        count = 0
    }

    /**
     * Called from fetchAdConfig with 0 when the server omits the time.
     */
    fun setAdPlatformActiveTime(time: Int) {
        KvStore.putInt(StringDecoder.decode("", ""), time)
    }

    // Storage keys
    private val placeholderKey = StringDecoder.decode("", "")

    /**
     * These key fields are decoded once, when the object is first initialized, rather than on each
     * access.
     */
    private val countKey = StringDecoder.decode("", "")

    private val materialCarryOneKey = StringDecoder.decode("", "")
}
