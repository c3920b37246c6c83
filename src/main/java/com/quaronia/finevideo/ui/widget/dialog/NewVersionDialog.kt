package com.quaronia.finevideo.ui.widget.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import com.quaronia.finevideo.R
import com.quaronia.finevideo.mvp.model.bean.CheckVersionResponse
import razerdp.basepopup.BasePopupWindow

/**
 * 新版本升级弹窗: the new version's name and size, "update" and "cancel". A forced update (forceUpdate 1)
 * cannot be dismissed; cancelling it asks the page to leave the app. [source] names the page it shows on.
 */
class NewVersionDialog(
    context: Context,
    private val config: CheckVersionResponse.Config,
    val source: String,
    private val listener: Listener?
) : BasePopupWindow(context) {

    interface Listener {
        /** [exitApp]: the update is forced, so the app is left. */
        fun onCancelClick(exitApp: Boolean)

        fun onUpdateClick()
    }

    private val forceUpdate: Boolean get() = config.forceUpdate == 1

    init {
        setContentView(R.layout.dialog_new_version)
        setOutSideDismiss(!forceUpdate)
        setBackPressEnable(!forceUpdate)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        contentView.requireViewById<TextView>(R.id.tv_new_version_name).text = config.versionName ?: ""
        contentView.requireViewById<TextView>(R.id.tv_new_version_size).text = config.size ?: ""
        contentView.requireViewById<View>(R.id.tv_new_version_update).setOnClickListener {
            listener?.onUpdateClick()
        }
        contentView.requireViewById<View>(R.id.tv_new_version_cancel).setOnClickListener {
            listener?.onCancelClick(forceUpdate)
        }
    }
}
