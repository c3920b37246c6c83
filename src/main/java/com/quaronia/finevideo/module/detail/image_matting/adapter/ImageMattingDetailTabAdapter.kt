/*
 * Binds each tab's name and sets the text view's selected state only on the row at selectedIndex.
 * setSelectedIndex redraws all rows, so the previously selected tab is cleared and only one tab
 * stays selected.
 */
package com.quaronia.finevideo.module.detail.image_matting.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quaronia.finevideo.R
import com.quaronia.finevideo.module.main.image_matting.bean.ImageMattingTabItem

/**
 * 抠图详情页的分类标签：一个标签一行，选中的标签高亮
 */
class ImageMattingDetailTabAdapter :
    BaseQuickAdapter<ImageMattingTabItem, BaseViewHolder>(R.layout.item_image_matting_detail_tab) {

    private var selectedIndex = 0

    override fun convert(helper: BaseViewHolder, item: ImageMattingTabItem) {
        helper.setText(R.id.tv_tab_name, item.name)
        helper.getView<TextView>(R.id.tv_tab_name).isSelected =
            helper.bindingAdapterPosition == selectedIndex
    }

    fun setSelectedIndex(index: Int) {
        selectedIndex = index
        notifyDataSetChanged()
    }
}
