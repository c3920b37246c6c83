/*
 * Renders text tabs where only the row at selectedPosition shows its bottom indicator; changing
 * selectedPosition redraws just the old and new rows.
 */
package com.obbetor.camera.tab2.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obbetor.camera.substitute.R
import com.obbetor.camera.substitute.databinding.HuayangCameraItemTab2TabBinding

class HuayangCameraTab2TabAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.huayang_camera_item_tab2_tab) {

    var selectedPosition = 0
        set(value) {
            // Out-of-range values are ignored: with 3 tabs, setting 5 or -1 keeps the old
            // selection, and with no tabs every value is ignored.
            if (value < 0 || value > itemCount - 1) return
            val oldPosition = field
            field = value
            // Going from 0 to 2 rebinds rows 0 and 2; assigning the current value again triggers
            // nothing.
            if (oldPosition != field) {
                notifyItemChanged(oldPosition)
                notifyItemChanged(field)
            }
        }

    override fun convert(holder: BaseViewHolder, item: String) {
        val binding = HuayangCameraItemTab2TabBinding.bind(holder.itemView)
        val isSelected = holder.layoutPosition == selectedPosition
        binding.tvName.text = item
        binding.ivBottom.visibility = if (isSelected) View.VISIBLE else View.GONE
    }
}
