/*
 * Binds each template item to item_diy_list by loading its coverUrl through Glide into
 * iv_diy_cover; categoryName is only held as a public value for callers and is not read while
 * binding.
 */
package com.quaronia.finevideo.ui.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quaronia.finevideo.R
import com.quaronia.finevideo.mvp.model.bean.VideoItem

/**
 * 表情模板网格：每项显示模板封面（动图照常播放）。categoryName 是所在分类。
 */
class DiyListAdapter(
    val categoryName: String?,
    data: List<VideoItem>
) : BaseQuickAdapter<VideoItem, BaseViewHolder>(R.layout.item_diy_list, data) {

    override fun convert(helper: BaseViewHolder, item: VideoItem) {
        Glide.with(mContext).load(item.coverUrl).into(helper.getView<ImageView>(R.id.iv_diy_cover))
    }
}
