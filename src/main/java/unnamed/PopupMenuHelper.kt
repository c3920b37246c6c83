package unnamed

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.quaronia.finevideo.R

/**
 * The "more" menu of the completed pages, shown under its anchor: make again, delete, and where the
 * creation is found (on the finished-video page: save to the album). One menu is open at a time.
 */
class PopupMenuHelper private constructor() {

    private var popupWindow: PopupWindow? = null

    /**
     * Shows the menu under [anchor]; [showRemake] shows the "make again" item. The listeners run on
     * their item's tap and close nothing themselves; callers call [dismiss].
     */
    fun showCompletedMenu(
        activity: Activity,
        anchor: View,
        showRemake: Boolean,
        remakeListener: View.OnClickListener,
        deleteListener: View.OnClickListener,
        cantFindListener: View.OnClickListener
    ) {
        show(activity, anchor, showRemake, remakeListener, deleteListener, R.id.tv_completed_menu_cant_find, cantFindListener)
    }

    /**
     * The finished-video page's menu: make again, delete and save to the album. [isVideoType] is
     * what the page passes; nothing in the code says what it changes, so the menu does not read it.
     */
    fun showMoreMenu(
        activity: Activity,
        anchor: View,
        showRemake: Boolean,
        isVideoType: Boolean,
        remakeListener: View.OnClickListener,
        deleteListener: View.OnClickListener,
        saveListener: View.OnClickListener
    ) {
        show(activity, anchor, showRemake, remakeListener, deleteListener, R.id.tv_completed_menu_save, saveListener)
    }

    /** Shows the menu with the item [lastItemId] as its third item; the other third item stays hidden. */
    private fun show(
        activity: Activity,
        anchor: View,
        showRemake: Boolean,
        remakeListener: View.OnClickListener,
        deleteListener: View.OnClickListener,
        lastItemId: Int,
        lastListener: View.OnClickListener
    ) {
        dismiss()
        val contentView = LayoutInflater.from(activity).inflate(R.layout.popup_completed_menu, null)
        val remakeView = contentView.requireViewById<View>(R.id.tv_completed_menu_remake)
        remakeView.visibility = if (showRemake) View.VISIBLE else View.GONE
        remakeView.setOnClickListener(remakeListener)
        contentView.requireViewById<View>(R.id.tv_completed_menu_delete).setOnClickListener(deleteListener)
        val lastView = contentView.requireViewById<View>(lastItemId)
        lastView.visibility = View.VISIBLE
        lastView.setOnClickListener(lastListener)
        val popup = PopupWindow(
            contentView,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        )
        popup.setBackgroundDrawable(ColorDrawable())
        popup.isOutsideTouchable = true
        popup.setOnDismissListener { popupWindow = null }
        popupWindow = popup
        popup.showAsDropDown(anchor)
    }

    fun dismiss() {
        popupWindow?.dismiss()
        popupWindow = null
    }

    companion object {
        private val sharedInstance: PopupMenuHelper by lazy { PopupMenuHelper() }

        @JvmStatic
        fun getInstance(): PopupMenuHelper = sharedInstance
    }
}
