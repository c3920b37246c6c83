/*
 * Shows images, given as strings, as center-cropped thumbnails in a list, and convert draws a
 * border on the one item whose position matches selectedPosition.
 */
package com.quaronia.finevideo.module.videoeffect.aiface

import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quaronia.finevideo.R
import com.quaronia.finevideo.databinding.ItemAiFacePreviewBinding

class AIFacePreviewConvertListAdapter :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_ai_face_preview) {

    /**
     * Starts at 0, so the first item is bordered until another is chosen.
     */
    private var selectedPosition = 0

    fun setSelectedPosition(position: Int) {
        if (position == selectedPosition) {
            return
        }
        // Both the old and the new rows are rebound. Moving from 0 to 3 hides the border on row 0
        // and shows it on row 3.
        notifyItemChanged(selectedPosition)
        selectedPosition = position
        notifyItemChanged(selectedPosition)
    }

    override fun convert(holder: BaseViewHolder, item: String) {
        val viewBinding = ItemAiFacePreviewBinding.bind(holder.itemView)
        viewBinding.viewSelectBorder.isVisible = holder.adapterPosition == selectedPosition
        Glide.with(viewBinding.ivImg).asBitmap().load(item)
            .centerCrop()
            .dontAnimate()
            .into(viewBinding.ivImg)
    }
}
