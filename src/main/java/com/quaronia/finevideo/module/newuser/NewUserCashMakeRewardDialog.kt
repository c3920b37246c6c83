/*
 * Shows a popup with the reward amount passed in. It tracks the popup's show in onBeforeShow, and
 * each button press is tracked before the popup is dismissed. Outside touches don't dismiss it, so
 * it closes only through its two buttons or a back press. It scales in from the centre. binding is
 * assigned in onViewCreated, so it must not be read before the content view is created.
 */
package com.quaronia.finevideo.module.newuser

import android.content.Context
import android.view.View
import android.view.animation.Animation
import com.quaronia.finevideo.R
import com.quaronia.finevideo.databinding.DialogNewUserCashMakeRewardBinding
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.ScaleConfig
import unnamed.StringDecoder
import unnamed.VideoEffectTracker

// 制作完成后领到的新人现金奖励弹窗
class NewUserCashMakeRewardDialog(
    context: Context,
    val money: String
) : BasePopupWindow(context) {
    private lateinit var binding: DialogNewUserCashMakeRewardBinding

    companion object {
        /**
         * Every tracking call in this popup uses this page name.
         */
        val PAGE_NAME = StringDecoder.decode("", "")
    }

    init {
        setContentView(createPopupById(R.layout.dialog_new_user_cash_make_reward))
        setBackPressEnable(true)
        setOutSideDismiss(false)
        setOverlayNavigationBar(true)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        binding = DialogNewUserCashMakeRewardBinding.bind(contentView)
        binding.tvMoney.text = money
        binding.tvBtnConfirm.setOnClickListener {
            VideoEffectTracker.trackEvent(PAGE_NAME, StringDecoder.decode("", ""), "")
            dismiss()
        }
        binding.ivBtnClose.setOnClickListener {
            VideoEffectTracker.trackEvent(PAGE_NAME, StringDecoder.decode("", ""), "")
            dismiss()
        }
    }

    override fun onBeforeShow(): Boolean {
        VideoEffectTracker.trackPopupShow(PAGE_NAME, "")
        // The show goes ahead as the base class decides. The show is tracked before that decision
        // is made.
        return super.onBeforeShow()
    }

    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER).toShow()
    }
}
