package com.quaronia.finevideo.module.newuser

import android.content.Context
import android.view.View
import android.view.animation.Animation
import com.quaronia.finevideo.R
import com.quaronia.finevideo.databinding.DialogNewUserCashRuleBinding
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import razerdp.basepopup.BasePopupWindow
import unnamed.AlphaConfig
import unnamed.AnimationFactory

// 赚翻倍规则弹窗
class NewUserCashRuleDialog(context: Context) : BasePopupWindow(context) {
    lateinit var binding: DialogNewUserCashRuleBinding

    init {
        f(DN6(R.layout.dialog_new_user_cash_rule))
        J(true)
        wsw(true)
        L(true)
    }

    override fun NJ1(contentView: View) {
        super.NJ1(contentView)
        binding = DialogNewUserCashRuleBinding.bind(contentView)
        binding.ivBtnKnown.setOnClickListener {
            dGXa()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    override fun DBZ(): Animation {
        return AnimationFactory.getInstance().createAlphaAnimation(AlphaConfig.FADE_IN).build()
    }

    override fun PUA(): Animation {
        return AnimationFactory.getInstance().createAlphaAnimation(AlphaConfig.FADE_OUT).build()
    }

}
