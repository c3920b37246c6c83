package com.quaronia.finevideo.module.newuser

import android.content.Context
import android.view.View
import android.view.animation.Animation
import com.quaronia.finevideo.R
import com.quaronia.finevideo.databinding.DialogNewUserCashMakeDoubleRewardBinding
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import razerdp.basepopup.BasePopupWindow
import unnamed.AnimationFactory
import unnamed.AnimationType
import unnamed.StringDecoder
import unnamed.VideoEffectTracker

// 赚钱金额翻倍 去赚钱弹窗
class NewUserCashMakeDoubleRewardDialog(
    context: Context,
    val money: String,
    val listener: OnConfirmListener
) : BasePopupWindow(context) {
    lateinit var binding: DialogNewUserCashMakeDoubleRewardBinding
    companion object{
        val PAGE_NAME = StringDecoder.decode("", "")
    }

    init {
        f(DN6(R.layout.dialog_new_user_cash_make_double_reward))
        J(true)
        wsw(true)
        L(true)
        binding.ivBtnClose.setOnClickListener {
            VideoEffectTracker.trackEvent(PAGE_NAME, StringDecoder.decode("", ""), "")
            dGXa()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        binding.ivBtnGoToMake.setOnClickListener {
            VideoEffectTracker.trackEvent(PAGE_NAME, StringDecoder.decode("", ""), "")
            listener.onConfirm()
            dGXa()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        binding.lavBackground.setOnClickListener {
            VideoEffectTracker.trackEvent(PAGE_NAME, StringDecoder.decode("", ""), "")
            dGXa()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    override fun NJ1(contentView: View) {
        super.NJ1(contentView)
        binding = DialogNewUserCashMakeDoubleRewardBinding.bind(contentView)

        binding.tvMoney.text = money
        val local = NewUserCashActivityMgr.getCachedConfig()
        if (local == null) {
            binding.tvTips.visibility = View.GONE
        } else {
            if (local.materialCashStatus == 1) {
                binding.tvTips.visibility = View.GONE
            } else {
                binding.tvTips.text =
                    StringDecoder.decode("", "") + (local.taskTargetNum - local.userCompleteTaskNum) + StringDecoder.decode("", "")
            }
        }
    }

    override fun RR3Sv(): Boolean {
        VideoEffectTracker.trackEvent(PAGE_NAME, StringDecoder.decode("", ""), "")
        return super.RR3Sv()
    }

    override fun U3YJV(): Boolean {
        VideoEffectTracker.trackDismiss(PAGE_NAME, "")
        binding.lavBackground.xhW()
        return super.U3YJV()
    }

    override fun DBZ(): Animation {
        return AnimationFactory.getInstance().createAnimation(AnimationType.SCALE_IN).build()
    }

    interface OnConfirmListener {
        fun onConfirm()
    }
}
