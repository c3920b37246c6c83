/*
 * Built only through the companion's two show functions, which create and show it at once. The
 * text shown as the template name is either the raw video id or the detail's name. Outside taps do
 * not close it. Each of its four buttons dismisses it and then calls the matching listener method.
 */
package com.quaronia.finevideo.ui.widget.dialog

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.quaronia.finevideo.R
import com.quaronia.finevideo.http.bean.VideoDetailResponse
import razerdp.basepopup.BasePopupWindow
import unnamed.ExitVipWithTryTimesListener

/**
 * 离开会员页挽留弹窗 (with a tryout offer): buy VIP, watch a reward ad to try the template once, stay on
 * the page, or leave. The template is named by its id or its detail.
 */
class ExitVipWithTryTimesDialog private constructor(
    activity: Activity,
    private val templateName: String,
    private val listener: ExitVipWithTryTimesListener
) : BasePopupWindow(activity) {

    init {
        setContentView(R.layout.dialog_exit_vip_with_try_times)
        // The user must pick a button; tapping outside does nothing.
        setOutSideDismiss(false)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        // When shown through showWithId, this field holds the video id itself.
        contentView.requireViewById<TextView>(R.id.tv_exit_vip_template_name).text = templateName
        contentView.requireViewById<View>(R.id.tv_exit_vip_purchase).setOnClickListener {
            dismiss()
            listener.onPurchase()
        }
        contentView.requireViewById<View>(R.id.tv_exit_vip_watch_ad).setOnClickListener {
            dismiss()
            listener.onWatchAd()
        }
        contentView.requireViewById<View>(R.id.tv_exit_vip_continue).setOnClickListener {
            dismiss()
            listener.onContinue()
        }
        contentView.requireViewById<View>(R.id.tv_exit_vip_exit).setOnClickListener {
            dismiss()
            listener.onExit()
        }
    }

    companion object {
        fun showWithId(activity: Activity, videoId: String, listener: ExitVipWithTryTimesListener) {
            ExitVipWithTryTimesDialog(activity, videoId, listener).showPopupWindow()
        }

        fun showWithVideoDetail(
            activity: Activity,
            videoDetail: VideoDetailResponse,
            listener: ExitVipWithTryTimesListener
        ) {
            // A null name is passed as an empty string, so the field stays blank.
            ExitVipWithTryTimesDialog(activity, videoDetail.name ?: "", listener).showPopupWindow()
        }
    }
}
