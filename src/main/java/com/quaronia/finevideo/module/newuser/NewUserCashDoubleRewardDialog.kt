/*
 * Shows a popup announcing a doubled cash amount and reports the user's choice through a Boolean
 * callback: true from the confirm button, false from the close button or the background view. The
 * views are bound and the amount filled in by onViewCreated, and the init block wires its clicks
 * on that binding. Each click logs an event with the shared page and source names, invokes the
 * callback, dismisses the popup, then reports the click to Sensors.
 */
package com.quaronia.finevideo.module.newuser

import android.content.Context
import android.view.View
import android.view.animation.Animation
import com.quaronia.finevideo.R
import com.quaronia.finevideo.databinding.DialogNewUserCashDoubleRewardBinding
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.ScaleConfig
import unnamed.StringDecoder
import unnamed.VideoEffectTracker

// 赚钱金额翻倍触发弹窗
class NewUserCashDoubleRewardDialog(
    context: Context,
    private val money: String,
    private val listener: (Boolean) -> Unit
) : BasePopupWindow(context) {
    /**
     * Assigned only in onViewCreated and read by the click listeners in init, so setContentView
     * must run before those listeners are set.
     */
    lateinit var binding: DialogNewUserCashDoubleRewardBinding
    /**
     * Page and source names passed to every tracking call this dialog makes.
     */
    private val pageName = StringDecoder.decode("", "")
    private val sourceName = StringDecoder.decode("", "")

    init {
        setContentView(createPopupById(R.layout.dialog_new_user_cash_double_reward))
        setBackPressEnable(true)
        setOutSideDismiss(true)
        setOverlayNavigationBar(true)
        binding.ivBtnClose.setOnClickListener {
            VideoEffectTracker.trackEvent(pageName, StringDecoder.decode("", ""), sourceName)
            listener.invoke(false)
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        binding.tvBtnConfirm.setOnClickListener {
            VideoEffectTracker.trackEvent(pageName, binding.tvBtnConfirm.text.toString(), sourceName)
            listener.invoke(true)
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // Tapping the background view counts as declining, the same as the close button.
        binding.lavBackground.setOnClickListener {
            VideoEffectTracker.trackEvent(pageName, StringDecoder.decode("", ""), sourceName)
            listener.invoke(false)
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        binding = DialogNewUserCashDoubleRewardBinding.bind(contentView)

        binding.tvMoney.text = money
        binding.tvBtnConfirm.text = StringDecoder.decode("", "")
    }

    /**
     * A back press is logged but does not invoke the callback; the base class handles dismissal,
     * which setBackPressEnable(true) permits.
     */
    override fun onBackPressed(): Boolean {
        VideoEffectTracker.trackEvent(pageName, StringDecoder.decode("", ""), sourceName)
        return super.onBackPressed()
    }

    /**
     * Runs before each show: makes a tracking call, starts the background animation, then lets the
     * base class continue showing.
     */
    override fun onBeforeShow(): Boolean {
        VideoEffectTracker.trackDismiss(pageName, sourceName)
        binding.lavBackground.playAnimation()
        return super.onBeforeShow()
    }

    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER).toShow()
    }
}
