/*
 * Item decoration for the VIP plan list that gives the first attached child a 16dp left inset and
 * every other child a 10.5dp inset.
 */
package com.quaronia.finevideo.ui.activity

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import unnamed.DensityUtils

/**
 * 设置item间距
 */
class VipPlanItemDecoration(
    private val recyclerView: RecyclerView,
    private val activity: VipActivity
) :
    RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        // Uses the attached-child index rather than the adapter position, so the wider inset goes
        // to whichever view is first on screen.
        if (recyclerView.indexOfChild(view) != 0) {
            outRect.left = DensityUtils.dp(10.5f, activity)
        } else {
            outRect.left = DensityUtils.dp(16, activity)
        }
    }
}
