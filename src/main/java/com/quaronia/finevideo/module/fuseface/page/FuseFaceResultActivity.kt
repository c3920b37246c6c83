/*
 * Shows an image whose path comes from an intent extra, lists recommended videos in a two-column
 * grid below it, and offers buttons that share that same path or leave the screen. The path is
 * kept in viewModel.keyword, so it serves both as the image source and as the file handed to
 * ShareHelper. Recommended videos arrive through a LiveData observer, which fills the adapter and
 * also templateItems. openTemplateDetail later reads templateItems when a grid item is tapped.
 * fromExport is read in initView and decides whether page-show, home-click and share tracking
 * calls are made.
 */
package com.quaronia.finevideo.module.fuseface.page

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.gyf.immersionbar.ImmersionBar
import com.quaronia.finevideo.AppContext
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseVBActivity
import com.quaronia.finevideo.databinding.ActivityFuseFaceResultBinding
import com.quaronia.finevideo.module.fuseface.vm.FuseFaceResultVM
import com.quaronia.finevideo.module.videoeffect.VideoEffectTrackInfo
import com.quaronia.finevideo.mvp.model.VideoTemplateItem
import com.quaronia.finevideo.mvp.model.bean.VideoItem
import com.quaronia.finevideo.ui.activity.MainActivity
import com.quaronia.finevideo.ui.activity.SimpleActivity
import com.quaronia.finevideo.ui.adapter.VideoListAdapter
import com.quaronia.finevideo.ui.widget.VideoListItemDecoration
import unnamed.DensityUtils
import unnamed.ShareHelper
import unnamed.StringDecoder
import unnamed.VideoEffectTracker

class FuseFaceResultActivity : BaseVBActivity<ActivityFuseFaceResultBinding, FuseFaceResultVM>() {
    /**
     * Set once in initView from a boolean intent extra; it only gates tracker calls and never
     * changes layout.
     */
    private var fromExport = false
    /**
     * Initial backing list given to the adapter; the observer later replaces the shown data with
     * setNewData, so this list is not refilled.
     */
    private val videoItems: ArrayList<VideoItem> = ArrayList()
    private lateinit var adapter: VideoListAdapter

    override fun initData() {
        // When the extra is missing, keyword stays unset and the image is not loaded; every share
        // branch then does nothing, because each one checks keyword for null.
        intent.getStringExtra(StringDecoder.decode("", ""))?.also {
            viewModel.keyword = it
            Glide.with(this).asBitmap().load(it).into(binding.ivResultCanvas)
        }
        // A missing extra becomes an empty string, so the load request is always made.
        viewModel.loadRecommendVideos(intent.getStringExtra(StringDecoder.decode("", "")) ?: "")
    }

    override fun initView() {
        fromExport = intent.getBooleanExtra(StringDecoder.decode("", ""), false)
        binding.refreshLayout.setEnableRefresh(false)
        // The adapter must exist before the observer below runs, because the observer calls
        // adapter.setNewData.
        setupRecyclerView()
        binding.ivCantFindCreation2.setOnClickListener { onClick(it) }
        binding.ivCallHome.setOnClickListener { onClick(it) }
        binding.ivBack.setOnClickListener { onClick(it) }
        binding.tvExportSaveTip.apply {
            if (intent.getBooleanExtra(StringDecoder.decode("", ""), false)) setText(StringDecoder.decode("", ""))
        }
        binding.ivShareDouyin.setOnClickListener { onClick(it) }
        binding.ivShareKuaishou.setOnClickListener { onClick(it) }
        binding.ivShareWechat.setOnClickListener { onClick(it) }
        binding.ivSharePyq.setOnClickListener { onClick(it) }
        binding.ivShareQq.setOnClickListener { onClick(it) }
        binding.ivShareMore.setOnClickListener { onClick(it) }
        viewModel.getRecommendVideos().observe(this) {
            // With null or empty videos, only the grid is hidden; the title's visibility is not
            // changed and templateItems keeps its old contents.
            if (it.videos.isNullOrEmpty()) {
                binding.rvBottom.visibility = View.GONE
            } else {
                // Cleared on each non-empty emission so that repeated results do not stack up
                // stale templates.
                templateItems.clear()
                val list = mutableListOf<VideoItem>()
                it.videos.forEach { data ->
                    data.videoTemplates?.forEach { item ->
                        list.add(item)
                        // Every template goes to the grid, but only item types 1 and 3 become
                        // VideoTemplateItems; for example, types [1, 2, 3] give 3 grid cells and 2
                        // templates, so grid positions and template positions can differ.
                        item.takeIf { vi -> vi.itemType == 1 || vi.itemType == 3 }
                            ?.let { vi -> templateItems.add(VideoTemplateItem().apply { exchangeByVideoItem(vi) }) }
                    }
                }
                adapter.setNewData(list)
                binding.tvRecommendTitle.visibility = View.VISIBLE
                binding.rvBottom.visibility = View.VISIBLE
            }
        }
        // Checks the field set earlier in this method, so the page-show event is sent only for
        // screens opened with that boolean extra set.
        if (fromExport) VideoEffectTracker.trackPageShow(StringDecoder.decode("", ""))
    }

    override fun initStatusBar() {
        ImmersionBar.with(this).flymeOSStatusBarFontColor(R.color.black).statusBarDarkFont(false).statusBarColor(StringDecoder.decode("", "")).fitsSystemWindows(true).init()
    }

    private fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> {//返回
                finish()
            }

            R.id.iv_call_home -> {//回到主页
                AppContext.instance.addActivityClass(MainActivity::class.java)
                if (fromExport) VideoEffectTracker.trackClick(StringDecoder.decode("", ""), StringDecoder.decode("", ""), null, "", VideoEffectTracker.getTrackInfo())
            }

            R.id.iv_cant_find_creation2 -> {//去创作
                startActivity(Intent().apply {
                    putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    setClass(this@FuseFaceResultActivity, SimpleActivity::class.java)
                })
            }

            R.id.iv_share_qq -> {//qq
                // Each share button maps to a numeric channel that handleShareChannel turns into a
                // ShareHelper call, using keyword as the file path.
                viewModel.keyword?.let { handleShareChannel(2005, it) }
            }

            R.id.iv_share_wechat -> {//微信
                viewModel.keyword?.let { handleShareChannel(2001, it) }
            }

            R.id.iv_share_douyin -> {//抖音
                viewModel.keyword?.let { handleShareChannel(2003, it) }
            }

            R.id.iv_share_kuaishou -> {//快手
                viewModel.keyword?.let { handleShareChannel(2004, it) }
            }

            R.id.iv_share_pyq -> {//朋友圈
                viewModel.keyword?.let { handleShareChannel(2002, it) }
            }

            R.id.iv_share_more -> {//分享更多
                // Uses the generic chooser and, unlike the channel buttons, records no share
                // result.
                viewModel.keyword?.let {
                    val title = getString(R.string.text_share_video)
                    ShareHelper.shareFileChooser(this, it, title)
                }
            }

            else -> {
            }
        }
    }


    companion object {
        /**
         * Lets the static-style listener class reach the activity's private openTemplateDetail.
         */
        private fun onVideoItemClicked(activity: FuseFaceResultActivity, item: VideoItem) = activity.openTemplateDetail(item)
    }

    private fun setupRecyclerView() {
        binding.rvBottom.layoutManager = GridLayoutManager(this, 2)
        // One 16dp pixel value is reused for all three spacings, and the bottom spacing is set
        // apart to 4dp.
        val dp16 = DensityUtils.dp2px(16, this)
        binding.rvBottom.addItemDecoration(VideoListItemDecoration(dp16, dp16, dp16).apply {
            setBottomSpacing(DensityUtils.dp2px(4, this@FuseFaceResultActivity))
        })
        binding.rvBottom.setHasFixedSize(true)
        binding.rvBottom.isNestedScrollingEnabled = false
        adapter = VideoListAdapter(R.layout.item_video_list, videoItems, StringDecoder.decode("", ""), 1).apply {
            setCompactMode(true)
            bindToRecyclerView(binding.rvBottom)
            setOnItemClickListener(AdapterItemClickListener(this, this@FuseFaceResultActivity))
        }
    }

    /**
     * Holds the adapter and the activity explicitly instead of capturing them in a lambda.
     */
    private class AdapterItemClickListener(private val adapter: VideoListAdapter, private val activity: FuseFaceResultActivity) : VideoListAdapter.OnItemClickListener {
        override fun onItemClick(view: View?, position: Int) {
            // Guards against positions past the end of the current data, for example a tap
            // arriving after the list shrank.
            if (position <= adapter.data.lastIndex) onVideoItemClicked(activity, adapter.data[position] as VideoItem)
        }
    }

    /**
     * Written by the recommend-videos observer and read only by openTemplateDetail.
     */
    private var templateItems: ArrayList<VideoTemplateItem> = ArrayList()
    private fun openTemplateDetail(item: VideoItem) {
        // Ads are dropped before the index lookup; for example, with templates [ad, B, C] and a
        // tapped item whose id matches C, the list sent is [B, C] with position 1. A tapped item
        // of a type that was not added, such as type 2, gives -1.
        val list = ArrayList<VideoTemplateItem>().also { it.addAll(templateItems.filter { tp -> !tp.isAdItemType }) }
        // Position is looked up in the list that is passed on, without ads
        val position = list.indexOfFirst { it.templateId == item.id }
        // The filtered list, a fixed string value and the computed position are passed as extras,
        // and the detail screen is started before the tracking event is sent.
        startActivity(Intent().apply {
            putExtra(StringDecoder.decode("", ""), list)
            putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            putExtra(StringDecoder.decode("", ""), position)
            setClass(this@FuseFaceResultActivity, FuseFaceDetailActivity::class.java)
        })
        VideoEffectTracker.track(VideoEffectTrackInfo.create(item, StringDecoder.decode("", ""), false))
    }

    /**
     * Each known channel calls one ShareHelper method and then records a result; codes not listed
     * in the when, including any unmapped value, do nothing and track nothing.
     */
    private fun handleShareChannel(channel: Int, filePath: String) {
        val title = getString(R.string.text_share_video)
        when (channel) {
            2001 -> {
                ShareHelper.shareFileViaWeixinChooser(this, filePath, title)
                trackShareResult(StringDecoder.decode("", ""))
            }

            2002 -> {
                ShareHelper.shareFileViaCircleChooser(this, filePath, title)
                trackShareResult(StringDecoder.decode("", ""))
            }

            2003 -> {
                ShareHelper.shareFileViaQqChooser(this, filePath, title)
                trackShareResult(StringDecoder.decode("", ""))
            }

            2004 -> {
                ShareHelper.shareFileViaKuaishou(this, filePath, title)
                trackShareResult(StringDecoder.decode("", ""))
            }

            2005 -> {
                ShareHelper.shareFileViaQq(this, filePath, title)
                trackShareResult(StringDecoder.decode("", ""))
            }

            2007 -> {
                ShareHelper.shareFileViaSina(this, filePath, title)
                trackShareResult(StringDecoder.decode("", ""))
            }
        }
    }

    private fun trackShareResult(result: String) {
        // The share is reported only when the tracker already holds track info; otherwise it is
        // silently skipped.
        VideoEffectTracker.getTrackInfo()?.also {
            VideoEffectTracker.trackShare(StringDecoder.decode("", ""), it, result)
        }
    }
}
