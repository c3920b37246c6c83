/*
 * Every call goes through RetrofitHelper.post with an HttpCallback for the answer and a lambda
 * that sends any Throwable's message to showError. Answers are not filtered by code here: each one
 * reaches onLoginResult tagged with the path it was posted to, so the page checks the code and
 * uses the tag to tell the calls apart. The one version-check call posts to a path taken from
 * StringDecoder and tags its answer with the same value. clearUserData is separate from the
 * network calls and only rewrites two KvStore entries.
 */
package com.quaronia.finevideo.mvp.presenter

import com.quaronia.finevideo.base.BasePresenter
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.bean.LoginResponse
import com.quaronia.finevideo.http.bean.PlatformBindRequest
import com.quaronia.finevideo.http.bean.UpdateUserRequest
import com.quaronia.finevideo.http.bean.UserDeRequest
import com.quaronia.finevideo.http.header.BaseRequestData
import com.quaronia.finevideo.mvp.model.bean.CheckVersionResponse
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import unnamed.ApiEndpoints
import unnamed.AppKeys
import unnamed.HttpCallback
import unnamed.KvStore
import unnamed.RequestContract
import unnamed.StringDecoder

/**
 * 个人资料编辑 Presenter: loads the user's details and saves the edited ones; the page hears each
 * answer with the path it was requested from.
 */
class PersonEdPresenter : BasePresenter<RequestContract.ResultListener>() {

    /**
     * The answer, whatever its code, goes to onLoginResult tagged with userDetail.
     */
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

    /**
     * The answer is typed HttpResult<Any>, so its data is not read into a specific class.
     */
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
    /** Asks whether a newer app version is out; the answer comes back under the same path. */
    fun loadData() {
        // The path is computed once and used both as the request address and as the tag, so the
        // tag the page receives always matches the address that was called.
        val path = StringDecoder.decode("", "")
        addSubscription(
            RetrofitHelper.post(
                path,
                BaseRequestData(),
                object : HttpCallback<HttpResult<CheckVersionResponse>>() {
                    override fun onSuccess(result: HttpResult<CheckVersionResponse>) {
                        view?.onLoginResult(path, result)
                    }
                },
                { view?.showError(it.message ?: "") }
            )
        )
    }

    /** Binds a third-party account (type 3 WeChat, 4 QQ) to the user. */
    fun loginByPlatform(type: Int, openId: String?, imageUrl: String?, nickname: String?, sex: String, uid: String?) {
        // The arguments go into PlatformBindRequest in the order given; sex is the one
        // non-nullable value, and the others may be null.
        addSubscription(
            RetrofitHelper.post(
                ApiEndpoints.bindAccount,
                PlatformBindRequest(type, openId, imageUrl, nickname, sex, uid),
                object : HttpCallback<HttpResult<Any>>() {
                    override fun onSuccess(result: HttpResult<Any>) {
                        view?.onLoginResult(ApiEndpoints.bindAccount, result)
                    }
                },
                { view?.showError(it.message ?: "") }
            )
        )
    }

    /** After logging out: forgets the user's token and id. */
    fun clearUserData() {
        // Both keys are overwritten rather than removed, token first, then user id; a later read
        // finds a stored value, not a missing key.
        KvStore.putString(AppKeys.customUserTokenKey, "")
        KvStore.putString(AppKeys.currentUserIdKey, "")
    }
}
