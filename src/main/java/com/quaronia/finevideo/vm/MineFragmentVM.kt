/*
 * Loads the signed-in user's details and publishes them to observers as ProtectedUnPeekLiveData,
 * while the mutable UnPeekLiveData stays private. loadCachedUser first posts the locally stored
 * LoginResponse and then fetches fresh details when UserSessionManager has a non-empty user id.
 * refreshUser does the same fetch, or posts null when there is no user id. Each fetch records
 * lastRequestTime, and refreshIfStale passes it to DateTimeUtils.isStale to decide whether to
 * refresh. A successful response is saved to UserSessionManager, posted to observers and announced
 * on EventBus with code 10033.
 */
package com.quaronia.finevideo.vm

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
import unnamed.UserSessionManager

/**
 * 我的页面 ViewModel — 负责用户信息获取。
 */
class MineFragmentVM : ViewModel() {

    private val userLiveData: UnPeekLiveData<LoginResponse?> = UnPeekLiveData()

    val userInfoLiveData: ProtectedUnPeekLiveData<LoginResponse?>
        get() = userLiveData

    var tabIndex: Int = 0

    /**
     * 请求服务器获取用户详情，成功后保存登录信息并通知观察者。
     */
    fun fetchUserDetail(req : UserDeRequest) {
        // The time is recorded before the request, so a failed request still counts as recent for
        // refreshIfStale.
        lastRequestTime = System.currentTimeMillis()
        val postString = "nice-finevideo-service/api/user/detail"
        RetrofitHelper.post(
            postString,
            req,
            object : HttpCallback<HttpResult<LoginResponse>>() {
                override fun onSuccess(result: HttpResult<LoginResponse>) {
                    // apply runs the block with result.data as this, so the same object is saved,
                    // posted and then followed by the event.
                    result.data.apply {
                        UserSessionManager.saveLoginResponse(this)
                        // A failure to post is swallowed; only when AdSdk.isDebug() is true does a
                        // toast appear, and the save before it and the event after it still run.
                        try {
                            userLiveData.postValue(this)
                        }catch (e : Exception){
                            if(AdSdk.isDebug()) {
                                ToastUtils.showShort("MineVM 用户信息获取失败, e: ${e.message}")
                            }
                        }
                        EventBus.getInstance().post(EventMessage<Any>(10033))
                    }
                }

            },
            {
                // 请求失败时不做处理
            }
        )
    }

    /**
     * 先发送本地保存的用户信息，已登录时再请求最新数据。
     */
    fun loadCachedUser() {
        val cached = getCachedUser()
        // The stored user, which may be null, is posted first, so observers get local data before
        // any network result arrives.
        userLiveData.postValue(cached)
        val userId = UserSessionManager.getUserId()
        // An empty user id counts as signed out here, so no request is made and the cached value
        // stands.
        if(userId.length > 0){
            fetchUserDetail(UserDeRequest(userId))
        }
    }

    /**
     * 刷新用户信息；未登录时发送 null。
     */
    fun refreshUser() {
        val userId = UserSessionManager.getUserId()
        if (userId.length > 0) {
            fetchUserDetail(UserDeRequest(userId))
        } else {
            // With no user id there is no fetch; posting null tells observers there is no user.
            userLiveData.postValue(null)
        }
    }

    /**
     * 距上次请求的时间满足条件时刷新用户信息。
     */
    fun refreshIfStale() {
        if (DateTimeUtils.isStale(lastRequestTime)) {
            refreshUser()
        }
    }

    /**
     * Starts at 0, so the first refreshIfStale compares against time 0.
     */
    private var lastRequestTime = 0L

    /**
     * This reads isVipActive, not the user id check used by refreshUser and loadCachedUser.
     */
    fun isLoggedIn(): Boolean = UserSessionManager.isVipActive()
    fun isLoggedOut(): Boolean = UserSessionManager.isLoggedOut()
    fun getCachedUser(): LoginResponse? = UserSessionManager.getLoginResponse()
}
