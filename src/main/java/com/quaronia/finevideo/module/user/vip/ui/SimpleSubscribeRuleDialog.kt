package com.quaronia.finevideo.module.user.vip.ui

import android.content.Context
import android.graphics.Color
import android.os.CountDownTimer
import android.view.View
import android.view.animation.Animation

import androidx.fragment.app.Fragment

import com.quaronia.finevideo.R
import com.quaronia.finevideo.databinding.DialogSimpleSubscribeRuleBinding
import com.quaronia.finevideo.mvp.model.bean.AgreementDto
import com.noober.background.drawable.DrawableCreator

import razerdp.basepopup.BasePopupWindow

import unnamed.EventTracker
import unnamed.StringDecryptor
import unnamed.m05
import unnamed.r9

class SimpleSubscribeRuleDialog : BasePopupWindow {

    lateinit var binding: DialogSimpleSubscribeRuleBinding
    private var agreement: AgreementDto? = null
    private var countDownTimer: CountDownTimer? = null

    constructor(context: Context) : super(context) {
        f(DN6(R.layout.dialog_simple_subscribe_rule))
        L(true)
    }

    constructor(target: Fragment) : super(target) {
        f(DN6(R.layout.dialog_simple_subscribe_rule))
        L(true)
    }

    companion object {
        fun show(target: Fragment, dto: AgreementDto?) {
            val dialog = SimpleSubscribeRuleDialog(target)
            dialog.agreement = dto
            dialog.e0()
        }

        fun show(target: Context, dto: AgreementDto?) {
            val dialog = SimpleSubscribeRuleDialog(target)
            dialog.agreement = dto
            dialog.e0()
        }
    }

    override fun NJ1(contentView: View) {
        super.NJ1(contentView)
        binding = DialogSimpleSubscribeRuleBinding.bind(contentView)
        startCountDown()
        binding.ivBtnClose.setOnClickListener {
            if (binding.tvBtnAgree.isClickable) {
                EventTracker.trackClickEvent(
                    StringDecryptor.decrypt("", ""),
                    StringDecryptor.decrypt("", ""),
                    null
                )
            } else {
                EventTracker.trackClickEvent(
                    StringDecryptor.decrypt("", ""),
                    StringDecryptor.decrypt("", ""),
                    null
                )
            }
            dGXa()
        }
        binding.tvBtnAgree.setOnClickListener {
            EventTracker.trackClickEvent(
                StringDecryptor.decrypt("", ""),
                StringDecryptor.decrypt("", ""),
                null
            )
            dGXa()
        }
    }

    override fun U3YJV(): Boolean {
        refreshRule()
        EventTracker.trackShowEvent(
            StringDecryptor.decrypt("", ""),
            ""
        )
        return super.U3YJV()
    }

    override fun dGXa() {
        super.dGXa()
        countDownTimer?.cancel()
        countDownTimer = null
    }

    fun startCountDown() {
        countDownTimer = object : CountDownTimer(3000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                binding.tvBtnAgree.text = when {
                    millisUntilFinished >= 2000 -> {
                        StringDecryptor.decrypt("", "")
                    }

                    millisUntilFinished >= 1000 -> {
                        StringDecryptor.decrypt("", "")
                    }

                    else -> {
                        StringDecryptor.decrypt("", "")
                    }
                }
            }

            override fun onFinish() {
                EventTracker.trackShowEvent(
                    StringDecryptor.decrypt("", ""),
                    ""
                )
                binding.tvBtnAgree.apply {
                    background = DrawableCreator.Builder()
                        .setGradientColor(
                            Color.parseColor(StringDecryptor.decrypt("", "")),
                            Color.parseColor(StringDecryptor.decrypt("", ""))
                        )
                        .setGradientAngle(45)
                        .setCornersRadius(1000f)
                        .build()
                    text = StringDecryptor.decrypt("", "")
                    isClickable = true
                }
            }

        }
        countDownTimer?.start()
    }

    fun refreshRule() {
        binding.tvBtnAgree.isClickable = false
        startCountDown()
        binding.tvBtnAgree.background = DrawableCreator.Builder()
            .setGradientColor(
                Color.parseColor(StringDecryptor.decrypt("", "")),
                Color.parseColor(StringDecryptor.decrypt("", ""))
            )
            .setCornersRadius(1000f)
            .setGradientAngle(45)
            .build()

        binding.tvRule.text = agreement?.let {
            buildString {
                append(StringDecryptor.decrypt("", ""))
                append(it.firstPurchaseStr)
                append("\n")
                append(StringDecryptor.decrypt("", ""))
                append("\n")
                append(StringDecryptor.decrypt("", ""))
                append("\n")
                append(StringDecryptor.decrypt("", ""))
                append(it.signRenewStr)
            }
        } ?: buildString {
            append("\n")
            append(StringDecryptor.decrypt("", ""))
            append("\n")
            append(StringDecryptor.decrypt("", ""))
        }

    }

    override fun DBZ(): Animation {
        return r9.z0Oq().DN6(m05.vCWDO).vZs()
    }

    override fun PUA(): Animation {
        return r9.z0Oq().DN6(m05.Wy6k).vZs()

    }

}
