/*
 * Keeps the signed-in user's login data for the mine screen. login posts a user-ID request, saves
 * the returned data to UserSessionManager, pushes it to a LiveData that views observe read-only,
 * and broadcasts an EventBus message. refreshUser, checkLogin and refreshIfExpired decide, from
 * the stored user ID, whether to call login. lastRequestTime links refreshIfExpired to the most
 * recent login call.
 */
package com.quaronia.finevideo.module.mine

import androidx.lifecycle.ViewModel
import com.blankj.utilcode.util.ToastUtils
import com.kunminx.architecture.ui.callback.ProtectedUnPeekLiveData
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.bean.LoginResponse
import com.quaronia.finevideo.http.bean.UserDeRequest
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import com.quaronia.finevideo.utils.DateTimeUtils
import unnamed.AdSdk
import unnamed.EventBus
import unnamed.EventMessage
import unnamed.HttpCallback
import unnamed.StringDecoder
import unnamed.UserSessionManager

class MineVM : ViewModel() {

    /**
     * 只对外暴露不可 set 值的 LiveData
     */
    private val loginLiveData = UnPeekLiveData<LoginResponse>()
    val loginLiveDataView: ProtectedUnPeekLiveData<LoginResponse>
        get() = loginLiveData

    /**
     * 上次请求更新用户信息的时间
     */
    private var lastRequestTime = 0L

    var loginFrom = 0


    fun login(userDeRequest: UserDeRequest) {
        // This is stamped when the request starts, not when it succeeds, so a failed request still
        // postpones the next refreshIfExpired refresh.
        lastRequestTime = System.currentTimeMillis()
        RetrofitHelper.post(
            StringDecoder.decode("", ""),
            userDeRequest,
            object : HttpCallback<HttpResult<LoginResponse>>() {
                override fun onSuccess(result: HttpResult<LoginResponse>) {
                    val lastData = result.data
                    // The session copy is saved before the LiveData post, so observers that read
                    // UserSessionManager already see the new data.
                    UserSessionManager.saveLoginResponse(lastData)

                    try {
                        loginLiveData.postValue(lastData)
                    } catch (e: Exception) {
                        // Errors from posting are swallowed, and a toast with the message appears
                        // only in debug builds.
                        if (AdSdk.isDebug()) {
                            ToastUtils.showShort(StringDecoder.decode("", "") + e.message)
                        }
                    }

                    EventBus.getDefault().post(EventMessage<Any>(10033))
                }
            },
            ::onError
        )
    }


    private fun onError(t: Throwable) {

    }


    /**
     * 刷新用户登陆信息：先展示已有缓存，本地有用户 ID 时再请求刷新
     */
    fun refreshUser() {
        val cacheUser = UserSessionManager.getLoginResponse()

        // Observers get the cached value first, which is null if nothing is cached, and the
        // network result replaces it later.
        loginLiveData.postValue(cacheUser)
        val userId = UserSessionManager.getUserId()

        if (userId.isNotEmpty()) {
            login(
                UserDeRequest(
                    userId
                )
            )
        }
    }

    /**
     * 本地有用户 ID：直接刷新用户登陆信息
     *
     * 本地没有用户 ID：置空登陆信息
     */
    fun checkLogin() {
        val userId = UserSessionManager.getUserId()
        if (userId.isNotEmpty()) {
            login(
                UserDeRequest(
                    userId
                )
            )
        } else {
            // With no stored user ID, observers receive null, which clears any login data they
            // showed before.
            loginLiveData.postValue(null)
        }
    }

    /**
     * 检查用户登陆信息是否已过期，过期就刷新一次
     */
    fun refreshIfExpired() {
        if (DateTimeUtils.isExpired(lastRequestTime)) checkLogin()
    }

    fun isLoggedIn(): Boolean {
        return UserSessionManager.isVipActive()
    }

    fun isNotLoggedOut(): Boolean {
        return !UserSessionManager.isLoggedOut()
    }

    fun getCachedLoginResponse(): LoginResponse? {
        return UserSessionManager.getLoginResponse()
    }
}
