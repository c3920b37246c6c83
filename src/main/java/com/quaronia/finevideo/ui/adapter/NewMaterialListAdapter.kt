package com.quaronia.finevideo.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quaronia.finevideo.R
import com.quaronia.finevideo.mvp.model.bean.NewMaterialList

/**
 * 新素材列表: one row per material of a classify that shows as a list. [NewMaterialList] carries no
 * fields in this tree, so a row has nothing to bind; the flag's meaning is not known from its one caller.
 */
class NewMaterialListAdapter(@Suppress("UNUSED_PARAMETER") flag: Boolean) :
    BaseQuickAdapter<NewMaterialList, BaseViewHolder>(R.layout.item_new_material_list, null) {

    override fun convert(helper: BaseViewHolder, item: NewMaterialList) {
    }
}
