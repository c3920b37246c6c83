/*
 * Shows the popup that follows a doubled sign-in reward. It counts the total prize pool up to the
 * new total and lays out the progress bar and red-packet slots for the current sign day. Views are
 * bound in onViewCreated, where both buttons log a click and dismiss. Dismissal stops the count-up
 * and posts the sign config to the activity-scoped MainVM.
 */
package com.quaronia.finevideo.module.sign

import android.animation.ValueAnimator
import android.view.View
import android.view.animation.Animation
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.ToastUtils
import com.quaronia.finevideo.R
import com.quaronia.finevideo.databinding.DialogSignDoubleRewardBinding
import com.quaronia.finevideo.module.main.main.vm.MainVM
import com.quaronia.finevideo.module.sign.bean.SignConfig
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.ScaleConfig
import unnamed.DensityUtils
import unnamed.SignHelper
import unnamed.StringDecoder
import unnamed.VideoEffectTracker

class SignDoubleRewardDialog(
    val activity: FragmentActivity,
    val popupSource: String,
    val reward: String,
    private val signConfig: SignConfig
) : BasePopupWindow(activity) {
    /**
     * Assigned in onViewCreated; the animator's listener and updatePrizePool read it, so neither
     * may run earlier.
     */
    private lateinit var binding: DialogSignDoubleRewardBinding
    private var trackingTag = StringDecoder.decode("", "")

    /**
     * Created on first use; every frame of the one-second run writes animatedValue, formatted,
     * into the prize pool text.
     */
    private val prizePoolAnimator by lazy {
        ValueAnimator().apply {
            duration = 1000
            addUpdateListener {
                binding.tvTotalPrizePool.text = String.format(StringDecoder.decode("", ""), it.animatedValue)
            }
        }
    }

    init {
        setContentView(createPopupById(R.layout.dialog_sign_double_reward))
        setBackPressEnable(true)
        setOutSideDismiss(true)
        setOverlayNavigationBar(true)
    }

    // Counts the prize pool up from the total before this reward to the current total.
    fun updatePrizePool() {
        try {
            // For example, signMoney "10.5" and reward "0.5" start the count at 10.0 and end it at
            // 10.5. A non-numeric string jumps to the toast and leaves the animator unchanged.
            val totalMoney = signConfig.signMoney.toFloat()
            val currentReward = reward.toFloat()
            val value = totalMoney - currentReward
            // Cancelling first stops an earlier run from still writing frames while the new range
            // is set.
            prizePoolAnimator.cancel()
            // Shows the start value at once, so the old text does not stay up before the first
            // frame.
            binding.tvTotalPrizePool.text = value.toString()
            prizePoolAnimator.setFloatValues(value, totalMoney)
            prizePoolAnimator.start()
        } catch (e: NumberFormatException) {
            ToastUtils.showShort(StringDecoder.decode("", ""))
        }
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        binding = DialogSignDoubleRewardBinding.bind(contentView)
        binding.apply {
            flBtnBottomBtn.setOnClickListener {
                VideoEffectTracker.clickSignStartAdBtnEvent(trackingTag, StringDecoder.decode("", ""), popupSource)
                dismiss()
            }
            ivBtnClose.setOnClickListener {
                VideoEffectTracker.clickSignStartAdBtnEvent(trackingTag, StringDecoder.decode("", ""), popupSource)
                dismiss()
            }
            tvCongratulation.text = String.format(StringDecoder.decode("", ""), reward)
            updatePrizePool()
            // Both slots get the seventh-day amount first; the branches below may override or hide
            // them.
            binding.tvMoneyRight.text = SignHelper.getSignMoney(7, signConfig)
            binding.tvMoneySeventh.text = SignHelper.getSignMoney(7, signConfig)
            // With signDay 3, the left label is formatted with 4 and shows the reward for day 3.
            // Day 7 hides the bar and shows only the seventh-day packet. Any other day of 6 or
            // more shifts the right packet and indicator and fixes the progress at 4.
            if (signConfig.signDay < 6) {
                binding.tvPbLeft.text = String.format(StringDecoder.decode("", ""), signConfig.signDay + 1)
                binding.tvMoneyLeft.text = SignHelper.getRewardMoney(signConfig.signDay)
                binding.tvMoneyRight.text = SignHelper.getSignMoney(7, signConfig)
            } else {
                binding.groupRedpacketLeft.visibility = View.GONE
                if (signConfig.signDay == 7) {
                    binding.groupPb.visibility = View.GONE
                    binding.groupRedpacketRight.visibility = View.GONE
                    binding.groupRedpacketSeventh.visibility = View.VISIBLE
                } else {
                    binding.ivBgRedpacketRight.updateLayoutParams<ConstraintLayout.LayoutParams> {
                        marginEnd = DensityUtils.dp2px(116, activity)
                    }
                    binding.pbSign.progress = 4
                    binding.ivIndicator.updateLayoutParams<ConstraintLayout.LayoutParams> {
                        marginStart = DensityUtils.dp2px(46, activity)
                    }
                }
            }
        }
    }

    override fun onBeforeShow(): Boolean {
        // Sent each time the popup is about to show, before the base class decides whether it
        // shows.
        VideoEffectTracker.exitSignStartAdEvent(trackingTag, popupSource)
        return super.onBeforeShow()
    }

    override fun onDismiss() {
        super.onDismiss()
        prizePoolAnimator.cancel()
        // Using the activity as owner returns its existing MainVM if there is one. Otherwise the
        // no-argument constructor builds a new one.
        ViewModelProvider(activity, ViewModelProvider.NewInstanceFactory()).get(
            MainVM::class.java
        ).postSignConfig(signConfig)
    }

    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER).toShow()
    }
}
