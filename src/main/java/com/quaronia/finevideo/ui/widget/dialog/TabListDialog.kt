/*
 * Builds a new drop-down list on each show call. Any popup still open is dismissed first, and one
 * padded text row is made per name. The rows go in a scroll view inside a focusable, full-width
 * PopupWindow anchored under the given view. The popup field keeps the latest window so that a row
 * tap or the next show can close it.
 */
package com.quaronia.finevideo.ui.widget.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.ScrollView
import android.widget.TextView

/**
 * 全部分类弹窗: drops down under an anchor with every tab name; tapping one hands its index to the
 * callback and closes the list. The selected tab is shown in bold.
 */
class TabListDialog(private val context: Context, private val callback: Callback) {

    interface Callback {
        fun selectTabAt(index: Int)
    }

    private var popup: PopupWindow? = null

    fun show(anchor: View, names: List<String>, selected: Int) {
        popup?.dismiss()
        // This is 12 dp in pixels; for example, at a density of 3 the padding is 36 px.
        val padding = (12 * context.resources.displayMetrics.density).toInt()
        val list = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
        }
        names.forEachIndexed { index, name ->
            list.addView(TextView(context).apply {
                text = name
                gravity = Gravity.CENTER_VERTICAL
                setPadding(padding, padding, padding, padding)
                setTextColor(Color.BLACK)
                // A selected index outside the list bolds no row.
                typeface = if (index == selected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
                setOnClickListener {
                    popup?.dismiss()
                    // The index is the row's position in names.
                    callback.selectTabAt(index)
                }
            })
        }
        val content = ScrollView(context).apply { addView(list) }
        popup = PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true).apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            isOutsideTouchable = true
            showAsDropDown(anchor)
        }
    }
}
