/*
 * Binds each classify item into one list cell: a selected or unselected background, the item name,
 * a preview image and a lock tag. The selected cell is the one whose adapter position equals
 * selectedPosition. Assigning selectedPosition calls notifyItemChanged for the old and new
 * positions, so convert runs again for just those two cells and moves the highlight.
 */
package com.quaronia.finevideo.module.aieffect.common.view

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quaronia.finevideo.R
import com.quaronia.finevideo.databinding.ItemVolcengineEditTypeBinding
import com.quaronia.finevideo.http.bean.AIEffectClassifyInfoItem
import unnamed.ImageLoader
import unnamed.SelectBackgroundDrawable

class AIEffectCommonListAdapter :
    BaseQuickAdapter<AIEffectClassifyInfoItem, BaseViewHolder>(R.layout.item_volcengine_edit_type) {

    var selectedPosition: Int = 0
        set(value) {
            // Assigning the current value returns here, so no cell is redrawn.
            if (value == field) {
                return
            }
            // The old value is kept before the field is overwritten so both cells can be
            // refreshed; for example, going from 0 to 3 rebinds positions 0 and 3.
            val oldSelect = field
            field = value
            notifyItemChanged(oldSelect)
            notifyItemChanged(field)
        }

    override fun convert(holder: BaseViewHolder, item: AIEffectClassifyInfoItem) {
        val binding = ItemVolcengineEditTypeBinding.bind(holder.itemView)
        if (selectedPosition == holder.adapterPosition) {
            binding.viewSelect.background = SelectBackgroundDrawable(true)
        } else {
            binding.viewSelect.background = SelectBackgroundDrawable(false)
        }
        binding.tvEditItemName.text = item.name
        // Position 0 shows the placeholder and a cleared preview, whatever its bgUrl holds.
        if (holder.adapterPosition == 0) {
            binding.ivNotConvertHolder.visibility = View.VISIBLE
            binding.ivPreviewHolder.setImageDrawable(null)
        } else {
            binding.ivNotConvertHolder.visibility = View.GONE
            ImageLoader.loadPlain(holder.itemView.context, item.bgUrl, binding.ivPreviewHolder)
        }
        when (item.lockType) {
            //锁ceng类型（1.需要看广告，2.需要vip）
            1 -> binding.ivLockTypeTag.setImageResource(R.drawable.ic_ai_effect_edit_item_lock_type_watch_video_tag)
            // Lock type 1 shows the watch-video tag, and 2 or 4 show the vip tag. Any other value
            // clears the tag, so a reused cell never keeps an older tag.
            2, 4 -> binding.ivLockTypeTag.setImageResource(R.drawable.ic_ai_effect_edit_item_lock_type_vip_tag)
            else -> binding.ivLockTypeTag.setImageDrawable(null)
        }
    }
}
