/*
 * Holds the VIP page's state between its views and the server. Each load posts into a private
 * UnPeekLiveData field, and the page observes it through a ProtectedUnPeekLiveData getter that
 * gives no way to post. Plain fields keep what the page chooses: plan, pay channel, intro index
 * and video position. parseIntent should run first, since source and clickSource start empty and
 * every tracking call reads them. The purchase flag lives in KvStore, so it outlives this
 * ViewModel, and reportPayStart must come before reportPayResult, which reuses the price and
 * content it stored.
 */
package com.quaronia.finevideo.vm

import android.content.Intent
import androidx.lifecycle.ViewModel
import com.blankj.utilcode.util.AppUtils
import com.kunminx.architecture.ui.callback.ProtectedUnPeekLiveData
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.bean.LoginResponse
import com.quaronia.finevideo.http.bean.PayListRequest
import com.quaronia.finevideo.http.bean.UserDeRequest
import com.quaronia.finevideo.http.bean.VipSubscribeEvaluationItem
import com.quaronia.finevideo.http.header.BaseRequestData
import com.quaronia.finevideo.mvp.model.bean.CheckVersionResponse
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import com.quaronia.finevideo.mvp.model.bean.RecentVipRecordResponse
import com.quaronia.finevideo.mvp.model.bean.VIPSubscribePlanItem
import com.quaronia.finevideo.mvp.model.bean.VIPSubscribePlanResponse
import com.quaronia.finevideo.utils.FileUtils
import java.io.File
import unnamed.EventBus
import unnamed.EventMessage
import unnamed.HttpCallback
import unnamed.KvStore
import unnamed.StringDecoder
import unnamed.UserSessionManager
import unnamed.VideoEffectTracker

/**
 * VIP 购买页 ViewModel: the page's source and mode from its intent, the plans on sale and the chosen
 * plan and pay channel, the recent-purchase lamps, the reviews, the feature-intro ticker, the
 * background video's place, a pending app update, and the tracking of orders, pay results and the
 * tryout reward ad.
 */
class VipVM : ViewModel() {

    /**
     * Filled only when the plan request returns data; the page sees it through planListData.
     */
    private val planList = UnPeekLiveData<VIPSubscribePlanResponse>()
    /**
     * Nullable, because loadRecentVipRecords posts result.data as it comes, so a reply without
     * data still posts null, unlike plans and evaluations.
     */
    private val recentVipRecords = UnPeekLiveData<RecentVipRecordResponse?>()
    private val evaluations = UnPeekLiveData<List<VipSubscribeEvaluationItem>>()
    /**
     * Posted only when the server flags an update; versionConfig keeps the same value for reads
     * that do not observe.
     */
    private val versionConfigLive = UnPeekLiveData<CheckVersionResponse.Config>()

    /**
     * Fixed for the page's life once parseIntent has run, while clickSource can be retargeted
     * through updateClickSource.
     */
    private var source: String = ""
    private var clickSource: String = ""
    /**
     * Compared with 104 and 8 by isTryoutMode; it is 0 when the intent carries no value.
     */
    private var mode = 0
    private var tryoutAllowed = false
    private var selectedPlan: VIPSubscribePlanItem? = null
    private var selectedPlanIndex = 0
    /**
     * Starts at 1 and is passed unchanged to the pay-result tracking.
     */
    private var payChannel = 1
    private var singlePayChannel = false
    /**
     * Held here rather than in the view, so it survives with the ViewModel when the view is
     * recreated and playback can resume from it.
     */
    private var videoPosition = 0
    private var featureIntroIndex = 0
    private var versionConfig: CheckVersionResponse.Config? = null
    /**
     * Set by reportPayStart and read back by reportPayResult; until a payment starts these are 0.0
     * and null.
     */
    private var orderPrice = 0.0
    private var orderContent: String? = null

    fun parseIntent(intent: Intent) {
        // A missing extra becomes an empty source. clickSource starts equal to it and only
        // diverges through updateClickSource.
        source = intent.getStringExtra(StringDecoder.decode("", "")) ?: ""
        clickSource = source
        mode = intent.getIntExtra(StringDecoder.decode("", ""), 0)
        tryoutAllowed = intent.getBooleanExtra(StringDecoder.decode("", ""), false)
    }

    fun pageSource(): String = source

    fun updateClickSource(source: String) {
        clickSource = source
    }

    fun vipMode(): Int = mode

    /** Opened to unlock one template: by VIP, or by trying it after a reward ad (modes 104 and 8). */
    fun isTryoutMode(): Boolean = mode == 104 || mode == 8

    fun canTryout(): Boolean = tryoutAllowed

    // ---- plans ----

    fun planListData(): ProtectedUnPeekLiveData<VIPSubscribePlanResponse> = planList

    fun loadSubscribePlans() {
        // Sent as 1 or 0, reporting whether the package named by the decoded string is installed.
        val installed = if (AppUtils.isAppInstalled(StringDecoder.decode("", ""))) 1 else 0
        RetrofitHelper.post(
            StringDecoder.decode("", ""),
            PayListRequest(installed, 0),
            object : HttpCallback<HttpResult<VIPSubscribePlanResponse>>() {
                override fun onSuccess(result: HttpResult<VIPSubscribePlanResponse>) {
                    // A reply without data posts nothing, so the page keeps any plans it already
                    // shows.
                    result.data?.let { planList.postValue(it) }
                }
            }
        )
        // Started alongside the plan request, not after it, so the two replies can arrive in
        // either order.
        checkVersion()
    }

    fun defaultPlanIndex(): Int = selectedPlanIndex

    fun selectPlanIndex(index: Int) {
        selectedPlanIndex = index
    }

    fun selectedPlan(): VIPSubscribePlanItem? = selectedPlan

    fun setSelectedPlan(plan: VIPSubscribePlanItem?) {
        selectedPlan = plan
    }

    /** An auto-renewal plan is bought only with its agreement ticked. */
    fun isAgreementRequired(): Boolean =
        selectedPlan?.commodityProperty == StringDecoder.decode("", "")

    /** 1 WeChat Pay, 2 Alipay. */
    fun payChannel(): Int = payChannel

    fun selectPayChannel(channel: Int) {
        payChannel = channel
    }

    fun isSinglePayChannel(): Boolean = singlePayChannel

    fun setSinglePayChannel(single: Boolean) {
        singlePayChannel = single
    }

    // ---- purchase ----

    fun setPurchaseStarted(started: Boolean) {
        // Kept in KvStore rather than in a field, so the flag outlives this ViewModel and is still
        // there for shouldRefreshPending on a later visit.
        KvStore.putBoolean(KEY_PURCHASE_PENDING, started)
    }

    /** A purchase was started and its result never came back: the user's VIP state may have changed. */
    fun shouldRefreshPending(): Boolean = KvStore.getBoolean(KEY_PURCHASE_PENDING, false)

    fun refreshPending() {
        // Cleared before the request is sent, so even if the refresh fails, the next check does
        // not fire it again.
        KvStore.putBoolean(KEY_PURCHASE_PENDING, false)
        // With false, the saved session is updated quietly and no event 10033 is posted.
        refreshUserInfo(false)
    }

    /** Fetches the user's detail again; [notifyChanged] tells the other pages afterwards. */
    fun refreshUserInfo(notifyChanged: Boolean) {
        val userId = UserSessionManager.getUserId()
        // Without a stored user id there is nothing to fetch, and no event is posted either.
        if (userId.isEmpty()) return
        RetrofitHelper.post(
            StringDecoder.decode("", ""),
            UserDeRequest(userId),
            object : HttpCallback<HttpResult<LoginResponse>>() {
                override fun onSuccess(result: HttpResult<LoginResponse>) {
                    // result.data goes in without a null check, and the event below is posted only
                    // after this save.
                    UserSessionManager.saveLoginResponse(result.data)
                    if (notifyChanged) {
                        EventBus.getDefault().post(EventMessage<Any>(10033))
                    }
                }
            }
        )
    }

    /** The tryout reward ad was watched: one more try of the template. */
    fun grantTryout() {
        // Sent without a callback, so the outcome of the grant is not seen here.
        RetrofitHelper.send(StringDecoder.decode("", ""), BaseRequestData())
    }

    fun reportPayStart(unitPrice: Double, currency: String, commodityName: String?, commodityId: String?) {
        orderPrice = unitPrice
        // For example, name "Yearly" and id "12" give "Yearly-12"; a null part is written as
        // "null".
        orderContent = "$commodityName-$commodityId"
        VideoEffectTracker.trackOrderCreate(
            unitPrice, currency, source, clickSource, VideoEffectTracker.getTrackInfo(), orderContent
        )
    }

    fun reportPayResult(success: Boolean, errorMessage: String?) {
        // Picks one of two decoded result labels; the price and content come from the last
        // reportPayStart.
        VideoEffectTracker.trackPayResult(
            if (success) StringDecoder.decode("", "") else StringDecoder.decode("", ""),
            orderPrice,
            orderContent,
            source,
            clickSource,
            payChannel,
            VideoEffectTracker.getTrackInfo(),
            errorMessage
        )
    }

    fun trackPurchaseClick() {
        VideoEffectTracker.trackClick(source, StringDecoder.decode("", ""), clickSource)
    }

    fun trackAd(event: String) {
        // Only the event name is tracked; the other slots are passed as null.
        VideoEffectTracker.trackAd(event, null, null, null, null)
    }

    fun trackAdFailed(event: String, error: String?) {
        // Like trackAd, with the error filled into the last slot.
        VideoEffectTracker.trackAd(event, null, null, null, error)
    }

    // ---- the rest of the page ----

    fun recentVipRecordData(): ProtectedUnPeekLiveData<RecentVipRecordResponse?> = recentVipRecords

    fun loadRecentVipRecords() {
        RetrofitHelper.post(
            StringDecoder.decode("", ""),
            BaseRequestData(),
            object : HttpCallback<HttpResult<RecentVipRecordResponse>>() {
                override fun onSuccess(result: HttpResult<RecentVipRecordResponse>) {
                    recentVipRecords.postValue(result.data)
                }
            }
        )
    }

    fun evaluationData(): ProtectedUnPeekLiveData<List<VipSubscribeEvaluationItem>> = evaluations

    fun loadEvaluations() {
        RetrofitHelper.post(
            StringDecoder.decode("", ""),
            BaseRequestData(),
            object : HttpCallback<HttpResult<List<VipSubscribeEvaluationItem>>>() {
                override fun onSuccess(result: HttpResult<List<VipSubscribeEvaluationItem>>) {
                    result.data?.let { evaluations.postValue(it) }
                }
            }
        )
    }

    fun versionConfigData(): ProtectedUnPeekLiveData<CheckVersionResponse.Config> = versionConfigLive

    fun versionConfig(): CheckVersionResponse.Config? = versionConfig

    private fun checkVersion() {
        RetrofitHelper.post(
            StringDecoder.decode("", ""),
            BaseRequestData(),
            object : HttpCallback<HttpResult<CheckVersionResponse>>() {
                override fun onSuccess(result: HttpResult<CheckVersionResponse>) {
                    // A missing body or a missing config ends the callback silently, leaving any
                    // earlier config in place.
                    val response = result.data ?: return
                    val config = response.config ?: return
                    // Without the update flag nothing is stored, so versionConfig stays null.
                    if (response.isUpdateFlag) {
                        versionConfig = config
                        versionConfigLive.postValue(config)
                    }
                }
            }
        )
    }

    /** The feature-intro lines the page cycles through. */
    fun featureIntroSubtitles(): List<String> = FEATURE_INTRO_SUBTITLES

    fun featureIntroIndex(): Int = featureIntroIndex

    fun setFeatureIntroIndex(index: Int) {
        featureIntroIndex = index
    }

    /**
     * getRootDir creates the root folder if needed, but the video file itself is not checked here.
     */
    fun backgroundVideoPath(): String =
        FileUtils.getRootDir() + File.separator + StringDecoder.decode("", "")

    fun videoPosition(): Int = videoPosition

    fun saveVideoPosition(position: Int) {
        videoPosition = position
    }

    companion object {
        /**
         * The single key shared by setPurchaseStarted, shouldRefreshPending and refreshPending.
         */
        private val KEY_PURCHASE_PENDING = StringDecoder.decode("", "")
        /**
         * Holds three entries; featureIntroIndex is kept by the caller and is not bounded against
         * this list here.
         */
        private val FEATURE_INTRO_SUBTITLES = listOf(
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "")
        )
    }
}
