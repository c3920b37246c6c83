/*
 * Shows a wheel-reward result popup with a congratulation line, the reward multiplier and close,
 * multi-times and one-more-time buttons. The constructor inflates the layout, whose binding is
 * assigned in onViewCreated, and then wires the buttons. Each button click is tracked before it is
 * forwarded to BtnListener. onBeforeShow fills the text, decides which buttons are visible and may
 * start an endless pulse animation, which onBeforeDismiss cancels.
 */
package com.quaronia.finevideo.module.adfocuseduser.wheel.ui

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.animation.Animation
import com.quaronia.finevideo.R
import com.quaronia.finevideo.databinding.DialogAdFocusedUserWheelNormalRewardBinding
import com.quaronia.finevideo.module.adfocuseduser.wheel.bean.AdFocusedUserWheelReward
import com.quaronia.finevideo.module.adfocuseduser.wheel.type.AdFocusedUserWheelRewardType
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.ScaleConfig
import unnamed.VideoEffectTracker.LoginTrackerHolder
import unnamed.StringDecoder
import unnamed.ViewUtils

class AdFocusedUserWheelNormalRewardDialog constructor(
    context: Context,
    val reward: AdFocusedUserWheelReward,
    val remainTimesToEarnVip: Int = -1,
    val alreadyDrawTimes: Int = -1,
    val btnListener: BtnListener,
    val source: String
) : BasePopupWindow(context) {

    /**
     * Decoded once and used as the page argument of every tracking call below.
     */
    val pageName = StringDecoder.decode("", "")
    lateinit var binding: DialogAdFocusedUserWheelNormalRewardBinding

    // 再来一次按钮的缩放动画，RemainNum > 0 时有值
    var animatorSet: AnimatorSet? = null

    /**
     * binding is lateinit and only assigned in onViewCreated, so that method must run during
     * setContentView before the listeners below touch binding, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    init {
        setContentView(createPopupById(R.layout.dialog_ad_focused_user_wheel_normal_reward))
        setBackPressEnable(false)
        setOverlayNavigationBar(true)

        // Only the close button dismisses the popup itself; the other two buttons leave dismissal
        // to the listener.
        binding.ivBtnClose.setOnClickListener {
            LoginTrackerHolder.trackClick(
                pageName, StringDecoder.decode("", ""),
                source, alreadyDrawTimes
            )
            btnListener.onClose()
            dismiss()
        }

        binding.ivBtnMultiTimes.setOnClickListener {
            LoginTrackerHolder.trackClick(
                pageName, StringDecoder.decode("", ""),
                source, alreadyDrawTimes
            )
            btnListener.onMultiTimes()
        }

        binding.ivBtnOneMoreTime.setOnClickListener {
            LoginTrackerHolder.trackClick(
                pageName, StringDecoder.decode("", ""),
                source, alreadyDrawTimes
            )
            btnListener.onOneMoreTime()
        }
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        binding = DialogAdFocusedUserWheelNormalRewardBinding.bind(contentView)
    }

    /**
     * With remainNum 0 or less, the one-more-time button and the remaining-times tag are hidden.
     * Otherwise the button is shown and pulses, and the tag appears only when remainTimesToEarnVip
     * is above 0. For example, remainNum 2 and the default remainTimesToEarnVip of -1 give a
     * pulsing button with no tag.
     */
    override fun onBeforeShow(): Boolean {
        binding.lavBackground.playAnimation()

        setCongratulationText()
        if (reward.remainNum <= 0) {
            binding.ivBtnOneMoreTime.visibility = View.GONE
            binding.tvRemainTimesTag.visibility = View.GONE
        } else {
            binding.ivBtnOneMoreTime.visibility = View.VISIBLE

            startBtnAnimation()

            binding.tvRemainTimesTag.apply {
                if (remainTimesToEarnVip <= 0) {
                    visibility = View.GONE
                } else {
                    text = String.format(StringDecoder.decode("", ""), remainTimesToEarnVip)
                    visibility = View.VISIBLE
                }
            }
        }

        setRewardTimesText()

        LoginTrackerHolder.trackShow(
            pageName,
            source
        )

        return super.onBeforeShow()
    }

    /**
     * The pulse repeats forever, so it has to be cancelled here or it keeps running after the
     * popup closes.
     */
    override fun onBeforeDismiss(): Boolean {
        animatorSet?.cancel()
        return super.onBeforeDismiss()
    }

    /**
     * Two animators run together on the one-more-time button, each going from 1.05 to 1 in 300 ms
     * and then reversing, so one full pulse takes 600 ms. The resulting set is stored in
     * animatorSet so that dismissal can stop it.
     */
    fun startBtnAnimation() {
        val scaleXAnimator =
            ObjectAnimator.ofFloat(binding.ivBtnOneMoreTime, StringDecoder.decode("", ""), 1.05f, 1f)
        scaleXAnimator.repeatMode = ObjectAnimator.REVERSE
        scaleXAnimator.repeatCount = ObjectAnimator.INFINITE
        scaleXAnimator.duration = 300L

        val scaleYAnimator =
            ObjectAnimator.ofFloat(binding.ivBtnOneMoreTime, StringDecoder.decode("", ""), 1.05f, 1f)
        scaleYAnimator.repeatMode = ObjectAnimator.REVERSE
        scaleYAnimator.repeatCount = ObjectAnimator.INFINITE
        scaleYAnimator.duration = 300L

        animatorSet = AnimatorSet().apply {
            playTogether(scaleXAnimator, scaleYAnimator)
        }

        animatorSet?.start()
    }

    /**
     * Three decoded pieces are joined, and only the middle piece is recoloured. With lengths 3, 4
     * and 2, the span covers characters 3 to 7 (end exclusive).
     */
    fun setCongratulationText() {
        val source1 = StringDecoder.decode("", "")
        val source2 = StringDecoder.decode("", "")
        val source3 = StringDecoder.decode("", "")

        binding.tvCongratulation.text = SpannableStringBuilder().apply {
            append(source1)
            append(source2)
            append(source3)

            setSpan(
                ForegroundColorSpan(Color.parseColor(StringDecoder.decode("", ""))),
                source1.length,
                source1.length + source2.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    /**
     * Maps the reward type to a multiplier of 3, 2 or 1. Any type not matched here also falls back
     * to 1, so an unknown reward still shows a single time.
     */
    fun setRewardTimesText() {
        val rewardTimes = when {
            reward.type == AdFocusedUserWheelRewardType.THREE_TIMES_CARD.type -> {
                3
            }
            reward.type == AdFocusedUserWheelRewardType.TWICE_TIMES_CARD.type -> {
                2
            }
            reward.type == AdFocusedUserWheelRewardType.SINGLE_TIME_CARD.type -> {
                1
            }
            else -> 1
        }

        val rewardTimesText = binding.tvRewardTimes.apply {
            text = String.format(StringDecoder.decode("", ""), rewardTimes)
        }

        ViewUtils.changeFont(
            context,
            rewardTimesText,
            false,
            StringDecoder.decode("", "")
        )
    }

    /**
     * The popup scales in from its center when it is shown.
     */
    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER).toShow()
    }

    /**
     * Callbacks for the three buttons; each one is invoked after its click has been tracked.
     */
    interface BtnListener {
        fun onClose()
        fun onMultiTimes()
        fun onOneMoreTime()
    }

}
