/*
 * Runs the splash screen's startup work in a ViewModel that wraps callback-style RetrofitHelper
 * requests in suspendCoroutine, so setup can await them one after another on the IO dispatcher.
 * Results are kept in KvStore, AbValueConfig and UserSessionManager, and setup finishes with
 * resetSession. loginForGuest and loadAppWidgetBanners launch in viewModelScope and report to
 * observers through loginResult and bannerLoaded with postValue, which works from any thread.
 * handleIntentExtras only sends tracking events for launch intent extras, and hasSplashCache
 * checks for a file in the storage directory.
 */
package com.quaronia.finevideo.module.splash.vm

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.bean.GetConfigRequest
import com.quaronia.finevideo.http.bean.GetConfigResponse
import com.quaronia.finevideo.http.bean.LoginRequest
import com.quaronia.finevideo.http.bean.LoginResponse
import com.quaronia.finevideo.http.bean.UserDeRequest
import com.quaronia.finevideo.http.header.BaseRequestData
import com.quaronia.finevideo.module.main.specialeffects.bean.SpecialEffectTopBannerConfig
import com.quaronia.finevideo.module.main.specialeffects.bean.SpecialEffectTopBannerRequest
import com.quaronia.finevideo.module.newuser.NewUserCashActivityMgr
import com.quaronia.finevideo.module.splash.bean.ABValueResponse
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import com.quaronia.finevideo.utils.DateTimeUtils
import com.quaronia.finevideo.utils.FileUtils
import java.io.File
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AbValueConfig
import unnamed.AdFocusedUserManager
import unnamed.ChannelManager
import unnamed.EventBus
import unnamed.EventMessage
import unnamed.HttpCallback
import unnamed.KvStore
import unnamed.Logger2
import unnamed.StringDecoder
import unnamed.StringUtils2
import unnamed.UserSessionManager
import unnamed.VideoEffectTracker

class SplashVM : ViewModel() {

    /**
     * Posted true when the guest login succeeds and false from the request's failure lambda.
     */
    val loginResult = MutableLiveData<Boolean>()

    /**
     * Posted only with true, after a banner response with at least four entries has been stored;
     * nothing posts false.
     */
    val bannerLoaded = MutableLiveData<Boolean>()

    /**
     * Suspends until the user request finishes. The success callback and the failure lambda both
     * resume with Unit, so setup carries on after a failed request, just without saving a login
     * response.
     */
    private suspend fun fetchUserData() = suspendCoroutine<Unit> { cont ->
        RetrofitHelper.request(StringDecoder.decode("", ""), UserDeRequest(
            UserSessionManager.getUserId()
        ), object : HttpCallback<HttpResult<LoginResponse>>() {
                override fun onSuccess(result: HttpResult<LoginResponse>) {
                    UserSessionManager.saveLoginResponse(result.data)
                    cont.resume(Unit)
                }
            }, { cont.resume(Unit) })
    }

    /**
     * Called last in setup, after every earlier step in it has returned.
     */
    private fun resetSession() {
        UserSessionManager.fetchAppConfig()
        UserSessionManager.reset()
    }

    companion object {
        @JvmField
        val blankText: String = StringDecoder.decode("", "")
    }

    /**
     * 启动单应用配置
     * @return Boolean 是否展示广告 true:展示 false:不展示
     */
    private suspend fun fetchConfigFlag() = suspendCoroutine<Boolean> { cont ->
        RetrofitHelper.request(
            StringDecoder.decode("", ""),
            GetConfigRequest(StringDecoder.decode("", "")),
            object : HttpCallback<HttpResult<GetConfigResponse>>() {
                // Splits the returned value into channel names, and ads are hidden when the
                // current custom activity channel matches any of them. For example, if the split
                // gives a and b and the channel is b, isShowAd becomes false.
                override fun onSuccess(result: HttpResult<GetConfigResponse>) {
                    /**
                     * 第一步， 判断用户是否因为渠道，出现在
                     */
                    //单应用到底展示广告
                    val isOn =
                        if (StringUtils2.isNotEmpty(result.data.value)) {
                            result.data.value.split(StringDecoder.decode("", ""))
                        } else {
                            // An empty value means no channel is excluded, so isShowAd stays true
                            // at this point.
                            emptyList<String>()
                        }

                    var isShowAd = true
                    val currentChannel = ChannelManager.getCustomActivityChannel()
                    // The loop does not stop at a match; a later match only sets the same false
                    // again.
                    for (channel in isOn) {
                        if (currentChannel == channel) {
                            // 此渠道包不展示广告
                            isShowAd = false
                        }
                    }
                    val isHideAd = isShowAd.not()
                    // 缓存 单应用装机后是否需要展示广告
                    KvStore.putBoolean(StringDecoder.decode("", ""), isHideAd)

                    // Resumes true only when the channel is not excluded, is outside the special
                    // group and no VIP is active; every other path resumes false. setup discards
                    // the returned value, so only the KvStore writes outlast the call.
                    if (isShowAd && ChannelManager.isSpecialChannelGroup().not()) {
                        val isAdFree = UserSessionManager.isVipActive()
                        cont.resume(isAdFree.not())
                        // This write comes after resume but still runs inside the same callback.
                        KvStore.putBoolean(StringDecoder.decode("", ""), isAdFree.not())
                    } else {
                        cont.resume(false)
                    }
                }
            }, {
                // On failure it stores true under its key and resumes false, so a failed request
                // is treated as showing no ads.
                KvStore.putBoolean(StringDecoder.decode("", ""), true)
                cont.resume(false)
            })
    }

    /**
     * Resumes true only after every AB field has been copied, and false on failure. Nullable
     * fields fall back to 0 through ?:, while newUserUseMaterialAbValue is stored as received.
     */
    private suspend fun fetchAbValues() = suspendCoroutine<Boolean> { cont ->
        RetrofitHelper.request(
            StringDecoder.decode("", ""),
            BaseRequestData(),
            object : HttpCallback<HttpResult<ABValueResponse>>() {
                override fun onSuccess(result: HttpResult<ABValueResponse>) {
                    KvStore.putInt(StringDecoder.decode("", ""), result.data.newUserUseMaterialAbValue)
                    AbValueConfig.setEid0000465(result.data.eid0000465 ?: 0)
                    AbValueConfig.setAdAddAbValue(result.data.adAddAbValue ?: 0)
                    Logger2.log(
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", "") + result.data.adAddAbValue
                    )
                    AbValueConfig.setEid0000514(result.data.eid0000514 ?: 0)
                    Logger2.log(
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", "") + result.data.eid0000513 +
                            StringDecoder.decode("", "") + result.data.eid0000514
                    )
                    AbValueConfig.setIconAbValue(result.data.iconAbValue ?: 0)
                    cont.resume(true)
                }
            },
            {
                cont.resume(false)
            })
    }

    /**
     * The defaults apply when an extra is absent: null push id, template id -1, flag false.
     */
    fun handleIntentExtras(intent: Intent) {
        val pushId = intent.getStringExtra(StringDecoder.decode("", ""))
        val templateId = intent.getIntExtra(StringDecoder.decode("", ""), -1)
        val asrCache = intent.getBooleanExtra(StringDecoder.decode("", ""), false)

        // 推送相关统计
        if (StringUtils2.isNotEmpty(pushId)) {
            // 点击推送报点
            VideoEffectTracker.trackEvent(StringDecoder.decode("", ""), pushId ?: "", templateId, timestamp = DateTimeUtils.getCurrentTimestamp())
        }

        // When the flag is set, two events are reported with template id -1 and timestamp -1
        // instead of the current time.
        if (asrCache) {
            // 开机自启动ASR相关统计
            VideoEffectTracker.trackEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""), -1, timestamp = -1)
            VideoEffectTracker.trackEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""), -1, timestamp = -1)
        }
    }

    /**
     * 以游客登录状态加载应用
     */
    fun loginForGuest() = viewModelScope.launch(Dispatchers.IO) {
        // On success it saves the response with both boolean flags true, posts an EventMessage
        // with code 10002 on the default EventBus, and only then posts true to loginResult.
        RetrofitHelper.request(StringDecoder.decode("", ""), LoginRequest(0), object : HttpCallback<HttpResult<LoginResponse>>(){
            override fun onSuccess(result: HttpResult<LoginResponse>) {
                UserSessionManager.saveLoginResponse(result.data, true, true)
                EventBus.getDefault().post(EventMessage<Any>(10002))
                loginResult.postValue(true)
            }
        }, { loginResult.postValue(false) })
    }

    /**
     * Each suspending helper awaits its own request, so the steps run strictly in this order on
     * IO. fetchConfigFlag comes after loadVipFromCache, so its isVipActive check runs after the
     * cached membership has been loaded.
     */
    suspend fun setup() {
        withContext(Dispatchers.IO) {
            // 初始化应用
            fetchUserData() // 获取用户信息
            UserSessionManager.fetchNewUserStatus()// 请求新用户状态
            UserSessionManager.fetchFreeMaterialCount() // 加载解锁上次空白模板状态
            AdFocusedUserManager.fetchBusinessInfo() // 获取用户广告分类信息
            AdFocusedUserManager.fetchWheelConfig() // 转盘配置信息
            fetchAbValues() // 获取AB值
            UserSessionManager.refreshSwitchFlag() // 获取开关
            UserSessionManager.fetchAdConfig() // 请求漂亮功能开关状态
            NewUserCashActivityMgr.fetchConfig()  // 新用户红包产品
            UserSessionManager.loadVipFromCache() // 加载会员
            // This launches its own coroutine and returns at once, so setup does not wait for this
            // request.
            loadBindAccountCancelConfig() // 加载绑定账号产品
            // 获取启动时，是否展示广告标签
            fetchConfigFlag()
            resetSession()
        }
    }

    /**
     * Stores whether the returned value equals one expected string. No failure handler is passed,
     * so a failed request writes nothing and the stored flag is left unchanged.
     */
    private fun loadBindAccountCancelConfig() = viewModelScope.launch(Dispatchers.IO) {
        //绑定账号是否取消
        RetrofitHelper.request(StringDecoder.decode("", ""),
            GetConfigRequest(StringDecoder.decode("", "")),
            object : HttpCallback<HttpResult<GetConfigResponse>>() {
                override fun onSuccess(result: HttpResult<GetConfigResponse>) {
                    val isOn =
                        result.data.value == StringDecoder.decode("", "")
                    KvStore.putBoolean(StringDecoder.decode("", ""), isOn)
                }
            })
    }

    /**
     * Checks only that a file exists at getSplashFilePath; its content is not checked.
     */
    fun hasSplashCache(): Boolean {
        val file = File(getSplashFilePath())
        return file.exists()
    }

    /**
     * Joins the storage directory and a fixed file name with the platform separator.
     */
    fun getSplashFilePath(): String {
        return FileUtils.getStorageDir() + File.separator + StringDecoder.decode("", "")
    }

    fun loadAppWidgetBanners() = viewModelScope.launch(Dispatchers.IO) {
        // Channels in the verified set skip the request, so bannerLoaded is never posted for them.
        if (ChannelManager.isInVerifiedChannelSet()){
            return@launch
        }
        RetrofitHelper.request(
            StringDecoder.decode("", ""),
            SpecialEffectTopBannerRequest(
                52
            ),
            object: HttpCallback<HttpResult<List<SpecialEffectTopBannerConfig>>>(){
                override fun onSuccess(result: HttpResult<List<SpecialEffectTopBannerConfig>>) {
                    if (result.data.isNullOrEmpty()){
                        return
                    }
                    val bannerConfigList = result.data!!
                    // With fewer than four entries nothing is stored or posted. Entries 0 to 3 map
                    // to the small, medium square, long and big picture URLs, and any extra
                    // entries are ignored.
                    if (bannerConfigList.isEmpty() || bannerConfigList.size < 4){
                        return
                    }
                    val currentTime = System.currentTimeMillis()
                    val sizeSmallPicUrl = bannerConfigList[0].backPicUrl
                    val sizeMediumSquarePicUrl = bannerConfigList[1].backPicUrl
                    val sizeLongPicUrl = bannerConfigList[2].backPicUrl
                    val sizeBigPicUrl = bannerConfigList[3].backPicUrl

                    var isUpdate = false
                    val containKey = KvStore.contains(StringDecoder.decode("", ""))
                    val lastTime = KvStore.getLong(StringDecoder.decode("", ""))
                    // If a timestamp is stored and more than 30 minutes (1,800,000 ms) have
                    // passed, the update flag is reset to false. For example, a stored 1,000,000
                    // and a current 2,900,000 differ by 1,900,000, which passes the check.
                    if (containKey && currentTime - lastTime > 30 * 60 * 1000){
                        KvStore.putBoolean(StringDecoder.decode("", ""), isUpdate)
                    }
                    //上一次 url 的缓存值
                    val lastSizeSmallPicUrl =  KvStore.getStringOrEmpty(StringDecoder.decode("", ""))
                    val lastMediumSquarePicUrl =  KvStore.getStringOrEmpty(StringDecoder.decode("", ""))
                    val lastLongPicUrl =  KvStore.getStringOrEmpty(StringDecoder.decode("", ""))
                    val lastBigPicUrl =  KvStore.getStringOrEmpty(StringDecoder.decode("", ""))

                    //更新 保存此次的 URL
                    KvStore.putString(StringDecoder.decode("", ""), sizeSmallPicUrl)
                    // These writes come after the four reads above, so the comparison below uses
                    // the previously saved URLs.
                    KvStore.putString(StringDecoder.decode("", ""), sizeMediumSquarePicUrl)
                    KvStore.putString(StringDecoder.decode("", ""), sizeLongPicUrl)
                    KvStore.putString(StringDecoder.decode("", ""), sizeBigPicUrl)

                    // If any of the four URLs differs from its saved value, the update flag is set
                    // true and the current time becomes the new timestamp that the 30-minute check
                    // reads on the next call.
                    if (lastSizeSmallPicUrl != sizeSmallPicUrl
                        || lastMediumSquarePicUrl != sizeMediumSquarePicUrl
                        || lastLongPicUrl != sizeLongPicUrl
                        || lastBigPicUrl!= sizeBigPicUrl
                    ){
                        KvStore.putBoolean(StringDecoder.decode("", ""), true)
                        KvStore.putLong(StringDecoder.decode("", ""), currentTime)
                    }

                    // Posted whether or not any URL changed, so observers learn that a full
                    // response was handled, not that something new arrived.
                    bannerLoaded.postValue(true)
                }
            }
        )
    }
}
