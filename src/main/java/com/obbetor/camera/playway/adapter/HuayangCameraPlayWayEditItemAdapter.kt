/*
 * Binds each HuayangCameraPlayWayItemType to a row of a horizontal edit list, marking one row as
 * selected. convert colours the row from selectedPosition and fills its preview, and row 0 gets a
 * plain styled box in place of a placeholder image. The host calls setSelectedPosition, which
 * rebinds only the old and the new rows. Rows are recycled, so each branch in convert resets every
 * view property the other branch sets.
 */
package com.obbetor.camera.playway.adapter

import android.graphics.Color
import android.view.View
import androidx.annotation.DrawableRes
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obbetor.camera.playway.bean.HuayangCameraPlayWayItemType
import com.obbetor.camera.substitute.R
import com.obbetor.camera.substitute.databinding.HuayangCameraItemPlayWayEditBinding
import com.noober.background.drawable.DrawableCreator
import unnamed.DensityUtils
import unnamed.SelectBackgroundDrawable

/**
 * 相机玩法编辑Item Adapter
 *
 */
class HuayangCameraPlayWayEditItemAdapter :BaseQuickAdapter<HuayangCameraPlayWayItemType,BaseViewHolder>(R.layout.huayang_camera_item_play_way_edit){

    //选中的位置  默认是0
    private var selectedPosition: Int = 0

    override fun convert(holder: BaseViewHolder, item: HuayangCameraPlayWayItemType?) {
        val binding = HuayangCameraItemPlayWayEditBinding.bind(holder.itemView)

        //是否选中
        val isSelect = (selectedPosition == holder.layoutPosition)
        // The match uses layoutPosition, so selection follows the row's place in the list and not
        // the item itself.
        if (isSelect) {//选中
            binding.viewSelect.background = SelectBackgroundDrawable(true)
            binding.tvEditItemName.setTextColor(Color.BLACK);
        } else {//未选中
            binding.viewSelect.background = SelectBackgroundDrawable(false)
            binding.tvEditItemName.setTextColor(Color.WHITE);
        }
        binding.tvEditItemName.text = item?.itemName

        // Row 0 is styled by its position, not by its item type, so it only works if that entry
        // comes first in the data.
        if (holder.layoutPosition == 0) {
            binding.ivNotConvertHolder.visibility = View.VISIBLE
            // Clears any placeholder left by a recycled row, so that only the coloured box with
            // two rounded 4dp corners shows.
            binding.ivPreviewHolder.setImageDrawable(null)
            binding.ivPreviewHolder.background = DrawableCreator.Builder()
                .setSolidColor(Color.parseColor("#282536"))
                .setCornersRadius(
                    0f, 0f,
                    DensityUtils.dpToPxFloat(4, holder.itemView.context),
                    DensityUtils.dpToPxFloat(4, holder.itemView.context)
                )
                .build()
        } else {
            binding.ivNotConvertHolder.visibility = View.GONE
            // A null item falls back to the JPCARTOON placeholder, and a type with no mapping
            // gives resource 0.
            binding.ivPreviewHolder.setImageResource(getPlaceholderRes(item ?: HuayangCameraPlayWayItemType.JPCARTOON))
            // Drops the row-0 box background that a recycled view may still carry.
            binding.ivPreviewHolder.background = null
        }
    }

    /**
     * Returns 0 for ORIGIN and for any type the when does not list.
     */
    @DrawableRes
    fun getPlaceholderRes(item: HuayangCameraPlayWayItemType): Int {
        return when (item) {
            HuayangCameraPlayWayItemType.JPCARTOON_HEAD -> R.mipmap.hycamera_img_play_way_edit_jpcartoon_head_placeholder
            HuayangCameraPlayWayItemType.JPCARTOON -> R.mipmap.hycamera_img_play_way_edit_jpcartoon_placeholder
            HuayangCameraPlayWayItemType.HKCARTOON -> R.mipmap.hycamera_img_play_way_edit_hkcartoon_placeholder
            HuayangCameraPlayWayItemType.CLASSIC_CARTOON -> R.mipmap.hycamera_img_play_way_edit_classic_placeholder
            HuayangCameraPlayWayItemType.TCCARTOON -> R.mipmap.hycamera_img_play_way_edit_tccartoon_placeholder
            HuayangCameraPlayWayItemType.CHILD -> R.mipmap.hycamera_img_play_way_edit_child_placeholder
            HuayangCameraPlayWayItemType.YOUTH -> R.mipmap.hycamera_img_play_way_edit_youth_placeholder
            HuayangCameraPlayWayItemType.MIDDLE_AGED -> R.mipmap.hycamera_img_play_way_edit_middle_aged_placeholder
            HuayangCameraPlayWayItemType.MIDDLE_AGED_AND_ELDERLY -> R.mipmap.hycamera_img_play_way_edit_middle_aged_and_elderly_placeholder
            HuayangCameraPlayWayItemType.ELDER -> R.mipmap.hycamera_img_play_way_edit_elder_placeholder
            HuayangCameraPlayWayItemType.MASCULINE -> R.mipmap.hycamera_img_play_way_edit_masculine_placeholder
            HuayangCameraPlayWayItemType.FEMININE -> R.mipmap.hycamera_img_play_way_edit_feminine_placeholder
            HuayangCameraPlayWayItemType.PRETTY -> R.mipmap.hycamera_img_play_way_edit_pretty_placeholder
            else -> 0
        }
    }

    /**
     * Repeating the current position returns at once and nothing is rebound. Moving from 0 to 3
     * rebinds rows 0 and 3 only, so row 0 repaints as unselected and row 3 as selected.
     */
    fun setSelectedPosition(position: Int) {
        if (position == selectedPosition) return
        val lastPosition = selectedPosition//上次选中的位置
        selectedPosition = position//选中的位置
        notifyItemChanged(lastPosition)
        notifyItemChanged(selectedPosition)
    }
}
