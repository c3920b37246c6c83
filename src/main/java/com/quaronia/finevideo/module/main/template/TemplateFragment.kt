/*
 * Hosts two parent tabs, each of which fills one shared view pager and its child tab strip from a
 * list that TemplateVM publishes through LiveData. Switching the parent tab records tabPosition
 * and either reattaches an adapter already built for that tab or asks the view model to load its
 * list. When a list arrives, the matching setup method rebuilds the adapter, and setupChildTabs
 * then restyles the child tabs and signals the view model. Pull-to-refresh reloads whichever list
 * belongs to tabPosition, and a VIP banner follows the user's VIP state.
 */
package com.quaronia.finevideo.module.main.template

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.blankj.utilcode.util.ResourceUtils
import com.google.android.material.tabs.TabLayout
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseVBFragment
import com.quaronia.finevideo.databinding.FragmentTemplateBinding
import com.quaronia.finevideo.module.main.play_ways.bean.FaceIcon
import com.quaronia.finevideo.module.main.template.bean.PhotoStudioTabItem
import com.quaronia.finevideo.module.main.template.vm.TemplateVM
import com.quaronia.finevideo.ui.activity.VipActivity
import com.quaronia.finevideo.ui.adapter.FragmentPagerAdapter
import com.noober.background.drawable.DrawableCreator
import com.noober.background.view.BLTextView

import io.reactivex.disposables.CompositeDisposable

import unnamed.Logger2
import unnamed.ChannelManager
import unnamed.DensityUtils
import unnamed.StringUtils2
import unnamed.StringDecoder
import unnamed.UserSessionManager
import unnamed.VideoEffectTracker

/**
 * 模板
 */
class TemplateFragment : BaseVBFragment<FragmentTemplateBinding, TemplateVM>(), View.OnClickListener {

    /**
     * Index of the selected parent tab; the refresh listener reads it to choose which list to
     * reload.
     */
    private var tabPosition = TAB_INDEX_FIRST
    private val disposables = CompositeDisposable()
    /**
     * Stays null until the first face-icon list arrives; showTabContent uses null to decide
     * between loading and reusing.
     */
    private var faceIconAdapter: FragmentPagerAdapter? = null
    private var photoStudioAdapter: FragmentPagerAdapter? = null
    /**
     * Views already found by findCachedView, keyed by view id; emptied when the view is destroyed.
     */
    private val viewCache = mutableMapOf<Int, View>()

    override fun initView(savedInstanceState: Bundle?) {
        // At start the banner shows only when the channel is outside the special group and the
        // user is not VIP; the vipLiveData observer below later switches it on VIP state alone.
        getBinding().lavUpdateVip.visibility =
            if (!ChannelManager.isSpecialChannelGroup() && !UserSessionManager.isVipActive()) View.VISIBLE else View.GONE
        getBinding().lavUpdateVip.setOnClickListener(this)
        // Refresh only, no load-more; each setup method calls finishRefresh when fresh data
        // arrives, which ends the spinner.
        getBinding().refreshLayout.setEnableRefresh(true)
        getBinding().refreshLayout.setEnableLoadMore(false)
        getBinding().refreshLayout.setOnRefreshListener {
            when (tabPosition) {
                TAB_INDEX_FIRST -> {
                    getViewModel().refreshFaceIcons(true)
                }

                TAB_INDEX_SECOND -> {
                    getViewModel().refreshPhotoStudioTabs(true)
                }
            }
        }
        initParentTabs()

        // Both list observers rebuild the pager adapter on every emission, whether it comes from a
        // first load, a tab switch or a refresh.
        getViewModel().getFaceIconList().observe(this) {
            setupFaceIconTabs(it)
        }
        getViewModel().getPhotoStudioTabList().observe(this) {
            setupPhotoStudioTabs(it)
        }
        //打开的时候，需要将外部的tab也选中
        getViewModel().getTabSelection().observe(this) {
            Logger2.debug(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            // The pair's first value is the parent tab index and its second a child index, where
            // -1 means no child. Selecting a different parent tab fires onTabSelected, which swaps
            // the pager content before the child tab is picked.
            if (tabPosition != it.first) {
                getBinding().parentTabLayout.getTabAt(it.first)?.select()
            }
            if (it.second != -1) {
                getBinding().childTabLayout.getTabAt(it.second)?.select()
            }
        }
        // On VIP the banner animation is stopped before the banner is hidden.
        UserSessionManager.vipLiveData.observe(this) {
            getBinding().lavUpdateVip.apply {
                if (it) {
                    cancelAnimation()
                    visibility = View.GONE
                }else{
                    visibility = View.VISIBLE
                }
            }
        }
        // Only the first tab's list is loaded up front; the second loads the first time its tab is
        // selected.
        getViewModel().loadFaceIcons()
    }

    /**
     * 初始化父tab
     */
    private fun initParentTabs() {
        // Tab 0 is added already selected, but the selection listener is attached only after this
        // loop, so the first tab's initial state is set by hand below.
        getBinding().parentTabLayout.addTab(getBinding().parentTabLayout.newTab(), 0, true)
        getBinding().parentTabLayout.addTab(getBinding().parentTabLayout.newTab(), 1, false)
        for (i in 0 until getBinding().parentTabLayout.tabCount) {
            val tab = getBinding().parentTabLayout.getTabAt(i)
            if (tab != null) {
                // Example: the first tab is 80dp wide and the second 103dp, and both are 34dp
                // tall, converted to pixels for the current screen density.
                tab.view.layoutParams.width =
                    DensityUtils.dp2px(
                        if (tab.position == 0) 80 else 103,
                        requireContext()
                    )
                tab.view.layoutParams.height =
                    DensityUtils.dp2px(34, requireContext())

                // Walks the tab's internal children: image views are sized to the full tab so the
                // artwork fills it, and text views are padded 11dp from the top.
                for (j in 0 until tab.view.childCount) {
                    if (tab.view.getChildAt(j) is AppCompatImageView) {
                        tab.view.getChildAt(j)?.let {
                            val imageView = it as AppCompatImageView
                            imageView.layoutParams.width = tab.view.layoutParams.width
                            imageView.layoutParams.height = tab.view.layoutParams.height
                            imageView.adjustViewBounds = true
                        }

                    }
                    if (tab.view.getChildAt(j) is AppCompatTextView) {
                        tab.view.getChildAt(j)?.let {
                            val textView = it as AppCompatTextView
                            textView.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                            textView.layoutParams.height = tab.view.layoutParams.height

                            if (i == 1) {
                                tab.text = secondTabTitle
                            }
                            textView.setPadding(
                                0,
                                DensityUtils.dp2px(
                                    11,
                                    requireContext()
                                ), 0, 0
                            )

                        }
                    }
                    // The first tab starts with its selected artwork and the second with its title
                    // text; this runs for each child, so it is reapplied on every pass.
                    if (i == 0) {
                        tab.setIcon(ResourceUtils.getDrawable(R.mipmap.ic_fragment_template_ai_playway_tab_selected))
                    } else {
                        tab.text = secondTabTitle
                    }
                }
            }

        }
        // A selected parent tab shows only its artwork, with its text cleared, while an unselected
        // one shows only text; the two callbacks below swap these states.
        getBinding().parentTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tabPosition = tab?.position ?: TAB_INDEX_FIRST

                // 刷新
                showTabContent(tabPosition)
                tab?.let {
                    reportTab(
                        if (tab.position == 0) StringDecoder.decode("", "")
                        else StringDecoder.decode("", "")
                    )
                    // Clearing the text keeps the title from being drawn next to the selected
                    // artwork.
                    tab.text = ""
                    tab.setIcon(
                        when (tab.position) {
                            TAB_INDEX_FIRST -> ResourceUtils.getDrawable(R.mipmap.ic_fragment_template_ai_playway_tab_selected)
                            else -> ResourceUtils.getDrawable(R.mipmap.ic_fragment_template_ai_photo_studio_tab_selected)
                        }
                    )
                }
            }


            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.let {
                    tab.icon = null
                    tab.text = if (it.position == 0) StringDecoder.decode("", "")
                    else StringDecoder.decode("", "")
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

        })
    }


    /**
     * Only the VIP banner is routed here; other views' ids fall through the when.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.lav_update_vip -> {
                VipActivity.launch(
                    requireActivity(),
                    null,
                    1009,
                    source = StringDecoder.decode(
                        "",
                        ""
                    )
                )
                // The effect event is sent only when the tracker has current track info; the click
                // event is sent in every case.
                VideoEffectTracker.getTrackInfo()?.let {
                    VideoEffectTracker.reportEffectEvent(
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", ""),
                        it
                    )
                }
                VideoEffectTracker.reportClick(StringDecoder.decode("", ""))
            }


        }
    }

    /**
     * Clears the disposable container when the fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
    }


    /**
     * 设置照相馆tabs
     */
    private fun setupPhotoStudioTabs(photoStudioTabs: List<PhotoStudioTabItem>) {
        // Ends any refresh that is running, because this list arrival is the refresh's answer.
        getBinding().refreshLayout.finishRefresh()
        //设置缓存的页面数量
        getBinding().vpVideoList.offscreenPageLimit = photoStudioTabs.size - 1
        // A fresh adapter is built on each emission, replacing the one showTabContent would
        // otherwise reuse.
        photoStudioAdapter = FragmentPagerAdapter(childFragmentManager)
        for (faceIcon in photoStudioTabs) {
            // Items with an empty name are skipped, so the page count can be smaller than the list
            // size.
            if (StringUtils2.isNotEmpty(faceIcon.name)) {
                photoStudioAdapter?.addFragment(
                    PhotoShowListFragment.newInstance(
                        faceIcon.id,
                        faceIcon.name
                    ),
                    faceIcon.name
                )
            }
        }
        getBinding().vpVideoList.adapter = photoStudioAdapter
        setupChildTabs()
    }

    /**
     * 绑定tab和viewPage
     */
    private fun setupFaceIconTabs(faceIcons: List<FaceIcon>) {
        // Same flow as setupPhotoStudioTabs, except the pages are TemplateListFragment instances
        // built from the item's actionType and id.
        getBinding().refreshLayout.finishRefresh()
        //设置缓存的页面数量
        getBinding().vpVideoList.offscreenPageLimit = faceIcons.size - 1
        // Example: a list of five named icons gives five pages, and the offscreen limit of four
        // set above keeps all five pages alive.
        faceIconAdapter = FragmentPagerAdapter(childFragmentManager)
        for (faceIcon in faceIcons) {
            if (StringUtils2.isNotEmpty(faceIcon.name)) {
                faceIconAdapter?.addFragment(
                    TemplateListFragment.newInstance(
                        faceIcon.actionType,
                        faceIcon.id
                    ),
                    faceIcon.name
                )
            }
        }
        getBinding().vpVideoList.adapter = faceIconAdapter
        setupChildTabs()

    }

    /**
     * 设置小tab
     */
    private fun setupChildTabs() {
        // Rebuilds the child tabs from the adapter's page titles, which replaces every custom view
        // set earlier.
        getBinding().childTabLayout.setupWithViewPager(getBinding().vpVideoList)
        // Clearing also removes the listener that setupWithViewPager registered, which is why the
        // listener added below sets the pager's current item itself.
        getBinding().childTabLayout.clearOnTabSelectedListeners()
        for (i in 0 until getBinding().childTabLayout.tabCount) {
            val tab = getBinding().childTabLayout.getTabAt(i)
            if (tab != null) {
                // Each tab gets an inflated BLTextView that carries its title; bold text and a
                // gradient pill mark the selected tab, and normal text on a solid pill marks the
                // rest.
                tab.customView = (LayoutInflater.from(requireContext())
                    .inflate(R.layout.layout_template_tab, null) as BLTextView).apply {
                    text = tab.text
                    setTypeface(
                        null, if (tab.isSelected) {
                            Typeface.BOLD
                        } else {
                            Typeface.NORMAL
                        }
                    )
                    background=if (tab.isSelected){
                            DrawableCreator.Builder()
                                .setGradientAngle(0)
                                .setGradientColor(
                                    Color.parseColor(StringDecoder.decode(
                                        "",
                                        ""
                                    )),
                                    Color.parseColor(StringDecoder.decode(
                                        "",
                                        ""
                                    ))
                                )
                                .setCornersRadius(1000F)
                                .build()
                        }else{
                            DrawableCreator.Builder()
                                .setSolidColor(Color.parseColor(StringDecoder.decode(
                                    "",
                                    ""
                                )))
                                .setCornersRadius(1000F)
                                .build()

                        }
                }
                // Fixes the custom view height at 28dp when it already has layout params.
                val layoutParams = tab.customView?.layoutParams
                layoutParams?.height = DensityUtils.dp2px(28, requireContext())
            }
        }
        getBinding().childTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // A null tab falls back to page 0.
                getBinding().vpVideoList.currentItem = tab?.position ?: TAB_INDEX_FIRST
                tab?.let {
                    reportTab(tab.text.toString())
                    tab.customView?.let {
                        val textView = tab.customView as BLTextView
                        textView.background=DrawableCreator.Builder()
                            .setGradientAngle(0)
                            .setGradientColor(
                                Color.parseColor(StringDecoder.decode(
                                    "",
                                    ""
                                )),
                                Color.parseColor(StringDecoder.decode(
                                    "",
                                    ""
                                ))
                            )
                            .setCornersRadius(1000F)
                            .build()
                        textView.setTypeface(null, Typeface.BOLD)
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.let {
                    tab.customView?.let {
                        val textView = tab.customView as BLTextView
                        textView.background=DrawableCreator.Builder()
                            .setSolidColor(Color.parseColor(StringDecoder.decode(
                                "",
                                ""
                            )))
                            .setCornersRadius(1000F)
                            .build()
                        textView.setTypeface(null, Typeface.NORMAL)
                    }
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

        })
        // Called last, once the child tabs and their listener exist, so that selections made from
        // the view model's pair can find their tabs.
        getViewModel().notifyTabsReady()
    }

    /**
     * Reuses an adapter already built for the requested tab and rebuilds the child tabs from it;
     * otherwise it starts a load and lets the list observer do the setup.
     */
    private fun showTabContent(tabPosition: Int) {
        when (tabPosition) {
            TAB_INDEX_FIRST -> {
                if (faceIconAdapter != null) {
                    getBinding().vpVideoList.adapter = faceIconAdapter
                    setupChildTabs()
                } else {
                    getViewModel().loadFaceIcons()
                }
            }
            TAB_INDEX_SECOND -> {
                if (photoStudioAdapter != null) {
                    getBinding().vpVideoList.adapter = photoStudioAdapter
                    setupChildTabs()

                } else {
                    getViewModel().loadPhotoStudioTabs()
                }
            }
        }

    }

    /**
     * The reported name is a fixed prefix joined to the tab's label.
     */
    private fun reportTab(tabName: String) {
        VideoEffectTracker.reportClick(StringDecoder.decode("", "") + tabName)
    }

    /**
     * The two tab index constants match the order in which initParentTabs adds its tabs.
     */
    companion object {
        const val TAB_INDEX_FIRST = 0
        const val TAB_INDEX_SECOND = 1
        val placeholderText: String = StringDecoder.decode("", "")
        val secondTabTitle: String = StringDecoder.decode("", "")
        /**
         * Creates the fragment with an empty argument bundle.
         */
        fun newInstance() = TemplateFragment().apply {
            arguments = Bundle()

        }
    }

    override fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * Looks in the map first and falls back to findViewById on the current view; only hits are
     * stored, so an id that is not found is searched again on every call.
     */
    override fun findCachedView(id: Int): View? {
        var cached = viewCache[id]
        if (cached == null) {
            cached = view?.findViewById<View>(id)
            if (cached != null) {
                viewCache[id] = cached
            }
        }
        return cached
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentTemplateBinding =
        FragmentTemplateBinding.inflate(inflater)

    /**
     * Dropping the cache here keeps it from holding views of a layout that has been torn down.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
}
