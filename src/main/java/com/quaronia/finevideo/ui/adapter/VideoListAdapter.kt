package com.quaronia.finevideo.ui.adapter

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quaronia.finevideo.R
import com.quaronia.finevideo.mvp.model.bean.VideoItem

/**
 * 视频模板列表 (two columns): cover, name and use count of each template. [categoryName] and [source]
 * say where the list shows (for tracking), [backHome] whether the page returns to home.
 * Compact mode (the recommend lists under a result) leaves the use count out.
 */
class VideoListAdapter(
    layoutResId: Int,
    data: List<VideoItem>?,
    val categoryName: String?,
    val source: Int,
    val backHome: Boolean = false
) : BaseQuickAdapter<VideoItem, BaseViewHolder>(layoutResId, data) {

    interface OnItemClickListener {
        fun onItemClick(view: View?, position: Int)
    }

    private var compactMode = false
    private var loadMoreAdPosition = 0
    private var sensorTitle: String? = null
    private var pageSize = 0

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        setOnItemClickListener(if (listener == null) null else BaseQuickAdapter.OnItemClickListener { _, view, position ->
            listener.onItemClick(view, position)
        })
    }

    fun setCompactMode(compact: Boolean) {
        compactMode = compact
        notifyDataSetChanged()
    }

    /** Paging set-up: the position of the feed ad in a page, the page's tracking title and its size. */
    fun setLoadMoreConfig(adPosition: Int, sensorTitle: String?, pageSize: Int) {
        this.loadMoreAdPosition = adPosition
        this.sensorTitle = sensorTitle
        this.pageSize = pageSize
    }

    override fun convert(helper: BaseViewHolder, item: VideoItem) {
        helper.setText(R.id.tv_video_name, item.name ?: "")
        helper.setText(R.id.tv_video_count, item.visitCountStr ?: item.visitCount.toString())
        helper.setVisible(R.id.tv_video_count, !compactMode)
        val cover = helper.getView<ImageView>(R.id.iv_video_cover)
        Glide.with(cover).load(item.coverUrl).into(cover)
    }
}
