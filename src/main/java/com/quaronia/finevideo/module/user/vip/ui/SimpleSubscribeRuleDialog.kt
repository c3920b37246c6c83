/*
 * A bottom popup that shows subscription rule text built from an optional AgreementDto, with an
 * agree button locked behind a three-second countdown. Callers use the companion show functions,
 * which store the dto before showing so onBeforeShow can build the rule text from it.
 * onViewCreated binds the views and wires the buttons; onBeforeShow resets the button to its
 * locked look and restarts the countdown, whose onFinish restyles the button and makes it
 * clickable. dismiss cancels the running timer, and clicks and shows are reported through
 * EventTracker.
 */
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
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig

import unnamed.EventTracker
import unnamed.StringDecryptor

class SimpleSubscribeRuleDialog : BasePopupWindow {

    /**
     * Bound in onViewCreated; refreshRule and the timer callbacks read it, so they rely on the
     * content view having been created first.
     */
    lateinit var binding: DialogSimpleSubscribeRuleBinding
    /**
     * Stays null unless a companion show function sets it; null selects the fallback rule text in
     * refreshRule.
     */
    private var agreement: AgreementDto? = null
    /**
     * Holds the latest timer so dismiss can cancel it.
     */
    private var countDownTimer: CountDownTimer? = null

    constructor(context: Context) : super(context) {
        setContentView(createPopupById(R.layout.dialog_simple_subscribe_rule))
        setOverlayNavigationBar(true)
    }

    constructor(target: Fragment) : super(target) {
        setContentView(createPopupById(R.layout.dialog_simple_subscribe_rule))
        setOverlayNavigationBar(true)
    }

    companion object {
        fun show(target: Fragment, dto: AgreementDto?) {
            val dialog = SimpleSubscribeRuleDialog(target)
            // Set before showPopupWindow so that refreshRule, run from onBeforeShow, already sees
            // the dto.
            dialog.agreement = dto
            dialog.showPopupWindow()
        }

        fun show(target: Context, dto: AgreementDto?) {
            val dialog = SimpleSubscribeRuleDialog(target)
            dialog.agreement = dto
            dialog.showPopupWindow()
        }
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        binding = DialogSimpleSubscribeRuleBinding.bind(contentView)
        startCountDown()
        binding.ivBtnClose.setOnClickListener {
            // The agree button only becomes clickable in the timer's onFinish, so this picks the
            // tracking event for closing after the countdown rather than during it.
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
            dismiss()
        }
        binding.tvBtnAgree.setOnClickListener {
            EventTracker.trackClickEvent(
                StringDecryptor.decrypt("", ""),
                StringDecryptor.decrypt("", ""),
                null
            )
            dismiss()
        }
    }

    override fun onBeforeShow(): Boolean {
        refreshRule()
        EventTracker.trackShowEvent(
            StringDecryptor.decrypt("", ""),
            ""
        )
        return super.onBeforeShow()
    }

    override fun dismiss() {
        super.dismiss()
        // Cancelling keeps onTick and onFinish from touching the button of a dismissed popup.
        countDownTimer?.cancel()
        countDownTimer = null
    }

    fun startCountDown() {
        // Three seconds with a tick every second; each tick shows one of three labels and onFinish
        // unlocks the button.
        countDownTimer = object : CountDownTimer(3000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // The label follows the remaining time, e.g. 2500 ms takes the first branch, 1500
                // ms the second and 500 ms the third.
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
                    // The large corner radius fully rounds the button ends, and the two parsed
                    // colors form a 45-degree gradient that replaces the locked look set by
                    // refreshRule.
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
        // Android's setOnClickListener marks a view clickable, so this reset keeps the agree
        // button locked until onFinish unlocks it.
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

        // With a dto, fixed lines are interleaved with its firstPurchaseStr and signRenewStr;
        // without one, only fixed lines are shown, led by a line break.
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

    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_BOTTOM).toShow()
    }

    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_BOTTOM).toShow()

    }

}
