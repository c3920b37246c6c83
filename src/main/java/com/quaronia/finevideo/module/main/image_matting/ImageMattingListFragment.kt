/*
 * Shows one tab of the image-matting list as a paged staggered grid and routes taps to a guide
 * screen, a redirect event or the detail screen. The companion factory packs the tab's arguments
 * into a Bundle, and initView reads them into the view model, wires the adapter and starts the
 * first load. Each page the view model publishes through videosLiveData either replaces the list
 * (page 1) or is appended to it. The load-more callback raises viewModel.page before reloading, so
 * the page number decides which of those two paths a result takes.
 */
package com.quaronia.finevideo.module.main.image_matting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseVBFragment
import com.quaronia.finevideo.databinding.FragmentImageMattingListBinding
import com.quaronia.finevideo.module.detail.image_matting.ImageMattingDetailActivity
import com.quaronia.finevideo.module.main.image_matting.adapter.ImageMattingListAdapter
import com.quaronia.finevideo.module.main.image_matting.gudie.ImageMattingGuideActivity
import com.quaronia.finevideo.module.main.image_matting.vm.ImageMattingListVM
import com.quaronia.finevideo.module.main.main.bean.TemplateListTabItem
import com.quaronia.finevideo.module.main.main.vm.MainVM
import com.quaronia.finevideo.module.videoeffect.VideoEffectTrackInfo
import com.quaronia.finevideo.mvp.model.bean.VideoItem
import com.quaronia.finevideo.ui.widget.StaggeredItemDecoration
import unnamed.EffectRequest
import unnamed.EventBus
import unnamed.EventMessage
import unnamed.Logger2
import unnamed.ScreenUtils
import unnamed.StringDecoder
import unnamed.StringUtils2
import unnamed.VideoEffectTracker

/**
 * 抠图列表 Fragment
 */
class ImageMattingListFragment : BaseVBFragment<FragmentImageMattingListBinding, ImageMattingListVM>(),
    BaseQuickAdapter.OnItemClickListener {

    /**
     * Nullable because it is created in initView, not at construction; every use goes through ?.
     */
    private var adapter: ImageMattingListAdapter? = null

    companion object {
        @JvmField
        val LOG_TAG: String = StringDecoder.decode("", "")

        /**
         * Arguments travel in the Bundle under decoded keys, so the keys read back in initView and
         * onItemClick must decode to the same strings.
         */
        fun newInstance(classifyId: String, tabName: String, position: Int): ImageMattingListFragment {
            val args = Bundle()
            args.putString(StringDecoder.decode("", ""), classifyId)
            args.putString(StringDecoder.decode("", ""), tabName)
            args.putInt(StringDecoder.decode("", ""), position)
            val fragment = ImageMattingListFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // A missing argument falls back to an empty string instead of null, so the view model and
        // adapter never get a null category.
        viewModel.keyword = arguments?.getString(StringDecoder.decode("", "")) ?: ""
        viewModel.category = arguments?.getString(StringDecoder.decode("", "")) ?: ""
        adapter = ImageMattingListAdapter(mutableListOf(), viewModel.category)
        adapter?.setOnItemClickListener(this)
        // The page is raised before loading, so the observer sees page > 1 and appends the result
        // instead of replacing the list.
        adapter?.setOnLoadMoreListener({
            viewModel.page++;
            viewModel.loadVideos()
        }, binding.rvList)
        adapter?.setEnableLoadMore(true)
        // Load-more fires while 15 items are still left to scroll, not only at the very bottom.
        adapter?.setPreLoadNumber(15)
        val spanDist = resources.getDimension(R.dimen.dist_10).toInt()
        val itemDecoration = StaggeredItemDecoration(
            spanDist,
            resources.getDimension(R.dimen.dist_12).toInt(),
            resources.getDimension(R.dimen.dist_12).toInt()
        )
        itemDecoration.setItemSpacing(ScreenUtils.dp2px(4F))
        binding.rvList.addItemDecoration(itemDecoration)
        binding.rvList.adapter = adapter
        // Observed with viewLifecycleOwner, so updates stop when the view is destroyed even if the
        // fragment stays alive.
        viewModel.videosLiveData.observe(viewLifecycleOwner, { list ->
            Logger2.i(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "") + adapter + StringDecoder.decode("", "") + list.size
            )
            // The parent's refresh indicator is finished on every result, whether it came from a
            // pull-to-refresh or a load-more.
            notifyParentRefresh()
            if (viewModel.page > 1) {
                adapter?.addData(list)
            } else {
                // Page 1 replaces the whole list, then calls onEmptyList whether or not the list
                // is empty.
                adapter?.setNewData(list)
                onEmptyList()
            }
            // A short page ends paging. For example, with pageSize 20, a page of 12 calls
            // loadMoreEnd(true) and load-more stops, while a page of 20 keeps it active.
            if (list.size >= viewModel.pageSize) {
                adapter?.loadMoreComplete()
            } else {
                adapter?.loadMoreEnd(true)
            }
        })
        viewModel.loadVideos()
    }

    private fun onEmptyList() {
        // viewModel.loading works as a one-shot latch here: tab 14 is marked shown on the
        // activity-scoped MainVM only the first time.
        if (viewModel.loading) {
            return
        }
        viewModel.loading = true
        getActivityViewModel(MainVM::class.java).markTabShown(14)
    }

    private fun notifyParentRefresh() {
        try {
            // If the parent is some other Fragment type, the cast throws, and the catch below
            // swallows it so list updates still go on.
            val parent = parentFragment as ImageMattingFragment?
            parent?.finishRefreshing()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun openRedirect(item: VideoItem) {
        // redirectUrl holds JSON for a tab item here; malformed JSON becomes null instead of
        // crashing the click.
        val tab = try {
            Gson().fromJson(item.redirectUrl, TemplateListTabItem::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        // The event is only posted for a positive tabId and a valid classifyId; otherwise the tap
        // does nothing.
        if (tab != null && tab.tabId > 0 && StringUtils2.isValid(tab.classifyId)) {
            val eventMessage = EventMessage(10034, EffectRequest(tab.tabId, -1, tab.classifyId))
            EventBus.getInstance().post(eventMessage)
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // Bounds are checked against the adapter passed in, so a stale position from a removed row
        // is ignored.
        if (adapter is ImageMattingListAdapter && position >= 0 && position < adapter.itemCount) {
            val item = adapter.getItem(position)
            if (item != null) {
                // videoType 2 is checked before itemType 45, so an item that matches both opens
                // the guide screen.
                if (item.videoType == 2) {
                    // The animated cover is preferred. With no valid coverGifUrl it uses coverUrl,
                    // or an empty string if that is null too.
                    val coverUrl = if (StringUtils2.isValid(item.coverGifUrl)) item.coverGifUrl!! else item.coverUrl ?: ""
                    ImageMattingGuideActivity.start(
                        requireActivity(),
                        "${item.ringAdId}",
                        "${item.name}",
                        viewModel.category,
                        coverUrl
                    )
                    VideoEffectTracker.trackClick(StringDecoder.decode("", ""))
                } else if (item.itemType == 45) {
                    openRedirect(item)
                } else {
                    val categoryStr = arguments?.getString(StringDecoder.decode("", "")) ?: ""
                    ImageMattingDetailActivity.launchWithExtras(
                        requireActivity(),
                        viewModel.category,
                        item.id,
                        categoryStr,
                        item.coverUrl,
                        item.videoUrl,
                        item.uiJsonUrl,
                        item.extraJsonUrl
                    )
                    // 设置跟踪数据
                    VideoEffectTracker.setTrackInfo(
                        VideoEffectTrackInfo.create(item, viewModel.category, StringDecoder.decode("", ""))
                    )
                    // Reads back the info just stored, so the track call sends the same object
                    // that setTrackInfo saved.
                    VideoEffectTracker.getTrackInfo()?.let {
                        VideoEffectTracker.track(StringDecoder.decode("", ""), it)
                    }
                }
            }
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentImageMattingListBinding {
        return FragmentImageMattingListBinding.inflate(inflater);
    }

    /**
     * Delegates to the view model; the result comes back through the same videosLiveData observer
     * set in initView.
     */
    fun refreshData() {
        viewModel.refresh()
    }
}
