/*
 * Shows a cash reward popup whose texts depend on whether rewardType is NEW_USER. The title and
 * subtitle are chosen once at construction and sent with every tracking call. The close button and
 * a background tap report false to listener, the confirm button reports true, and each then
 * dismisses the popup. For other reward types, onViewCreated reads NewUserCashActivityMgr's cached
 * config to show how many tasks remain.
 */
package com.quaronia.finevideo.module.newuser

import android.content.Context
import android.view.View
import android.view.animation.Animation
import com.quaronia.finevideo.R
import com.quaronia.finevideo.databinding.DialogCommonCashDoubleRewardBinding
import com.quaronia.finevideo.module.newuser.bean.NewUserCashRewardType
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.ScaleConfig
import unnamed.StringDecoder
import unnamed.VideoEffectTracker

class CommonCashDoubleRewardDialog(
    context: Context,
    val rewardType: NewUserCashRewardType,
    private val money: String,
    private val listener: (success: Boolean) -> Unit
) : BasePopupWindow(context) {

    private lateinit var binding: DialogCommonCashDoubleRewardBinding
    /**
     * Property initializers run before the init block, so title and subtitle are already set when
     * the click handlers below capture them.
     */
    private var title = if(rewardType == NewUserCashRewardType.NEW_USER) {
        StringDecoder.decode("", "")
    } else {
        StringDecoder.decode("", "")
    }
    private var subtitle = if (rewardType == NewUserCashRewardType.NEW_USER) {
        StringDecoder.decode("", "")
    } else {
        StringDecoder.decode("", "")
    }

    init {
        // binding is only assigned in onViewCreated, and the listeners below read it, so
        // setContentView must stay ahead of them.
        setContentView(createPopupById(R.layout.dialog_common_cash_double_reward))
        setBackPressEnable(true)
        setOutSideDismiss(true)
        setOverlayNavigationBar(true)

        binding.ivBtnClose.setOnClickListener {
            VideoEffectTracker.trackClick(title, StringDecoder.decode("", ""), subtitle)
            // listener is invoked before dismiss, so the callback runs while the popup is still
            // showing.
            listener.invoke(false)
            dismiss()
        }
        binding.tvBtnConfirm.setOnClickListener {
            VideoEffectTracker.trackClick(title, binding.tvBtnConfirm.text.toString(), subtitle)
            listener.invoke(true)
            dismiss()
        }
        binding.lavBackground.setOnClickListener {
            VideoEffectTracker.trackClick(title, StringDecoder.decode("", ""), subtitle)
            listener.invoke(false)
            dismiss()
        }
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        binding = DialogCommonCashDoubleRewardBinding.bind(contentView)
        binding.tvMoney.text = money
        if (rewardType == NewUserCashRewardType.NEW_USER) {
            binding.tvBtnConfirm.text = StringDecoder.decode("", "")
        } else {
            // Without a cached config the method stops here, leaving tvTips, the confirm text and
            // the remaining-tasks line as the layout defines them.
            val config = NewUserCashActivityMgr.getCachedConfig() ?: return
            binding.tvTips.text = StringDecoder.decode("", "")
            // For example, a target of 5 with 3 completed gives 2, so the remaining-tasks line is
            // shown. A result of 0 or below goes to the return below.
            val remainCount = config.taskTargetNum - config.userCompleteTaskNum
            if (remainCount > 0) {
                binding.tvBtnConfirm.text = StringDecoder.decode("", "")
                binding.tvRemainTemplateMakeTips.visibility = View.VISIBLE
                binding.tvRemainTemplateMakeTips.text = StringDecoder.decode("", "") + remainCount + StringDecoder.decode("", "")
            } else {
                return
            }
        }
    }

    override fun onBackPressed(): Boolean {
        VideoEffectTracker.trackClick(title, StringDecoder.decode("", ""), subtitle)
        // A back press is tracked, but listener is not called.
        return super.onBackPressed()
    }

    override fun onBeforeShow(): Boolean {
        VideoEffectTracker.trackDismiss(title, subtitle)
        binding.lavBackground.playAnimation()
        return super.onBeforeShow()
    }

    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation()
            .withScale(ScaleConfig.CENTER)
            .toShow()
    }

    fun close() {
        dismiss()
    }
}
