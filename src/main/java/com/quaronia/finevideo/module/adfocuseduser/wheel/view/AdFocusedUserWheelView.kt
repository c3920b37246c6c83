/*
 * Builds a spinning prize wheel in code by stacking five child views inside this ConstraintLayout,
 * then forwards spin, stop, listener and config calls to the inner pan view. Each add method
 * creates its view with a generated id, adds it, clones the current constraints, connects the new
 * view and applies the set back. The init order fixes drawing order: the background pan is added
 * first, so it sits underneath, and the count text last, on top. Config updates are posted to the
 * view's queue, then pushed into the inner pan and the count text.
 */
package com.quaronia.finevideo.module.adfocuseduser.wheel.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.quaronia.finevideo.R
import com.quaronia.finevideo.module.adfocuseduser.wheel.bean.AdFocusedUserActivityWheelConfig
import unnamed.DensityUtils
import unnamed.StringDecoder

/**
 * Wheel made of five layers:
 * background pan, inner pan, pointer, center image, count text.
 */
class AdFocusedUserWheelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * Maps view ids to views already found by findCachedView, so repeated lookups skip the tree
     * search; it is emptied only by clearViewCache.
     */
    private val viewCache = mutableMapOf<Int, View>()
    /**
     * Format with two integer slots, filled by the remaining and total draw counts.
     */
    private val countFormat = StringDecoder.decode("", "")
    /**
     * Set once in init and used by the spin, stop, listener and config methods, whose safe calls
     * do nothing while it is null.
     */
    private var innerPanView: AdFocusedUserWheelInnerPanView? = null
    private var countText: TextView? = null

    init {
        View.generateViewId()
        // Background pan
        addPanView()
        // Inner pan
        addInnerPanView()
        // Pointer & count
        addPointerAndCount()
    }

    fun addPointerAndCount() {
        val pointer = ImageView(context).apply {
            id = View.generateViewId()
            // The pointer is 84dp square; with only top, left and right constrained, it is
            // centered horizontally and held 67dp below the top edge.
            layoutParams = LayoutParams(
                DensityUtils.dp2px(84, context),
                DensityUtils.dp2px(84, context)
            ).apply {
                setMargins(0, DensityUtils.dp2px(67, context), 0, 0)
            }
            setImageResource(R.mipmap.img_activity_ad_focused_user_wheel_pointer)
            adjustViewBounds = true
        }
        val centerImage = ImageView(context).apply {
            id = View.generateViewId()
            // The center image is 146dp square and constrained on all four sides, so it sits in
            // the middle of the wheel.
            layoutParams = LayoutParams(
                DensityUtils.dp2px(146, context),
                DensityUtils.dp2px(146, context)
            )
            setImageResource(R.mipmap.img_activity_ad_focused_user_wheel_center)
            adjustViewBounds = true
        }
        countText = TextView(context).apply {
            id = View.generateViewId()
            // Placeholder text with -1 for both counts, shown until updateView supplies real
            // numbers from a config.
            text = String.format(countFormat, -1, -1)
            layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            ).apply {
                // The bottom margin lifts the text 51dp above the center image's bottom edge, to
                // which its bottom is anchored.
                setMargins(0, 0, 0, DensityUtils.dp2px(51, context))
            }
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
            setTextColor(Color.WHITE)
            includeFontPadding = false
        }
        // Added after both pans so these draw over them; the text is added last and draws over the
        // center image.
        addView(pointer)
        addView(centerImage)
        addView(countText)
        ConstraintSet().apply {
            // Cloning copies the constraints already on every child, so the set applied at the end
            // carries them along with the new connections.
            clone(this@AdFocusedUserWheelView)
            connect(centerImage.id, ConstraintSet.TOP, id, ConstraintSet.TOP)
            connect(centerImage.id, ConstraintSet.BOTTOM, id, ConstraintSet.BOTTOM)
            connect(centerImage.id, ConstraintSet.LEFT, id, ConstraintSet.LEFT)
            connect(centerImage.id, ConstraintSet.RIGHT, id, ConstraintSet.RIGHT)

            connect(pointer.id, ConstraintSet.TOP, id, ConstraintSet.TOP)
            connect(pointer.id, ConstraintSet.LEFT, id, ConstraintSet.LEFT)
            connect(pointer.id, ConstraintSet.RIGHT, id, ConstraintSet.RIGHT)

            // Anchoring the bottom and both sides to the center image keeps the text horizontally
            // centered inside it.
            connect(countText!!.id, ConstraintSet.BOTTOM, centerImage.id, ConstraintSet.BOTTOM)
            connect(countText!!.id, ConstraintSet.LEFT, centerImage.id, ConstraintSet.LEFT)
            connect(countText!!.id, ConstraintSet.RIGHT, centerImage.id, ConstraintSet.RIGHT)
            applyTo(this@AdFocusedUserWheelView)
        }
    }

    fun addPanView() {
        val panView = ImageView(context).apply {
            id = View.generateViewId()
            layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
            )
            // MATCH_PARENT on both axes makes the background pan fill the whole view.
            setImageResource(R.mipmap.bg_activity_ad_focused_user_wheel_pan)
            adjustViewBounds = true
        }
        addView(panView)
        ConstraintSet().apply {
            clone(this@AdFocusedUserWheelView)
            connect(panView.id, ConstraintSet.TOP, id, ConstraintSet.TOP)
            connect(panView.id, ConstraintSet.BOTTOM, id, ConstraintSet.BOTTOM)
            connect(panView.id, ConstraintSet.LEFT, id, ConstraintSet.LEFT)
            connect(panView.id, ConstraintSet.RIGHT, id, ConstraintSet.RIGHT)
            applyTo(this@AdFocusedUserWheelView)
        }
    }

    fun addInnerPanView() {
        innerPanView = AdFocusedUserWheelInnerPanView(context).apply {
            id = View.generateViewId()
            // Width and height read the same dimension, so the inner pan is a square whose side is
            // that value truncated to an int.
            layoutParams = LayoutParams(
                resources.getDimension(R.dimen.ad_focused_user_wheel_inner_pan_diameter).toInt(),
                resources.getDimension(R.dimen.ad_focused_user_wheel_inner_pan_diameter).toInt()
            )
        }
        addView(innerPanView)
        ConstraintSet().apply {
            clone(this@AdFocusedUserWheelView)
            connect(innerPanView!!.id, ConstraintSet.TOP, id, ConstraintSet.TOP)
            connect(innerPanView!!.id, ConstraintSet.BOTTOM, id, ConstraintSet.BOTTOM)
            connect(innerPanView!!.id, ConstraintSet.LEFT, id, ConstraintSet.LEFT)
            connect(innerPanView!!.id, ConstraintSet.RIGHT, id, ConstraintSet.RIGHT)
            // With all four sides constrained, a 0.57 bias puts 57 percent of the spare vertical
            // space above the inner pan; for 100px spare, 57px go above and 43px below, so it sits
            // slightly below center.
            setVerticalBias(innerPanView!!.id, 0.57f)
            applyTo(this@AdFocusedUserWheelView)
        }
    }

    fun clearViewCache() = viewCache.clear()

    fun stopSpin() {
        innerPanView?.stopSpin()
    }

    fun refreshConfig(config: AdFocusedUserActivityWheelConfig) {
        // Posting defers the update to the view's message queue, so it runs on the main thread
        // even when refreshConfig is called from another thread.
        post { updateView(this, config) }
    }

    fun setWheelListener(listener: AdFocusedUserWheelInnerPanView.WheelListener) {
        innerPanView?.setWheelListener(listener)
    }

    fun spin() {
        // Passes true to startSpin; what that flag selects is decided inside the inner pan view.
        innerPanView?.startSpin(true)
    }

    /**
     * Returns the cached view when present, otherwise searches the hierarchy and caches only a
     * non-null result, so a missing id is searched again on every call.
     */
    fun findCachedView(
        @IdRes id: Int
    ): View? = viewCache[id] ?: findViewById<View?>(id)?.also { v ->
        viewCache[id] = v
    }

    /**
     * Being inside the companion, updateView can read the given view's private innerPanView,
     * countText and countFormat.
     */
    companion object {
        /**
         * Push new wheel configuration & draw counts.
         */
        fun updateView(
            view: AdFocusedUserWheelView,
            config: AdFocusedUserActivityWheelConfig
        ) {
            // 1. Update inner pan
            view.innerPanView?.setActivityConfig(config)
            // 2. Update counters
            view.countText?.apply {
                // remainDraw fills the first slot and totalDrawNum the second; for example 3 and 5
                // replace the -1 placeholders.
                text = String.format(
                    view.countFormat,
                    config.remainDraw,
                    config.totalDrawNum
                )
            }
        }
    }
}
