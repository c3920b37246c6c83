package com.quaronia.finevideo.module.newuser

import android.content.Context
import android.view.View
import android.view.animation.Animation
import com.quaronia.finevideo.R
import com.quaronia.finevideo.databinding.DialogNewUserCashDoubleRewardBinding
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import razerdp.basepopup.BasePopupWindow
import unnamed.AnimationFactory
import unnamed.AnimationType
import unnamed.StringDecoder
import unnamed.VideoEffectTracker

// 赚钱金额翻倍触发弹窗
class NewUserCashDoubleRewardDialog(
    context: Context,
    private val money: String,
    private val listener: (Boolean) -> Unit
) : BasePopupWindow(context) {
    lateinit var binding: DialogNewUserCashDoubleRewardBinding
    private val pageName = StringDecoder.decode("", "")
    private val sourceName = StringDecoder.decode("", "")

    init {
        f(DN6(R.layout.dialog_new_user_cash_double_reward))
        J(true)
        wsw(true)
        L(true)
        binding.ivBtnClose.setOnClickListener {
            VideoEffectTracker.trackEvent(pageName, StringDecoder.decode("", ""), sourceName)
            listener.invoke(false)
            dGXa()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        binding.tvBtnConfirm.setOnClickListener {
            VideoEffectTracker.trackEvent(pageName, binding.tvBtnConfirm.text.toString(), sourceName)
            listener.invoke(true)
            dGXa()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        binding.lavBackground.setOnClickListener {
            VideoEffectTracker.trackEvent(pageName, StringDecoder.decode("", ""), sourceName)
            listener.invoke(false)
            dGXa()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    override fun NJ1(contentView: View) {
        super.NJ1(contentView)
        binding = DialogNewUserCashDoubleRewardBinding.bind(contentView)

        binding.tvMoney.text = money
        binding.tvBtnConfirm.text = StringDecoder.decode("", "")
    }

    override fun RR3Sv(): Boolean {
        VideoEffectTracker.trackEvent(pageName, StringDecoder.decode("", ""), sourceName)
        return super.RR3Sv()
    }

    override fun U3YJV(): Boolean {
        VideoEffectTracker.trackDismiss(pageName, sourceName)
        binding.lavBackground.xhW()
        return super.U3YJV()
    }

    override fun DBZ(): Animation {
        return AnimationFactory.getInstance().createAnimation(AnimationType.SCALE_IN).build()
    }
}
