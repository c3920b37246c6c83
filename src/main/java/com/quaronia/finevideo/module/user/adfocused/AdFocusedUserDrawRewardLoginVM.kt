/*
 * Drives phone-number login: it requests a verification code, then posts a login request and
 * reports outcomes through LiveData. loginByPhone sets the login method to 2 and passes a
 * LoginRequest to login, which runs the POST on the IO dispatcher. On success the response is
 * saved to the user session, the method is persisted, an event bus message is posted, the result
 * is published and the login is tracked. Failures go to errorLiveData or statusLiveData and to
 * error tracking. isVipLoginPopNeeded only reads cached business info and does not touch the login
 * flow.
 */
package com.quaronia.finevideo.module.user.adfocused

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.StringUtils
import com.quaronia.finevideo.R
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.bean.AuthCodeRequestData
import com.quaronia.finevideo.http.bean.LoginRequest
import com.quaronia.finevideo.http.bean.LoginResponse
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import kotlinx.coroutines.launch
import unnamed.AdFocusedUserManager
import unnamed.StringUtils2
import kotlinx.coroutines.Dispatchers
import unnamed.EventMessage
import unnamed.EventTracker
import unnamed.HttpCallback
import unnamed.KvStore
import unnamed.EventBus
import unnamed.StringDecryptor
import unnamed.UserSessionManager

/**
 * 登录VM
 */
class AdFocusedUserDrawRewardLoginVM : ViewModel(){
    var adSource = 0
    var adFocused = false
    var agreementChecked = false
    var phone = StringDecryptor.decrypt("", "")
    var authCode = StringDecryptor.decrypt("", "")
    //登录方式
    var loginState: Int = -1
    //登录页面名称，埋点用
    val showPhonePage = StringDecryptor.decrypt("", "")
    /**
     * Posted from IO-thread callbacks via postValue, so observers receive values on the main
     * thread.
     */
    val errorLiveData = MutableLiveData<String>()
    val loginResult = MutableLiveData<LoginResponse>()
    val toastLiveData = MutableLiveData<String>()
    val codeLiveData = MutableLiveData<String>()
    val statusLiveData = MutableLiveData<String>()

    fun loginByPhone(phone: String, code: String) = viewModelScope.launch(
        Dispatchers.IO
    ) {
        // Set before login() runs because login() reads loginState in its success callback, where
        // the value is persisted and tracked. 2 equals STATE_LOGGING_IN.
        loginState = 2
        val loginRequest = LoginRequest(
            2,
            code,
            phone
        )
        login(loginRequest)
    }

    /**
     * Only the error path reports anything: the error message, or empty text when there is none,
     * goes to statusLiveData and is also tracked.
     */
    fun requestAuthCode(phone: String) = viewModelScope.launch(
        Dispatchers.IO
    ) {
        RetrofitHelper.postRequest(
            url = StringDecryptor.decrypt("", ""),
            bodyBean = AuthCodeRequestData(phone),
            object : HttpCallback<HttpResult<LoginResponse>>() {
                override fun onSuccess(result: HttpResult<LoginResponse>) {
                }
            }, error = {
                statusLiveData.postValue(it?.message ?: "")
                EventTracker.trackError(StringDecryptor.decrypt("", "") + (it?.message ?: ""))
            }
        )
    }

    /**
     * Any LoginRequest can be passed directly, but loginState still carries whatever value was set
     * last.
     */
    fun login(loginRequest: LoginRequest) = viewModelScope.launch(
        Dispatchers.IO
    ) {
        RetrofitHelper.postRequest(
            url = StringDecryptor.decrypt("", ""),
            bodyBean = loginRequest,
            object : HttpCallback<HttpResult<LoginResponse>>() {
                override fun onSuccess(result: HttpResult<LoginResponse>) {
                    // Success needs both code 0 and non-null data. Any other code, or a null
                    // payload, falls through to the error branch.
                    if (result.code == 0 && null != result.data) {
                        UserSessionManager.saveLoginResponse(
                            result.data,
                            useResponseAccessToken = true,
                            useResponseUserId = true
                        )
                        // autoLogin defaults to true when the key is absent and is used only for
                        // tracking.
                        val autoLogin = KvStore.getBoolean(
                            StringDecryptor.decrypt("", ""),
                            true
                        )
                        KvStore.putInt(
                            StringDecryptor.decrypt(
                                "",
                                ""
                            ), loginState
                        )
                        // The event is posted before loginResult, so event bus subscribers are
                        // notified ahead of LiveData observers.
                        EventBus.getDefault().post(EventMessage(10002))
                        loginResult.postValue(result.data!!)
                        EventTracker.trackLogin(loginState, autoLogin)
                    } else {
                        // 错误提示
                        if(StringUtils2.isValid(result.message)){
                            errorLiveData.postValue(result.message)
                            EventTracker.trackError(StringDecryptor.decrypt("", "") + (result.message))
                        }
                    }
                }
            }, error = {
                errorLiveData.postValue(
                    StringUtils.getString(
                        R.string.toast_login_faild
                    )
                )
                EventTracker.trackError(
                    StringDecryptor.decrypt(
                        "",
                        ""
                    ) + (it.message ?: "")
                )
            }
        )
    }

    fun isVipLoginPopNeeded(): Boolean {
        val businessInfo = AdFocusedUserManager.getCachedBusinessInfo()
        // Example: with no cached info the result is false, and with vipLoginPop 0 it is true.
        return businessInfo != null && businessInfo.vipLoginPop == 0
    }

    companion object {
        const val STATE_IDLE = 0
        const val STATE_LOGGING_IN = 2
        const val STATE_CODE_SENT = 3
        const val STATE_CODE_VERIFYING = 4
        const val STATE_COMPLETED = 5
    }
}
