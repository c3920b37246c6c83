/*
 * Shows a tabbed pager of effect categories, with one page for each icon that has a non-empty
 * name: action type 14 opens a photo list, and every other type opens a template list. Icons
 * placed in the child view model come back through its LiveData. Each emission rebuilds the pager
 * adapter and the pill-styled tabs, then takes any pending selection request held by the container
 * view model. The container also sends refresh signals and effect requests, and this fragment acts
 * only on those for slot 3. Selecting a tab updates the pager page, the stored selected position
 * and the tracker's reported name together.
 */
package com.quaronia.finevideo.module.main.specialeffects

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.tabs.TabLayout
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseVBFragment
import com.quaronia.finevideo.databinding.FragmentPlayWayShowBinding
import com.quaronia.finevideo.module.main.play_ways.bean.FaceIcon
import com.quaronia.finevideo.module.main.specialeffects.vm.SpecialEffectChildVM
import com.quaronia.finevideo.module.main.specialeffects.vm.SpecialEffectContainerVM
import com.quaronia.finevideo.module.main.template.PhotoShowListFragment
import com.quaronia.finevideo.module.main.template.TemplateListFragment
import com.quaronia.finevideo.ui.adapter.FragmentPagerAdapter
import com.quaronia.finevideo.ui.widget.dialog.TabListDialog
import com.noober.background.drawable.DrawableCreator
import com.noober.background.view.BLTextView
import unnamed.DensityUtils
import unnamed.StringDecoder
import unnamed.StringUtils2
import unnamed.VideoEffectTracker

/**
 * 玩法
 */
class PlayWayShowFragment : BaseVBFragment<FragmentPlayWayShowBinding, SpecialEffectChildVM>() {

    /**
     * Shared container view model that holds pendingEffectRequest and the refresh and request
     * events. It is set by newInstance or, if still null in initView, fetched from the parent
     * fragment.
     */
    private var parentVM: SpecialEffectContainerVM? = null
    /**
     * Icons passed in by newInstance and copied into the view model in initView. They are kept
     * only in this field, not in an arguments bundle, so an instance created any other way starts
     * with an empty list.
     */
    private var playWayTabList: List<FaceIcon> = emptyList()

    companion object {
        @JvmField
        val TAG: String = StringDecoder.decode("", "")

        // Assigns fields directly on the new instance, so it must run before the view is created,
        // because initView reads them.
        fun newInstance(
            parentVM: SpecialEffectContainerVM,
            playWayTabList: List<FaceIcon>
        ): PlayWayShowFragment {
            val fragment = PlayWayShowFragment()
            fragment.parentVM = parentVM
            fragment.playWayTabList = playWayTabList
            return fragment
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Scoping the lookup to the parent fragment returns the same container instance that
        // sibling pages share.
        if (parentVM == null) parentVM = ViewModelProvider(requireParentFragment())[SpecialEffectContainerVM::class.java]

        viewModel.faceIcons = playWayTabList
        // Opens a list dialog anchored under the tab line, showing all names and the current
        // index. Picking an entry selects the matching tab, which runs the tab listener and moves
        // the pager.
        binding.ivMoreTabList.setOnClickListener {
            TabListDialog(requireContext(), object : TabListDialog.Callback {
                override fun selectTabAt(index: Int) {
                    binding.playWayTabLayout.getTabAt(index)?.let { tab ->
                        binding.playWayTabLayout.selectTab(tab)
                    }
                }
            })
                .show(binding.spaceTabLine, viewModel.faceIconNames, viewModel.selectedPosition)
            reportPage(StringDecoder.decode("", ""))
        }

        // Each emission replaces the whole adapter. The offscreen limit is the icon count minus
        // one, so all pages stay alive; for example, 5 icons give a limit of 4.
        viewModel.faceIconsLiveData.observe(this) { icons ->
            binding.vpPlayWayList.offscreenPageLimit = icons.size - 1
            adapter = FragmentPagerAdapter(childFragmentManager)
            for (icon in icons) {
                // 跳过空标题
                if (StringUtils2.isEmpty(icon.name)) continue
                // Because icons with empty names are skipped, tab indexes can fall below icon
                // indexes. For example, icons [A, "", B] produce tabs A=0 and B=1.
                when {
                    icon.actionType == 14 -> {
                        adapter?.addFragment(
                            PhotoShowListFragment.newInstance(
                                icon.id,
                                icon.name
                            ), icon.name
                        )
                    }

                    else -> {
                        adapter?.addFragment(
                            TemplateListFragment.newInstance(icon.actionType, icon.id),
                            icon.name
                        )
                    }
                }
            }
            binding.vpPlayWayList.adapter = adapter
            // Tabs are built from the adapter's pages, so this call must follow the adapter
            // assignment. The pending event is consumed last so that the icons it searches are
            // already loaded.
            setupTabLayout()

            // Icon 已加载，如果有 Pending 事件则消费
            consumePendingEvent()
        }

        // getTabAt returns null for an out-of-range position, in which case nothing is selected.
        viewModel.scrollPositionLiveData.observe(this) { position ->
            binding.playWayTabLayout.getTabAt(position)?.let {
                binding.playWayTabLayout.selectTab(it)
            }
        }
        // Only refresh signal 3 belongs to this fragment; null and any other value are ignored.
        parentVM?.refreshTypeEvent?.observe(this) { tab ->
            if (tab == null || tab != 3) return@observe
            // 获取当前展示的 Fragment
            val count = adapter?.count ?: 0
            val selectedPosition = viewModel.selectedPosition
            // Skips a stale index. For example, a selectedPosition of 4 with 4 pages refreshes
            // nothing.
            if (selectedPosition >= 0 && selectedPosition < count) {
                val currentFragment = adapter?.getItem(selectedPosition)
                if (currentFragment != null) {
                    // Pages of any other type are left unrefreshed.
                    when (currentFragment) {
                        is PhotoShowListFragment -> {
                            currentFragment.refreshList()
                        }

                        is TemplateListFragment -> {
                            currentFragment.reloadData()
                        }
                    }
                }
            }
        }
        // While the fragment is hidden the request stays pending, and onVisible takes it later.
        parentVM?.effectRequestEvent?.observe(this) { request ->
            if (!isVisible) return@observe
            consumePendingEvent()
        }
        // Called after every observer is registered, so whatever it publishes reaches them.
        viewModel.loadFaceIcons()
    }

    /**
     * 检查并消费等待中的选中事件
     */
    private fun consumePendingEvent() {
        // Only requests for slot 3 are handled and cleared; any other request stays pending for
        // its own page.
        parentVM?.pendingEffectRequest?.let { request ->
            if (request.position == 3) {
                viewModel.findAndSelectIcon(request)
                parentVM?.pendingEffectRequest = null
            }
        }
    }

    private var adapter: FragmentPagerAdapter? = null
    private fun setupTabLayout() {
        // Creates one tab per adapter page using its title and adds its own tab-selected listener.
        // Clearing that listener means the custom listener must move the pager itself. Swiping
        // still selects tabs, which fires the custom listener.
        binding.playWayTabLayout.setupWithViewPager(binding.vpPlayWayList)
        binding.playWayTabLayout.clearOnTabSelectedListeners()
        for (index in 0 until binding.playWayTabLayout.tabCount) {
            val tab = binding.playWayTabLayout.getTabAt(index)
            if (tab != null) {
                // Inflated without a parent because the tab attaches it. The cast below requires
                // the layout's root to be a BLTextView.
                @SuppressLint("InflateParams")
                val customView = LayoutInflater.from(requireContext())
                    .inflate(R.layout.layout_template_tab, null)
                val tabTextView = customView as BLTextView
                tabTextView.text = tab.text
                tabTextView.setTypeface(null, if (tab.isSelected) Typeface.BOLD else Typeface.NORMAL)
                // A 1000 radius is larger than any half-height, so the corners round fully into a
                // pill. Selected tabs get the gradient and bold text; the others get a solid
                // colour and normal text. The listener below reapplies the same two styles, so
                // changes must be made in both places.
                tabTextView.background = if (tab.isSelected) {
                    // 背景色
                    DrawableCreator.Builder()
                        .setGradientAngle(0)
                        .setGradientColor(
                            Color.parseColor(StringDecoder.decode("", "")),
                            Color.parseColor(StringDecoder.decode("", ""))
                        )
                        .setCornersRadius(1000F)
                        .build()
                } else {
                    // 背景色
                    DrawableCreator.Builder()
                        .setSolidColor(Color.parseColor(StringDecoder.decode("", "")))
                        .setCornersRadius(1000F)
                        .build()
                }
                tab.setCustomView(customView)
                // Sets the height after attachment; the safe calls leave it untouched when no
                // layout params exist.
                tab.customView?.layoutParams?.height =
                    DensityUtils.dp2px(28, requireContext())
            }
        }
        binding.playWayTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // A null tab is treated as position 0.
                binding.vpPlayWayList.currentItem = tab?.position ?: 0
                viewModel.selectedPosition = tab?.position ?: 0
                tab?.let {
                    reportPage(tab.text.toString())
                    // A tab without a custom view still gets the page change and the report, but
                    // no restyling.
                    if (tab.customView == null) {
                        return
                    }
                    val tv = tab.customView as BLTextView
                    tv.background = DrawableCreator.Builder()
                        .setGradientAngle(0)
                        .setGradientColor(
                            Color.parseColor(StringDecoder.decode("", "")),
                            Color.parseColor(StringDecoder.decode("", ""))
                        )
                        .setCornersRadius(1000F)
                        .build()
                    tv.setTypeface(null, Typeface.BOLD)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.let {
                    if (it.customView == null) {
                        return
                    }
                    val tv = it.customView as BLTextView
                    tv.background = DrawableCreator.Builder()
                        .setSolidColor(Color.parseColor(StringDecoder.decode("", "")))
                        .setCornersRadius(1000F)
                        .build()
                    tv.setTypeface(null, Typeface.NORMAL)
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

        })
    }

    /**
     * Together with the icons observer, this means a pending request is taken whichever happens
     * last, becoming visible or finishing loading.
     */
    override fun onVisible() {
        // 如果 Icons 已加载，直接消费事件；
        // 如果正在加载，Icons LiveData 回调中会消费
        consumePendingEvent()
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = FragmentPlayWayShowBinding.inflate(inflater, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Writes a fixed decoded prefix joined with the given tab name or dialog label into the
     * tracker; each call overwrites the previous value.
     */
    fun reportPage(type: String) {
        VideoEffectTracker.faceIconNames =
            StringDecoder.decode("", "") + type
    }
}
