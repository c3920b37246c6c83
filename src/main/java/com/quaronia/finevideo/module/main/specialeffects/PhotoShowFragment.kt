/*
 * Shows one PhotoShowListFragment page for each tab item that has a name, in a ViewPager linked to
 * a TabLayout whose tabs use pill-shaped custom views. Tab data goes from newInstance into
 * VM.tabItems, then VM.loadTabs, and tabListLiveData then rebuilds the pager and tabs. The parent
 * SpecialEffectContainerVM supplies refresh events and a pending effect request. The request is
 * handed to VM.findAndSelectTab only when its tabId is 2, and then cleared so it is handled once.
 * The selected page index is kept in VM.selectedPosition; the tab listener writes it, and
 * refreshes and the tab list dialog read it.
 */
package com.quaronia.finevideo.module.main.specialeffects

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.tabs.TabLayout
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseVBFragment
import com.quaronia.finevideo.databinding.FragmentPhotoShowBinding
import com.quaronia.finevideo.module.main.specialeffects.vm.PhotoShowVM
import com.quaronia.finevideo.module.main.specialeffects.vm.SpecialEffectContainerVM
import com.quaronia.finevideo.module.main.template.PhotoShowListFragment
import com.quaronia.finevideo.module.main.template.bean.PhotoStudioTabItem
import com.quaronia.finevideo.ui.adapter.FragmentPagerAdapter
import com.quaronia.finevideo.ui.widget.dialog.TabListDialog
import com.noober.background.drawable.DrawableCreator
import com.noober.background.view.BLTextView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import unnamed.DensityUtils
import unnamed.EffectRequest
import unnamed.StringDecoder
import unnamed.StringUtils2
import unnamed.VideoEffectTracker

/**
 * 照片秀 Tab 页 Fragment
 */
class PhotoShowFragment : BaseVBFragment<FragmentPhotoShowBinding, PhotoShowVM>() {

    companion object {
        val TAG = StringDecoder.decode("", "")

        /**
         * These are plain property assignments, not arguments, so a fragment recreated by the
         * system starts with parentVM null and an empty tabList; initView covers the parentVM
         * case.
         */
        fun newInstance(parentVM: SpecialEffectContainerVM, photoShowTabList: List<PhotoStudioTabItem>): PhotoShowFragment {
            val fragment = PhotoShowFragment()
            fragment.parentVM = parentVM
            fragment.tabList = photoShowTabList
            return fragment
        }
    }

    /** 外部传入的 Tab 数据列表 */
    private var tabList: List<PhotoStudioTabItem> = emptyList()
    /**
     * Replaced on every tab list emission and null before the first one, so readers treat a
     * missing adapter as zero pages.
     */
    private var pagerAdapter: FragmentPagerAdapter? = null

    override fun initView(savedInstanceState: Bundle?) {
        // When newInstance did not set it, the fragment falls back to the SpecialEffectContainerVM
        // scoped to the parent fragment.
        if (parentVM == null) parentVM = ViewModelProvider(requireParentFragment())[SpecialEffectContainerVM::class.java]
        VM.tabItems = tabList // 设置 Tab 数据

        binding.ivMoreTabList.setOnClickListener { showTabListDialog(it) }

        VM.tabListLiveData.observe(this) { setupPhotoPages(it) }
        // A scroll position selects a tab, and the tab listener then moves the pager as well.
        VM.scrollPositionLiveData.observe(this) { selectTabAt(it) }

        parentVM?.refreshTypeEvent?.observe(this) { type ->
            refreshCurrentFragment(type)
        }

        // Effect events are acted on only while the fragment is visible; a request that arrives
        // while it is hidden is picked up later by onVisible.
        parentVM?.effectRequestEvent?.observe(this) { effectRequest ->
            onEffectStateChanged(effectRequest)
        }

        VM.loadTabs()
    }


    private var parentVM: SpecialEffectContainerVM? = null

    /**
     * 类型为 2 时，按 VM 中选中的 position 刷新当前 Fragment
     */
    private fun refreshCurrentFragment(type: Int?) {
        // Only refresh type 2 is handled here; any other value, null included, returns at once.
        if (type != 2) return
        val count = pagerAdapter?.count ?: 0
        val currentPos = VM.selectedPosition
        // The bounds check guards against a stale selectedPosition: with 3 pages and
        // selectedPosition 3, nothing is refreshed.
        if (currentPos in 0 until count && pagerAdapter?.getItem(currentPos) != null) {
            (pagerAdapter?.getItem(currentPos) as PhotoShowListFragment).refreshList()
        }
    }

    private fun onEffectStateChanged(effectRequest: EffectRequest?) {
        if (!isVisible) return
        dispatchPendingEffect()
    }

    private fun dispatchPendingEffect() {
        val parentVM = this@PhotoShowFragment.parentVM ?: return
        // A missing parent VM or an absent request ends the dispatch quietly.
        val pendingEffect = parentVM.pendingEffectRequest ?: return
        // 只处理类型为 2 的待分发特效
        if (pendingEffect.tabId != 2) return

        VM.findAndSelectTab(pendingEffect)
        // Clearing the request makes dispatch one-shot, so later calls from onVisible or
        // setupPhotoPages stop at the null check above.
        parentVM.pendingEffectRequest = null
    }

    private fun setupPhotoPages(tabs: List<PhotoStudioTabItem>) {
        // Keeps every page except the current one alive off screen; with 5 tabs the limit is 4, so
        // switching tabs does not recreate list fragments.
        binding.vpPhotoList.offscreenPageLimit = tabs.size - 1
        pagerAdapter = FragmentPagerAdapter(childFragmentManager)
        for (tabItem in tabs) {
            // Items with an empty name get no page, so page indices can differ from indices in
            // tabs.
            if (StringUtils2.isNotEmpty(tabItem.name)) {
                val fragment = PhotoShowListFragment.newInstance(
                    tabItem.id, tabItem.name, StringUtils2.isNotEmpty(tabItem.classifyUrl)
                )
                pagerAdapter?.addFragment(fragment, tabItem.name)
            }
        }
        binding.vpPhotoList.adapter = pagerAdapter
        // Must come after the adapter is set, because setupWithViewPager builds the tabs from the
        // adapter's page titles.
        setupTabLayout()
        // Tab 设置完成后，处理待分发的特效
        dispatchPendingEffect()
    }


    /**
     * 根据位置自动选中对应的 Tab
     */
    private fun selectTabAt(position: Int) {
        // getTabAt returns null for a position out of range, so such positions are ignored.
        binding.photoTabLayout.getTabAt(position)?.let {
            binding.photoTabLayout.selectTab(it)
        }
    }


    /**
     * 设置 Tab 与 ViewPager 的联动，并设置 Tab 选中/未选中样式
     */
    private fun setupTabLayout() {
        val tabLayout = binding.photoTabLayout
        tabLayout.setupWithViewPager(binding.vpPhotoList)
        // This also removes the listener that setupWithViewPager added to move the pager, which is
        // why onTabSelected sets currentItem itself; it also keeps listeners from piling up when
        // the pages are rebuilt.
        tabLayout.clearOnTabSelectedListeners()

        for (i in 0 until tabLayout.tabCount) {
            tabLayout.getTabAt(i)?.let { tab ->
                val view = LayoutInflater.from(requireContext())
                    .inflate(R.layout.layout_template_tab, null) as BLTextView

                view.text = tab.text
                // The first style comes from the selection state at build time; after that, the
                // listener below swaps the styles.
                view.setTypeface(null, if (tab.isSelected) Typeface.BOLD else Typeface.NORMAL)
                view.background = if (tab.isSelected) {
                    // 选中态：渐变背景
                    DrawableCreator.Builder()
                        .setGradientAngle(0)
                        .setGradientColor(
                            Color.parseColor(StringDecoder.decode("", "")),
                            Color.parseColor(StringDecoder.decode("", ""))
                        )
                        .setCornersRadius(1000F)
                        .build()
                } else {
                    // 未选中态：纯色背景
                    DrawableCreator.Builder()
                        .setSolidColor(Color.parseColor(StringDecoder.decode("", "")))
                        .setCornersRadius(1000F)
                        .build()
                }
                tab.customView = view
                // The 28dp height is applied only if the custom view already has layout params;
                // otherwise the ?. chain skips it.
                tab.customView?.layoutParams?.height = DensityUtils.dp2px(28, requireContext())
            }
        }

        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            @SensorsDataInstrumented
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // A null tab falls back to page 0.
                binding.vpPhotoList.currentItem = tab?.position ?: 0
                VM.selectedPosition = tab?.position ?: 0
                tab?.let {
                    // 埋点上报
                    trackTabClick(tab.text.toString())
                    // A tab without a custom view still reports the selection before it returns,
                    // so the analytics call runs once on each path.
                    if (tab.customView == null) {
                        SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab)
                        return
                    }

                    // 选中态样式
                    val view = tab.customView as BLTextView
                    view.background = DrawableCreator.Builder()
                        .setGradientAngle(0)
                        .setGradientColor(
                            Color.parseColor(StringDecoder.decode("", "")),
                            Color.parseColor(StringDecoder.decode("", ""))
                        )
                        .setCornersRadius(1000F)
                        .build()
                    view.setTypeface(null, Typeface.BOLD)
                }
                SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.let {
                    // Tabs without a custom view keep their default look.
                    if (tab.customView == null) return

                    // 未选中态样式
                    val view = tab.customView as BLTextView
                    view.background = DrawableCreator.Builder()
                        .setSolidColor(Color.parseColor(StringDecoder.decode("", "")))
                        .setCornersRadius(1000F)
                        .build()
                    view.setTypeface(null, Typeface.NORMAL)
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
    }

    /**
     * 上报 Tab 相关埋点
     *
     * @param currentTab Tab名称
     */
    private fun trackTabClick(currentTab: String) {
        VideoEffectTracker.trackEvent(StringDecoder.decode("", "") + currentTab)
    }

    /**
     * 打开完整的 Tab 列表 Dialog
     */
    @SensorsDataInstrumented
    private fun showTabListDialog(v: View?) {
        TabListDialog(requireContext(), object : TabListDialog.Callback {
            // Selecting the tab fires onTabSelected, which moves the pager and updates
            // VM.selectedPosition.
            override fun selectTabAt(position: Int) {
                // 跳转到 ViewPager 的对应页
                val spaceTabLine = binding.photoTabLayout
                spaceTabLine.getTabAt(position)?.let {
                    spaceTabLine.selectTab(it)
                }
            }
        }).apply {
            // Passes the current tab names and the selected position to the dialog, which is
            // anchored at spaceTabLine.
            show(binding.spaceTabLine, VM.tabNames, VM.selectedPosition)
            trackTabClick(StringDecoder.decode("", ""))
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    override fun onVisible() {
        // Handles a request that was held back while the fragment was hidden.
        dispatchPendingEffect()
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentPhotoShowBinding {
        return FragmentPhotoShowBinding.inflate(inflater, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
