/*
 * Shows a popup with a doubled cash amount, a button that sends the user on to earn it, and a tip
 * with how many tasks remain. Only the go-to-make button calls OnConfirmListener.onConfirm; the
 * close button, the background and a back press only log and dismiss. onViewCreated binds the
 * views and reads the cached config from NewUserCashActivityMgr, so the tip reflects whatever was
 * cached when the popup was built. The page name lives in the companion object and is shared by
 * all instances.
 */
package com.quaronia.finevideo.module.newuser

import android.content.Context
import android.view.View
import android.view.animation.Animation
import com.quaronia.finevideo.R
import com.quaronia.finevideo.databinding.DialogNewUserCashMakeDoubleRewardBinding
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.ScaleConfig
import unnamed.StringDecoder
import unnamed.VideoEffectTracker

// 赚钱金额翻倍 去赚钱弹窗
class NewUserCashMakeDoubleRewardDialog(
    context: Context,
    val money: String,
    val listener: OnConfirmListener
) : BasePopupWindow(context) {
    /**
     * Assigned in onViewCreated, which must have run before the click listeners in init read it.
     */
    lateinit var binding: DialogNewUserCashMakeDoubleRewardBinding
    companion object{
        val PAGE_NAME = StringDecoder.decode("", "")
    }

    init {
        setContentView(createPopupById(R.layout.dialog_new_user_cash_make_double_reward))
        setBackPressEnable(true)
        setOutSideDismiss(true)
        setOverlayNavigationBar(true)
        binding.ivBtnClose.setOnClickListener {
            VideoEffectTracker.trackEvent(PAGE_NAME, StringDecoder.decode("", ""), "")
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // The listener fires before dismiss, so it runs while the popup is still showing.
        binding.ivBtnGoToMake.setOnClickListener {
            VideoEffectTracker.trackEvent(PAGE_NAME, StringDecoder.decode("", ""), "")
            listener.onConfirm()
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        binding.lavBackground.setOnClickListener {
            VideoEffectTracker.trackEvent(PAGE_NAME, StringDecoder.decode("", ""), "")
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        binding = DialogNewUserCashMakeDoubleRewardBinding.bind(contentView)

        binding.tvMoney.text = money
        // Without a cached config there is no task count to show, so the tip is hidden.
        val local = NewUserCashActivityMgr.getCachedConfig()
        if (local == null) {
            binding.tvTips.visibility = View.GONE
        } else {
            // A materialCashStatus of 1 also hides the tip; any other value shows the remaining
            // count.
            if (local.materialCashStatus == 1) {
                binding.tvTips.visibility = View.GONE
            } else {
                // The remaining count is the plain difference taskTargetNum minus
                // userCompleteTaskNum, placed between two decoded text pieces; for example, a
                // target of 5 with 3 completed shows 2.
                binding.tvTips.text =
                    StringDecoder.decode("", "") + (local.taskTargetNum - local.userCompleteTaskNum) + StringDecoder.decode("", "")
            }
        }
    }

    override fun onBackPressed(): Boolean {
        VideoEffectTracker.trackEvent(PAGE_NAME, StringDecoder.decode("", ""), "")
        return super.onBackPressed()
    }

    override fun onBeforeShow(): Boolean {
        VideoEffectTracker.trackDismiss(PAGE_NAME, "")
        binding.lavBackground.playAnimation()
        return super.onBeforeShow()
    }

    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER).toShow()
    }

    /**
     * Single-method callback, fired only from the go-to-make button.
     */
    interface OnConfirmListener {
        fun onConfirm()
    }
}
