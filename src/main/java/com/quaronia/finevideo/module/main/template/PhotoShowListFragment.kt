/*
 * Shows one template category either as a linear list of new materials or as a two-column
 * staggered grid of templates with load-more paging. The choice comes from viewModel.isShowList
 * after the fragment arguments are restored into the view model. initView wires the view model's
 * LiveData to whichever adapter exists and then starts the first fetch, and refreshList forces a
 * new one. A grid click either opens FaceDetailActivity with the ids of the category's templates
 * or, for item type 45, parses a redirect and posts a tab request on the event bus. Each handled
 * click also records a tracking event.
 */
package com.quaronia.finevideo.module.main.template

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import com.quaronia.finevideo.base.BaseVBFragment
import com.quaronia.finevideo.databinding.FragmentPhotoShowListBinding
import com.quaronia.finevideo.module.detail.face.FaceDetailActivity
import com.quaronia.finevideo.module.main.main.bean.TemplateListTabItem
import com.quaronia.finevideo.module.main.template.adapter.PhotoShowListAdapter
import com.quaronia.finevideo.module.main.template.vm.PhotoShowListVM
import com.quaronia.finevideo.module.videoeffect.VideoEffectTrackInfo
import com.quaronia.finevideo.mvp.model.bean.VideoItem
import com.quaronia.finevideo.ui.adapter.NewMaterialListAdapter
import com.quaronia.finevideo.ui.widget.StaggeredItemDecoration
import unnamed.DensityUtils
import unnamed.EffectRequest
import unnamed.EventMessage
import unnamed.FooterLoadMoreView
import unnamed.EventBus
import unnamed.StringDecoder
import unnamed.StringUtils2
import unnamed.VideoEffectTracker

class PhotoShowListFragment : BaseVBFragment<FragmentPhotoShowListBinding, PhotoShowListVM>(),
    BaseQuickAdapter.OnItemClickListener {

    companion object {

        /**
         * initView later passes this bundle to viewModel.restoreArguments.
         */
        fun newInstance(classifyId: String, tabName: String, isNewMaterial: Boolean = false): PhotoShowListFragment {
            return PhotoShowListFragment().apply {
                arguments = Bundle().apply {
                    putString(StringDecoder.decode("", ""), classifyId)
                    putString(StringDecoder.decode("", ""), tabName)
                    putBoolean(StringDecoder.decode("", ""), isNewMaterial)
                }
            }
        }
    }

    /**
     * Created only in grid mode. In list mode it stays null, so the safe calls in the grid
     * observers do nothing.
     */
    private var adapter: PhotoShowListAdapter? = null
    /**
     * Built on first use, either by the list-mode setup or by the first materials emission.
     */
    private val newMaterialAdapter: NewMaterialListAdapter by lazy { NewMaterialListAdapter(false) }

    override fun initView(savedInstanceState: Bundle?) {
        // Restored first, because setupRecyclerView reads viewModel.isShowList and
        // viewModel.category.
        arguments?.let { viewModel.restoreArguments(it) }
        setupRecyclerView()
        viewModel.firstPageVideos.observe(this) { videoList ->
            adapter?.setNewData(videoList)
        }
        viewModel.materials.observe(this) { materialList ->
            newMaterialAdapter.setNewData(materialList)
        }
        viewModel.moreVideos.observe(this) { more ->
            adapter?.addData(more)
        }
        // Only true ends paging, and false is ignored.
        viewModel.noMoreData.observe(this) { noMoreData ->
            if (noMoreData) {
                adapter?.loadMoreEnd()
            }
        }
        // The emitted value is unused: any result stops the load-more footer and posts event 20019
        // with no payload.
        viewModel.loadResult.observe(this) { loading ->
            adapter?.loadMoreComplete()
            EventBus.getInstance().post(EventMessage(20019, null))
        }
        viewModel.errorMessage.observe(this) { error ->
            showToast(error)
        }
        // First fetch, while refreshList calls the same method with true.
        viewModel.launchFetch()
    }

    private fun setupRecyclerView() {
        if (viewModel.isShowList) {
            binding.rvPhotoShowList.layoutManager = LinearLayoutManager(requireContext())
            newMaterialAdapter.bindToRecyclerView(binding.rvPhotoShowList)
        } else {
            val staggeredGridLayoutManager =
                StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            // GAP_HANDLING_NONE stops the grid from moving items between columns to close gaps.
            staggeredGridLayoutManager.gapStrategy =
                StaggeredGridLayoutManager.GAP_HANDLING_NONE
            binding.rvPhotoShowList.layoutManager = staggeredGridLayoutManager
            binding.rvPhotoShowList.addItemDecoration(
                StaggeredItemDecoration(
                    DensityUtils.dp2px(16, requireContext()),
                    DensityUtils.dp2px(16, requireContext()),
                    DensityUtils.dp2px(16, requireContext())
                ).apply {
                    setItemSpacing(DensityUtils.dp2px(4, requireContext()))
                }
            )
            // Starts empty and is filled by firstPageVideos. The view model acts as the load-more
            // listener. disableLoadMoreIfNotFullPage keeps paging from starting when the first
            // page does not fill the list, and setPreLoadNumber(6) asks for more once the list is
            // within 6 items of its end.
            adapter = PhotoShowListAdapter(emptyList(), viewModel.category).also { adapter ->
                adapter.bindToRecyclerView(binding.rvPhotoShowList)
                adapter.setOnLoadMoreListener(viewModel, binding.rvPhotoShowList)
                adapter.disableLoadMoreIfNotFullPage()
                adapter.setLoadMoreView(FooterLoadMoreView())
                adapter.setPreLoadNumber(6)
                adapter.setEnableLoadMore(true)
                // Only the grid adapter is given this listener, so list-mode material items never
                // reach onItemClick.
                adapter.onItemClickListener = this@PhotoShowListFragment
            }
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        when (adapter) {
            is PhotoShowListAdapter -> {
                if (position < 0 || position >= adapter.getItemCount()) {
                    return
                }
                val item = adapter.getItem(position) ?: return
                // Non-redirect items open the detail screen with the ids of non-ad templates of
                // type 3, where null ids become empty strings. For templates [ad, id a, id b] with
                // b clicked, the list is [a, b] and itemIndex is 1. A clicked id missing from that
                // list gives -1, which is passed on as is.
                if (item.itemType != 45) {
                    val videoTemplates =
                        viewModel.videoTemplates.filter { !it.isAdItemType && it.itemType == 3 }
                            .mapTo(ArrayList()) { it.id ?: "" }
                    val itemIndex = videoTemplates.indexOfFirst { it == item.id }
                    FaceDetailActivity.start(requireContext(), itemIndex, viewModel.category,
                        videoTemplates
                    )
                } else {
                    handleRedirect(item)
                }

                // 埋点
                VideoEffectTracker.setTrackInfo(
                    VideoEffectTrackInfo(
                        item.templateLockType,
                        StringDecoder.decode("", ""),
                        viewModel.category,
                        item.name ?: "",
                        "${viewModel.category}-${item.name}",
                        item.id ?: ""
                    )
                )
                VideoEffectTracker.trackEvent(
                    StringDecoder.decode("", ""),
                    VideoEffectTracker.trackInfo!!
                )
            }
        }
    }


    /**
     * 处理重定向
     */
    private fun handleRedirect(item: VideoItem) {
        // Malformed JSON is caught and yields null, so the click then posts nothing.
        val templateListTabItem = try {
            Gson().fromJson(item.redirectUrl, TemplateListTabItem::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

        // Requires a positive tabId and a classifyId accepted by StringUtils2.isValid; otherwise
        // only the tracking below happens.
        if (templateListTabItem != null && templateListTabItem.tabId > 0 && StringUtils2.isValid(
                templateListTabItem.classifyId
            )
        ) {

            // Event 10034 carries the tab id, -1 and the classify id for whichever subscriber
            // handles it.
            EventBus.getInstance().post(
                EventMessage(
                    10034,
                    EffectRequest(
                        templateListTabItem.tabId,
                        -1,
                        templateListTabItem.classifyId
                    )
                )
            )
        }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentPhotoShowListBinding {
        // Inflated without a parent, so the container argument goes unused.
        return FragmentPhotoShowListBinding.inflate(inflater)
    }

    /**
     * Passing true fetches again even when data is already loaded.
     */
    fun refreshList() {
        viewModel.launchFetch(true)
    }

}
