/*
 * Drives the VIP subscription screen. It loads the plan list from the server into observable live
 * data, keeps the chosen plan and purchase mode, and runs an in-app purchase through the ad SDK's
 * inner-buy service. A purchase goes from startPurchase to recordOrder, which reports order
 * creation and stores lastOrder, and then to the buy call. That call's success callback shows
 * loading, reports the result and re-fetches the user a second later; its failure callback clears
 * loading and reports the error. Tracking tags rely on setVipState, setTrackPage and
 * setTrackSource being called before a purchase.
 */
package com.quaronia.finevideo.module.user.vip.vm

import android.text.TextUtils
import androidx.lifecycle.ViewModel
import androidx.lifecycle.scopeLife
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.drake.net.scope.AndroidScope
import com.kunminx.architecture.ui.callback.ProtectedUnPeekLiveData
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.bean.LoginResponse
import com.quaronia.finevideo.http.bean.PayListRequest
import com.quaronia.finevideo.http.bean.UserDeRequest
import com.quaronia.finevideo.module.user.vip.bean.VipLastOrderInfo
import com.quaronia.finevideo.module.videoeffect.VideoEffectTrackInfo
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import com.quaronia.finevideo.mvp.model.bean.PayChannel
import com.quaronia.finevideo.mvp.model.bean.VIPSubscribePlanItem
import com.quaronia.finevideo.mvp.model.bean.VIPSubscribePlanResponse
import com.yao.guang.base.services.function.FunctionInnerBuy
import unnamed.AdSdk
import unnamed.EventMessage
import unnamed.HandlerUtils
import unnamed.HttpCallback
import unnamed.KvStore
import unnamed.Logger2
import unnamed.EventBus
import unnamed.StringDecoder
import unnamed.ToastUtils2
import unnamed.UserSessionManager
import unnamed.VideoEffectTracker

class VipSubscribePlanViewModel : ViewModel() {

    companion object {
        @JvmField
        val TAG: String = StringDecoder.decode("", "")
        @JvmField
        val ORDER_EVENT: String = StringDecoder.decode("", "")
        @JvmField
        val SUBSCRIBE_TAG: String = StringDecoder.decode("", "")
    }

    /**
     * Used only on success of the user-detail request: it stores the returned login data in the
     * session and posts event code 10002 on the event bus. Failures go to the error lambda given
     * in requestUserDetail.
     */
    class PlanLoginCallback : HttpCallback<HttpResult<LoginResponse>>() {
        override fun onSuccess(response: HttpResult<LoginResponse>) {
            UserSessionManager.saveLoginResponse(response.data)
            EventBus.getDefault().post(EventMessage(10002))
        }
    }

    private var planResponses = UnPeekLiveData<VIPSubscribePlanResponse>()
    private var selectedPlan: VIPSubscribePlanItem? = null
    private var isMember = false
    private var isSubscribed = false
    /**
     * Holds the order most recently built by recordOrder. It stays null until then, and
     * reportTrack falls back to 0 or empty strings for every field.
     */
    private var lastOrder: VipLastOrderInfo? = null
    private var trackSource = ""
    private var trackPage = StringDecoder.decode("", "")
    /**
     * -1 means no mode has been chosen. startPurchase acts only on 1 or 2, so any other value
     * makes it do nothing.
     */
    private var buyType = -1
    private var payMode = 0
    private var loadingState = UnPeekLiveData(false)
    private val payChannels = UnPeekLiveData(arrayListOf<PayChannel>())
    /**
     * Read once at construction from the key-value store, so later changes to that key are not
     * seen by this instance.
     */
    private val enabled = KvStore.contains(StringDecoder.decode("", ""))

    fun getPlanResponses(): ProtectedUnPeekLiveData<VIPSubscribePlanResponse> = planResponses

    fun getSelectedPlan(): VIPSubscribePlanItem? = selectedPlan

    /**
     * Pushes the plan's pay channels to payChannels so the channel list follows the selection.
     * Passing null clears the selection but leaves the last posted channels in place.
     */
    fun setSelectedPlan(plan: VIPSubscribePlanItem?) {
        selectedPlan = plan
        plan?.let {
            payChannels.postValue(it.payChannel as ArrayList<PayChannel>)
        }
    }

    fun getBuyType(): Int = buyType

    fun setBuyType(type: Int) {
        buyType = type
    }

    fun getLoadingState(): UnPeekLiveData<Boolean> = loadingState

    fun setLoadingState(state: UnPeekLiveData<Boolean>) {
        loadingState = state
    }

    fun getPayChannels(): ProtectedUnPeekLiveData<ArrayList<PayChannel>> = payChannels

    fun isEnabled(): Boolean = enabled

    fun getPayMode(): Int = payMode

    fun setPayMode(mode: Int) {
        payMode = mode
    }

    /**
     * A null trackInfo keeps whatever VideoEffectTracker already holds, while the source is
     * replaced on every call.
     */
    fun setTrackSource(trackInfo: VideoEffectTrackInfo?, source: String) {
        trackInfo?.let { info ->
            VideoEffectTracker.setTrackInfo(info)
        }
        trackSource = source
    }

    fun setTrackPage(page: String) {
        trackPage = page
    }

    /**
     * Runs loadPlans in a lifecycle-bound scope and returns that scope to the caller.
     */
    fun launchPlanFetch(): AndroidScope = scopeLife { loadPlans() }

    fun requestUserDetail(userId: String?) {
        RetrofitHelper.post(
            StringDecoder.decode("", ""),
            UserDeRequest(userId),
            PlanLoginCallback(),
            { error -> Logger2.error(TAG, StringDecoder.decode("", ""), error) }
        )
    }

    /**
     * Builds the track info from lastOrder rather than from the tracker's current info, so the
     * result matches the order that was started. With no order recorded it sends lockType 0, empty
     * strings, and null price, order type and paid type.
     */
    fun reportTrack(success: Boolean, errorMsg: String? = null) {
        val lockType = lastOrder?.lockType ?: 0
        val contentType = lastOrder?.templateType ?: ""
        val contentTypeTitle = lastOrder?.templateCategory ?: ""
        val effectTitle = lastOrder?.templateName ?: ""
        val templateSubName = lastOrder?.template ?: ""
        val effectId = lastOrder?.templateId ?: ""

        val trackInfo = VideoEffectTrackInfo(
            lockType,
            contentType,
            contentTypeTitle,
            effectTitle,
            templateSubName,
            effectId
        )

        VideoEffectTracker.trackPayResult(
            if (success) StringDecoder.decode("", "") else StringDecoder.decode("", ""),
            lastOrder?.price,
            lastOrder?.orderType,
            trackPage,
            getTrackTag(),
            lastOrder?.paidType,
            trackInfo,
            errorMsg
        )
    }

    /**
     * Does nothing when no plan is selected. buyType 2 picks one paid-type label; every other
     * value, including -1, picks the other.
     */
    fun reportOrderCommit() {
        val plan = selectedPlan ?: return
        val paidType = if (buyType == 2) StringDecoder.decode("", "") else StringDecoder.decode("", "")
        VideoEffectTracker.trackOrderCommit(
            ORDER_EVENT,
            "${plan.commodityName}-${plan.commodityId}" + StringDecoder.decode("", ""),
            false,
            paidType,
            trackSource,
            VideoEffectTracker.getTrackInfo()
        )
    }

    /**
     * True when the stored flag existed at construction, or when the selected plan's commodity
     * property equals a fixed value. With no plan and no flag it is false.
     */
    fun canUseCommodity(): Boolean {
        return enabled || selectedPlan?.commodityProperty == StringDecoder.decode("", "")
    }

    /**
     * Called from the buy success callback. It reports success first, then shows loading while the
     * user data is refreshed.
     */
    fun beginPurchaseLoading() {
        reportTrack(true, null)
        loadingState.postValue(true)
        // Refresh the user's login data one second later
        HandlerUtils.postDelayed({ fetchUserInfo() }, 1000L)
    }

    /**
     * Both branches record the order before calling buy, so lastOrder is set for reportTrack in
     * either callback. If the SDK returns no inner-buy service, the buy call is skipped and no
     * callback runs, though the order has already been recorded.
     */
    fun startPurchase() {
        val plan = selectedPlan ?: return
        if (buyType == 1) {
            recordOrder(
                unitPrice = plan.unitPrice,
                currency = StringDecoder.decode("", ""),
                commodityName = plan.commodityName,
                commodityId = plan.commodityId
            )
            val innerParam = FunctionInnerBuy.BuyParams().apply {
                setCommodityId(plan.commodityId)
                setCount(1)
            }
            Logger2.info(TAG, StringDecoder.decode("", "") + innerParam.getCommodityId())
            AdSdk.getInnerBuy()?.buy(
                ActivityUtils.getTopActivity(),
                1,
                innerParam,
                {
                    beginPurchaseLoading()
                    Logger2.info(TAG, StringDecoder.decode("", "") + innerParam.getCommodityId())
                },
                { result ->
                    loadingState.postValue(false)
                    reportTrack(false, result.message)
                    Logger2.warn(TAG, StringDecoder.decode("", "") + innerParam.getCommodityId() + StringDecoder.decode("", "") + result.message)
                }
            )
            // Returns so the mode-2 branch below is not evaluated after a mode-1 purchase.
            return
        }
        if (buyType == 2) {
            recordOrder(
                unitPrice = plan.unitPrice,
                currency = StringDecoder.decode("", ""),
                commodityName = plan.commodityName,
                commodityId = plan.commodityId
            )
            // This pay type needs another app; report a failed payment when it is missing
            if (!AppUtils.isAppInstalled(StringDecoder.decode("", ""))) {
                ToastUtils2.show(StringDecoder.decode("", ""), ActivityUtils.getTopActivity())
                // The order was recorded just above, so this failure report carries the selected
                // plan's price and content.
                reportTrack(false, StringDecoder.decode("", ""))
                return
            }
            val wxParam = FunctionInnerBuy.BuyParams().apply {
                setCommodityId(plan.commodityId)
                setCount(1)
            }
            Logger2.info(TAG, StringDecoder.decode("", "") + wxParam.getCommodityId())
            AdSdk.getInnerBuy()?.buy(
                ActivityUtils.getTopActivity(),
                2,
                wxParam,
                {
                    beginPurchaseLoading()
                    Logger2.info(TAG, StringDecoder.decode("", "") + wxParam.getCommodityId())
                },
                { result ->
                    loadingState.postValue(false)
                    reportTrack(false, result.message)
                    Logger2.warn(TAG, StringDecoder.decode("", "") + wxParam.getCommodityId() + StringDecoder.decode("", "") + result.message)
                }
            )
        }
    }

    /**
     * purchaseContent joins name and id with a hyphen. For example, name "Year" and id "42" give
     * "Year-42", and a null part appears as the text "null". The same tracker info feeds both the
     * create report and lastOrder.
     */
    fun recordOrder(unitPrice: Double, currency: String, commodityName: String?, commodityId: String?) {
        val purchaseContent = "$commodityName-$commodityId"
        VideoEffectTracker.trackOrderCreate(
            unitPrice,
            currency,
            trackPage,
            getTrackTag(),
            VideoEffectTracker.getTrackInfo(),
            purchaseContent
        )
        lastOrder = VipLastOrderInfo(
            unitPrice,
            currency,
            VideoEffectTracker.getTrackInfo()?.templateType,
            VideoEffectTracker.getTrackInfo()?.templateCategory,
            VideoEffectTracker.getTrackInfo()?.templateName,
            VideoEffectTracker.getTrackInfo()?.template,
            VideoEffectTracker.getTrackInfo()?.templateId,
            VideoEffectTracker.getTrackInfo()?.lockType,
            purchaseContent
        )
    }

    /**
     * Skips the request when no user id is stored, so the delayed refresh then does nothing.
     */
    private fun fetchUserInfo() {
        val userId = UserSessionManager.getUserId()
        if (!TextUtils.isEmpty(userId)) {
            requestUserDetail(userId)
        }
    }

    /**
     * Feeds getTrackTag.
     */
    fun setVipState(member: Boolean, subscribed: Boolean) {
        isMember = member
        isSubscribed = subscribed
    }

    private fun loadPlans() {
        // The first request field is 1 when the app with the decoded package name is installed and
        // 0 otherwise; the second field is always 0.
        val installed = if (AppUtils.isAppInstalled(StringDecoder.decode("", ""))) 1 else 0
        RetrofitHelper.post(
            StringDecoder.decode("", ""),
            PayListRequest(installed, 0),
            object : HttpCallback<HttpResult<VIPSubscribePlanResponse>>() {
                override fun onSuccess(response: HttpResult<VIPSubscribePlanResponse>) {
                    val data = response.data
                    // An empty response is only logged, so observers keep their previous value, or
                    // get none if nothing was posted before.
                    if (data.isEmpty()) {
                        Logger2.error(StringDecoder.decode("", ""), StringDecoder.decode("", ""), null)
                    } else {
                        planResponses.postValue(data)
                    }
                }
            },
            { error -> error.printStackTrace() }
        )
    }

    /**
     * Membership takes precedence over subscription. A user who is neither gets null, which is
     * passed to the tracker unchanged.
     */
    private fun getTrackTag(): String? {
        return when {
            isMember -> StringDecoder.decode("", "")
            isSubscribed -> StringDecoder.decode("", "")
            else -> null
        }
    }
}
