/*
 * Binds a list of cached face files in which position 0 is always drawn as the add icon, whatever
 * its item holds, and every other position loads its file path with Glide. The fields
 * selectedIndex and editMode are read by convert. selectAt and toggleEditMode change them and
 * redraw every row. setNewData resets the selection to position 1.
 */
package com.quaronia.finevideo.module.detail.face.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quaronia.finevideo.R
import unnamed.CachedFileItem

/**
 * 换脸详情页的本地人像列表：第一项是“添加”入口，其余是缓存的人像，
 * 选中的人像带选中框，编辑模式下每张人像显示删除按钮
 */
class SelectedLocalFaceAdapter(list: List<CachedFileItem> = ArrayList()) :
    BaseQuickAdapter<CachedFileItem, BaseViewHolder>(R.layout.item_selected_local_face, list) {

    // 第一张人像（跟在“添加”入口之后）默认选中
    private var selectedIndex = 1
    private var editMode = false

    /**
     * This is null when selectedIndex falls outside the data. For example, after setEmpty clears
     * the list, selectedIndex stays 1 and no item is there.
     */
    val selectedItem: CachedFileItem?
        get() = getItem(selectedIndex)

    override fun convert(helper: BaseViewHolder, item: CachedFileItem) {
        val position = helper.bindingAdapterPosition
        val isAddEntry = position == 0
        val ivFace = helper.getView<ImageView>(R.id.iv_face)
        if (isAddEntry) {
            // Clearing any pending Glide load first stops a recycled view from later showing a
            // face over the add icon.
            Glide.with(ivFace).clear(ivFace)
            ivFace.setImageResource(R.drawable.ic_face_detail_add_face)
        } else {
            Glide.with(ivFace).load(item.filePath).into(ivFace)
        }
        helper.setVisible(R.id.v_selected, !isAddEntry && position == selectedIndex)
        helper.setVisible(R.id.iv_remove, !isAddEntry && editMode)
        // The listener is added on every row, but the remove view is visible only on face rows in
        // edit mode.
        helper.addOnClickListener(R.id.iv_remove)
    }

    override fun setNewData(newData: List<CachedFileItem>?) {
        // A new list starts with its first face selected again, not the index kept from the old
        // list.
        selectedIndex = 1
        super.setNewData(newData)
    }

    fun setEmpty(empty: Boolean) {
        if (empty) {
            editMode = false
            setNewData(ArrayList())
        }
    }

    fun selectAt(position: Int) {
        selectedIndex = position
        notifyDataSetChanged()
    }

    fun toggleEditMode() {
        editMode = !editMode
        notifyDataSetChanged()
    }
}
