/*
 * Loads a category's video templates page by page through VideoPresenter and shows them in a
 * two-column grid. Pull-to-refresh restarts at page 1, and the adapter's load-more asks for the
 * next page. page is the shared cursor: refresh and load-more set it before each request,
 * onHttpSuccess reads it to replace or append, and onLoadFailed steps it back. The presenter is
 * attached in onViewCreated before the first request and detached in onDestroyView.
 */
package com.quaronia.finevideo.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.quaronia.finevideo.R
import com.quaronia.finevideo.http.bean.VideoCategoryResponse
import com.quaronia.finevideo.mvp.model.bean.IHttpResult
import com.quaronia.finevideo.mvp.model.bean.IHttpResultSignIn
import com.quaronia.finevideo.mvp.model.bean.VideoItem
import com.quaronia.finevideo.mvp.presenter.VideoPresenter
import com.quaronia.finevideo.ui.adapter.VideoListAdapter
import com.quaronia.finevideo.ui.widget.VideoListItemDecoration
import unnamed.ScreenUtils
import unnamed.ViewCallbacks

/**
 * One tab of a category pager: the category's video templates, two columns, a page at a time.
 * Opening a tapped template is left out: the extras the detail page reads are not shown by the callers.
 */
class VideoListFragment : Fragment(), ViewCallbacks.HttpResultView,
    BaseQuickAdapter.RequestLoadMoreListener {

    companion object {
        private const val ARG_INDEX = "index"
        private const val ARG_CATEGORY_ID = "categoryId"
        private const val ARG_CATEGORY_NAME = "categoryName"
        private const val ARG_CATEGORY_TYPE = "categoryType"
        private const val ARG_IS_LOADED = "isLoaded"

        /**
         * [index] is the tab's place in the pager, [categoryType] the category's type; [isLoaded] is
         * kept with the arguments (its use is not shown by the callers).
         */
        fun newInstance(
            index: Int,
            categoryId: String,
            categoryName: String,
            categoryType: Int,
            isLoaded: Boolean
        ): VideoListFragment {
            // Each value goes into arguments, which are kept when the fragment is recreated;
            // onViewCreated reads back the category id and name.
            val args = Bundle()
            args.putInt(ARG_INDEX, index)
            args.putString(ARG_CATEGORY_ID, categoryId)
            args.putString(ARG_CATEGORY_NAME, categoryName)
            args.putInt(ARG_CATEGORY_TYPE, categoryType)
            args.putBoolean(ARG_IS_LOADED, isLoaded)
            val fragment = VideoListFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Set in onViewCreated and null before it; the callbacks use safe calls on it.
     */
    private var adapter: VideoListAdapter? = null
    private var refreshLayout: SmartRefreshLayout? = null
    private var categoryId: String = ""
    private var categoryName: String? = null
    /**
     * One-based number of the page last requested.
     */
    private var page = 1
    /**
     * Items per request; the same value goes to the adapter's paging set-up.
     */
    private val pageSize = 40
    /**
     * Created on first use in onViewCreated and kept for the fragment's life, across view
     * recreations.
     */
    private val videoPresenter by lazy { VideoPresenter() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_video_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing id becomes an empty string, which is still sent with every request.
        categoryId = arguments?.getString(ARG_CATEGORY_ID) ?: ""
        categoryName = arguments?.getString(ARG_CATEGORY_NAME)
        val videoList = view.requireViewById<RecyclerView>(R.id.video_list)
        refreshLayout = view.requireViewById(R.id.refresh_layout)
        // Paging comes from the adapter's load-more, so the refresh layout handles only
        // pull-to-refresh.
        refreshLayout?.setEnableLoadMore(false)
        refreshLayout?.setOnRefreshListener {
            // Resetting to 1 makes the success handler replace the list instead of appending.
            page = 1
            videoPresenter.loadVideoList(page, pageSize, categoryId)
        }
        // Starts with an empty list, passes source 2 and leaves backHome at its default false.
        adapter = VideoListAdapter(R.layout.item_video_list, arrayListOf(), categoryName, 2)
        videoList.layoutManager = GridLayoutManager(requireContext(), 2)
        // The same 16 dp pixel value goes to all three decoration arguments, and the spacing under
        // rows is 4 dp.
        val horizontalPadding: Int = ScreenUtils.dpToPx(16f)
        videoList.addItemDecoration(
            VideoListItemDecoration(
                horizontalPadding, horizontalPadding, horizontalPadding
            ).apply {
                setBottomSpacing(ScreenUtils.dpToPx(4f))
            })
        videoList.setHasFixedSize(true)
        // Sets the adapter on the list and lets it keep that list for its load-more handling.
        adapter?.bindToRecyclerView(videoList)
        // Passes the same pageSize as the requests, with the category name as the tracking title.
        adapter?.setLoadMoreConfig(18, categoryName, pageSize)
        adapter?.setOnLoadMoreListener(this, videoList)
        // Attached before the first request so its result can reach this view.
        videoPresenter.attachView(this)
        videoPresenter.loadVideoList(page, pageSize, categoryId)
    }

    /**
     * Advances the cursor before the request, and onLoadFailed undoes it: if page 3 fails, page
     * goes back to 2, so the next try asks for 3 again.
     */
    override fun onLoadMoreRequested() {
        page++
        videoPresenter.loadVideoList(page, pageSize, categoryId)
    }

    override fun onHttpSuccess(methodCode: Int, result: IHttpResult<*>) {
        // Results for any other method code are ignored and leave the refresh indicator as it is.
        if (methodCode != 1200) {
            return
        }
        refreshLayout?.finishRefresh()
        // The cast expects code 1200 to carry a VideoCategoryResponse; any other type throws
        // ClassCastException.
        val videos = result.data as VideoCategoryResponse
        val list = mutableListOf<VideoItem>()
        // The templates of every category in the response are joined, in order, into one list.
        videos.videos.forEach { category -> list.addAll(category.videoTemplates) }
        // Page 1 covers both the first load and a refresh and replaces the data; later pages
        // append.
        if (page == 1) {
            adapter?.setNewData(list)
        } else {
            adapter?.addData(list)
        }
        // isHasNext keeps load-more armed; otherwise loadMoreEnd shows the end state and stops
        // further requests.
        if (videos.isHasNext) {
            adapter?.loadMoreComplete()
        } else {
            adapter?.loadMoreEnd()
        }
    }

    override fun onSignInResult(result: IHttpResultSignIn<*>) {}

    override fun onLoadFailed(errorMessage: String) {
        // Only load-more pages step back; a failed page 1 stays 1, so a retry reloads it.
        if (page > 1) page--
        refreshLayout?.finishRefresh()
        adapter?.loadMoreFail()
    }

    override fun onDestroyView() {
        // Detached as the view goes away, and attached again when onViewCreated runs for a new
        // view.
        videoPresenter.detachView()
        super.onDestroyView()
    }
}
