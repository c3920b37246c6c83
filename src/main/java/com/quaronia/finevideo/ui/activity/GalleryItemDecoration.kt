/*
 * Item decoration for the gallery list that adds a 15dp right gap to every item and a 6dp left gap
 * to the first attached child.
 */
package com.quaronia.finevideo.ui.activity

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.quaronia.finevideo.ui.widget.AutoPollRecyclerView

import unnamed.DensityUtils

/**
 * 设置item间距
 */
class GalleryItemDecoration(private val recyclerView: AutoPollRecyclerView) :
    RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // indexOfChild counts attached views, not adapter positions, so the left gap goes to
        // whichever item is first on screen, which can change as views are recycled.
        if (parent.indexOfChild(view) == 0) {
            outRect.left = DensityUtils.dp(6, recyclerView.context)
        }
        outRect.right = DensityUtils.dp(15, recyclerView.context)
    }
}
