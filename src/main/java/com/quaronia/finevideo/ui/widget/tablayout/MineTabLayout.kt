package com.quaronia.finevideo.ui.widget.tablayout

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager

/**
 * “我的”页的标签栏: one tab per page of a ViewPager (its page title), each with a badge text after
 * the title (e.g. a count). The selected tab's title shows bigger (and bold if set).
 */
class MineTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    interface OnTabSelectedListener {
        fun onTabSelected(tab: Tab)
        fun onTabUnselected(tab: Tab)
        fun onTabReselected(tab: Tab)
    }

    inner class Tab(val position: Int, val title: CharSequence) {
        internal val view = TextView(context).apply {
            gravity = Gravity.CENTER
            val padding = (12 * resources.displayMetrics.density).toInt()
            setPadding(padding, padding / 2, padding, padding / 2)
        }

        var badgeText: String? = null
            set(value) {
                field = value
                render()
            }

        internal fun render() {
            val selected = position == selectedPosition
            view.text = if (badgeText.isNullOrEmpty()) title else "$title $badgeText"
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, if (selected) selectedTextSize else normalTextSize)
            view.typeface = if (selected && selectedBold) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
            view.isSelected = selected
        }
    }

    private val tabs = mutableListOf<Tab>()
    private val listeners = mutableListOf<OnTabSelectedListener>()
    private var selectedPosition = 0
    private var normalTextSize = 14f
    private var selectedTextSize = 14f
    private var selectedBold = false
    private var viewPager: ViewPager? = null

    init {
        orientation = HORIZONTAL
    }

    fun addOnTabSelectedListener(listener: OnTabSelectedListener) {
        listeners.add(listener)
    }

    fun getTabAt(index: Int): Tab? = tabs.getOrNull(index)

    fun setmTabSelectedTextSize(size: Float) {
        selectedTextSize = size
        tabs.forEach { it.render() }
    }

    fun setIsSelectedBold(bold: Boolean) {
        selectedBold = bold
        tabs.forEach { it.render() }
    }

    fun setupWithViewPager(pager: ViewPager) {
        viewPager = pager
        removeAllViews()
        tabs.clear()
        val adapter = pager.adapter ?: return
        for (i in 0 until adapter.count) {
            val tab = Tab(i, adapter.getPageTitle(i) ?: "")
            tab.view.setOnClickListener { if (pager.currentItem == i) select(i) else pager.currentItem = i }
            tabs.add(tab)
            addView(tab.view, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        }
        selectedPosition = pager.currentItem
        tabs.forEach { it.render() }
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                select(position)
            }
        })
    }

    private fun select(position: Int) {
        val old = tabs.getOrNull(selectedPosition)
        val new = tabs.getOrNull(position) ?: return
        if (position == selectedPosition) {
            listeners.forEach { it.onTabReselected(new) }
            return
        }
        selectedPosition = position
        old?.render()
        new.render()
        old?.let { tab -> listeners.forEach { it.onTabUnselected(tab) } }
        listeners.forEach { it.onTabSelected(new) }
    }
}
