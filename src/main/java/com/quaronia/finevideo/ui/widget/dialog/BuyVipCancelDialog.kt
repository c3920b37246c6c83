package com.quaronia.finevideo.ui.widget.dialog

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.quaronia.finevideo.R
import razerdp.basepopup.BasePopupWindow

/**
 * 购买取消挽留弹窗: shown when a purchase did not go through, with the plan's price; button 1 tries the
 * purchase again, button 2 gives up. [pageSource] names the page it shows on.
 */
class BuyVipCancelDialog(
    activity: Activity,
    private val listener: Listener?,
    val pageSource: String
) : BasePopupWindow(activity) {

    interface Listener {
        /** [isBtn1]: the retry button was tapped (else the give-up button). */
        fun onButtonClick(isBtn1: Boolean)
    }

    private var price = 0.0

    init {
        setContentView(R.layout.dialog_buy_vip_cancel)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        contentView.requireViewById<View>(R.id.tv_buy_vip_cancel_retry).setOnClickListener {
            dismiss()
            listener?.onButtonClick(true)
        }
        contentView.requireViewById<View>(R.id.tv_buy_vip_cancel_leave).setOnClickListener {
            dismiss()
            listener?.onButtonClick(false)
        }
    }

    fun showWithPrice(price: Double) {
        this.price = price
        contentView.requireViewById<TextView>(R.id.tv_buy_vip_cancel_price).text = price.toString()
        showPopupWindow()
    }
}
