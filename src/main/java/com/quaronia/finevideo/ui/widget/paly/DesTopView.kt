package com.quaronia.finevideo.ui.widget.paly

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import com.quaronia.finevideo.R

/**
 * 播放视图的顶部栏：左侧返回按钮；topVisible 为 false 时去掉栏的底色，只留返回按钮。
 */
class DesTopView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val backView = ImageView(context)

    var topVisible: Boolean = true
        set(value) {
            field = value
            setBackgroundColor(if (value) Color.parseColor("#66000000") else Color.TRANSPARENT)
        }

    init {
        backView.setImageResource(R.drawable.ic_play_view_back)
        backView.contentDescription = context.getString(R.string.h_r2ui_back)
        addView(backView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.START or Gravity.CENTER_VERTICAL))
        topVisible = true
    }

    fun setClickListener(listener: () -> Unit) {
        backView.setOnClickListener { listener() }
    }
}
