/*
 * Shows the video section of the special-effects screen as a row of category tabs above a pager of
 * PhotoShowListFragment pages. The category data arrives through VideoShowVM's response LiveData;
 * setupTabs then builds the pager, styles each tab and installs the listener that keeps the pager
 * and VideoShowVM.selectedIndex in step. SpecialEffectContainerVM is shared with the parent
 * fragment: it supplies fallback tab data, refresh events and a pending effect request.
 * dispatchPendingEffect consumes that request once, from three places: after tabs are built, when
 * the fragment becomes visible, and on effect events while visible.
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
import com.quaronia.finevideo.databinding.FragmentVideoShowBinding
import com.quaronia.finevideo.module.main.image_matting.bean.SingTabGuidePosition
import com.quaronia.finevideo.module.main.specialeffects.bean.SpecialEffectsResponse
import com.quaronia.finevideo.module.main.specialeffects.vm.SpecialEffectContainerVM
import com.quaronia.finevideo.module.main.specialeffects.vm.VideoShowVM
import com.quaronia.finevideo.ui.adapter.FragmentPagerAdapter
import com.quaronia.finevideo.module.main.template.PhotoShowListFragment
import com.quaronia.finevideo.ui.widget.dialog.TabListDialog
import com.noober.background.drawable.DrawableCreator
import com.noober.background.view.BLTextView

import unnamed.EventMessage
import unnamed.KvStore
import unnamed.EventBus
import unnamed.StringDecoder
import unnamed.VideoEffectTracker
import unnamed.dp2px
import unnamed.isNotEmptyText

class VideoShowFragment : BaseVBFragment<FragmentVideoShowBinding, VideoShowVM>() {

    /**
     * Built anew on every response; it stays null until the first non-empty category list arrives,
     * so readers fall back to zero pages.
     */
    private var pagerAdapter: FragmentPagerAdapter? = null
    private var videoShowData: SpecialEffectsResponse? = null
    private var parentVM: SpecialEffectContainerVM? = null

    companion object {
        val TAG = StringDecoder.decodeStringFromCharCodes("", "")

        fun newInstance(
            parentVM: SpecialEffectContainerVM,
            videoShowData: SpecialEffectsResponse?
        ): VideoShowFragment {
            // Values are set as plain fields, not arguments, so a fragment recreated by the system
            // starts with both null and initView falls back to the parent fragment's view model.
            return VideoShowFragment().apply {
                this.parentVM = parentVM
                this.videoShowData = videoShowData
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        if (parentVM == null) parentVM = ViewModelProvider(requireParentFragment())[SpecialEffectContainerVM::class.java]
        // Data passed to newInstance wins; otherwise the parent's video tab data is used.
        viewModel.response = videoShowData ?: parentVM?.getVideoTabData()
        binding.ivMoreTabList.setOnClickListener {
            val context = requireContext()
            val listener = object : TabListDialog.Callback {
                override fun selectTabAt(position: Int) {
                    binding.videoTabLayout.getTabAt(position)?.let { tab ->
                        binding.videoTabLayout.selectTab(tab)
                    }
                }
            }
            val dialog = TabListDialog(context, listener)
            // Picking a row selects the matching tab, which runs the onTabSelected listener from
            // setupTabs, so the pager and selectedIndex update as if the tab had been tapped.
            dialog.show(binding.spaceTabLine, viewModel.categoryNames, viewModel.selectedIndex)
            trackEvent(StringDecoder.decodeStringFromCharCodes("", ""))
        }
        viewModel.responseLiveData.observe(this) {
            setupTabs(it)
        }
        // Moves the tab row to the index the view model reports, then may schedule the one-time
        // tab guide.
        viewModel.selectedIndexLiveData.observe(this) {
            binding.videoTabLayout.let { tabLayout ->
                val tabAt = tabLayout.getTabAt(it)
                tabAt?.let {
                    tabLayout.selectTab(tabAt)
                    // The guide is scheduled only until the KvStore flag has been written by
                    // showTabGuide.
                    if (!KvStore.getBoolean(StringDecoder.decodeStringFromCharCodes("", ""), false)) {
                        // The 500 ms delay lets layout settle after the selection before the tab's
                        // screen position is read.
                        tabLayout.postDelayed({
                            showTabGuide(tabLayout)
                        }, 500)
                    }
                }
            }
        }

        // Only event value 1 is handled; it refreshes just the currently selected page.
        parentVM?.refreshTypeEvent?.observe(this) {
            if (it != 1) return@observe
            val position = viewModel.selectedIndex
            val fragmentCount = pagerAdapter?.count ?: 0
            // The range check runs before getItem, so a stale selectedIndex or a missing adapter
            // returns instead of throwing. Every page added in setupTabs is a
            // PhotoShowListFragment, so the cast below holds.
            if (position !in 0 until fragmentCount || pagerAdapter?.getItem(viewModel.selectedIndex) == null) return@observe
            val fragment = pagerAdapter?.getItem(viewModel.selectedIndex) ?: return@observe
            (fragment as PhotoShowListFragment).refreshList()
        }

        parentVM?.effectRequestEvent?.observe(this) {
            // While hidden, the request stays stored, and onVisible dispatches it later.
            if (!isVisible) return@observe
            dispatchPendingEffect()
        }

        viewModel.loadVideoShowList()
    }

    /**
     * Handles only requests whose position is 1, and clears the request once it is consumed, so it
     * is applied a single time. When parentVM is null this does nothing.
     */
    private fun dispatchPendingEffect() {
        parentVM?.pendingEffectRequest?.let {
            if (it.position != 1) return@let
            viewModel.selectTab(it)
            parentVM?.pendingEffectRequest = null
        }
    }

    private fun showTabGuide(tabLayout: TabLayout) {
        // The guide runs only when this stored integer equals 1.
        if (KvStore.getIntOrZero(StringDecoder.decodeStringFromCharCodes("", "")) != 1) return
        pagerAdapter?.getTitles()?.forEachIndexed { index, title ->
            if (title as String == StringDecoder.decodeStringFromCharCodes("", "")) {
                val item = tabLayout.getTabAt(index)?.view ?: return@forEachIndexed
                val location = IntArray(2)
                item.getLocationOnScreen(location)
                // The guide point is offset from the tab's top-left screen corner. At density 2, a
                // tab at (100, 600) gives x = 100 + 30 = 130 and y = 600 − 90 = 510.
                val x = location[0] + 15.dp2px(requireContext())
                val y = location[1] - 45.dp2px(requireContext())
                EventBus.getInstance().post(EventMessage(20020, SingTabGuidePosition(x, y)))
                // Once written, this flag stops the selection observer from scheduling the guide
                // again.
                KvStore.putBoolean(StringDecoder.decodeStringFromCharCodes("", ""), true)
            }
        }
    }

    private fun setupTabs(tabs: SpecialEffectsResponse?) {
        // An empty list is treated like null, so no adapter is built. The pending effect is still
        // dispatched at the end.
        val classifyList = tabs?.classifyList?.takeIf { it.isNotEmpty() }
        tabs?.let {
            classifyList?.let {
                // Keeps every other page alive. For example, 5 categories give a limit of 4. It
                // counts all categories, including those skipped below for an empty name.
                binding.vpVideoList.offscreenPageLimit = classifyList.size - 1
                pagerAdapter = FragmentPagerAdapter(childFragmentManager)
                // Categories without a name get no page, so tab indexes can differ from
                // classifyList indexes.
                classifyList.forEachIndexed { index, classify ->
                    if (classify.name.isNotEmptyText()) {
                        pagerAdapter?.addFragment(
                            PhotoShowListFragment.newInstance(
                                classifyId = classify.id.toString(),
                                tabName = classify.name,
                                isNewMaterial = classify.classifyUrl.isNotEmptyText(),
                            ), classify.name
                        )
                    }
                }
                binding.vpVideoList.adapter = pagerAdapter
                binding.videoTabLayout.setupWithViewPager(binding.vpVideoList)
                // Clearing removes the pager-sync listener that setupWithViewPager added. The
                // listener below restores this by setting currentItem itself.
                binding.videoTabLayout.clearOnTabSelectedListeners()
                //Tab样式
                binding.videoTabLayout.let { tabLayout ->
                    for (ii in 0 until tabLayout.tabCount) {
                        // Listeners fire only on changes, so the initial bold or normal style is
                        // set here from each tab's current selection.
                        tabLayout.getTabAt(ii)?.let { tab ->
                            @SuppressLint("InflateParams", "SetTextI18n") val view:
                                    BLTextView = LayoutInflater.from(requireContext())
                                .inflate(R.layout.layout_template_tab, null) as BLTextView
                            view.text = tab.text
                            view.setTypeface(null, if (tab.isSelected) Typeface.BOLD else Typeface.NORMAL)
                            view.background = if (tab.isSelected) {
                                DrawableCreator.Builder().setGradientAngle(0)
                                    .setGradientColor(
                                        Color.parseColor(StringDecoder.decodeStringFromCharCodes("", "")),
                                        Color.parseColor(StringDecoder.decodeStringFromCharCodes("", ""))
                                    ).setCornersRadius(1000f).build()
                            } else {
                                DrawableCreator.Builder()
                                    .setSolidColor(Color.parseColor(StringDecoder.decodeStringFromCharCodes("", "")))
                                    .setCornersRadius(1000f)
                                    .build()
                            }
                            tab.customView = view
                            // Custom tab views are forced to 28 dp high.
                            tab.customView?.layoutParams?.height = 28.dp2px(requireContext())
                        }
                    }
                    tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                        override fun onTabSelected(tab: TabLayout.Tab?) {
                            // A null tab falls back to page 0 for both the pager and the stored
                            // index.
                            binding.vpVideoList.currentItem = tab?.position ?: 0
                            viewModel.selectedIndex = tab?.position ?: 0
                            if (tab != null) {
                                // Tracks each selection under the tab's text.
                                trackEvent("${tab.text}")
                                // Tabs without a custom view keep their default look.
                                if (tab.customView == null) return
                                (tab.customView as BLTextView).apply {
                                    background = DrawableCreator.Builder().setGradientAngle(0).setGradientColor(
                                        Color.parseColor(StringDecoder.decodeStringFromCharCodes("", "")),
                                        Color.parseColor(StringDecoder.decodeStringFromCharCodes("", ""))
                                    ).setCornersRadius(1000f).build()
                                    setTypeface(null, Typeface.BOLD)
                                }
                            }
                        }

                        override fun onTabUnselected(tab: TabLayout.Tab?) {
                            if (tab != null) {
                                if (tab.customView == null) return
                                (tab.customView as BLTextView).apply {
                                    background =
                                        DrawableCreator.Builder().setSolidColor(Color.parseColor(StringDecoder.decodeStringFromCharCodes("", "")))
                                            .setCornersRadius(1000f).build()
                                    setTypeface(null, Typeface.NORMAL)
                                }
                            }
                        }

                        // Reselecting does nothing, so tapping the current tab neither refreshes
                        // nor tracks.
                        override fun onTabReselected(tab: TabLayout.Tab?) {

                        }
                    })
                }
            }
        }
        // Runs after the tabs exist, so a pending request can select a real tab.
        dispatchPendingEffect()
    }

    /**
     * Catches requests that arrived while effectRequestEvent was ignored because the fragment was
     * hidden.
     */
    override fun onVisible() {
        dispatchPendingEffect()
    }

    override fun inflateBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): FragmentVideoShowBinding {
        return FragmentVideoShowBinding.inflate(inflater, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    /**
     * Every tracked action shares one decoded prefix; the dialog button passes a fixed action and
     * tab selection passes the tab text.
     */
    private fun trackEvent(action: String) {
        VideoEffectTracker.event(StringDecoder.decodeStringFromCharCodes("", "") + action)
    }
}
