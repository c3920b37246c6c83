package com.quaronia.finevideo.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quaronia.finevideo.R
import com.quaronia.finevideo.mvp.model.bean.LocalFile
import unnamed.GlideImageLoader

/**
 * 素材选择列表: the device's images in a grid. An entry without a path is the camera entry; the others
 * show the image, with a preview button on top. Taps on the camera entry, the preview button and the
 * image go to the item child click listener.
 */
class SelectMaterialAdapter :
    BaseQuickAdapter<LocalFile, BaseViewHolder>(R.layout.item_select_material, null) {

    override fun convert(helper: BaseViewHolder, item: LocalFile) {
        val isCamera = item.path.isEmpty()
        helper.setVisible(R.id.fl_camera, isCamera)
        helper.setVisible(R.id.iv_material, !isCamera)
        helper.setVisible(R.id.iv_preview, !isCamera)
        if (!isCamera) {
            GlideImageLoader.loadWithPlaceholder(mContext, item.path, helper.getView<ImageView>(R.id.iv_material))
        }
        helper.addOnClickListener(R.id.fl_camera, R.id.iv_preview, R.id.iv_material)
    }

    /**
     * The files the preview pages through for [localFile]: the whole list it belongs to, so a
     * position in this adapter is also its index in the preview.
     */
    fun getPreviewFiles(localFile: LocalFile): ArrayList<LocalFile> =
        if (data.contains(localFile)) ArrayList(data) else arrayListOf(localFile)
}
