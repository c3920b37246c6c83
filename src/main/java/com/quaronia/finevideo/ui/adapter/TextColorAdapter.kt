/*
 * Draws each colour string as a swatch and frames the one at selectedPosition. The owner moves the
 * frame with setSelectedPosition, which rebinds every row.
 */
package com.quaronia.finevideo.ui.adapter

import android.graphics.Color
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quaronia.finevideo.R

/** 文本颜色面板: the colours (as "#RRGGBB" text) a text layer can take; the chosen one is framed. */
class TextColorAdapter(layoutResId: Int, colors: List<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(layoutResId, colors) {

    /**
     * Starts at 0, so the first colour is framed before any call.
     */
    private var selectedPosition = 0

    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        notifyDataSetChanged()
    }

    override fun convert(helper: BaseViewHolder, item: String) {
        // Color.parseColor throws IllegalArgumentException on text it cannot parse, so every entry
        // must be a valid colour string.
        helper.getView<View>(R.id.view_text_color).setBackgroundColor(Color.parseColor(item))
        helper.setVisible(R.id.view_text_color_selected, helper.adapterPosition == selectedPosition)
    }
}
