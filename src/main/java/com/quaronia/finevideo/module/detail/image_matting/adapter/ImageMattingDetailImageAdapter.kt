/*
 * Binds template items to their cover images, using a placeholder while a cover loads. It shows a
 * selection frame on the row at selectedPosition and a lock icon when lockType is 2 or 4.
 * setSelectedPosition redraws every row so the old frame goes away.
 */
package com.quaronia.finevideo.module.detail.image_matting.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quaronia.finevideo.R
import com.quaronia.finevideo.mvp.model.bean.VideoItem

/**
 * 抠图详情页的模板列表：封面图，选中框，会员/广告解锁的模板带锁标
 */
class ImageMattingDetailImageAdapter :
    BaseQuickAdapter<VideoItem, BaseViewHolder>(R.layout.item_image_matting_detail_image) {

    private var selectedPosition = 0

    override fun convert(helper: BaseViewHolder, item: VideoItem) {
        val ivCover = helper.getView<ImageView>(R.id.iv_cover)
        Glide.with(ivCover).load(item.coverUrl).placeholder(R.mipmap.img_placeholder).into(ivCover)
        helper.setVisible(R.id.v_selected, helper.bindingAdapterPosition == selectedPosition)
        helper.setVisible(R.id.iv_lock, item.lockType == 2 || item.lockType == 4)
    }

    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        notifyDataSetChanged()
    }
}
