/*
 * Shows a popup announcing a multiplied wheel reward, which the back key cannot close. The view is
 * bound in onViewCreated. onBeforeShow then starts the background animation, fills in the total
 * amount and builds the styled multiplier caption, and the popup scales in from the center.
 * Pressing confirm runs the caller's listener, then records a tracking event tagged with the
 * source, then dismisses.
 */
package com.quaronia.finevideo.module.adfocuseduser.wheel.ui

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.animation.Animation
import com.quaronia.finevideo.R
import com.quaronia.finevideo.databinding.DialogAdFocusedUserWheelMultiRewardBinding
import com.quaronia.finevideo.module.adfocuseduser.wheel.bean.AdFocusedUserWheelReward
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.ScaleConfig
import unnamed.StringDecoder
import unnamed.ViewUtils
import unnamed.VideoEffectTracker

class AdFocusedUserWheelMultiRewardDialog(
    context: Context,
    private val reward: AdFocusedUserWheelReward,
    private val listener: () -> Unit,
    source:String
) :
    BasePopupWindow(context) {

    /**
     * Marked lateinit because it is set only in onViewCreated, so any code that touches the views
     * must run after that.
     */
    lateinit var binding: DialogAdFocusedUserWheelMultiRewardBinding
    private val trackKey = StringDecoder.decode("", "")

    init {
        setContentView(createPopupById(R.layout.dialog_ad_focused_user_wheel_multi_reward))
        setBackPressEnable(false)
        setOverlayNavigationBar(true)
        binding.ivBtnConfirm.setOnClickListener {
            listener()
            VideoEffectTracker.trackEvent(
                trackKey,
                StringDecoder.decode("", ""),
                source
            )
            // Dismissing last lets the listener and the tracking call both run while the popup is
            // still open.
            dismiss()
        }
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        binding = DialogAdFocusedUserWheelMultiRewardBinding.bind(view)
    }

    override fun onBeforeShow(): Boolean {
        binding.lavBackground.playAnimation()
        binding.tvMultiCardRewardTimes.text =
            String.format(StringDecoder.decode("", ""), reward.awardNum * reward.multiple)
        ViewUtils.changeFont(context, binding.tvMultiCardRewardTimes, false, StringDecoder.decode("", ""))
        updateMultipleText()
        return super.onBeforeShow()
    }

    /**
     * Builds the caption from a decoded prefix followed by the multiple. It styles one character
     * at 32dp in the decoded color, starting at the first match of the multiple, so multiple 3
     * styles the "3".
     */
    private fun updateMultipleText() {
        val multiple = "${reward.multiple}"
        //获取文字
        val text = "${StringDecoder.decode("", "")}$multiple"
        //获取默认的颜色
        var defaultColor = Color.parseColor(StringDecoder.decode("", ""))

        //创建一个加工的富文本
        val ss = SpannableString(text)
        //局部设置字体大小
        ss.setSpan(
            AbsoluteSizeSpan(32,true),
            text.indexOf(multiple),
            text.indexOf(multiple) + 1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        //局部设置前景色
        ss.setSpan(
            ForegroundColorSpan(defaultColor),
            text.indexOf(multiple),
            text.indexOf(multiple) + 1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.tvCongratulation.text = ss

    }

    /**
     * The popup scales in from its center when shown.
     */
    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER).toShow()
    }

}
