/*
 * Builds a home tab with a horizontal row of promotional topics, a tabbed pager of video
 * categories and an upgrade animation for users without a subscription. Each result from the view
 * model's live data fills the topic adapter and a newly built pager adapter. Pull-to-refresh sets
 * viewModel.isLoaded before it requests data, and the observer clears that flag after each result.
 * Because of this, only a load started by a refresh marks the first category page as already
 * loaded. Taps on topics and on the upgrade button lead through onTopicClick, openEffect and
 * onClick to other activities, and each of these paths reports a click through trackEvent.
 */
package com.quaronia.finevideo.module.main.specialeffects

import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseVBFragment
import com.quaronia.finevideo.databinding.FragmentSpecialEffectsBinding
import com.quaronia.finevideo.module.aieffect.common.AIEffectCommonViewModel
import com.quaronia.finevideo.module.main.specialeffects.adapter.SpecialEffectsTopicAdapter
import com.quaronia.finevideo.module.main.specialeffects.bean.SpecialEffectTopBannerConfig
import com.quaronia.finevideo.module.main.specialeffects.vm.SpecialEffectsVM
import com.quaronia.finevideo.ui.activity.AIEffectPreviewActivity
import com.quaronia.finevideo.ui.activity.VideoCategoryActivity
import com.quaronia.finevideo.ui.activity.VipActivity
import com.quaronia.finevideo.ui.adapter.FragmentPagerAdapter
import com.quaronia.finevideo.ui.fragment.VideoListFragment
import com.quaronia.finevideo.ui.widget.tablayout.TabLayout
import io.reactivex.disposables.CompositeDisposable
import unnamed.ChannelManager
import unnamed.StringDecoder
import unnamed.StringUtils2
import unnamed.UserSessionManager
import unnamed.VideoEffectTracker

/**
 * Acts as the topic adapter's click listener and as the click handler for the upgrade button, so
 * both kinds of tap land in this class.
 */
class SpecialEffectsFragment : BaseVBFragment<FragmentSpecialEffectsBinding, SpecialEffectsVM>(), SpecialEffectsTopicAdapter.TopicClickListener, View.OnClickListener {
    /**
     * Created lazily with an empty list and this fragment as the listener, so topic taps arrive in
     * onTopicClick.
     */
    private val topicAdapter: SpecialEffectsTopicAdapter by lazy {
        SpecialEffectsTopicAdapter(ArrayList(), this)
    }

    private val disposables = CompositeDisposable()

    /**
     * Null until the first non-empty category list is observed. After that, it is replaced with a
     * new adapter on every such result.
     */
    private var pagerAdapter: FragmentPagerAdapter? = null

    companion object {
        /**
         * No values are put in the arguments bundle, so every instance starts the same way.
         */
        fun newInstance(): SpecialEffectsFragment {
            val args = Bundle()
            val fragment = SpecialEffectsFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ) = FragmentSpecialEffectsBinding.inflate(inflater)

    /**
     * Sets up refresh, the upgrade button and the topic list, then registers the two live-data
     * observers with this fragment as their owner.
     */
    override fun initView(savedInstanceState: Bundle?) {
        binding.refreshLayout.setEnableRefresh(true)
        binding.refreshLayout.setEnableLoadMore(false)
        // The flag is set before the request so that the observer, which sets it back to false,
        // knows this result came from a manual refresh.
        binding.refreshLayout.setOnRefreshListener {
            viewModel.isLoaded = true
            viewModel.getSpecialEffectsInfo()
        }
        binding.lavUpdateVip.setOnClickListener(this)
        // Hidden for the special channel group and for active subscribers. The vipLiveData
        // observer below updates it when subscription status changes.
        binding.lavUpdateVip.isVisible =
            !ChannelManager.isSpecialChannelGroup() && !UserSessionManager.isVipActive()
        binding.rvSpecialEffectsTopic.adapter = topicAdapter
        // Adds a 13 dp left gap before every topic item, the first one included.
        binding.rvSpecialEffectsTopic.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State,
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                outRect.left = SizeUtils.dp2px(13f)
            }
        })
        viewModel.specialEffectsLiveData.observe(this) { data ->
            binding.refreshLayout.finishRefresh()
            // A null result or an empty activity list hides the row but does not clear the
            // adapter, so earlier items stay in it while the row is hidden.
            if (data?.activityList.isNullOrEmpty()) {
                binding.rvSpecialEffectsTopic.visibility = View.GONE
            } else {
                topicAdapter.setNewData(data?.activityList)
                binding.rvSpecialEffectsTopic.visibility = View.VISIBLE
            }
            if (!data?.classifyList.isNullOrEmpty()) {
                // The limit is one less than the category count, so with 5 categories it is 4 and
                // every page stays attached once it has been created.
                binding.vpVideoList.offscreenPageLimit = data!!.classifyList!!.size - 1
                pagerAdapter =
                    FragmentPagerAdapter(childFragmentManager)
                // Categories with an empty name are skipped, so a pager position can differ from
                // the index passed to VideoListFragment. For example, if entry 1 has no name,
                // entry 2 becomes page 1 but still receives index 2.
                for ((index, videoCategoryInfoBean) in data.classifyList!!.withIndex()) {
                    if (StringUtils2.isNotEmpty(videoCategoryInfoBean.name)) {
                        // True only for the first category, and only when this result follows a
                        // pull-to-refresh.
                        val isLoaded = index == 0 && viewModel.isLoaded
                        pagerAdapter?.addFragment(
                            VideoListFragment.newInstance(
                                index,
                                videoCategoryInfoBean.id.toString(),
                                videoCategoryInfoBean.name!!,
                                videoCategoryInfoBean.type,
                                isLoaded
                            ), videoCategoryInfoBean.name!!
                        )
                    }
                }
                binding.vpVideoList.adapter = pagerAdapter
                // Styling and the category list are all set before initTabs is called.
                binding.tabLayout.setIsSelectedBold(true)
                binding.tabLayout.tabTextSize = 14f
                binding.tabLayout.setClassifyListBeans(data.classifyList!!)
                binding.tabLayout.setNeedRedPointStyle(true)
                binding.tabLayout.setmTabSelectedTextSize(17f)
                binding.tabLayout.textSelectedColor = Color.parseColor(StringDecoder.decode("", ""))
                binding.tabLayout.initTabs()
                // A selected tab gets 18 sp bold text in the darker color and reports its title.
                // An unselected tab goes back to 14 sp normal text in the lighter color.
                binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                    override fun onTabSelected(tab: TabLayout.Tab?) {
                        tab?.customView?.let {
                            val tvSceneTab: TextView? = it.findViewById(R.id.tv_tab_title)
                            tvSceneTab?.let { textView ->
                                textView.setTextColor(
                                    ContextCompat.getColor(
                                        mActivity,
                                        R.color.textColor_33
                                    )
                                )
                                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
                                textView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                                // The visible tab title becomes the suffix of the reported click
                                // name.
                                trackEvent(tvSceneTab.text.toString())
                            }
                        }
                    }

                    override fun onTabUnselected(tab: TabLayout.Tab?) {
                        tab?.customView?.let {
                            val tvSceneTab: TextView? = it.findViewById(R.id.tv_tab_title)
                            tvSceneTab?.let { textView ->
                                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                                textView.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                                textView.setTextColor(
                                    ContextCompat.getColor(
                                        mActivity,
                                        R.color.textColor_66
                                    )
                                )
                            }
                        }
                    }

                    override fun onTabReselected(tab: TabLayout.Tab?) {
                    }
                })
                binding.tabLayout.setupWithViewPager(binding.vpVideoList)
            }
            // Cleared after every result, so a later load that was not started by a refresh passes
            // false to the first page.
            viewModel.isLoaded = false
        }
        // Changes are ignored for the special channel group, because the button never shows for
        // it. Gaining a subscription also stops the animation before the button is hidden.
        UserSessionManager.vipLiveData.observe(this) {
            if (ChannelManager.isSpecialChannelGroup()) return@observe
            if (it) {
                binding.lavUpdateVip.cancelAnimation()
                binding.lavUpdateVip.isVisible = false
            } else {
                binding.lavUpdateVip.isVisible = true
            }
        }
        VideoEffectTracker.trackPageView(StringDecoder.decode("", ""))
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
    }

    /**
     * Chooses a route by redirectType: 4 opens the category screen with redirectUrl, and 10 reads
     * redirectUrl as an effect id. Any other type, or an empty redirectUrl, does nothing.
     */
    override fun onTopicClick(topic: SpecialEffectTopBannerConfig) {
        when {
            StringUtils2.isEmpty(topic.redirectUrl) -> {
                return
            }
            topic.redirectType == 4 -> {
                val intent = Intent()
                intent.putExtra(StringDecoder.decode("", ""), topic.redirectUrl)
                intent.putExtra(StringDecoder.decode("", ""), true)
                val activity = getHostActivity()
                // With no host activity nothing is started, but the click is still reported below.
                if (activity != null) {
                    intent.setClass(activity, VideoCategoryActivity::class.java)
                    activity.startActivity(intent)
                }
                trackEvent(topic.adName)
            }
            topic.redirectType == 10 -> {
                // A non-numeric value such as "abc" makes toInt throw, and the tap is silently
                // dropped.
                val id = try {
                    topic.redirectUrl!!.toInt()
                } catch (e: Exception) {
                    return
                }
                openEffect(id, topic.lockType)
            }
        }
    }

    /**
     * Id 8 has its own handling. The special channel group gets a preview launched with id 2 and
     * lock type 0, while everyone else gets the category screen. Any other id opens the preview
     * with that id and lockType and reports the effect's name.
     */
    private fun openEffect(id: Int, lockType: Int) {
        if (id == 8) {
            if (ChannelManager.isSpecialChannelGroup()) {
                AIEffectPreviewActivity.launchWithIds(
                    requireContext(),
                    2,
                    0
                )
                trackEvent(StringDecoder.decode("", ""))
            } else {
                val intent = Intent()
                intent.putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                intent.putExtra(StringDecoder.decode("", ""), true)
                intent.putExtra(StringDecoder.decode("", ""), true)
                // As in onTopicClick, a missing host activity skips the launch, but the event is
                // still tracked.
                val activity = getHostActivity()
                if (activity != null) {
                    intent.setClass(activity, VideoCategoryActivity::class.java)
                    activity.startActivity(intent)
                }
                trackEvent(StringDecoder.decode("", ""))
            }
        } else {
            AIEffectPreviewActivity.launchWithIds(requireContext(), id, lockType)
            trackEvent(AIEffectCommonViewModel.getEffectName(id))
        }
    }

    /**
     * Only the upgrade button is handled. It opens the subscription screen with request code 1009,
     * sends an extra report only when tracker info exists, and then records the click.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.lav_update_vip -> {
                VipActivity.launch(
                    requireActivity(),
                    null,
                    1009,
                    source = StringDecoder.decode("", "")
                )
                val trackInfo = VideoEffectTracker.getTrackInfo()
                if (trackInfo != null) {
                    VideoEffectTracker.reportEvent(
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", ""),
                        trackInfo
                    )
                }
                trackEvent(StringDecoder.decode("", ""))
            }
        }

    }

    /**
     * Reports a click event named by a fixed prefix followed by [fileName].
     */
    private fun trackEvent(fileName: String?) {
        // String concatenation turns a null fileName into the text "null" in the event name, so no
        // exception is thrown.
        VideoEffectTracker.trackClick(StringDecoder.decode("", "") + fileName)
    }
}
