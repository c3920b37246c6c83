package unnamed

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.quaronia.finevideo.R
import com.quaronia.finevideo.mvp.model.bean.DiyTemplateItem

/**
 * Holds the one popup the picker screens show at a time: the photo source chooser, the menu of an
 * image material, the guide that points at an image material and the template gallery. Showing another closes the one
 * before.
 */
class GalleryPicker private constructor() {
    private var popup: PopupWindow? = null

    /** What the image edit screen hears back from the material popups. */
    interface Callbacks {
        fun onMaterialIndexChanged(i: Int)
        fun onMaterialAdded()
        fun onMaterialReplaced()
        fun onMaterialMoved()
        fun onMaterialDeleted()
        fun onMaterialClicked()
        fun onCancelled()
    }

    /**
     * Shows the chooser between camera and album at the bottom of the screen. A tap on either
     * passes the tapped view on; cancel closes the chooser.
     */
    fun handleClick(activity: Activity, anchor: View, onClick: (View) -> Unit) {
        val content = LayoutInflater.from(activity).inflate(R.layout.popup_photo_selector, null)
        val window = open(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        content.requireViewById<View>(R.id.tv_take_photo).setOnClickListener { onClick(it) }
        content.requireViewById<View>(R.id.tv_select_album).setOnClickListener { onClick(it) }
        content.requireViewById<View>(R.id.tv_cancel).setOnClickListener { dismiss() }
        window.showAtLocation(anchor.rootView, Gravity.BOTTOM, 0, 0)
    }

    /**
     * Shows the menu of a material above the anchor. Replace tells the listener the anchor was
     * chosen; delete is offered only when deletable.
     */
    fun showMaterialMenu(context: Context, anchor: View, deletable: Boolean, listener: MaterialSelectorListener) {
        val content = LayoutInflater.from(context).inflate(R.layout.popup_material_menu, null)
        val window = open(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        content.requireViewById<View>(R.id.tv_replace_material).setOnClickListener {
            dismiss()
            listener.onViewSelected(anchor, true)
        }
        val delete = content.requireViewById<View>(R.id.tv_delete_material)
        delete.visibility = if (deletable) View.VISIBLE else View.GONE
        delete.setOnClickListener {
            dismiss()
            listener.onItemRemoved(anchor.id.toLong())
        }
        window.showAsDropDown(anchor)
    }

    /** Dims the screen but for a frame around rect (window coordinates); a tap closes it. */
    fun showImageGuide(activity: Activity, target: View?, rect: Rect) {
        val root = target?.rootView ?: activity.window.decorView
        val layer = FrameLayout(activity)
        layer.setBackgroundColor(ContextCompat.getColor(activity, R.color.h_g1_guide_dim))
        val frame = View(activity)
        val border = GradientDrawable()
        border.setStroke(4, ContextCompat.getColor(activity, R.color.h_g1_guide_frame))
        frame.background = border
        val params = FrameLayout.LayoutParams(rect.width(), rect.height())
        params.leftMargin = rect.left
        params.topMargin = rect.top
        layer.addView(frame, params)
        val window = open(layer, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        layer.setOnClickListener { dismiss() }
        window.showAtLocation(root, Gravity.TOP or Gravity.START, 0, 0)
    }

    /**
     * Shows items[position] large over the screen with its share (WeChat, QQ), export and edit
     * buttons; a tap on one closes the popup and tells the listener. A tap beside them closes it.
     */
    fun show(activity: Activity, anchor: View, items: List<DiyTemplateItem>, position: Int, listener: TemplateActionListener) {
        val item = items.getOrNull(position)
        val content = LayoutInflater.from(activity).inflate(R.layout.popup_template_gallery, null)
        val window = open(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        Glide.with(activity).load(item?.coverUrl).into(content.requireViewById<ImageView>(R.id.iv_gallery_preview))
        content.requireViewById<View>(R.id.tv_gallery_weixin).setOnClickListener {
            dismiss()
            listener.onShareWeixin(item)
        }
        content.requireViewById<View>(R.id.tv_gallery_qq).setOnClickListener {
            dismiss()
            listener.onShareQq(item)
        }
        content.requireViewById<View>(R.id.tv_gallery_export).setOnClickListener {
            dismiss()
            listener.onExport(item)
        }
        content.requireViewById<View>(R.id.tv_gallery_edit).setOnClickListener {
            dismiss()
            listener.onEdit(item)
        }
        content.setOnClickListener { dismiss() }
        window.showAtLocation(anchor.rootView, Gravity.CENTER, 0, 0)
    }

    fun dismiss() {
        val window = popup ?: return
        popup = null
        if (window.isShowing) {
            window.dismiss()
        }
    }

    fun close() {
        dismiss()
    }

    fun reset() {
        dismiss()
    }

    private fun open(content: View, width: Int, height: Int): PopupWindow {
        dismiss()
        val window = PopupWindow(content, width, height, true)
        window.setBackgroundDrawable(ColorDrawable(0))
        window.isOutsideTouchable = true
        window.setOnDismissListener { if (popup === window) popup = null }
        popup = window
        return window
    }

    companion object {
        private val instance = GalleryPicker()

        @JvmStatic
        fun getInstance(): GalleryPicker = instance
    }
}
