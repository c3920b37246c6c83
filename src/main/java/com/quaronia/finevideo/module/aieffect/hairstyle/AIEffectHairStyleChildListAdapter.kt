/*
 * Binds hairstyle video items into list cells, showing a rounded stroke frame on the one selected
 * row, a lock tag picked by lockType, the name and a rounded preview image. The selected index
 * lives in selectedPosition and is changed through setSelectedPosition, which refreshes only the
 * affected rows so convert redraws their frames.
 */
package com.quaronia.finevideo.module.aieffect.hairstyle

import android.graphics.Color
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quaronia.finevideo.R
import com.quaronia.finevideo.databinding.ItemAiEffectHairStyleChildListBinding
import com.quaronia.finevideo.mvp.model.bean.VideoItem
import com.noober.background.drawable.DrawableCreator
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import unnamed.ImageLoader
import unnamed.StringDecoder
import unnamed.dp2px
import unnamed.dp2pxCeil

class AIEffectHairStyleChildListAdapter :
    BaseQuickAdapter<VideoItem, BaseViewHolder>(R.layout.item_ai_effect_hair_style_child_list) {
    @JvmField
    var selectedPosition: Int = -1

    fun setSelectedPosition(position: Int) {
        val oldSelectedPosition = this.selectedPosition
        // The early return for the same position skips rebinding. Otherwise the previous row is
        // refreshed to hide its frame and the new row to show it. For example, moving from 2 to 5
        // rebinds rows 2 and 5, while clearing from 5 to -1 rebinds only row 5.
        if (position == oldSelectedPosition) return
        this.selectedPosition = position
        notifyItemChanged(oldSelectedPosition)
        if (selectedPosition != -1) {
            notifyItemChanged(selectedPosition)
        }
    }

    override fun convert(holder: BaseViewHolder, item: VideoItem) {
        val binding = ItemAiEffectHairStyleChildListBinding.bind(holder.itemView)
        if (holder.layoutPosition == selectedPosition) {
            binding.viewSelected.visibility = View.VISIBLE
            // The frame drawable is rebuilt on each bind, with a 7dp corner radius and a 2dp
            // stroke.
            binding.viewSelected.background = DrawableCreator.Builder()
                .setCornersRadius(7.dp2px(binding.root.context).toFloat())
                .setStrokeWidth(2.dp2px(binding.root.context).toFloat())
                .setStrokeColor(Color.parseColor(StringDecoder.decode("", ""))).build()
        } else {
            binding.viewSelected.visibility = View.GONE
        }
        // Holders are recycled, so every branch sets visibility explicitly. lockType 1 shows the
        // ad tag, 2 and 4 show the VIP tag, and any other value hides the tag.
        when (item.lockType) {
            1 -> {
                binding.ivVipTag.visibility = View.VISIBLE
                binding.ivVipTag.setImageResource(R.drawable.ic_ai_effect_hair_style_item_tag_ad)
            }

            2, 4 -> {
                binding.ivVipTag.visibility = View.VISIBLE
                binding.ivVipTag.setImageResource(R.drawable.ic_ai_effect_hair_style_item_tag_vip)
            }

            else -> {
                binding.ivVipTag.visibility = View.GONE
            }
        }
        // A null name is shown as empty text rather than the word "null".
        binding.tvStyleName.text = item.name ?: ""
        // An id equal to the decoded constant shows the bundled original thumbnail instead of
        // coverUrl. Both paths use the same placeholder colour and 8dp corners on all sides.
        if (item.id == StringDecoder.decode("", "")) {
            ImageLoader.loadResourceWithCorners(
                binding.root.context,
                R.drawable.img_ai_effect_hair_style_edit_thumbnail_origin,
                binding.ivStylePreview,
                R.color.color_F6F5F7,
                8.dp2pxCeil(binding.root.context),
                0,
                RoundedCornersTransformation.CornerType.ALL
            )
        } else {
            ImageLoader.loadWithRadius(
                binding.root.context,
                item.coverUrl,
                binding.ivStylePreview,
                R.color.color_F6F5F7,
                8.dp2pxCeil(binding.root.context),
                0,
                RoundedCornersTransformation.CornerType.ALL
            )
        }
    }
}
