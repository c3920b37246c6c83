package com.quaronia.finevideo.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager

/**
 * 换脸详情页的左右翻页容器：引导层显示时重新摆放页面，关闭引导时停在当前页
 */
class FaceDetailViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewPager(context, attrs) {

    fun refreshPages() {
        adapter?.notifyDataSetChanged()
        requestLayout()
    }

    fun dismissGuide() {
        if (isFakeDragging) {
            endFakeDrag()
        }
        setCurrentItem(currentItem, false)
    }
}
