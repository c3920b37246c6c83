/*
 * Shows a pager of image-matting list pages under a row of pill-styled tabs, with a profile
 * button, a VIP upgrade badge and pull-to-refresh. Tab data arrives from the view model's
 * tabsLiveData; setupPages builds one list fragment per valid tab, then setupTabs styles every tab
 * and installs the one listener that keeps the pager, the view model's selectedTab and the tab
 * styling in step. Selection can also come from the tab dialog through selectTabAt, from
 * selectedIndexLiveData, or from a shared MainVM event, and each path ends in a TabLayout
 * selection that runs that listener.
 */
package com.quaronia.finevideo.module.main.image_matting

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.tabs.TabLayout
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseVBFragment
import com.quaronia.finevideo.databinding.FragmentImageMattingBinding
import com.quaronia.finevideo.module.main.image_matting.bean.ImageMattingTabItem
import com.quaronia.finevideo.module.main.image_matting.vm.ImageMattingVM
import com.quaronia.finevideo.module.main.main.vm.MainVM
import com.quaronia.finevideo.module.mine.MineActivity
import com.quaronia.finevideo.ui.activity.VipActivity
import com.quaronia.finevideo.ui.adapter.FragmentPagerAdapter
import com.quaronia.finevideo.ui.widget.dialog.TabListDialog
import com.noober.background.drawable.DrawableCreator
import com.noober.background.view.BLTextView
import unnamed.ChannelManager
import unnamed.StringUtils2
import unnamed.DensityUtils
import unnamed.EventTracker
import unnamed.StringDecryptor
import unnamed.UserSessionManager

class ImageMattingFragment : BaseVBFragment<FragmentImageMattingBinding, ImageMattingVM>(),
        View.OnClickListener, TabListDialog.Callback {
    private var adapter: FragmentPagerAdapter? = null
    /**
     * Built on first use, so requireContext() is only called once a tap opens the dialog; this
     * fragment is passed as its callback for selectTabAt.
     */
    val tabListDialog: TabListDialog by lazy {
        TabListDialog(requireContext(), this)
    }

    override fun initView(bundle: Bundle?) {
        // 监听主页事件
        observeMainEvents()
        // This first visibility is provisional: the newUserSubscribed check below either hides the
        // badge outright or hands its visibility to vipLiveData.
        binding.lavUpdateVip.visibility = if (ChannelManager.isSpecialChannelGroup() || UserSessionManager.isVipActive()) View.GONE else View.VISIBLE
        binding.lavUpdateVip.setOnClickListener(this)
        // 设置点击事件
        binding.ivBtnMine.setOnClickListener(this)
        binding.ivMoreTabList.setOnClickListener(this)
        // 设置下拉刷新
        binding.refreshLayout.setEnableRefresh(true)
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnRefreshListener {
            _refreshCurrentList()
        }
        // 观察Tab数据
        viewModel.tabsLiveData.observe(this) {
            setupPages(it)
            // Cleared only after the pages and tabs have been rebuilt from the new list.
            viewModel.isLoadingTabs = false
        }

        // 观察选中的Tab
        viewModel.selectedIndexLiveData.observe(this) {
            // A position past the tab count gives a null tab and is ignored; otherwise selecting
            // it runs the listener added in setupTabs, which also moves the pager.
            binding.tabLayout.getTabAt(it)?.let { tab ->
                binding.tabLayout.selectTab(tab)
            }
        }

        if (!UserSessionManager.newUserSubscribed) {
            binding.lavUpdateVip.visibility = View.GONE
        } else {
            UserSessionManager.vipLiveData.observe(this) { isVip ->
                binding.lavUpdateVip.apply {
                    if (isVip) {
                        cancelAnimation()
                        visibility = View.GONE
                    } else {
                        visibility = View.VISIBLE
                    }
                }
            }
        }
        EventTracker.trackPageView(StringDecryptor.decrypt("", ""))
    }

    fun _refreshCurrentList() {
        // Uses the view model's selectedTab as the pager position; before any tabs have loaded the
        // adapter is null and the refresh request is dropped.
        val currentFragment = adapter?.getItem(viewModel.selectedTab) ?: return
        (currentFragment as ImageMattingListFragment).refreshData()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_more_tab_list -> {
                tabListDialog.show(binding.spaceTabLine, viewModel.tabNames, viewModel.selectedTab)
                EventTracker.trackClick(StringDecryptor.decrypt("", ""))
            }
            R.id.iv_btn_mine -> {
                // The Intent is only started when a host activity is present; with none the tap
                // does nothing.
                with(Intent()) {
                    getHostActivity()?.apply {
                        setClass(this, MineActivity::class.java)
                        startActivity(this@with)
                    }
                }
            }
            R.id.lav_update_vip -> {
                // Opens the VIP screen with request code 1009, then logs an event only when the
                // tracker has current track info.
                VipActivity.launch(requireActivity(), null, 1009, source = StringDecryptor.decrypt("", ""))
                EventTracker.currentTrackInfo()?.let {
                    EventTracker.trackEvent(
                            StringDecryptor.decrypt("", ""),
                            StringDecryptor.decrypt("", ""),
                            it
                    )
                }
                EventTracker.trackClick(StringDecryptor.decrypt("", ""))
            }
        }
    }

    fun setupTabs() {
        binding.tabLayout.apply {
            // 设置与ViewPager关联
            setupWithViewPager(binding.vpVideoList)

            // 移除所有现有的监听器
            clearOnTabSelectedListeners()
            // Each tab gets an inflated pill view carrying its title; the selected tab starts bold
            // with a gradient, the rest normal with a solid fill.
            for (index in 0 until tabCount) {
                getTabAt(index)?.let { tab ->
                    val textView = LayoutInflater.from(requireContext()).inflate(R.layout.layout_template_tab, null) as BLTextView
                    textView.text = tab.text
                    textView.setTypeface(null, if (tab.isSelected) Typeface.BOLD else Typeface.NORMAL)

                    textView.background = if (tab.isSelected) {
                        DrawableCreator.Builder()
                                .setGradientAngle(0) // 0: 水平
                                .setGradientColor(
                                        Color.parseColor(StringDecryptor.decrypt("", "")),
                                        Color.parseColor(StringDecryptor.decrypt("", ""))
                                )
                                .setCornersRadius(1000f) // 圆角
                                .build()
                    } else {
                        DrawableCreator.Builder()
                                .setSolidColor(Color.parseColor(StringDecryptor.decrypt("", "")))
                                .setCornersRadius(1000f) // 圆角
                                .build()
                    }
                    tab.customView = textView
                    tab.customView?.layoutParams?.height = DensityUtils.dp2px(28, requireContext())
                }
            }
            addOnTabSelectedListener(
                    object : TabLayout.OnTabSelectedListener {
                        override fun onTabSelected(tab: TabLayout.Tab?) {
                            // A null tab sends the pager to page 0.
                            binding.vpVideoList.currentItem = tab?.position ?: 0
                            tab?.let {
                                // Keeps the view model's index equal to the pager position that
                                // _refreshCurrentList reads.
                                viewModel.selectedTab = it.position
                                val name = it.text;
                                viewModel.trackTab("${name}")
                                val drawable = DrawableCreator.Builder()
                                        .setGradientAngle(0) // 0:水平
                                        .setGradientColor(
                                                Color.parseColor(StringDecryptor.decrypt("", "")),
                                                Color.parseColor(StringDecryptor.decrypt("", ""))
                                        )
                                        .setCornersRadius(1000f) // 圆角
                                        .build()
                                tab.customView?.apply {
                                    this as BLTextView
                                    background = drawable
                                    setTypeface(null, Typeface.BOLD)
                                }
                            }

                        }

                        override fun onTabUnselected(tab: TabLayout.Tab?) {
                            // Tabs without a custom view have nothing to restyle.
                            if (tab?.customView == null) {
                                return
                            }
                            tab?.customView?.apply {
                                this as BLTextView
                                background = DrawableCreator.Builder()
                                        .setSolidColor(Color.parseColor(StringDecryptor.decrypt("", "")))
                                        .setCornersRadius(1000f) // 圆角
                                        .build()
                                setTypeface(null, Typeface.NORMAL)
                            }
                        }

                        override fun onTabReselected(tab: TabLayout.Tab?) {}
                    },
            )
        }
    }

    fun setupPages(tabList: List<ImageMattingTabItem>) {
        // Lets the pager keep every page alive, so switching tabs keeps each list's loaded state;
        // with five tabs the limit is 4.
        binding.vpVideoList.offscreenPageLimit = tabList.size - 1
        adapter = FragmentPagerAdapter(manager = childFragmentManager).apply {
            // Tabs whose name fails isValid get no page, so page positions count only the kept
            // tabs, while newInstance still receives the index from the full list.
            tabList.forEachIndexed { index, tab ->
                if (StringUtils2.isValid(tab.name)) {
                    addFragment(ImageMattingListFragment.newInstance(tab.id, tab.name, index), tab.name)
                }
            }
        }
        binding.vpVideoList.adapter = adapter
        // Tabs are restyled here because the new adapter makes setupWithViewPager recreate them.
        setupTabs()
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentImageMattingBinding {
        return FragmentImageMattingBinding.inflate(inflater)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Ends the pull-to-refresh animation that the refresh listener in initView starts.
     */
    fun finishRefreshing() {
        binding.refreshLayout.finishRefresh()
    }

    /**
     * Callback from the tab list dialog; select() runs the tab listener, which updates the pager
     * and selectedTab.
     */
    override fun selectTabAt(index: Int) {
        binding.tabLayout.getTabAt(index)?.select()
    }

    companion object {

        fun newInstance(): ImageMattingFragment {
            // The fragment takes no arguments, so the bundle stays empty.
            val args = Bundle()
            val fragment = ImageMattingFragment()
            fragment.arguments = args
            return fragment
        }
    }

    fun observeMainEvents() {
        // MainVM is fetched at activity scope, so these events come from the host activity's view
        // model, observed for as long as this fragment is active.
        with(getActivityViewModel(MainVM::class.java)) {
            eventLiveData.observe(this@ImageMattingFragment) { event ->
                when (event.tabId) {
                    // Only events with tabId 14 reach this screen's view model; all other ids are
                    // ignored here.
                    14 -> {
                        // 切换Tab
                        viewModel.selectTab(event)
                    }
                }
            }
        }
    }
}
