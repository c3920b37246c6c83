package com.quaronia.finevideo.mvp.presenter

import com.quaronia.finevideo.base.BasePresenter
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.bean.LoginRequest
import com.quaronia.finevideo.http.bean.LoginResponse
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import com.umeng.socialize.bean.SHARE_MEDIA
import io.reactivex.functions.Consumer
import unnamed.ApiEndpoints
import unnamed.HttpCallback
import unnamed.LoginContract

/**
 * 第三方登录 Presenter: signs in with a platform's openId and unionId (or a code); the answer goes to
 * the page tagged with the platform's name, a failed request to its showError.
 */
class LoginPresenter : BasePresenter<LoginContract.View>() {

    fun login(type: Int, openId: String?, unionId: String?, code: String?, platform: SHARE_MEDIA) {
        addSubscription(
            RetrofitHelper.postRequest(
                ApiEndpoints.loginPath,
                LoginRequest(type, code, null, openId, unionId),
                object : HttpCallback<HttpResult<LoginResponse>>() {
                    override fun onSuccess(result: HttpResult<LoginResponse>) {
                        view?.onHttpResult(platform.name, result)
                    }
                },
                Consumer { view?.showError(it.message ?: "") }
            )
        )
    }
}
