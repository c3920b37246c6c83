/*
 * Full-screen VIP subscription page that lists purchasable plans, lets the user pick a payment
 * channel and accept an agreement, then buys the selected plan through the in-app buy service
 * returned by AdSdk. Data arrives through VipVM LiveData observed in initListener: plan lists,
 * recent-purchase records, evaluations and version config are pushed into adapters and views.
 * Every plan selection, whether by tap or by the default index after loading, goes through
 * selectPlanAt, which stores the plan in the view model and then redraws the channels, the
 * agreement text and the price summary. Leaving the page can open a retention dialog that offers a
 * rewarded video; closing that ad grants a tryout and returns RESULT_OK. The view model holds the
 * shared state (selected plan, pay channel, video position, ticker index) that the click handlers
 * and lifecycle callbacks read back.
 */
package com.quaronia.finevideo.ui.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import com.quaronia.commonbusiness.consts.AdProductIdConst
import com.quaronia.finevideo.AppContext
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseVBActivity
import com.quaronia.finevideo.common.ad.AdState
import com.quaronia.finevideo.databinding.ActivityVipBinding
import com.quaronia.finevideo.http.bean.VideoDetailResponse
import com.quaronia.finevideo.http.bean.VipSubscribeEvaluationItem
import com.quaronia.finevideo.http.service.UpdateApkService
import com.quaronia.finevideo.module.adhelper.NiceTempAdHelper
import com.quaronia.finevideo.module.adloading.TemplateAdLoadingAnimationDialog
import com.quaronia.finevideo.module.user.vip.ui.FullPageVipSubscribePlanListAdapter
import com.quaronia.finevideo.module.user.vip.ui.PaymentComplianceTipsDialog
import com.quaronia.finevideo.module.user.vip.ui.SimpleSubscribeRuleDialog
import com.quaronia.finevideo.module.vip.evaluation.VipSubscribeEvaluationAdapter
import com.quaronia.finevideo.module.vip.evaluation.VipSubscribeEvaluationDividerItemDecoration
import com.quaronia.finevideo.module.vip.privilege.VipRightsAndInterestsGalleryAdapter
import com.quaronia.finevideo.mvp.model.bean.CheckVersionResponse
import com.quaronia.finevideo.mvp.model.bean.RecentVipRecordResponse
import com.quaronia.finevideo.mvp.model.bean.VIPSubscribePlanItem
import com.quaronia.finevideo.mvp.model.bean.VIPSubscribePlanResponse
import com.quaronia.finevideo.ui.widget.dialog.BuyVipCancelDialog
import com.quaronia.finevideo.ui.widget.dialog.BuyVipSuccessDialog
import com.quaronia.finevideo.ui.widget.dialog.ExitVipWithTryTimesDialog
import com.quaronia.finevideo.ui.widget.dialog.NewVersionDialog
import com.quaronia.finevideo.utils.FileUtils
import com.quaronia.finevideo.vm.VipVM
import com.yao.guang.base.services.function.FunctionInnerBuy
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.io.File
import java.util.Random
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AdError
import unnamed.AdListener2
import unnamed.AdRequest
import unnamed.AdSwitch
import unnamed.AdStateHolder
import unnamed.ChannelManager
import unnamed.EventMessage
import unnamed.ClickUtils
import unnamed.DensityUtils
import unnamed.ExitVipWithTryTimesListener
import unnamed.ImageLoader
import unnamed.Logger
import unnamed.Logger2
import unnamed.FileHasher
import unnamed.VideoEffectTracker
import com.yao.guang.base.services.function.FunctionInnerBuy.PayError
import unnamed.AdManager
import unnamed.TipManager
import unnamed.EventBus
import unnamed.AdSdk
import com.blankj.utilcode.util.ServiceUtils
import unnamed.KvStore
import unnamed.StringDecoder
import unnamed.StringUtils2
import unnamed.ToastUtils2
import unnamed.UserSessionManager
import unnamed.VipDialogListener

/**
 * Also serves as the listener for BuyVipCancelDialog (onButtonClick) and NewVersionDialog
 * (onCancelClick, onUpdateClick), so those dialogs report their buttons straight back to this
 * page.
 */
class VipActivity : BaseVBActivity<ActivityVipBinding, VipVM>(), BuyVipCancelDialog.Listener,
    NewVersionDialog.Listener {

    /**
     * Alpha-style fade animator of the current recent-purchase banner cycle; kept so the next
     * cycle and onDestroy can cancel it.
     */
    private var recordAnimator: ObjectAnimator? = null
    /**
     * Second animator of the same banner cycle; its end listener schedules the next cycle, so
     * cancelling it stops the loop.
     */
    private var recordOffsetAnimator: ObjectAnimator? = null
    /**
     * Set to true when the user asks to watch the ad before it has loaded; onAdLoaded reads and
     * clears it so the ad is shown automatically once, right after loading.
     */
    private var isAdLoaded = false
    /**
     * Set to true just before rewardAd.show() is called from either show path.
     */
    private var isWatchingAd = false
    /**
     * Rewarded video built by loadTryoutAd; each new load destroys the previous instance first,
     * and onDestroy destroys the last one.
     */
    internal var rewardAd: AdManager? = null
    private var disposable: Disposable? = null
    /**
     * Subscription of the feature-intro ticker; disposed before a restart so two tickers never
     * write the subtitle at once.
     */
    private var intervalDisposable: Disposable? = null
    private var animatorSet: AnimatorSet? = null
    /**
     * Most recently shown upgrade dialog, kept so onCancelClick and onUpdateClick can dismiss it.
     */
    private var newVersionDialog: NewVersionDialog? = null
    /**
     * Created on the first payment failure and reused after that; the page source is captured at
     * creation, and this activity receives its buttons through onButtonClick.
     */
    private val mBuyVipCancelDialog by lazy {
        BuyVipCancelDialog(this, this, mViewModel.pageSource())
    }
    /**
     * Tracks the rewarded ad lifecycle (PREPARING, LOADING, LOADED, SHOWED and so on); onWatchAd
     * reads it to choose between showing at once, waiting for a load in flight, or starting a new
     * load.
     */
    private var adStateHolder = AdStateHolder()
    private val evaluationAdapter: VipSubscribeEvaluationAdapter by lazy { VipSubscribeEvaluationAdapter() }
    /**
     * At most one loading popup exists, because showAdLoadingDialog dismisses the old one before
     * creating the next.
     */
    private var adLoadingDialog: TemplateAdLoadingAnimationDialog? = null

    /**
     * Added to the lifecycle only after the background video has started in initBackgroundVideo,
     * so these events always act on a view with a path set. Pause stores the playback position in
     * the view model, resume seeks back to it, and destroy suspends playback and drops the
     * completion listener that loops the video.
     */
    private val playerLifecycleObserver by lazy {
        LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_DESTROY -> {
                    val videoView = binding.vvBg
                    videoView.suspend()
                    videoView.setOnCompletionListener(null)
                }
                Lifecycle.Event.ON_RESUME -> {
                    val videoView = binding.vvBg
                    videoView.seekTo(mViewModel.videoPosition())
                    videoView.start()
                }
                Lifecycle.Event.ON_PAUSE -> {
                    val videoView = binding.vvBg
                    mViewModel.saveVideoPosition(videoView.currentPosition)
                    videoView.pause()
                }
                else -> {
                }
            }
        }
    }

    /**
     * Clickable span over the payment agreement name in the checkbox text; it opens the rule
     * dialog for whichever plan is selected at tap time, and does nothing if none is selected.
     * Being lazy, the same span object is reattached on every plan change.
     */
    private val paymentAgreementClickSpan: ClickableSpan by lazy {
        object : ClickableSpan() {
            override fun onClick(widget: View) {
                mViewModel.selectedPlan()?.let { planItem ->
                    SimpleSubscribeRuleDialog.show(this@VipActivity, planItem.agreementDto)
                }
            }
        }
    }

    /**
     * Span over the auto-renewal agreement name; it opens the same agreementDto of the selected
     * plan as the payment agreement span.
     */
    private val autoRenewalAgreementClickSpan: ClickableSpan by lazy {
        object : ClickableSpan() {
            override fun onClick(widget: View) {
                mViewModel.selectedPlan()?.let { planItem ->
                    SimpleSubscribeRuleDialog.show(this@VipActivity, planItem.agreementDto)
                }
            }
        }
    }

    /**
     * A tap first records the index in the view model and then redraws through selectPlanAt; a
     * position with no item is ignored.
     */
    private val planListAdapter: FullPageVipSubscribePlanListAdapter by lazy {
        FullPageVipSubscribePlanListAdapter().also { adapter ->
            adapter.setOnItemClickListener { _, _, position ->
                adapter.getItem(position)?.let { planItem ->
                    mViewModel.selectPlanIndex(position)
                    selectPlanAt(position, planItem)
                }
            }
        }
    }

    /**
     * Exit finishes with RESULT_CANCELED; continue restarts the background video from the saved
     * position; purchase replays the Purchase Now click, so the debounce and agreement checks
     * still apply.
     */
    private val buyVipCancelListener: VipDialogListener = object : VipDialogListener {
        override fun onExit() {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }

        override fun onContinue() {
            val videoView = binding.vvBg
            mViewModel.updateClickSource(StringDecoder.decode("", ""))
            videoView.seekTo(mViewModel.videoPosition())
            videoView.start()
        }

        override fun onPurchase() {
            binding.ivPurchaseNow.performClick()
        }
    }

    /**
     * Listener for the retention dialog opened by handleExitRequest, which has already paused the
     * video and saved its position, so onContinue can resume from there.
     */
    private val mExitVipWithTryTimesListener = object : ExitVipWithTryTimesListener {
        override fun onPurchase() {
            binding.ivPurchaseNow.performClick()
        }

        override fun onExit() {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }

        // Three cases: if the ad is LOADED it is shown behind a loading popup that dismisses when
        // the ad is clicked; otherwise the pending flag is set and a popup shown, and a load
        // starts only when none is LOADING, because loadTryoutAd would destroy the ad being
        // loaded.
        override fun onWatchAd() {
            if (adStateHolder.getState() == AdState.LOADED) {
                showAdLoadingDialog(true) {
                    isWatchingAd = true
                    rewardAd?.show()
                }
            } else {
                isAdLoaded = true
                showAdLoadingDialog()
                if (adStateHolder.getState() != AdState.LOADING) {
                    loadTryoutAd()
                }
            }
        }

        override fun onContinue() {
            val videoView = binding.vvBg
            mViewModel.updateClickSource(StringDecoder.decode("", ""))
            videoView.seekTo(mViewModel.videoPosition())
            videoView.start()
        }
    }

    /**
     * Dismisses any existing popup first so only one is on screen, then creates a new one with the
     * given flag and callback and shows it at once.
     */
    private fun showAdLoadingDialog(autoDismissOnAdClick: Boolean = false, callback: () -> Unit = {}) {
        this.dismissAdLoadingDialog()
        this.adLoadingDialog = TemplateAdLoadingAnimationDialog(
            this,
            autoDismissOnAdClick,
            callback
        ).also { it.showPopupWindow() }
    }

    /**
     * Clearing the reference makes later calls no-ops; triggerDismissCallback is forwarded to the
     * popup's own dismiss.
     */
    private fun dismissAdLoadingDialog(triggerDismissCallback: Boolean = false) {
        adLoadingDialog?.dismiss(triggerDismissCallback)
        adLoadingDialog = null
    }

    /**
     * Runs after the checkbox has toggled itself. With a single channel, or with WeChat (code 1)
     * already chosen, it re-checks the box so a tap cannot leave it unticked. Otherwise it unticks
     * Alipay and switches to code 1; for example channels [1, 2] with 2 selected end with WeChat
     * checked and channel 1.
     */
    fun onWechatChannelClick(view: View) {
        if (mViewModel.isSinglePayChannel() || mViewModel.payChannel() == 1) {
            binding.cbPaymentWechat.isChecked = true
        } else {
            binding.cbPaymentAlipay.isChecked = false
            mViewModel.selectPayChannel(1)
        }
    }

    /**
     * A tap on the row forwards to the checkbox so both share the same selection logic.
     */
    fun onWechatRowClick(view: View) {
        binding.cbPaymentWechat.performClick()
    }

    /**
     * Mirror of onWechatChannelClick for Alipay, channel code 2.
     */
    fun onAlipayChannelClick(view: View) {
        if (mViewModel.isSinglePayChannel() || mViewModel.payChannel() == 2) {
            binding.cbPaymentAlipay.isChecked = true
        } else {
            binding.cbPaymentWechat.isChecked = false
            mViewModel.selectPayChannel(2)
        }
    }

    fun onAlipayRowClick(view: View) {
        binding.cbPaymentAlipay.performClick()
    }

    /**
     * Back press is tracked and then handled the same way as the close button, so both can open
     * the retention dialog.
     */
    override fun onBackPressedSupport() {
        VideoEffectTracker.trackClick(EXTRA_SOURCE, StringDecoder.decode("", ""), mViewModel.pageSource())
        handleExitRequest()
    }

    /**
     * Keys for intent extras; handleExitRequest reads EXTRA_VIDEO_ID and EXTRA_VIDEO_DETAIL with
     * them.
     */
    companion object {
        @JvmField
        val EXTRA_SOURCE: String = StringDecoder.decode("", "")
        @JvmField
        val EXTRA_TITLE: String = StringDecoder.decode("", "")
        @JvmField
        val EXTRA_VIDEO_DETAIL: String = StringDecoder.decode("", "")
        @JvmField
        val EXTRA_VIDEO_ID: String = StringDecoder.decode("", "")
        @JvmField
        val EXTRA_CHANNEL: String = StringDecoder.decode("", "")
        @JvmField
        val EXTRA_PAGE_TYPE: String = StringDecoder.decode("", "")

        /**
         * Puts a true flag, the id, two fixed values, the caller's flag and the number 104, the
         * same number handleExitRequest compares vipMode() with when it chooses the retention
         * dialog built from a video id.
         */
        fun startForTemplate(activity: Activity, id: String, requestCode: Int, flag: Boolean) {
            val intent = Intent()
            intent.putExtra(StringDecoder.decode("", ""), true)
            intent.putExtra(StringDecoder.decode("", ""), id)
            intent.putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            intent.putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            intent.putExtra(StringDecoder.decode("", ""), flag)
            intent.putExtra(StringDecoder.decode("", ""), 104)
            intent.setClass(activity, VipActivity::class.java)
            activity.startActivityForResult(intent, requestCode)
        }

        /**
         * The mode is passed through unchanged together with the source, the from value and a true
         * flag.
         */
        fun startWithSource(activity: Activity, source: String, from: String, requestCode: Int, mode: Int) {
            val intent = Intent()
            intent.putExtra(StringDecoder.decode("", ""), source)
            intent.putExtra(StringDecoder.decode("", ""), from)
            intent.putExtra(StringDecoder.decode("", ""), true)
            intent.putExtra(StringDecoder.decode("", ""), mode)
            intent.setClass(activity, VipActivity::class.java)
            activity.startActivityForResult(intent, requestCode)
        }

        /**
         * The detail object is stored as an extra; handleExitRequest later reads it with
         * getSerializableExtra and casts it back to VideoDetailResponse.
         */
        fun startWithVideoDetail(
            activity: Activity,
            videoDetail: VideoDetailResponse,
            requestCode: Int,
            source: String,
            from: String,
        ) {
            val intent = Intent()
            intent.putExtra(StringDecoder.decode("", ""), true)
            intent.putExtra(StringDecoder.decode("", ""), videoDetail)
            intent.putExtra(StringDecoder.decode("", ""), source)
            intent.putExtra(StringDecoder.decode("", ""), from)
            intent.putExtra(StringDecoder.decode("", ""), true)
            intent.setClass(activity, VipActivity::class.java)
            activity.startActivityForResult(intent, requestCode)
        }

        /** Opens the page from a VIP entry: [source] is where the user came from. */
        fun launch(context: Activity, title: String?, requestCode: Int, source: String? = null) {
            // The title doubles as the page title, with an empty string when it is null;
            // requestCode becomes start's position, which is used as the request code.
            start(context, title, requestCode, source = source, pageTitle = title ?: "")
        }

        fun start(
            context: Activity,
            title: String?,
            position: Int,
            channel: String? = null,
            videoId: Int = -1,
            source: String? = null,
            pageTitle: String,
            pageType: String? = null,
        ) {
            // Optional extras are added only when present: null strings are skipped and videoId is
            // written only when it is 0 or more, so the default -1 means no video. pageType is
            // written even when it is null.
            val intent = Intent(context, VipActivity::class.java)
            title?.let { intent.putExtra(StringDecoder.decode("", ""), it) }
            channel?.let { intent.putExtra(StringDecoder.decode("", ""), it) }
            source?.let { intent.putExtra(StringDecoder.decode("", ""), it) }
            if (videoId >= 0) {
                intent.putExtra(StringDecoder.decode("", ""), videoId)
            }
            intent.putExtra(StringDecoder.decode("", ""), pageTitle)
            intent.putExtra(StringDecoder.decode("", ""), pageType)

            // position is used as the request code, so the caller's onActivityResult receives it
            // back.
            context.startActivityForResult(intent, position)
        }
    }

    /**
     * Transparent status bar with light icons over the video background; keyboardEnable lets the
     * bar adapt to the soft keyboard.
     */
    override fun initStatusBar() {
        ImmersionBar.with(this)
            .flymeOSStatusBarFontColor(R.color.transparent)
            .statusBarDarkFont(false)
            .transparentStatusBar()
            .keyboardEnable(true)
            .init()
    }

    /**
     * The plan list is bound to its adapter before the plans are requested, so the LiveData result
     * always finds an adapter to fill. The loads are asynchronous, and their results come back
     * through the observers set up in initListener.
     */
    override fun initView() {
        initVIPSubscribePlanList()
        mViewModel.loadSubscribePlans()
        mViewModel.loadRecentVipRecords()
        mViewModel.loadEvaluations()
        startFeatureIntroTicker()
        initBackgroundVideo()
        setupGallery()
        checkOutOfTrialModeView()
        refreshPendingPurchase()
    }

    override fun initListener() {
        // Parses the launch extras into the view model before anything here reads mode, source or
        // plan settings from it.
        mViewModel.parseIntent(intent)

        binding.ivCloseBtn.setOnClickListener {
            onCloseClick()
        }

        binding.ivPurchaseNow.setOnClickListener {
            onPurchaseNowClick()
        }

        binding.ivAutoRenewalTips.setOnClickListener {
            onAutoRenewalTipsClick()
        }

        // Every observer below is tied to this activity's lifecycle, so no updates arrive after it
        // is destroyed.
        mViewModel.planListData().observe(this) { response ->
            onPlanListResponse(response)
        }
        mViewModel.recentVipRecordData()
            .observe(this) { response ->
                onRecentVipRecordLoaded(response)
            }

        mViewModel.versionConfigData().observe(this) { config ->
            onVersionConfig(config)
        }

        mViewModel.evaluationData().observe(this) { list ->
            onEvaluationListLoaded(list)
        }
    }

    private fun onCloseClick() {
        VideoEffectTracker.trackClick(EXTRA_SOURCE, StringDecoder.decode("", ""), mViewModel.pageSource())
        handleExitRequest()
    }

    /**
     * Debounced against fast repeat taps. The click is tracked even if no plan is selected. Plans
     * whose commodityProperty equals the decoded value need the agreement box ticked; if it is not
     * ticked, the compliance dialog's confirm ticks it and then pays. All other plans go straight
     * to startPayment, which still enforces isAgreementRequired.
     */
    private fun onPurchaseNowClick() {
        if (ClickUtils.isFastClick()) {
            return
        }
        mViewModel.trackPurchaseClick()
        val planItem = mViewModel.selectedPlan() ?: return
        if (planItem.commodityProperty == StringDecoder.decode("", "")) {
            if (binding.cbPaymentAgreement.isChecked) {
                startPayment()
            } else {
                PaymentComplianceTipsDialog.show(this) {
                    binding.cbPaymentAgreement.isChecked = true
                    startPayment()
                }
            }
        } else {
            startPayment()
        }
    }

    /**
     * Tracks the tap, then shows the rule dialog for the selected plan, if any.
     */
    private fun onAutoRenewalTipsClick() {
        VideoEffectTracker.trackEvent(StringDecoder.decode("", ""))
        mViewModel.selectedPlan()?.let { planItem ->
            SimpleSubscribeRuleDialog.show(this, planItem.agreementDto)
        }
    }

    private fun onPlanListResponse(response: VIPSubscribePlanResponse) {
        onPlanListLoaded(response)
    }

    /**
     * A null response or an empty lamps list leaves the banner as it is; only a non-empty list
     * starts the animation.
     */
    private fun onRecentVipRecordLoaded(response: RecentVipRecordResponse?) {
        if (response != null && response.lamps.isNotEmpty()) {
            showRecentVipRecords(response.lamps)
        }
    }

    private fun onVersionConfig(config: CheckVersionResponse.Config) {
        showNewVersionDialog(config)
    }

    private fun onEvaluationListLoaded(list: List<VipSubscribeEvaluationItem>) {
        updateEvaluationList(list)
    }

    /**
     * An empty response clears the cards and skips selection. Otherwise the default index is
     * preselected through the same path as a tap, and the scroll guide runs in a post so the views
     * have been laid out before it measures their tops.
     */
    private fun onPlanListLoaded(response: VIPSubscribePlanResponse) {
        if (response.isEmpty()) {
            planListAdapter.setNewData(ArrayList())
            return
        }
        planListAdapter.setNewData(response)
        val planItem = response[mViewModel.defaultPlanIndex()]
        selectPlanAt(mViewModel.defaultPlanIndex(), planItem)
        binding.rvSubscribePlan.post { showScrollGuide() }
    }

    /**
     * Each emission adds one more divider decoration (1dp, parsed colour), sets a vertical layout
     * manager and rebinds the adapter before replacing its data.
     */
    private fun updateEvaluationList(list: List<VipSubscribeEvaluationItem>) {
        val rvEvaluation = binding.rvEvaluation
        val context = rvEvaluation.context
        val dividerHeight = DensityUtils.dp2px(1, context)
        val dividerColor = Color.parseColor(StringDecoder.decode("", ""))
        rvEvaluation.addItemDecoration(VipSubscribeEvaluationDividerItemDecoration(dividerHeight, dividerColor))
        rvEvaluation.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        evaluationAdapter.bindToRecyclerView(rvEvaluation)
        rvEvaluation.adapter = evaluationAdapter
        evaluationAdapter.setNewData(list)
    }

    /**
     * Shows a short image toast only in tryout mode. The out-of-trial image appears only when
     * vipMode() is 8 and the tryout has expired, and the VIP-only image in every other case. The
     * animator runs a decoded property from 1 to 0 over 1s after a 1s delay and then hides the
     * view, so the image stays on screen for about 2s.
     */
    fun checkOutOfTrialModeView() {
        // 如果不是试用模式，则直接返回
        if (!mViewModel.isTryoutMode()) return
        lifecycleScope.launch {
            val isOutOfTrialMode = mViewModel.vipMode() == 8
            val isTryoutExpired = UserSessionManager.fetchTryoutExpired()
            val drawableId = if (isTryoutExpired && isOutOfTrialMode) R.mipmap.img_activity_vip_toast_out_of_trial else R.mipmap.img_activity_vip_toast_vip_only
            val imageView = binding.ivToastContainer
            imageView.setImageResource(drawableId)
            imageView.visibility = View.VISIBLE
            val toastAnimator = ObjectAnimator.ofFloat(imageView, StringDecoder.decode("", ""), 1f, 0f)
            toastAnimator.duration = 1000L
            toastAnimator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    imageView.visibility = View.GONE
                }
            })
            toastAnimator.startDelay = 1000L
            toastAnimator.start()
        }
    }

    /**
     * An empty list hides the banner. Otherwise the start is posted so measuredHeight is known
     * when startVipRecordAnimator reads it.
     */
    private fun showRecentVipRecords(list: List<RecentVipRecordResponse.LampsBean>) {
        if (list.isEmpty()) {
            binding.clRecentVipRecord.visibility = View.GONE
            return
        }
        binding.clRecentVipRecord.post { startVipRecordAnimator(list) }
    }

    /**
     * 随机展示一条最近开通记录，动画结束后在页面可见时继续下一条。
     */
    private fun startVipRecordAnimator(lamps: List<RecentVipRecordResponse.LampsBean>) {
        // Cancels the previous cycle so that a restart never runs two cycles on the same view.
        recordAnimator?.cancel()
        recordOffsetAnimator?.cancel()
        binding.clRecentVipRecord.visibility = View.VISIBLE
        // Picks a random record each cycle, so repeats are possible; the callers ensure the list
        // is not empty.
        val bean = lamps[Random().nextInt(lamps.size)]
        ImageLoader.load(this, bean.userHeadUrl, binding.ivRecentVipRecordHead, true, false)
        // Only the first 4 characters of the user name are shown.
        val content = bean.userName.take(4) + "" + bean.timeMinutes + StringDecoder.decode("", "")
        binding.tvRecentVipRecordContent.text = content
        val packageText = StringDecoder.decode("", "") + bean.vipPackage
        binding.tvRecentVipRecordRight.text = packageText
        // The banner's own measured height is the end value of the second animator, so the banner
        // moves by exactly its height over the 750ms.
        val recordHeight = binding.clRecentVipRecord.measuredHeight
        val animator = ObjectAnimator.ofFloat(binding.clRecentVipRecord, StringDecoder.decode("", ""), 0f, 1f)
        animator.duration = 750L
        recordAnimator = animator
        val offsetAnimator = ObjectAnimator.ofFloat(
            binding.clRecentVipRecord,
            StringDecoder.decode("", ""),
            0f,
            recordHeight.toFloat()
        )
        offsetAnimator.duration = 750L
        // When the cycle ends, launchWhenResumed waits until the page is resumed, waits 3000ms
        // more and starts the next cycle. The loop therefore pauses while the page is in the
        // background and runs for the life of the activity.
        offsetAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                this@VipActivity.lifecycleScope.launchWhenResumed {
                    delay(3000L)
                    startVipRecordAnimator(lamps)
                }
            }
        })
        recordOffsetAnimator = offsetAnimator
        val set = AnimatorSet()
        set.playTogether(recordAnimator, recordOffsetAnimator)
        set.start()
    }

    /**
     * Only non-VIP users allowed a tryout get a retention dialog, and the video is paused with its
     * position saved so onContinue can resume it. Mode 104 shows the dialog built from the video
     * id, and the ad is loaded only when the user asks for it. An intent carrying a video detail
     * shows the detail dialog and preloads the ad, so it may already be LOADED when the user taps
     * to watch. Every other case falls through to the normal back behaviour.
     */
    private fun handleExitRequest() {
        if (
            mViewModel.canTryout()
            && !UserSessionManager.isVip()) {
            val videoView = binding.vvBg
            mViewModel.saveVideoPosition(videoView.currentPosition)
            videoView.pause()
            if (mViewModel.vipMode() == 104) {
                val videoId = intent.getStringExtra(EXTRA_VIDEO_ID)
                // 弹框
                ExitVipWithTryTimesDialog.showWithId(this, videoId.orEmpty(), mExitVipWithTryTimesListener)
            } else if (mViewModel.canTryout() && intent.hasExtra(EXTRA_VIDEO_DETAIL)) {
                val videoDetail = intent.getSerializableExtra(EXTRA_VIDEO_DETAIL) as VideoDetailResponse
                // 弹框
                ExitVipWithTryTimesDialog.showWithVideoDetail(this, videoDetail, mExitVipWithTryTimesListener)
                loadTryoutAd()
            } else {
                super.onBackPressedSupport()
            }
        } else {
            super.onBackPressedSupport()
        }
    }

    /**
     * 更新已选套餐摘要区域，展示选中套餐的名称与价格。
     */
    fun updateSelectedPlan(planItem: VIPSubscribePlanItem) {
        // The tag is shown only when the plan has compliance copy, but the text it shows is the
        // total amount string. The price is the unit price, and the suffix formats the commodity
        // name with a decoded pattern.
        binding.tvSelectedPlanSymbolRmb.visibility = View.VISIBLE
        val tvSelectedPlanTag = binding.tvSelectedPlanTag
        val complianceCopywrite = planItem.complianceCopywrite
        if (complianceCopywrite.isNullOrEmpty()) {
            tvSelectedPlanTag.visibility = View.GONE
        } else {
            tvSelectedPlanTag.visibility = View.VISIBLE
            tvSelectedPlanTag.text = planItem.showTotalAmountStr
        }
        binding.tvSelectedPlanPrice.text = planItem.unitPrice.toString()
        binding.tvSelectedPlanSuffix.text = String.format(StringDecoder.decode("", ""), planItem.commodityName)
    }

    /**
     * Does nothing unless the user is eligible for non-VIP ads. The helper is built on
     * ActivityUtils.getTopActivity(), which may be a different activity while the rewarded ad is
     * on screen. The failure callback is empty, so a failure only ends the attempt.
     */
    private fun checkShowInteractiveAd() {
        if (!UserSessionManager.isNonVipAdEligible()) {
            return
        }
        val topActivity = ActivityUtils.getTopActivity()
        val helper = NiceTempAdHelper(topActivity, StringDecoder.decode("", ""))
        Logger2.log(StringDecoder.decode("", ""), StringDecoder.decode("", "") + topActivity)
        helper.onFailedCallback = {
        }
        helper.showAd { true }
    }

    /**
     * Asks the view model to refresh a pending purchase only when it reports one is needed.
     */
    private fun refreshPendingPurchase() {
        if (mViewModel.shouldRefreshPending()) {
            mViewModel.refreshPending()
        }
    }

    /**
     * Tryout mode hides the subtitle and starts no ticker. Otherwise the interval fires at once
     * and then every 3 seconds, moving the index forward before showing it and wrapping at the
     * last index. For example, with 3 subtitles the index runs 1, 2, 0, 1, and so on, starting
     * from 0.
     */
    private fun startFeatureIntroTicker() {
        if (mViewModel.isTryoutMode()) {
            binding.tvFeatureIntroSubtitle.visibility = View.GONE
            return
        }
        intervalDisposable?.dispose()
        intervalDisposable = Observable.interval(0L, 3L, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                if (mViewModel.featureIntroIndex() != mViewModel.featureIntroSubtitles().lastIndex) {
                    mViewModel.setFeatureIntroIndex(mViewModel.featureIntroIndex() + 1)
                } else {
                    mViewModel.setFeatureIntroIndex(0)
                }
                binding.tvFeatureIntroSubtitle.text =
                    mViewModel.featureIntroSubtitles()[mViewModel.featureIntroIndex()]
            }
    }

    /**
     * 准备背景视频，文件就绪后在主线程播放。
     */
    private fun initBackgroundVideo() {
        // If the file is missing it is copied on the IO dispatcher, and a failed copy leaves the
        // video off. After start, the completion listener restarts playback so the video loops,
        // and the lifecycle observer is added only now.
        lifecycleScope.launch {
            val videoPath = mViewModel.backgroundVideoPath()
            var isVideoReady = File(videoPath).exists()
            if (!isVideoReady) {
                withContext(Dispatchers.IO) {
                    isVideoReady = FileUtils.copyVipBackgroundVideo()
                }
            }
            if (!isVideoReady) return@launch
            withContext(Dispatchers.Main) {
                val videoView = binding.vvBg
                videoView.setVideoPath(mViewModel.backgroundVideoPath())
                videoView.setOnCompletionListener { videoView.start() }
                videoView.start()
                lifecycle.addObserver(playerLifecycleObserver)
            }
        }
    }

    /**
     * The order of the checks sets the outcome: a required but unticked agreement shows a toast; a
     * missing login opens LoginActivity; only after both pass does the purchase start and the
     * started flag get set in the view model.
     */
    private fun startPayment() {
        AdSdk.reportErrorCode(10965, StringDecoder.decode("", ""))
        if (mViewModel.isAgreementRequired() && !binding.cbPaymentAgreement.isChecked) {
            ToastUtils.showShort(getString(R.string.please_read_and_agree_payment_agreement))
            return
        }
        if (UserSessionManager.isLoginRequired() && UserSessionManager.isLoggedOut()) {
            ToastUtils2.showRes(R.string.please_login, this)
            LoginActivity.start(this)
            return
        }
        startPurchase()
        mViewModel.setPurchaseStarted(true)
    }

    /**
     * Channel 2 reports the pay start and then needs a specific app (decoded package name) to be
     * installed; without it a toast appears and a failure is reported, and the buy call is never
     * made. Any other channel value goes the second way and buys with type 1. Both paths buy one
     * unit of the selected commodity, and each routes failures to its own handler.
     */
    private fun startPurchase() {
        val planItem = mViewModel.selectedPlan() ?: return
        if (mViewModel.payChannel() == 2) {
            mViewModel.reportPayStart(
                planItem.unitPrice,
                StringDecoder.decode("", ""),
                planItem.commodityName,
                planItem.commodityId
            )
            if (!AppUtils.isAppInstalled(StringDecoder.decode("", ""))) {
                ToastUtils2.showText(StringDecoder.decode("", ""), this)
                mViewModel.reportPayResult(false, StringDecoder.decode("", ""))
            } else {
                val params = FunctionInnerBuy.BuyParams()
                params.setCommodityId(planItem.commodityId)
                params.setCount(1)
                AdSdk.getInnerBuy()?.buy(
                    this,
                    2,
                    params,
                    { onVipPurchaseSuccess() },
                    { error -> onAlipayPurchaseFailed(planItem, error) }
                )
            }
        } else {
            mViewModel.reportPayStart(
                planItem.unitPrice,
                StringDecoder.decode("", ""),
                planItem.commodityName,
                planItem.commodityId
            )
            val params = FunctionInnerBuy.BuyParams()
            params.setCommodityId(planItem.commodityId)
            params.setCount(1)
            AdSdk.getInnerBuy()?.buy(
                this,
                1,
                params,
                { onVipPurchaseSuccess() },
                { error -> onWechatPurchaseFailed(planItem, error) }
            )
        }
    }

    /**
     * Purchase callbacks can arrive after the page has closed, so nothing runs once it is
     * finishing or destroyed. RESULT_OK is set before the dialog opens, so the caller sees success
     * however the page is closed later. On confirm the user is sent to log in or the page
     * finishes, and in both cases event 10002 is posted.
     */
    private fun onVipPurchaseSuccess() {
        if (!isDestroyed && !isFinishing) {
            setResult(Activity.RESULT_OK)
            mViewModel.refreshUserInfo(true)
            BuyVipSuccessDialog(this, false, object : BuyVipSuccessDialog.Listener {
                override fun onConfirm() {
                    if (UserSessionManager.needLogin(true)) {
                        LoginActivity.start(this@VipActivity)
                    } else {
                        finish()
                    }
                    EventBus.getDefault().post(EventMessage<Any>(10002))
                }
            }).showPopupWindow()
        }
    }

    /**
     * The cancel dialog appears only while the page is alive, but the failure is reported either
     * way with the PayError's message.
     */
    private fun onWechatPurchaseFailed(planItem: VIPSubscribePlanItem, error: PayError) {
        if (!isDestroyed && !isFinishing) {
            mBuyVipCancelDialog.showWithPrice(planItem.unitPrice)
        }
        mViewModel.reportPayResult(false, error.errorMessage())
    }

    /**
     * Same as the WeChat failure path, and the error message is also logged.
     */
    private fun onAlipayPurchaseFailed(planItem: VIPSubscribePlanItem, error: PayError) {
        if (!isDestroyed && !isFinishing) {
            mBuyVipCancelDialog.showWithPrice(planItem.unitPrice)
        }
        mViewModel.reportPayResult(false, error.errorMessage())
        Logger.println(6, StringDecoder.decode("", ""), StringDecoder.decode("", "") + error.errorMessage(), null)
    }

    /**
     * 处理新版本升级弹窗取消按钮的回调。
     */
    override fun onCancelClick(exitApp: Boolean) {
        // exitApp true closes the whole app through AppContext; otherwise only the upgrade dialog
        // is dismissed.
        if (exitApp) {
            AppContext.getInstance().exitApp()
        } else {
            newVersionDialog?.dismiss()
        }
    }

    /**
     * 处理购买取消弹窗按钮的回调。
     * @param isBtn1 为 true 时重新发起购买
     */
    override fun onButtonClick(isBtn1: Boolean) {
        // The first button goes back through the Purchase Now click, so debounce and agreement
        // checks run again; the other button sets the click source to the EXTRA_SOURCE value.
        if (isBtn1) {
            mViewModel.updateClickSource(StringDecoder.decode("", ""))
            binding.ivPurchaseNow.performClick()
        } else {
            mViewModel.updateClickSource(EXTRA_SOURCE)
        }
    }

    /**
     * Left empty; the observers are registered in initListener.
     */
    override fun initObserver() {
    }

    /**
     * 处理新版本升级弹窗确认按钮的回调。
     */
    override fun onUpdateClick() {
        // A download already in progress gets only a toast, so a second download service is never
        // started.
        if (ServiceUtils.isServiceRunning(UpdateApkService::class.java)) {
            ToastUtils2.showText(StringDecoder.decode("", ""), this)
            return
        }
        // The update needs both a download URL and a version name; without them the dialog is
        // simply dismissed at the end.
        val downUrl = mViewModel.versionConfig()?.downUrl
        if (StringUtils2.isNotEmpty(downUrl)) {
            val versionName = mViewModel.versionConfig()?.versionName
            if (StringUtils2.isNotEmpty(versionName)) {
                val isForceUpdate = mViewModel.versionConfig()?.forceUpdate == 1
                val savePath = FileUtils.apkPath(mViewModel.versionConfig()?.versionName!!)
                val file = File(savePath)
                val apkMd5 = mViewModel.versionConfig()?.apkMd5

                // If an MD5 is given and the APK already exists at the versioned path, the file
                // hash (with newlines removed) is compared with it. On a match the file is
                // installed directly instead of being downloaded again.
                if (!TextUtils.isEmpty(apkMd5) && file.exists()) {
                    val fileMd5 = FileHasher.hash(file)!!.replace("\n", "")
                    if (mViewModel.versionConfig()?.apkMd5 == fileMd5) {
                        FileUtils.installApk(this, savePath)
                        // A forced update (forceUpdate == 1) keeps the dialog open after the
                        // install or download starts; for example, a matching file with
                        // forceUpdate 1 installs and leaves the dialog on screen.
                        if (!isForceUpdate) {
                            newVersionDialog?.dismiss()
                        }
                        return
                    }
                }

                // Otherwise the download service is started with the URL, the expected MD5 and the
                // target path, which is the same versioned path checked above.
                ToastUtils2.showText(StringDecoder.decode("", ""), this)
                val intent = Intent(this, UpdateApkService::class.java)
                intent.putExtra(StringDecoder.decode("", ""), mViewModel.versionConfig()?.downUrl)
                intent.putExtra(StringDecoder.decode("", ""), mViewModel.versionConfig()?.apkMd5)
                intent.putExtra(
                    StringDecoder.decode("", ""),
                    FileUtils.apkPath(mViewModel.versionConfig()?.versionName!!)
                )
                startService(intent)

                if (!isForceUpdate) {
                    newVersionDialog?.dismiss()
                }
                return
            }
        }
        newVersionDialog?.dismiss()
    }

    private fun showNewVersionDialog(config: CheckVersionResponse.Config) {
        // Replaces the stored reference; an earlier dialog is not dismissed here.
        newVersionDialog = NewVersionDialog(this, config, StringDecoder.decode("", ""), this@VipActivity)
            .also { it.showPopupWindow() }
    }

    private fun setupGallery() {
        val gallery = binding.rvRightsAndInterestsGallery
        // Each item gets 8dp of right spacing. setScrollStep and startPolling are called on the
        // gallery view's own type to start its automatic scrolling.
        gallery.adapter = VipRightsAndInterestsGalleryAdapter(VipRightsAndInterestsGalleryAdapter.defaultItems)
        gallery.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                outRect.right = DensityUtils.dp2px(8, gallery.context)
            }
        })
        gallery.setScrollStep(1, 0)
        gallery.startPolling()
    }

    private fun initVIPSubscribePlanList() {
        val rvSubscribePlan = binding.rvSubscribePlan
        // Spacing per card: 16dp on the left of the first card and 8dp on the others, plus 16dp on
        // the right of the last card. For 3 cards this gives left 16, 8, 8 and right 0, 0, 16, and
        // a single card gets 16dp on both sides. The last position is read from the adapter at
        // layout time, so the spacing follows data changes.
        rvSubscribePlan.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                val position = parent.getChildAdapterPosition(view)
                val lastPosition = (rvSubscribePlan.adapter?.itemCount ?: 0) - 1
                outRect.left = DensityUtils.dp2px(if (position == 0) 16 else 8, this@VipActivity)
                if (position == lastPosition) {
                    outRect.right = DensityUtils.dp2px(16, this@VipActivity)
                }
            }
        })
        rvSubscribePlan.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        planListAdapter.bindToRecyclerView(rvSubscribePlan)
        rvSubscribePlan.adapter = planListAdapter
    }

    /**
     * Highlights the card, stores the plan, then redraws channels, agreement text and summary; the
     * click spans read the stored plan later, at tap time.
     */
    private fun selectPlanAt(position: Int, planItem: VIPSubscribePlanItem) {
        planListAdapter.setSelectedPosition(position)
        mViewModel.setSelectedPlan(planItem)
        updatePaymentChannels(planItem)
        updateAgreementText(planItem)
        updateSelectedPlan(planItem)
    }

    /**
     * 更新支付协议文案，自动续费套餐额外展示续费提示与续费协议。
     */
    private fun updateAgreementText(selectedPlanItem: VIPSubscribePlanItem) {
        // The plan counts as auto-renewal when commodityProperty equals the decoded value, which
        // decides both the tips row and how the text is built.
        val isAutoRenewal = selectedPlanItem.commodityProperty == StringDecoder.decode("", "")
        updateAgreementCheckbox()
        if (isAutoRenewal) {
            binding.clAutoRenewalTips.visibility = View.VISIBLE
            binding.tvAutoRenewalTips.text = selectedPlanItem.complianceCopywrite
        } else {
            binding.clAutoRenewalTips.visibility = View.GONE
        }
        val agreementPrefix = StringDecoder.decode("", "")
        val paymentAgreement = "" + getString(R.string.app_name) + StringDecoder.decode("", "")
        val autoRenewalAgreement = StringDecoder.decode("", "")
        val builder = SpannableStringBuilder()
        if (isAutoRenewal) {
            builder.append(agreementPrefix)
            builder.append(paymentAgreement)
            builder.append(autoRenewalAgreement)
        } else {
            builder.append(StringDecoder.decode("", "") + paymentAgreement)
        }
        // Spans are placed at the first occurrence of each agreement name. The payment name gets
        // the click span and one colour, and the text before it gets a second colour.
        if (builder.contains(paymentAgreement)) {
            builder.setSpan(
                paymentAgreementClickSpan,
                builder.indexOf(paymentAgreement),
                builder.indexOf(paymentAgreement) + paymentAgreement.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            builder.setSpan(
                ForegroundColorSpan(Color.parseColor(StringDecoder.decode("", ""))),
                builder.indexOf(paymentAgreement),
                builder.indexOf(paymentAgreement) + paymentAgreement.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            builder.setSpan(
                ForegroundColorSpan(Color.parseColor(StringDecoder.decode("", ""))),
                0,
                builder.indexOf(paymentAgreement),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        if (builder.contains(autoRenewalAgreement)) {
            builder.setSpan(
                autoRenewalAgreementClickSpan,
                builder.indexOf(autoRenewalAgreement),
                builder.indexOf(autoRenewalAgreement) + autoRenewalAgreement.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        val cbPaymentAgreement = binding.cbPaymentAgreement
        // Setting the highlight colour to 0 removes the tap highlight, and LinkMovementMethod is
        // what lets the ClickableSpans receive taps inside the checkbox text.
        cbPaymentAgreement.highlightColor = 0
        cbPaymentAgreement.movementMethod = LinkMovementMethod.getInstance()
        cbPaymentAgreement.text = builder
    }

    /**
     * Both rows start hidden and unticked. An empty channel list ends here, which also leaves the
     * pay channel and the row listeners unchanged.
     */
    private fun updatePaymentChannels(selectedPlanItem: VIPSubscribePlanItem) {
        val payChannel = selectedPlanItem.payChannel
        binding.clPaymentAlipay.visibility = View.GONE
        binding.clPaymentWechat.visibility = View.GONE
        binding.cbPaymentAlipay.isChecked = false
        binding.cbPaymentWechat.isChecked = false
        if (payChannel.isEmpty()) {
            return
        }
        // The first channel in the list becomes the selected one. For example, [2, 1] selects
        // Alipay, shows both rows and the gap, and ticks only the Alipay box.
        val channelCode = payChannel[0].channelCode
        mViewModel.selectPayChannel(channelCode)
        mViewModel.setSinglePayChannel(payChannel.size == 1)
        // When the only channel is code 1, the container is hidden while both rows are set
        // visible. In every other case the container shows, the gap appears only for more than one
        // channel, and rows appear only for codes 1 and 2.
        if (mViewModel.isSinglePayChannel() && payChannel[0].channelCode == 1) {
            binding.llPaymentContainer.visibility = View.GONE
            binding.clPaymentAlipay.visibility = View.VISIBLE
            binding.clPaymentWechat.visibility = View.VISIBLE
        } else {
            binding.llPaymentContainer.visibility = View.VISIBLE
            binding.viewMultiPaymentGap.visibility =
                if (!mViewModel.isSinglePayChannel()) View.VISIBLE else View.GONE
            for (channel in payChannel) {
                when (channel.channelCode) {
                    1 -> {
                        binding.clPaymentWechat.visibility = View.VISIBLE
                        if (channelCode == 1) {
                            binding.cbPaymentWechat.isChecked = true
                        }
                    }
                    2 -> {
                        binding.clPaymentAlipay.visibility = View.VISIBLE
                        if (channelCode == 2) {
                            binding.cbPaymentAlipay.isChecked = true
                        }
                    }
                }
            }
        }
        // The listeners are set again on every plan change, replacing the previous ones.
        binding.cbPaymentAlipay.setOnClickListener { onAlipayChannelClick(it) }
        binding.clPaymentAlipay.setOnClickListener { onAlipayRowClick(it) }
        binding.cbPaymentWechat.setOnClickListener { onWechatChannelClick(it) }
        binding.clPaymentWechat.setOnClickListener { onWechatRowClick(it) }
    }

    private fun updateAgreementCheckbox() {
        val cbPaymentAgreement = binding.cbPaymentAgreement
        // The checkbox drawable is shown only when the agreement is required; a null drawable
        // leaves just the agreement text.
        if (mViewModel.isAgreementRequired()) {
            cbPaymentAgreement.setButtonDrawable(R.drawable.selector_vip_subscribe_plan_checkbox_full_page)
        } else {
            cbPaymentAgreement.setButtonDrawable(null)
        }
    }

    /**
     * 套餐区域与权益区域距离较近时，展示一次滑动引导动画，滑动后不再展示。
     */
    private fun showScrollGuide() {
        // Shown at most once, because a flag in KvStore marks it done. If the summary top is at
        // least 50dp below the rights area, the flag is set without showing anything. For example,
        // at 3x density 50dp is 150px, so tops of 600px and 520px (80px apart) still show the
        // guide.
        if (KvStore.getBoolean(StringDecoder.decode("", ""), false)) {
            return
        }
        if (binding.clSelectedPlanInfo.top - binding.flRightsAndInterests.top >= DensityUtils.dp2px(50, this)) {
            KvStore.putBoolean(StringDecoder.decode("", ""), true)
            return
        }
        // A looping Lottie view of 158x34dp with a generated id, which ConstraintSet needs to
        // place it: its bottom sits on the summary's top and its right edge on the parent's right,
        // with 12dp and 14dp margins.
        val guideView = LottieAnimationView(this)
        guideView.id = View.generateViewId()
        guideView.adjustViewBounds = true
        guideView.setAnimation(StringDecoder.decode("", ""))
        guideView.repeatCount = -1
        guideView.playAnimation()
        val params = ConstraintLayout.LayoutParams(DensityUtils.dp2px(158, this), DensityUtils.dp2px(34, this))
        params.setMargins(0, 0, DensityUtils.dp2px(12, this), DensityUtils.dp2px(14, this))
        binding.clVip.addView(guideView, params)
        val constraintSet = ConstraintSet()
        constraintSet.clone(binding.clVip)
        constraintSet.connect(guideView.id, ConstraintSet.BOTTOM, binding.clSelectedPlanInfo.id, ConstraintSet.TOP)
        constraintSet.connect(guideView.id, ConstraintSet.RIGHT, binding.clVip.id, ConstraintSet.RIGHT)
        constraintSet.applyTo(binding.clVip)
        // Replaces any earlier scroll listener. The first scroll that increases scrollY hides the
        // guide, stops it and saves the flag, and after that the listener returns at once.
        binding.nsView.setOnScrollChangeListener(View.OnScrollChangeListener { _, _, scrollY, _, oldScrollY ->
            if (KvStore.getBoolean(StringDecoder.decode("", ""), false)) {
                return@OnScrollChangeListener
            }
            if (scrollY > oldScrollY) {
                guideView.visibility = View.GONE
                guideView.cancelAnimation()
                KvStore.putBoolean(StringDecoder.decode("", ""), true)
            }
        })
    }

    /**
     * 开始 tryout 广告流程。
     */
    private fun loadTryoutAd() {
        // Destroying the previous ad keeps only one live instance. The state moves to PREPARING
        // while the ad is built and to LOADING just before load().
        rewardAd?.destroy()
        mViewModel.trackAd(StringDecoder.decode("", ""))
        adStateHolder.setState(AdState.PREPARING)
        rewardAd = AdManager(
            this,
            AdRequest(AdProductIdConst.VIP_RETAIN_DIALOG_VIDEO_AD),
            null,
            object : AdListener2 {
                override fun onVideoFinished() {
                    Logger2.log(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    adStateHolder.setState(AdState.VIDEO_FINISHED)
                    setAdHeaderRewardTipView(true)
                }

                // Always marks the ad LOADED, but shows it automatically only if the user tapped
                // watch while it was loading; clearing the flag makes that happen once.
                override fun onAdLoaded() {
                    Logger2.log(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    adStateHolder.setState(AdState.LOADED)
                    if (!isAdLoaded) return
                    isAdLoaded = false
                    showAdLoadingDialog(true) {
                        isWatchingAd = true
                        rewardAd?.show()
                    }
                }

                // Removes the header tip, grants the tryout through the view model and finishes
                // with RESULT_OK and a true boolean extra.
                override fun onAdClosed() {
                    Logger2.log(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    setAdHeaderRewardTipView(true)
                    adStateHolder.setState(AdState.CLOSED)
                    mViewModel.grantTryout()
                    val data = Intent()
                    data.putExtra(StringDecoder.decode("", ""), true)
                    setResult(Activity.RESULT_OK, data)
                    finish()
                }

                // Shows the header tip and then tries the interactive ad on top of the rewarded
                // one.
                override fun onAdShowed() {
                    Logger2.log(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    adStateHolder.setState(AdState.SHOWED)
                    setAdHeaderRewardTipView()
                    checkShowInteractiveAd()
                }

                // Only records the skip in the state holder.
                override fun onSkippedVideo() {
                    adStateHolder.setSkipped(true)
                    Logger2.log(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                }

                // Shows a toast, sets SHOW_FAILED and removes the header tip.
                override fun onAdShowFailed() {
                    Logger2.log(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    ToastUtils.showShort(StringDecoder.decode("", ""))
                    adStateHolder.setState(AdState.SHOW_FAILED)
                    setAdHeaderRewardTipView(true)
                }

                // Only tracks the code and message; the ad state is not changed here.
                override fun onAdError(error: AdError?) {
                    mViewModel.trackAdFailed(
                        StringDecoder.decode("", ""),
                        "${StringDecoder.decode("", "")}${error?.code}${StringDecoder.decode("", "")}${error?.message}"
                    )
                }

                // Sets LOAD_FAILED. The toast is skipped for the verified channel set, and the
                // loading popup is dismissed without triggering its callback, so no show is
                // attempted.
                override fun onAdFailed(msg: String?) {
                    mViewModel.trackAdFailed(StringDecoder.decode("", ""), msg)
                    Logger2.log(StringDecoder.decode("", ""), StringDecoder.decode("", "") + msg)
                    adStateHolder.setState(AdState.LOAD_FAILED)
                    if (!ChannelManager.isInVerifiedChannelSet()) {
                        ToastUtils.showShort(StringDecoder.decode("", ""))
                    }
                    dismissAdLoadingDialog(false)
                }

                override fun onRewardEarned() {
                    setAdHeaderRewardTipView(true)
                }
            }
        )

        // LOADING is set before load(), so onWatchAd will not start a second load while this one
        // runs.
        adStateHolder.setState(AdState.LOADING)
        rewardAd?.load()
    }

    /**
     * Does nothing unless the header tip switch is on. The tag is the class name plus a decoded
     * suffix, so a show and its later remove target the same tip; with no argument it shows the
     * tip.
     */
    private fun setAdHeaderRewardTipView(isAdClosed: Boolean = false) {
        if (!AdSwitch.isHeaderTipEnabled()) {
            return
        }
        lifecycleScope.launch {
            val tag = this@VipActivity.javaClass.simpleName + StringDecoder.decode("", "")
            if (isAdClosed) {
                TipManager.removeTip(tag)
            } else {
                TipManager.showHeaderTip(tag)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1026 with RESULT_OK is handled. A true boolean extra finishes at once;
        // otherwise the page stays only while login is still required, and finishes otherwise.
        if (requestCode == 1026 && resultCode == Activity.RESULT_OK) {
            val closeRequested = data?.hasExtra(StringDecoder.decode("", "")) == true
                    && data.getBooleanExtra(StringDecoder.decode("", ""), false)
            if (closeRequested) {
                finish()
                return
            }
            if (UserSessionManager.isLoginRequired()) return
            finish()
        }
    }

    /**
     * Stops the ticker, both banner animators and the rewarded ad, then marks the ad state
     * DESTROYED.
     */
    override fun onDestroy() {
        super.onDestroy()
        animatorSet?.cancel()
        disposable?.let {
            if (it.isDisposed) {
                disposable?.dispose()
                disposable = null
            }
        }
        intervalDisposable?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
            intervalDisposable = null
        }
        recordOffsetAnimator?.cancel()
        recordAnimator?.cancel()
        rewardAd?.destroy()
        adStateHolder.setState(AdState.DESTROYED)
    }

}
