/*
 * Settings view model that checks for app updates, logs the user out and then signs back in
 * silently, and stores a boolean setting flag. Network results arrive through RetrofitHelper
 * callbacks and are pushed into private UnPeekLiveData fields, which the UI observes through
 * read-only ProtectedUnPeekLiveData getters. Logout runs in a fixed order inside viewModelScope
 * and reports true only after every later step has finished. cacheSize is measured once, when the
 * view model is built.
 */
package com.quaronia.finevideo.module.setting

import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.kunminx.architecture.ui.callback.ProtectedUnPeekLiveData
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.quaronia.finevideo.AppContext
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.bean.LoginRequest
import com.quaronia.finevideo.http.bean.LoginResponse
import com.quaronia.finevideo.http.bean.LogoutRespone
import com.quaronia.finevideo.http.header.BaseRequestData
import com.quaronia.finevideo.mvp.model.bean.CheckVersionResponse
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import com.quaronia.finevideo.utils.FileUtils
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import java.io.File
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.launch
import unnamed.AdFocusedUserManager
import unnamed.EventBus
import unnamed.EventMessage
import unnamed.HttpCallback
import unnamed.KvStore
import unnamed.StringDecoder
import unnamed.UserSessionManager

class SettingVM : ViewModel() {

    /**
     * 版本更新
     */
    private val _versionLiveData = UnPeekLiveData<CheckVersionResponse>()
    /**
     * Exposes the update result as read-only, so only this class can post values.
     */
    val versionLiveData: ProtectedUnPeekLiveData<CheckVersionResponse>
        get() = _versionLiveData

    /**
     * 版本更新
     */
    var versionInfo: CheckVersionResponse? = null


    /**
     * app内缓存文件大小
     */
    var cacheSize = FileUtils.getFileSize(File(FileUtils.getCachePath()))

    fun checkVersion() {
        RetrofitHelper.instance.post(
            StringDecoder.decode("", ""),
            BaseRequestData(),
            object : HttpCallback<HttpResult<CheckVersionResponse>>() {
                override fun onSuccess(result: HttpResult<CheckVersionResponse>) {
                   val data = result.getData()
                   // A response without data leaves versionInfo unchanged and notifies no one.
                   data?.apply {
                       versionInfo = this
                       // postValue may be called from any thread, so it works whichever thread
                       // runs the callback.
                       _versionLiveData.postValue(this)
                   }
                }

            },
            {
                // A failed check only prints the error, and versionLiveData receives nothing.
                it.printStackTrace()
            }
        )
    }


    /**
     * 登出
     */
    private val _logoutLiveData = UnPeekLiveData<Boolean>()
    val logoutLiveData: ProtectedUnPeekLiveData<Boolean>
        get() = _logoutLiveData
    fun logout(activity: Activity) {
        RetrofitHelper.instance.post(
            StringDecoder.decode("", ""),
            BaseRequestData(),
            object : HttpCallback<HttpResult<LogoutRespone>>() {
                override fun onSuccess(result: HttpResult<LogoutRespone>) {
                    // onSuccess is not a suspend function, so a coroutine is launched here to be
                    // able to await loginSilently. The work is cancelled if the view model is
                    // cleared.
                    viewModelScope.launch {
                        AppContext.getInstance().clearUserPrefs()
                        UMShareAPI.get(activity).deleteOauth(
                            activity,
                            SHARE_MEDIA.WEIXIN,
                            null
                        )
                        // The Boolean result is ignored, so logout still reports true when the
                        // silent login fails.
                        loginSilently()
                        AdFocusedUserManager.fetchBusinessInfo()
                        // 记录上一次登录的方式
                        result.getData()?.let { KvStore.putInt(StringDecoder.decode("", ""), it.lastLoginType) }
                        _logoutLiveData.postValue(true)
                    }
                }
            },
            {
                // On a failed request, false is posted and no local login state is cleared.
                _logoutLiveData.postValue(false)
            }
        )
    }

    /**
     * Turns the callback-based login request into a suspend call. It resumes true only after the
     * response data has been saved and the event has been posted. Otherwise it resumes false.
     */
    suspend fun loginSilently() = suspendCoroutine<Boolean> { continuation ->
        RetrofitHelper.instance.post(
            StringDecoder.decode("", ""),
            LoginRequest(0),
            object : HttpCallback<HttpResult<LoginResponse>>() {
                override fun onSuccess(result: HttpResult<LoginResponse>) {
                    // A missing result or missing data resumes false and saves nothing.
                    val data = result?.data ?: return continuation.resume(false)
                    // 重新登陆成功，保存登录信息
                    UserSessionManager
                        .saveLoginResponse(data, true, true)
                    KvStore.putInt(StringDecoder.decode("", ""), data.registerType)
                    // Broadcasts EventMessage 10002 only after the new session has been stored.
                    EventBus.getDefault().post(
                        EventMessage(
                            10002,
                        )
                    )
                    continuation.resume(true)
                }
            },
            {
                // Resumes false before printing the error.
                continuation.resume(false)
                it.printStackTrace()
            }
        )
    }

    /**
     * 保存设置 flag
     */
    fun setSettingFlag(value: Boolean) {
        KvStore.putBoolean(StringDecoder.decode("", ""), value)
    }

    /**
     * 获取设置 flag，默认为 true
     */
    fun isSettingFlag(): Boolean {
        // Returns true when no value has been stored yet.
        return KvStore.getBoolean(StringDecoder.decode("", ""), true)
    }
}
