/*
 * Subclasses name a layout and optional sizes: onCreateView inflates the layout, onViewCreated
 * runs the init hook, onStart resizes the material sheet and onDismiss notifies the listener. The
 * content view is held only from onCreateView to onDestroyView.
 */
package com.quaronia.finevideo.base

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Bottom sheet dialog that inflates the layout its subclass names, sets the sheet's height and peek height,
 * and tells an optional listener when it is dismissed.
 */
abstract class BaseBottomSheetFragment : BottomSheetDialogFragment() {

    private var contentView: View? = null
    private var dynamicOnDismissListener: OnDismissListener? = null

    open fun getLayoutResId(): Int = 0

    open fun getLayoutRes(): Int = getLayoutResId()

    open fun initViews() {}

    open fun initView() {
        // Forwards to initViews, so a subclass may override either; an initView override that
        // skips super never reaches initViews.
        initViews()
    }

    open fun getTitle(): String? = null

    open fun getSubtitle(): String? = null

    /** Height of the sheet; 0 keeps the layout's own height. */
    open fun getDialogHeight(): Int = 0

    /** Peek height of the sheet; 0 keeps the default. */
    open fun getPeekHeight(): Int = getDialogHeight()

    open fun getEmptyView(): View? = null

    open fun getErrorView(): View? = null

    fun getContentView(): View? = contentView

    fun setDynamicOnDismissListener(listener: OnDismissListener?) {
        dynamicOnDismissListener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        contentView = inflater.inflate(getLayoutRes(), container, false)
        return contentView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onStart() {
        super.onStart()
        // With no dialog or no sheet frame, onStart returns and the sizes stay as laid out.
        val sheet = dialog?.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet) ?: return
        sheet.setBackgroundResource(android.R.color.transparent)
        val dialogHeight = getDialogHeight()
        // Only positive values apply: with getDialogHeight 600 the frame gets height 600, and
        // since getPeekHeight defaults to it, peek 600 too; 0 keeps both.
        if (dialogHeight > 0) {
            sheet.layoutParams = sheet.layoutParams.apply { height = dialogHeight }
        }
        val peekHeight = getPeekHeight()
        if (peekHeight > 0) {
            BottomSheetBehavior.from(sheet).peekHeight = peekHeight
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The listener is never cleared, so it fires again each time the fragment is shown and
        // dismissed.
        dynamicOnDismissListener?.dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the reference is dropped here.
        contentView = null
    }

    abstract class OnDismissListener {
        abstract fun dismiss()
    }
}
