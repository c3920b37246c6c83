package com.quaronia.finevideo.ui.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quaronia.finevideo.R
import com.quaronia.finevideo.mvp.model.bean.ExpressionMaterial
import java.io.File

/**
 * 素材图层列表: one row per layer of an image template. A text layer shows its text, an image layer
 * the picture put into it; both fall back to the layer's placeholder. A tap on the row's edit
 * control goes to the OnItemChildClickListener.
 */
class MaterialMultipleAdapter(materials: List<ExpressionMaterial>) :
    BaseQuickAdapter<ExpressionMaterial, BaseViewHolder>(R.layout.item_material_multiple, materials) {

    override fun convert(helper: BaseViewHolder, item: ExpressionMaterial) {
        val picture = helper.getView<ImageView>(R.id.iv_material_image)
        if (item.materialType == 2) {
            picture.visibility = android.view.View.VISIBLE
            val path = item.materialPath
            if (path.isNullOrEmpty()) {
                picture.setImageResource(R.mipmap.bg_default_image_material)
            } else {
                Glide.with(picture).load(File(path)).into(picture)
            }
            helper.setText(R.id.tv_material_text, item.placeholder ?: "")
        } else {
            picture.visibility = android.view.View.GONE
            helper.setText(R.id.tv_material_text, if (item.text.isNullOrEmpty()) item.placeholder ?: "" else item.text)
        }
        helper.addOnClickListener(R.id.tv_material_edit)
    }
}
