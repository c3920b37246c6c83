package com.quaronia.finevideo.mvp.presenter

import com.quaronia.finevideo.base.BasePresenter
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.bean.LoginResponse
import com.quaronia.finevideo.http.bean.UpdateUserRequest
import com.quaronia.finevideo.http.bean.UserDeRequest
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import unnamed.ApiEndpoints
import unnamed.HttpCallback
import unnamed.RequestContract

/**
 * 个人资料编辑 Presenter: loads the user's details and saves the edited ones; the page hears each
 * answer with the path it was requested from.
 */
class PersonEdPresenter : BasePresenter<RequestContract.ResultListener>() {

    fun getUserInfo(request: UserDeRequest) {
        addSubscription(
            RetrofitHelper.post(
                ApiEndpoints.userDetail,
                request,
                object : HttpCallback<HttpResult<LoginResponse>>() {
                    override fun onSuccess(result: HttpResult<LoginResponse>) {
                        view?.onLoginResult(ApiEndpoints.userDetail, result)
                    }
                },
                { view?.showError(it.message ?: "") }
            )
        )
    }

    fun updateUser(request: UpdateUserRequest) {
        addSubscription(
            RetrofitHelper.post(
                ApiEndpoints.updateUserInfo,
                request,
                object : HttpCallback<HttpResult<Any>>() {
                    override fun onSuccess(result: HttpResult<Any>) {
                        view?.onLoginResult(ApiEndpoints.updateUserInfo, result)
                    }
                },
                { view?.showError(it.message ?: "") }
            )
        )
    }
}
