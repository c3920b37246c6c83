/*
 * Binds font rows: the name is coloured by selection, and a state label shows while a font
 * downloads or is not yet on the device. The owner drives it through three setters. Each one
 * stores a value and rebinds every row.
 */
package com.quaronia.finevideo.ui.adapter

import android.util.LongSparseArray
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quaronia.finevideo.R
import com.quaronia.finevideo.mvp.model.bean.TextFont

/**
 * 文本字体面板: the fonts a text layer can take. The first two are the system fonts; the others
 * are downloaded on first use, and a font being downloaded or not yet on the device is marked.
 */
class TextFontAdapter(fonts: List<TextFont>, private var downloadState: LongSparseArray<Boolean>) :
    BaseQuickAdapter<TextFont, BaseViewHolder>(R.layout.item_text_material_font, fonts) {

    /**
     * Both are adapter positions; -1 means no row is downloading.
     */
    private var selectedPosition = 0
    private var downloadingPosition = -1

    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        notifyDataSetChanged()
    }

    fun setDownloadingPosition(position: Int) {
        downloadingPosition = position
        notifyDataSetChanged()
    }

    fun setDownloadState(state: LongSparseArray<Boolean>) {
        downloadState = state
        // A new state map clears the downloading mark, so any font still missing from the map
        // shows the download label again.
        downloadingPosition = -1
        notifyDataSetChanged()
    }

    override fun convert(helper: BaseViewHolder, item: TextFont) {
        val position = helper.adapterPosition
        val name = helper.getView<TextView>(R.id.tv_font_name)
        name.text = item.name
        name.setTextColor(
            ContextCompat.getColor(name.context, if (position == selectedPosition) R.color.h_g1_selected else R.color.white)
        )
        // Positions 0 and 1 count as on the device whatever the map holds; the others look up
        // item.id, and an id absent from the map counts as not on the device.
        val onDevice = position < 2 || downloadState.get(item.id, false)
        // For example, a font at position 3 missing from the map shows the download label, and the
        // downloading label once it is the downloading position.
        helper.setVisible(R.id.tv_font_state, position == downloadingPosition || !onDevice)
        helper.setText(
            R.id.tv_font_state,
            name.context.getString(if (position == downloadingPosition) R.string.h_g1_font_downloading else R.string.h_g1_font_download)
        )
    }
}
