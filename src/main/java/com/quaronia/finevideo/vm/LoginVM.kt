package com.quaronia.finevideo.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.blankj.utilcode.util.StringUtils
import com.quaronia.finevideo.R
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.bean.AuthCodeRequestData
import com.quaronia.finevideo.http.bean.LoginRequest
import com.quaronia.finevideo.http.bean.LoginResponse
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import unnamed.ApiEndpoints
import unnamed.EventBus
import unnamed.EventMessage
import unnamed.EventTracker
import unnamed.HttpCallback
import unnamed.StringUtils2
import unnamed.UserSessionManager

/**
 * 登录页 ViewModel: sends the SMS code to a phone number and logs in with the number and the code.
 */
class LoginVM : ViewModel() {

    /** The user agreement box is shown on the page and must be ticked before logging in. */
    var isAgreed = true

    /** Where the login page was opened from, for tracking. */
    var source = ""

    /** The page the confirm click is tracked under. */
    var pageId = ""

    val errorLiveData = MutableLiveData<String>()
    val loginResultLiveData = MutableLiveData<LoginResponse>()

    /** The bind phone page: binding a phone to the account rather than logging in with it. */
    var isBindMode = false

    /** The bind phone page's title and button text, for tracking. */
    var title = ""
    var buttonText = ""

    /** The page and the source the bind phone page's clicks are tracked under. */
    var trackPage = ""
    var trackSource = ""

    /** A message to show. */
    val toastLiveData = MutableLiveData<String>()

    /** The phone is bound: the message to show before the page closes. */
    val finishLiveData = MutableLiveData<String>()

    fun requestCode(phone: String) {
        RetrofitHelper.postRequest(
            ApiEndpoints.authCode,
            AuthCodeRequestData(phone),
            object : HttpCallback<HttpResult<Any>>() {
                override fun onSuccess(result: HttpResult<Any>) {
                    if (result.code != 0) {
                        errorLiveData.postValue(
                            if (StringUtils2.isValid(result.message)) result.message
                            else StringUtils.getString(R.string.toast_network_error)
                        )
                    }
                }
            },
            {
                errorLiveData.postValue(StringUtils.getString(R.string.toast_network_error))
                EventTracker.trackError(it.message)
            }
        )
    }

    fun sendCode(phone: String) = requestCode(phone)

    fun loginWithPhone(phone: String, code: String) = doLogin2(phone, code)

    /** Binds the phone number to the logged-in account with its SMS code. */
    fun bindPhone(phone: String, code: String) {
        RetrofitHelper.postRequest(
            ApiEndpoints.bindAccount,
            LoginRequest(2, code, phone),
            object : HttpCallback<HttpResult<Any>>() {
                override fun onSuccess(result: HttpResult<Any>) {
                    if (result.code == 0) {
                        finishLiveData.postValue(result.message ?: "")
                    } else {
                        errorLiveData.postValue(
                            if (StringUtils2.isValid(result.message)) result.message
                            else StringUtils.getString(R.string.toast_network_error)
                        )
                    }
                }
            },
            {
                errorLiveData.postValue(StringUtils.getString(R.string.toast_network_error))
                EventTracker.trackError(it.message)
            }
        )
    }

    /** Logs in by phone number and SMS code (login type 2). */
    fun doLogin2(phone: String, code: String) {
        RetrofitHelper.postRequest(
            ApiEndpoints.loginPath,
            LoginRequest(2, code, phone),
            object : HttpCallback<HttpResult<LoginResponse>>() {
                override fun onSuccess(result: HttpResult<LoginResponse>) {
                    val data = result.data
                    if (result.code == 0 && data != null) {
                        UserSessionManager.saveLoginResponse(
                            data,
                            useResponseAccessToken = true,
                            useResponseUserId = true
                        )
                        EventBus.getDefault().post(EventMessage(10002))
                        loginResultLiveData.postValue(data)
                    } else {
                        errorLiveData.postValue(
                            if (StringUtils2.isValid(result.message)) result.message
                            else StringUtils.getString(R.string.toast_network_error)
                        )
                    }
                }
            },
            {
                errorLiveData.postValue(StringUtils.getString(R.string.toast_network_error))
                EventTracker.trackError(it.message)
            }
        )
    }
}
