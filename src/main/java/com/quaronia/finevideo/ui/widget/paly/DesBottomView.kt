/*
 * Holds the full-screen toggle image at the right edge, vertically centred; callers reach it
 * through the public mFullStateBtn.
 */
package com.quaronia.finevideo.ui.widget.paly

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import com.quaronia.finevideo.R

/**
 * 播放视图的底部栏：右侧全屏切换按钮。
 */
class DesBottomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Created here, so it is never null, though it is typed as nullable.
     */
    val mFullStateBtn: ImageView? = ImageView(context)

    init {
        mFullStateBtn?.setImageResource(R.drawable.ic_play_view_full_state)
        addView(mFullStateBtn, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END or Gravity.CENTER_VERTICAL))
    }
}
