/*
 * Backs the main screen. It launches network calls on the IO dispatcher through RetrofitHelper and
 * publishes the results as LiveData for the screen to observe. User info goes either to a
 * session-detail request or to a guest login, depending on UserSessionManager.isAccessAllowed. Tab
 * configuration is fetched, cached as JSON in KvStore, and falls back to that cache or to a
 * built-in default list. Version checking hands off to notifyLoginRequired whenever no update is
 * posted, and the new-user cash dialog depends on mutable flags that decideNewUserCashDialog
 * writes and shouldShowCashDialog reads.
 */
package com.quaronia.finevideo.module.main.main.vm

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.kunminx.architecture.ui.callback.ProtectedUnPeekLiveData
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.quaronia.commonbusiness.consts.AdProductIdConst
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.bean.LoginRequest
import com.quaronia.finevideo.http.bean.LoginResponse
import com.quaronia.finevideo.http.bean.TextFontResponse
import com.quaronia.finevideo.http.bean.UserDeRequest
import com.quaronia.finevideo.http.header.BaseRequestData
import com.quaronia.finevideo.module.newuser.NewUserCashActivityMgr
import com.quaronia.finevideo.module.newuser.bean.NewUserCashDialogProcessType
import com.quaronia.finevideo.module.sign.bean.SignConfig
import com.quaronia.finevideo.mvp.model.bean.CheckVersionResponse
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import com.quaronia.finevideo.mvp.model.bean.TagIconResponse
import com.quaronia.finevideo.utils.DateTimeUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.AdPlatformConfig
import unnamed.ChannelManager
import unnamed.EffectRequest
import unnamed.EventBus
import unnamed.EventMessage
import unnamed.HttpCallback
import unnamed.KvStore
import unnamed.Logger
import com.blankj.utilcode.util.NetworkUtils
import unnamed.StringDecoder
import unnamed.StringUtils2
import unnamed.UserSessionManager
import java.lang.reflect.Type
import java.util.ArrayList

/**
 * Default ad-count threshold for shouldShowCashDialog, used whenever the stored limit is zero or
 * negative.
 */
private const val cash_dialog_interval_ad_count = 90

class MainVM : ViewModel() {
    var hasLoggedIn = false

    /**
     * Read once when the ViewModel is constructed; when this key exists, checkVersion skips the
     * server call and goes straight to notifyLoginRequired.
     */
    private val adEnabled = KvStore.contains(StringDecoder.decode("", ""))

    var versionChecking = false
    val versionConfigLiveData = MutableLiveData<CheckVersionResponse.Config>()

    var updateAvailable = false

    var lastVersionName: String? = null

    /**
     * 是否已经检测了新人现金广告
     */
    var cashDialogChecked = false

    /**
     * Starts true and flips to false only in decideNewUserCashDialog, once the dialog has been
     * posted; shouldShowCashDialog can return true only after that flip.
     */
    var cashDialogNotShown = true

    /**
     * The mutable source stays private and observers get the ProtectedUnPeekLiveData view below,
     * so only this class posts values; the other paired fields follow the same pattern.
     */
    private val _cashDialogProcessLiveData = UnPeekLiveData<NewUserCashDialogProcessType>()
    val cashDialogProcessLiveData: ProtectedUnPeekLiveData<NewUserCashDialogProcessType>
        get() = _cashDialogProcessLiveData

    /**
     * Receives the server list, the cached list or defaultTabList, all posted from fetchTabInfo.
     */
    val tabListLiveData = MutableLiveData<List<TagIconResponse.TabItemBean>>()

    private val _showCashDialogLiveData = UnPeekLiveData<Boolean>()
    val showCashDialogLiveData: ProtectedUnPeekLiveData<Boolean>
        get() = _showCashDialogLiveData

    private val _eventLiveData = UnPeekLiveData<EffectRequest>()
    val eventLiveData: ProtectedUnPeekLiveData<EffectRequest>
        get() = _eventLiveData

    /**
     * 签到
     */
    private val _signConfigLiveData = UnPeekLiveData<SignConfig>()
    val signConfigLiveData: ProtectedUnPeekLiveData<SignConfig>
        get() = _signConfigLiveData

    private val _refreshLiveData = UnPeekLiveData<Boolean>()
    val refreshLiveData: ProtectedUnPeekLiveData<Boolean>
        get() = _refreshLiveData

    private val _searchHistory = UnPeekLiveData<ArrayList<String>>()
    val searchHistory: ProtectedUnPeekLiveData<ArrayList<String>>
        get() = _searchHistory

    val loginRequiredLiveData = MutableLiveData<Boolean>()

    /**
     * While true, decideNewUserCashDialog posts CANT_SHOW instead of showing the dialog.
     */
    var hasPendingReward = false

    fun postCashEvent(effectEntity: EffectRequest) {
        _eventLiveData.postValue(effectEntity)
    }

    fun postSignConfig(config: SignConfig) {
        _signConfigLiveData.postValue(config)
    }

    /**
     * Both branches launch their own coroutines, so this outer coroutine finishes as soon as the
     * chosen request has been started.
     */
    fun requestUserInfo() = viewModelScope.launch(Dispatchers.IO) {
        if (UserSessionManager.isAccessAllowed()) {
            requestUserDetail()
        } else {
            loginForGuest()
        }
    }

    fun updateSearchHistory(searchList: ArrayList<String>) {
        // The flag is set before posting, so it is already true by the time observers receive the
        // list.
        searchListLoaded = true
        _searchHistory.postValue(searchList)
    }

    /**
     * Returns early for the special channel group; otherwise it posts true only when the session
     * manager reports that login is required, and it never posts false.
     */
    fun notifyLoginRequired() {
        if (ChannelManager.isSpecialChannelGroup()) return
        if (UserSessionManager.isLoginRequired()) {
            loginRequiredLiveData.postValue(true)
        }
    }

    fun getAdProductId(): String {
        // useDebugAdId is flipped by toggleAdProductId; while it has its default of false, this
        // returns AdProductIdConst.MAIN_PAGE_AD.
        return if (useDebugAdId) StringDecoder.decode("", "") else AdProductIdConst.MAIN_PAGE_AD
    }

    /**
     *  获取session信息
     */
    fun requestUserDetail() = viewModelScope.launch(Dispatchers.IO) {
        val userId = UserSessionManager.getUserId()
        // Without a stored user id no request is sent and the session stays as it is; a failed
        // request only prints the stack trace.
        if (!TextUtils.isEmpty(userId)) {
            RetrofitHelper.request(
                StringDecoder.decode("", ""),
                UserDeRequest(userId),
                object : HttpCallback<HttpResult<LoginResponse>>() {
                    override fun onSuccess(result: HttpResult<LoginResponse>) {
                        UserSessionManager.saveLoginResponse(result.data)
                    }
                }
            ) {
                it.printStackTrace()
            }
        }
    }

    /**
     *  访客登录
     */
    private fun loginForGuest() = viewModelScope.launch(Dispatchers.IO) {
        RetrofitHelper.request(
            StringDecoder.decode("", ""),
            LoginRequest(0),
            object : HttpCallback<HttpResult<LoginResponse>>() {
                override fun onSuccess(result: HttpResult<LoginResponse>) {
                    // The two true flags are passed to saveLoginResponse unchanged; the register
                    // type is then stored separately and an EventBus message with code 10002 is
                    // posted for listeners.
                    UserSessionManager.saveLoginResponse(result.data, true, true)
                    KvStore.putInt(
                        StringDecoder.decode("", ""),
                        result.data.registerType
                    )
                    EventBus.getDefault().post(EventMessage<Any>(10002))
                }

            }
        ) {
            it.printStackTrace()
        }
    }

    fun fetchTabInfo() = viewModelScope.launch(Dispatchers.IO) {
        // The ad platform config is loaded on the same IO coroutine before the tab request is
        // sent.
        AdPlatformConfig.loadConfig()

        RetrofitHelper.request(
            StringDecoder.decode("", ""),
            BaseRequestData(),
            object : HttpCallback<HttpResult<TagIconResponse>>() {
                override fun onSuccess(result: HttpResult<TagIconResponse>) {
                    val infoList = result.data.list
                    // An empty server list is not cached, so an earlier good cache survives; for
                    // example, a response of [] posts the cached list, or the defaults if nothing
                    // was cached.
                    if (infoList.isNotEmpty()) {
                        tabListLiveData.postValue(infoList)
                        cacheLatestTabList(infoList)
                    } else {
                        tabListLiveData.postValue(loadCachedTabList())
                    }
                }
            }
        ) {
            // A failed request falls back exactly as an empty server list does.
            tabListLiveData.postValue(loadCachedTabList())
        }
    }

    fun cacheLatestTabList(tabList: List<TagIconResponse.TabItemBean>) =
        viewModelScope.launch(Dispatchers.IO) {
            // The TypeToken keeps the generic element type, so Gson writes the same List of
            // TabItemBean shape that loadCachedTabList reads back.
            val type: Type =
                object : TypeToken<List<TagIconResponse.TabItemBean>>() {}.type
            val cacheContent: String = Gson().toJson(tabList, type)
            KvStore.putString(StringDecoder.decode("", ""), cacheContent)
        }

    private fun loadCachedTabList(): List<TagIconResponse.TabItemBean> {
        val cacheContent = KvStore.getString(StringDecoder.decode("", ""), "")
        if (StringUtils2.isEmpty(cacheContent)) {
            return defaultTabList()
        }
        // Malformed cached JSON throws inside Gson; the exception is swallowed and the method
        // falls through to defaultTabList.
        try {
            val type: Type =
                object : TypeToken<List<TagIconResponse.TabItemBean>>() {}.type
            return Gson().fromJson(cacheContent, type)
        } catch (e: Exception) {
        }
        return defaultTabList()
    }

    /**
     * Tabs with tabType 2 and 4 (sort 0 and 1) are always added, and a third with tabType 14 (sort
     * 2) is conditional, so the list holds two or three entries.
     */
    fun defaultTabList(): MutableList<TagIconResponse.TabItemBean> {
        val list = arrayListOf<TagIconResponse.TabItemBean>()
        val firstItem = TagIconResponse.TabItemBean()
        firstItem.tabType = 2
        firstItem.sort = 0
        firstItem.tabName = StringDecoder.decode("", "")
        firstItem.beforeTabIcon = StringDecoder.decode("", "")
        firstItem.afterTabIcon = StringDecoder.decode("", "")
        firstItem.isHidden = 0
        firstItem.composeName = StringDecoder.decode("", "")
        list.add(firstItem)
        val secondItem = TagIconResponse.TabItemBean()
        secondItem.tabType = 4
        secondItem.sort = 1
        secondItem.tabName = StringDecoder.decode("", "")
        secondItem.beforeTabIcon = StringDecoder.decode("", "")
        secondItem.afterTabIcon = StringDecoder.decode("", "")
        secondItem.isHidden = 0
        secondItem.composeName = StringDecoder.decode("", "")
        list.add(secondItem)

        // The third tab is only added outside the special channel group
        if (!ChannelManager.isSpecialChannelGroup()) {
            val thirdItem = TagIconResponse.TabItemBean()
            thirdItem.tabType = 14
            thirdItem.sort = 2
            thirdItem.tabName = StringDecoder.decode("", "")
            thirdItem.beforeTabIcon = StringDecoder.decode("", "")
            thirdItem.afterTabIcon = StringDecoder.decode("", "")
            thirdItem.isHidden = 0
            thirdItem.composeName = ""

            list.add(thirdItem)
        }
        return list
    }

    fun checkVersion() = viewModelScope.launch(Dispatchers.IO) {
        // The stored flag is reset to false at the start of every check, before the adEnabled
        // shortcut.
        KvStore.putBoolean(StringDecoder.decode("", ""), false)

        if (adEnabled) {
            notifyLoginRequired()
            return@launch
        }

        RetrofitHelper.request(
            StringDecoder.decode("", ""),
            BaseRequestData(),
            object : HttpCallback<HttpResult<CheckVersionResponse>>() {
                override fun onSuccess(result: HttpResult<CheckVersionResponse>) {
                    val response = result.data
                    // An update is posted only when the flag is set and the config carries a
                    // non-empty download URL, version name and size; if any of these is missing,
                    // the response counts as no update and the login prompt runs instead.
                    if (response.isUpdateFlag
                        && response.config != null
                        && StringUtils2.isNotEmpty(response.config.downUrl)
                        && StringUtils2.isNotEmpty(response.config.versionName)
                        && StringUtils2.isNotEmpty(response.config.size)
                    ) {
                        versionConfigLiveData.postValue(response.config)
                    } else {
                        notifyLoginRequired()
                    }
                }
            }
        ) {
            it.printStackTrace()
            notifyLoginRequired()
        }
    }

    fun requestTextFont() = viewModelScope.launch(Dispatchers.IO) {
        val versionKey = StringDecoder.decode("", "")
        val dataKey = StringDecoder.decode("", "")
        val lastVersionStr = KvStore.getStringOrEmpty(versionKey)
        val lastData = KvStore.getObject(dataKey) as? TextFontResponse
        val currentVersionStr = DateTimeUtils.formatTime(
            System.currentTimeMillis(),
            DateTimeUtils.FormatTimeType.yyyyMMdd_en
        )
        // Requests at most once per calendar day. A stored date equal to today's yyyyMMdd together
        // with a cached object skips the call, while yesterday's date, a missing date or missing
        // data triggers it.
        val needRequestData = StringUtils2.isEmpty(lastVersionStr)
                || lastVersionStr != currentVersionStr
                || lastData == null

        if (!needRequestData) {
            return@launch
        }

        RetrofitHelper.request(
            StringDecoder.decode("", ""),
            BaseRequestData(),
            object : HttpCallback<HttpResult<TextFontResponse>>() {
                override fun onSuccess(result: HttpResult<TextFontResponse>) {
                    // The object is stored and stamped with today's date only when the font list
                    // is non-empty, so an empty response leaves the next call free to retry.
                    if (result.data.fontInfoList.isNotEmpty()) {
                        KvStore.putObject(StringDecoder.decode("", ""), result.data)
                        KvStore.putString(
                            StringDecoder.decode("", ""),
                            DateTimeUtils.formatTime(
                                System.currentTimeMillis(),
                                DateTimeUtils.FormatTimeType.yyyyMMdd_en
                            )
                        )
                    }
                }
            }
        ) {
            it.printStackTrace()
        }
    }

    var adShowCount = 0
    var lastUserId: String? = null

    var cashDialogIntervalDays = -1

    /**
     * A missing config maps to -1, which counts as incomplete; otherwise 4 completed tasks returns
     * true and 5 returns false.
     */
    fun isTaskIncomplete(): Boolean {
        val config = NewUserCashActivityMgr.getCachedConfig()
        val actualCompleteTaskNum = config?.userCompleteTaskNum ?: -1
        return actualCompleteTaskNum < 5
    }

    fun shouldShowCashDialog(): Boolean {
        // A stored limit of zero or less falls back to 90.
        var limitAdCount = KvStore.getIntOrZero(StringDecoder.decode("", ""))
        if (limitAdCount <= 0) {
            limitAdCount = cash_dialog_interval_ad_count
        }
        val limitDays = UserSessionManager.getLastFetchDay()
        // For VIP users with the flag set, the limit is replaced by the getLastFetchDay value,
        // whatever limit was stored.
        if (UserSessionManager.isVipAndFlagSet()) {
            Logger.log(StringDecoder.decode("", ""), StringDecoder.decode("", "") + limitDays)
            limitAdCount = limitDays
        }
        val hasNetwork = NetworkUtils.isConnected()
        Logger.log(
            StringDecoder.decode("", ""),
            (StringDecoder.decode("", "") + (!cashDialogNotShown && adShowCount >= limitAdCount && hasNetwork)) +
                (StringDecoder.decode("", "") + cashDialogNotShown) +
                (StringDecoder.decode("", "") + adShowCount)
                    + (StringDecoder.decode("", "") + limitAdCount) +
                    (StringDecoder.decode("", "") + hasNetwork)
        )
        // Example: dialog already shown, adShowCount 90, limit 90 and connected gives true; with
        // adShowCount 89 it gives false.
        return !cashDialogNotShown && adShowCount >= limitAdCount && hasNetwork
    }

    var fontScale: Double = 0.0
    var accessToken: String? = null
    var extraInfo: String? = null
    var guest = false

    /**
     * A config whose indexCashStatus is not 1 posts AD_AT_START and returns without setting
     * cashDialogChecked; with no config, or with status 1, it marks the dialog as checked and then
     * either shows it or posts CANT_SHOW.
     */
    fun decideNewUserCashDialog() {
        val config = NewUserCashActivityMgr.getCachedConfig()
        val status = config?.indexCashStatus
        if (config != null && status != 1) {
            _cashDialogProcessLiveData.postValue(NewUserCashDialogProcessType.AD_AT_START)
            return
        }

        cashDialogChecked = true
        if (!AdPlatformConfig.isAdBlocked() && !hasPendingReward) {
            _showCashDialogLiveData.postValue(true)
            // Only after this flip can shouldShowCashDialog return true.
            cashDialogNotShown = false
        } else {
            _cashDialogProcessLiveData.postValue(NewUserCashDialogProcessType.CANT_SHOW)
        }
    }

    var tabType = -1
    private var useDebugAdId = false

    fun toggleAdProductId() {
        useDebugAdId = !useDebugAdId
    }

    var searchListLoaded = false

    val tabShownMap = hashMapOf<Int, Boolean>()

    private val _tabShownLiveData = UnPeekLiveData<Int>()
    val tabShownLiveData: ProtectedUnPeekLiveData<Int>
        get() = _tabShownLiveData

    fun markTabShown(tabType: Int) {
        // Each tab type is posted at most once for the life of this ViewModel; repeated calls
        // return before posting or logging.
        if (tabShownMap[tabType] == true) {
            return
        }
        tabShownMap[tabType] = true
        _tabShownLiveData.postValue(tabType)
        Logger.log(
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "") + tabType + StringDecoder.decode("", "")
        )
    }

    fun isTabShown(tabType: Int): Boolean {
        return tabShownMap[tabType] ?: false
    }

    var ignoreRefresh = false

    /**
     * Posts true on every call, with no condition checked.
     */
    fun refreshFavoriteListIfNeeded() {
        _refreshLiveData.postValue(true)
    }

    init {
        // Runs once at construction on viewModelScope's default main dispatcher, so the VIP status
        // fetch begins as soon as the ViewModel is created.
        viewModelScope.launch {
            UserSessionManager.fetchVipStatus()
        }
    }
}
