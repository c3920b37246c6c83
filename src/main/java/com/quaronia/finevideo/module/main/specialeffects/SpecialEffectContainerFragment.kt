/*
 * Builds a screen that holds a sign-in entrance animation, a horizontal topic list fed by the view
 * model's top banner list, and a tab strip linked to a view pager of one or three child fragments.
 * initView sets things up in a fixed order: main-activity events, topic list, pager, default tab
 * type, tabs, the event-bus subscription, and then the first load. Tab changes go through
 * onPageSelected, which updates the pager and the view model's tab index and type. Topic clicks
 * are routed by redirect type, either straight to an activity or as an EventMessage 10034 carrying
 * an EffectRequest, and the bus subscription lasts until onDestroy disposes it.
 */
package com.quaronia.finevideo.module.main.specialeffects

import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseVBFragment
import com.quaronia.finevideo.databinding.FragmentSpecialEffectContainerBinding
import com.quaronia.finevideo.module.aieffect.common.AIEffectCommonViewModel
import com.quaronia.finevideo.module.aieffect.hairstyle.page.AIEffectHairStyleGuideActivity
import com.quaronia.finevideo.module.detail.baby.BabyPredictDetailActivity
import com.quaronia.finevideo.module.detail.face.FaceDetailActivity
import com.quaronia.finevideo.module.detail.image_matting.ImageMattingDetailActivity
import com.quaronia.finevideo.module.detail.video.VideoDetailActivity
import com.quaronia.finevideo.module.main.main.vm.MainVM
import com.quaronia.finevideo.module.main.specialeffects.adapter.SpecialEffectsTopicAdapter
import com.quaronia.finevideo.module.main.specialeffects.bean.SpecialEffectGuidePosition
import com.quaronia.finevideo.module.main.specialeffects.bean.SpecialEffectTopBannerConfig
import com.quaronia.finevideo.module.main.specialeffects.vm.SpecialEffectContainerVM
import com.quaronia.finevideo.module.sign.SignDialog
import com.quaronia.finevideo.mvp.model.VideoTemplateItem
import com.quaronia.finevideo.ui.activity.AIEffectPreviewActivity
import com.quaronia.finevideo.ui.activity.VideoCategoryActivity
import com.quaronia.finevideo.ui.adapter.FragmentPagerAdapter
import io.reactivex.disposables.Disposable
import unnamed.ChannelManager
import unnamed.DensityUtils
import unnamed.EffectRequest
import unnamed.EventBus
import unnamed.EventMessage
import unnamed.KvStore
import unnamed.SchedulerTransformer
import unnamed.ScreenUtils
import unnamed.SignHelper
import unnamed.StringDecoder
import unnamed.StringUtils2
import unnamed.VideoEffectTracker

/**
 * Fragment that hosts the special effects container, combining promotional
 * banners, topic shortcuts, and tabbed feeds within a single view pager.
 */
class SpecialEffectContainerFragment : BaseVBFragment<FragmentSpecialEffectContainerBinding, SpecialEffectContainerVM>(),
    SpecialEffectsTopicAdapter.TopicClickListener {

    /**
     * Starts empty and passes this fragment as the click listener, so item taps come back to
     * onTopicClick; rows arrive later through setNewData in setupTopicList.
     */
    private val topicAdapter: SpecialEffectsTopicAdapter by lazy {
        SpecialEffectsTopicAdapter(arrayListOf(), this)
    }

    /**
     * Assigned only in setupPager; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var pagerAdapter: FragmentPagerAdapter

    /**
     * Holds the bus subscription created in initView so onDestroy can dispose it.
     */
    private var eventDisposable: Disposable? = null

    override fun initView(savedInstanceState: Bundle?) {
        // When the header collapses, it keeps at least the status bar height plus 5 dp.
        mBinding.collapsingToolbarLayout.minimumHeight = ScreenUtils.getStatusBarHeight() + ScreenUtils.dpToPx(5F)
        mBinding.refreshLayout.setEnableRefresh(true)
        mBinding.refreshLayout.setEnableLoadMore(false)
        // The refresh spinner is stopped by the bus event with code 20019, handled below, and not
        // by this callback.
        mBinding.refreshLayout.setOnRefreshListener { mViewModel.refresh() }

        // Only the visibility depends on this flag; the click listener below is attached either
        // way.
        if (!SignHelper.isSignEntranceEnabled()) {
            mBinding.lavEntranceSign.visibility = View.GONE
        }
        mBinding.lavEntranceSign.setOnClickListener {
            val data = SignHelper.getSignConfig()
            // Nothing opens when no sign config is available.
            data?.let { info ->
                val dialog = SignDialog(requireActivity(), StringDecoder.decode("", ""), info)
                dialog.showDialog()
            }
        }

        observeMainEvents()

        setupTopicList()
        // setupPager must run before setupTabs, because setupWithViewPager builds one tab per page
        // from the adapter.
        setupPager()
        // The tab listener is added in setupTabs after tab 0 is already selected, so it does not
        // run for the first page; this sets that page's type (1, per onPageSelected) in advance.
        mViewModel.setCurrentTabType(1)
        setupTabs()

        mViewModel.getTabSwitchRequest().observe(this) { event ->
            val tabIndex = when (event.position) {
                1 -> 0
                2 -> 1
                3 -> 2
                else -> -1
            }
            if (tabIndex != -1) mBinding.tabLayoutParent.selectTab(mBinding.tabLayoutParent.getTabAt(tabIndex))
        }
        // Code 20019 ends the pull-to-refresh. Code 20021 with null data is a request for the
        // guide position, and the reply goes out under the same code with non-null data, so this
        // handler does not process its own reply again.
        eventDisposable = EventBus.getInstance().toObservable(EventMessage::class.java)
            .compose(SchedulerTransformer())
            .subscribe { event ->
                if (event.code == 20019) {
                    mBinding.refreshLayout.finishRefresh()
                } else if (event.code == 20021 && event.data == null) {
                    // A request without data asks for the guide position; the reply carries it
                    if (!mViewModel.getTopBannerList().value.isNullOrEmpty()) {
                        // The stored flag makes the guide reply go out at most once. It is set
                        // only after a reply is posted, so requests that fail the URL check below
                        // are checked again next time.
                        if (!KvStore.getBoolean(StringDecoder.decode("", ""), false)) {
                            // Sizes are converted from dp to pixels here, so receivers of
                            // SpecialEffectGuidePosition get pixel values.
                            val topMargin = ScreenUtils.dpToPx(16F)
                            val bottomMargin = ScreenUtils.dpToPx(96F)
                            val textViewWidth = ScreenUtils.dpToPx(160F)
                            val textViewHeight = ScreenUtils.dpToPx(92F)
                            // Falls back to an empty picture URL when the first banner or its URL
                            // is missing.
                            val picUrl = mViewModel.getTopBannerList().value?.firstOrNull()?.picUrl ?: ""
                            val position = SpecialEffectGuidePosition(topMargin, bottomMargin, textViewWidth, textViewHeight, picUrl)
                            //Guide page
                            val redirectUrl = mViewModel.getTopBannerList().value?.firstOrNull()?.redirectUrl
                            // The reply is sent only when the first banner's redirect URL equals
                            // this decoded value.
                            if (redirectUrl == StringDecoder.decode("", "")) {
                                EventBus.getInstance().post(EventMessage(20021, position))
                                KvStore.putBoolean(StringDecoder.decode("", ""), true)
                            }
                        }
                    }
                }
            }
        // Loading starts only after every observer and the bus subscription are in place.
        mViewModel.loadData()
    }

    override fun onInvisible() {
        super.onInvisible()
        mBinding.lavEntranceSign.playAnimation()
    }

    /**
     * Routes an AI effect by action type. Types 1, 2, 4, 7 and 11 open an activity directly, and
     * the rest post EventMessage 10034 with an EffectRequest(tab, position, classifyId). Each
     * handled type records a click, while types not listed, such as 9 or 13, do nothing and record
     * nothing. lockType is only used for types 1, 2 and 4.
     */
    private fun openAiEffectAction(actionType: Int, lockType: Int, classifyId: String) {
        when (actionType) {
            1, 2, 4 -> {
                AIEffectPreviewActivity.launchWithIds(requireContext(), actionType, lockType)
                trackEvent(AIEffectCommonViewModel.getEffectName(actionType))
            }

            3, 6, 10 -> {
                // For example, type 10 sends position 2 and types 3 or 6 send position 3, always
                // with tab 2.
                val position = if (actionType == 10) 2 else 3
                val action = EffectRequest(2, position, classifyId)
                EventBus.getInstance().post(EventMessage(10034, action))
                val effectName = AIEffectCommonViewModel.getEffectName(actionType)
                trackEvent(
                    if (actionType == 10) {
                        // For type 10, the tracking label depends on whether a classify id was
                        // given, not on the effect name.
                        if (StringUtils2.isNotEmpty(classifyId)) StringDecoder.decode("", "") else StringDecoder.decode("", "")
                    } else {
                        effectName
                    }
                )
            }

            5 -> {
                val action = EffectRequest(2, 1, classifyId)
                EventBus.getInstance().post(EventMessage(10034, action))
                trackEvent(AIEffectCommonViewModel.getEffectName(actionType))
            }

            //Hairstyle change
            7 -> {
                AIEffectHairStyleGuideActivity.start(requireActivity())
                trackEvent(StringDecoder.decode("", ""))
            }

            // On the special channel group, the preview activity opens directly; elsewhere a
            // tab-2, position-1 request goes over the bus.
            8 -> {
                if (ChannelManager.isSpecialChannelGroup()) {
                    val openPosition = if (!ChannelManager.isSpecialChannelGroup()) 2 else 0
                    AIEffectPreviewActivity.launchWithIds(requireContext(), 2, openPosition)
                    trackEvent(StringDecoder.decode("", ""))
                } else {
                    val action = EffectRequest(2, 1, classifyId)
                    EventBus.getInstance().post(EventMessage(10034, action))
                    trackEvent(StringDecoder.decode("", ""))
                }
            }

            11 -> {
                BabyPredictDetailActivity.start(requireContext(), classifyId)
                trackEvent(StringDecoder.decode("", ""))
            }

            12 -> {
                // Unlike the other bus requests, this one uses tab 14 and position 0 and carries
                // no classify id.
                val effectRequest = EffectRequest(14, 0, null)
                EventBus.getInstance().post(EventMessage(10034, effectRequest))
                trackEvent(StringDecoder.decode("", ""))
            }

            14 -> {
                val effectRequest = EffectRequest(2, 3, classifyId)
                EventBus.getInstance().post(EventMessage(10034, effectRequest))
                trackEvent(StringDecoder.decode("", ""))
            }
        }
    }

    /**
     * Styles the tabs that setupWithViewPager creates. A selected tab is bold, 24 sp, black, has a
     * 7 dp right margin, is 80 dp wide and shows its decor image. An unselected tab is normal
     * weight, 16 sp, with no margin, wrap width and a hidden decor. The loop applies the starting
     * style, and the listener keeps it in step afterwards, so both places must change together.
     */
    private fun setupTabs() {
        // Configure the TabLayout with the ViewPager
        mBinding.tabLayoutParent.setupWithViewPager(mBinding.vpContainer)

        // Clear any previously added listeners
        mBinding.tabLayoutParent.clearOnTabSelectedListeners()

        // Customize the tabs for the selected and unselected states
        for (i in 0 until mBinding.tabLayoutParent.tabCount) {
            val tab = mBinding.tabLayoutParent.getTabAt(i)
            tab?.let {
                // The view is inflated without a parent, so its layout params can be null; the
                // fallback below then creates a 32 dp-high LinearLayout params.
                val customView = LayoutInflater.from(requireContext()).inflate(R.layout.item_special_effect_parent_tab, null)
                customView.requireViewById<TextView>(R.id.tv_tab_name).apply {
                    text = it.text
                    // These starting values must match onTabSelected and onTabUnselected below, or
                    // a tab would change its look on its first switch.
                    setTypeface(null, if (it.isSelected) Typeface.BOLD else Typeface.NORMAL)
                    textSize = if (it.isSelected) 24f else 16f
                    setTextColor(if (it.isSelected) Color.BLACK else Color.parseColor(StringDecoder.decode("", "")))
                    (layoutParams as ConstraintLayout.LayoutParams?)?.let { params ->
                        params.setMargins(0, 0, if (it.isSelected) DensityUtils.dp2px(7, requireContext()) else 0, 0)
                        layoutParams = params
                    }
                }
                customView.requireViewById<ImageView>(R.id.iv_bg_decor).visibility = if (it.isSelected) View.VISIBLE else View.GONE
                customView.layoutParams = (customView.layoutParams ?: LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					DensityUtils.dp2px(32, requireContext())
                )).apply {
					width = if (it.isSelected) DensityUtils.dp2px(80, requireContext()) else ViewGroup.LayoutParams.WRAP_CONTENT
                }
                it.customView = customView
            }
        }

        // Added after the styling loop. Selection calls onPageSelected to move the pager and
        // update the view model; a null tab falls back to page 0.
        mBinding.tabLayoutParent.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                onPageSelected(tab?.position ?: 0)
                tab?.let {
                    // A string template turns a null tab title into the text "null".
                    trackEvent("${tab.text}")
                    // return@let leaves only this block; the page switch and tracking have already
                    // happened.
                    val customView = tab.customView ?: return@let
                    customView.findViewById<TextView>(R.id.tv_tab_name)?.let { textView ->
                        textView.setTypeface(null, Typeface.BOLD)
                        textView.textSize = 24f
                        textView.setTextColor(Color.BLACK)
                        (textView.layoutParams as ConstraintLayout.LayoutParams?)?.let { params ->
                            params.setMargins(0, 0, DensityUtils.dp2px(7, requireContext()), 0)
                            textView.layoutParams = params
                        }
                    }
                    customView.layoutParams = (customView.layoutParams ?: LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        DensityUtils.dp2px(32, requireContext())
                    )).apply {
                        width = DensityUtils.dp2px(80, requireContext())
                    }
                    customView.findViewById<ImageView>(R.id.iv_bg_decor)?.visibility = View.VISIBLE
                }
            }

            // Reverts the styling from onTabSelected; width goes back to wrap content and the
            // decor image is hidden.
            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.let {
                    val customView = tab.customView ?: return@let
                    customView.findViewById<TextView>(R.id.tv_tab_name)?.let { textView ->
                        textView.setTypeface(null, Typeface.NORMAL)
                        textView.textSize = 16f
                        textView.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
                        (textView.layoutParams as ConstraintLayout.LayoutParams?)?.let { params ->
                            params.setMargins(0, 0, 0, 0)
                            textView.layoutParams = params
                        }
                    }
                    customView.layoutParams = (customView.layoutParams ?: LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        DensityUtils.dp2px(32, requireContext())
                    )).apply {
                        width = ViewGroup.LayoutParams.WRAP_CONTENT
                    }
                    customView.findViewById<ImageView>(R.id.iv_bg_decor)?.visibility = View.GONE
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
                // Not needed
            }

        })
    }

    /**
     * The same top banner list also decides whether the guide reply in the bus handler is sent.
     */
    private fun setupTopicList() {
        mBinding.rvSpecialEffectsTopic.adapter = topicAdapter
        mBinding.rvSpecialEffectsTopic.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                // The base call clears the offsets, and then every item, including the first, gets
                // a 13 dp left gap.
                outRect.left = DensityUtils.dp2px(13, requireContext())
            }
        })
        // A null or empty list hides the list view; otherwise the adapter gets the whole list.
        mViewModel.getTopBannerList().observe(this) { topicList ->
            if (topicList.isNullOrEmpty()) {
                mBinding.rvSpecialEffectsTopic.visibility = View.GONE
            } else {
                topicAdapter.setNewData(topicList)
            }
        }
    }

    /**
     * The subscription made in initView is released here; the isDisposed check keeps dispose from
     * being called on an already-disposed subscription.
     */
    override fun onDestroy() {
        super.onDestroy()
        eventDisposable?.let {
            if (!it.isDisposed){
                it.dispose()
            }
        }
    }

    private fun setupPager() {
        // With at most three pages, a limit of 2 keeps every page alive while switching.
        mBinding.vpContainer.offscreenPageLimit = 2
        pagerAdapter = FragmentPagerAdapter(childFragmentManager).apply {
            // The video page is always first. The photo and play-way pages are added only outside
            // the special channel group, so there are 1 or 3 pages, in the order that
            // onPageSelected maps to types 1, 2 and 3. Each child gets this same view model and
            // its own tab data.
            addFragment(VideoShowFragment.newInstance(mViewModel, mViewModel.getVideoTabData()), StringDecoder.decode("", ""))
            if (!ChannelManager.isSpecialChannelGroup()) {
                addFragment(PhotoShowFragment.newInstance(mViewModel, mViewModel.getPhotoTabData()), StringDecoder.decode("", ""))
                addFragment(PlayWayShowFragment.newInstance(mViewModel, mViewModel.getPlayWayTabData()), StringDecoder.decode("", ""))
            }
        }
        mBinding.vpContainer.adapter = pagerAdapter
    }

    /**
     * Maps page index to template type: 0 gives 1, 1 gives 2, 2 gives 3, and any other index falls
     * back to 1.
     */
    private fun onPageSelected(position: Int) {
        mBinding.vpContainer.currentItem = position
        mViewModel.setCurrentTabIndex(position)
        val templateTypeEvent = when (position) {
            0 -> 1
            1 -> 2
            2 -> 3
            else -> 1
        }
        mViewModel.setCurrentTabType(templateTypeEvent)
    }

    /**
     * Handles taps on the topic list. A blank redirect URL does nothing, and redirect types other
     * than 1, 2, 4, 10 and 12 are ignored. In the branches that parse the URL, a null parse result
     * stops the handler.
     */
    override fun onTopicClick(topic: SpecialEffectTopBannerConfig) {
        if (StringUtils2.isEmpty(topic.redirectUrl)) return
        when (topic.redirectType) {
            1 -> {
                val info = mViewModel.parseRedirectInfo(topic.redirectUrl) ?: return
                // With no classify id, the request targets position 0. Otherwise it uses -1 with
                // the id, so classify id "abc" gives EffectRequest(2, -1, "abc").
                val posTabId = if (info.classifyId.isNullOrEmpty()) {
                    0
                } else {
                    -1
                }
                val action = EffectRequest(
                    2,
                    posTabId,
                    info.classifyId
                )
                EventBus.getInstance().post(EventMessage(10034, action))
            }

            2 -> {
                val info = mViewModel.parseRedirectInfo(topic.redirectUrl) ?: return
                // Stops only when all three are missing: the template id is empty, the classify id
                // is empty, and the template type is null or not positive.
                if (StringUtils2.isEmpty(info.templateId) && StringUtils2.isEmpty(info.classifyId) && (info.templateType ?: 0) <= 0) {
                    return
                }
                // Type 2 opens face detail and type 3 opens image matting; any other type,
                // including null, opens video detail with a single template whose name is blank.
                when (info.templateType) {
                    2 -> {
                        val activity = requireActivity()
                        val templateTitle = StringDecoder.decode("", "") + topic.adName
                        // A null template id here leaves onTopicClick without opening anything.
                        FaceDetailActivity.start(activity, 0, templateTitle, arrayListOf(info.templateId ?: return))
                    }
                    3 -> {
                        val activity = requireActivity()
                        // info.templateId is passed as it is, even when null, unlike the face
                        // detail branch.
                        ImageMattingDetailActivity.launchWithExtras(
                            activity,
                            StringDecoder.decode("", "") + topic.adName + StringDecoder.decode("", ""),
                            info.templateId
                        )
                    }
                    else -> {
                        val template = VideoTemplateItem().apply {
                            templateId = info.templateId
                            templateName = ""
                        }
                        val intent = Intent().apply {
                            putExtra(StringDecoder.decode("", ""), arrayListOf(template))
                            putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", "") + topic.adName)
                            putExtra(StringDecoder.decode("", ""), 0)
                            putExtra(StringDecoder.decode("", ""), 0)
                        }
                        // Unlike requireActivity in the branches above, which throws when the
                        // fragment is detached, a null host here just skips the launch.
                        val activity = getHostActivity()
                        if (activity != null) {
                            intent.setClass(activity, VideoDetailActivity::class.java)
                            activity.startActivity(intent)
                        }
                    }
                }
            }

            // Passes the raw redirect URL and a true flag to the category screen. This is the only
            // topic branch that records a click itself; type 10 records through
            // openAiEffectAction.
            4 -> {
                val intent = Intent().apply {
                    putExtra(StringDecoder.decode("", ""), topic.redirectUrl)
                    putExtra(StringDecoder.decode("", ""), true)
                }
                val activity = getHostActivity()
                if (activity != null) {
                    intent.setClass(activity, VideoCategoryActivity::class.java)
                    activity.startActivity(intent)
                }
                trackEvent(topic.adName)
            }

            10 -> {
                val info = mViewModel.parseRedirectInfo(topic.redirectUrl) ?: return
                // A missing action type stops the handler, and a missing classify id becomes an
                // empty string.
                openAiEffectAction(info.actionType ?: return, topic.lockType, info.classifyId ?: "")
            }

            12 -> {
                val info = mViewModel.parseRedirectInfo(topic.redirectUrl) ?: return
                val posTabId = if (info.classifyId.isNullOrEmpty()) 0 else -1
                // The tab defaults to 2 when the parsed info has none; the position follows the
                // same classify-id rule as type 1.
                val action = EffectRequest(info.tabid ?: 2, posTabId, info.classifyId)
                EventBus.getInstance().post(EventMessage(10034, action))
            }
        }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentSpecialEffectContainerBinding {
        // attachToParent is false because the fragment framework adds the returned view to the
        // container itself.
        return FragmentSpecialEffectContainerBinding.inflate(inflater, container, false)
    }

    /**
     * Only requests for tab 2 reach the view model; requests for other tabs are dropped here.
     */
    private fun dispatchTabEvent(event: EffectRequest) {
        if (event.tabId == 2) {
            mViewModel.handleTabActionRequest(event)
        }
    }

    private fun observeMainEvents() {
        // MainVM is scoped to the host activity, so requests the activity publishes reach this
        // fragment while it is at least started.
        getActivityViewModel(MainVM::class.java).eventLiveData.observe(this) { event ->
            dispatchTabEvent(event)
        }
    }

    fun trackEvent(str: String?) {
        // Prefixes the label with a fixed decoded string; a null label is appended as the text
        // "null".
        VideoEffectTracker.trackClick(StringDecoder.decode("", "") + str)
    }

    companion object {
        /**
         * Takes no arguments; everything the fragment shows comes from its view model.
         */
        fun newInstance() = SpecialEffectContainerFragment()
    }
}
