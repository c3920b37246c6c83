/*
 * Shows a popup with a new user's cash-activity progress: a task progress bar, a withdrawal
 * progress bar with a percentage label placed along it, and a card that cycles through recent
 * records. onViewCreated binds the layout and wires the buttons. It then fills the views from
 * NewUserCashActivityMgr's cached config and starts the record animation when records exist. The
 * two ObjectAnimators and toggleState are shared between startVipRecordAnimator and its end
 * listener, which alternates a show phase with a hold-then-hide phase. onDismiss removes that
 * listener before cancelling, which ends the loop.
 */
package com.quaronia.finevideo.module.newuser

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.animation.Animation

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.lifecycleScope

import com.quaronia.finevideo.R
import com.quaronia.finevideo.databinding.DialogNewUserCashProgressBinding
import com.quaronia.finevideo.module.newuser.bean.NewUserCashActivityConfig
import com.quaronia.finevideo.mvp.model.bean.RecentVipRecordResponse

import java.util.Random

import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

import razerdp.basepopup.BasePopupWindow

import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.ScaleConfig
import kotlinx.coroutines.Dispatchers
import unnamed.ImageLoader
import unnamed.StringDecoder
import unnamed.ToastUtils2
import unnamed.VideoEffectTracker

/**
 *  @Des: 新用户现金红包活动进度对话框
 */
class NewUserCashProgressDialog(val activity: AppCompatActivity) : BasePopupWindow(activity) {

    /**
     * Both animators are reused for every cycle; the end listener swaps their float values instead
     * of building new animators.
     */
    private var translateAnimator: ObjectAnimator? = null
    private var alphaAnimator: ObjectAnimator? = null

    /**
     * Starts false. False means the card has just slid in and should be held and then hidden next;
     * true means it has just slid out and a new record should be loaded and shown.
     */
    private var toggleState: Boolean = false

    /**
     * Assigned in onViewCreated; updateConfig and startVipRecordAnimator touch it, so they must
     * not run before that.
     */
    private lateinit var binding: DialogNewUserCashProgressBinding

    companion object{
        @JvmField
        val TAG : String = StringDecoder.decode("", "")
    }

    init {
        // The inflated content view is bound to the generated binding later, in onViewCreated.
        setContentView(createPopupById(R.layout.dialog_new_user_cash_progress))
        setBackPressEnable(false)
        setOutSideDismiss(true)
        setOverlayNavigationBar(true)
    }

    fun updateConfig(config: NewUserCashActivityConfig) {
        binding.tvBalance.text = config.userCashMoney.toString()
        // When completed equals target, the gift section is hidden. Otherwise its title, the
        // "done/target" text and the bar are filled; for example, 3 of 5 gives "3/5" with max 5
        // and progress 3.
        if (config.taskTargetNum == config.userCompleteTaskNum) {
            binding.clProgressGift.visibility = View.GONE
        } else {
            binding.tvGiftMissionTitle.text =
                StringDecoder.decode("", "") + config.taskTargetNum + StringDecoder.decode("", "")
            binding.tvGiftProgress.text =
                config.userCompleteTaskNum.toString() + "/" + config.taskTargetNum.toString()
            binding.pbGiftProgress.max = config.taskTargetNum
            binding.pbGiftProgress.progress = config.userCompleteTaskNum
        }

        // Remaining amount is target minus current, as Float; for example, taskCash 10 and
        // userCashMoney 3.5 give 6.5.
        val withdrawRemain = config.taskCash.toFloat() - config.userCashMoney.toFloat()
        // The ratio is scaled by 100 and truncated by toInt; the same value drives the label text
        // and its position.
        val withdrawPercentage =
            (config.userCashMoney / config.taskCash * 100).toInt()

        updateWithdrawRemain(withdrawRemain)
        // The progress bars take Int, so both values are truncated; for example, 3.5 of 10 is
        // drawn as 3 of 10.
        binding.pbWithdrawProgress.max = config.taskCash.toInt()
        binding.pbWithdrawProgress.progress = config.userCashMoney.toInt()
        updateWithdrawIndicator(withdrawPercentage)
        // Clones the current constraints of clProgressWithdraw, changes only the indicator's
        // horizontal bias to percentage / 100 (35 becomes 0.35), and applies them back. The label
        // then slides along the bar between its start edge (0) and end edge (1).
        val set = ConstraintSet()
        set.clone(binding.clProgressWithdraw)
        set.setHorizontalBias(binding.tvProgressWithdrawIndicator.id, withdrawPercentage / 100f)
        set.applyTo(binding.clProgressWithdraw)
    }

    fun updateWithdrawIndicator(withdrawPercentage: Int) {
        // The colour span runs from one character past the first marker found by indexOf up to the
        // second marker, so only the text between them is highlighted.
        val sourceStr = StringDecoder.decode("", "") + withdrawPercentage + "%"
        val highlightColor = Color.parseColor(StringDecoder.decode("", ""))

        val spannableString = SpannableString(sourceStr)
        val colorSpan = ForegroundColorSpan(highlightColor)
        spannableString.setSpan(
            colorSpan,
            sourceStr.indexOf(StringDecoder.decode("", "")) + 1,
            sourceStr.indexOf(StringDecoder.decode("", "")),
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        binding.tvProgressWithdrawIndicator.text = spannableString
    }


    fun updateWithdrawRemain(remain: Float) {
        // String.format uses the default locale to place remain into the template; the highlight
        // is then located the same way as in updateWithdrawIndicator.
        val sourceStr = String.format(StringDecoder.decode("", ""), remain)
        val highlightColor = Color.parseColor(StringDecoder.decode("", ""))

        val spannableString = SpannableString(sourceStr)
        val colorSpan = ForegroundColorSpan(highlightColor)
        spannableString.setSpan(
            colorSpan,
            sourceStr.indexOf(StringDecoder.decode("", "")) + 1,
            sourceStr.indexOf(StringDecoder.decode("", ""))
            , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        binding.tvWithdrawRemain.text = spannableString
    }

    fun startVipRecordAnimator(lamps: List<RecentVipRecordResponse.LampsBean>) {
        // Stops any earlier run before the animator fields are replaced by new instances.
        alphaAnimator?.cancel()
        translateAnimator?.cancel()
        binding.clRecentVipRecord.visibility = View.VISIBLE

        // Picks a random record; Random.nextInt throws for a bound of 0, so callers must pass a
        // non-empty list.
        lamps[Random().nextInt(lamps.size)].also {
            ImageLoader.loadWithBackgroundColor(
                context,
                it.userHeadUrl,
                binding.ivRecentVipRecordHead,
                true,
                false
            )
            // Shows at most the first four characters of the name, followed by timeMinutes and a
            // suffix.
            binding.tvRecentVipRecordContent.text =
                it.userName.take(4) + "" + it.timeMinutes + StringDecoder.decode("", "")
        }

        // The slide distance is the card's measured height at this moment; it is captured once and
        // reused by every later cycle.
        val height = binding.clRecentVipRecord.measuredHeight
        alphaAnimator = ObjectAnimator.ofFloat(binding.clRecentVipRecord, StringDecoder.decode("", ""), 0f, 1f)
            .apply {
                duration = 750
            }
        translateAnimator =
            ObjectAnimator.ofFloat(
                binding.clRecentVipRecord,
                StringDecoder.decode("", ""),
                0f,
                height.toFloat()
            ).apply {
                duration = 750
            }
        // This listener drives the loop. launchWhenResumed suspends the block while the activity
        // is not resumed.
        translateAnimator?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(anim: Animator) {
                activity.lifecycleScope.launchWhenResumed {
                    alphaAnimator?.cancel()
                    if (toggleState) {
                        lamps[Random().nextInt(lamps.size)].also {
                            ImageLoader.loadWithBackgroundColor(
                                activity,
                                it.userHeadUrl,
                                binding.ivRecentVipRecordHead,
                                true,
                                false
                            )
                            binding.tvRecentVipRecordContent.text =
                                it.userName.take(4) + "" + it.timeMinutes + StringDecoder.decode("", "")
                        }
                        // Resets translationY to 0 so the new record slides in from the start
                        // position again, not from where the hide phase left it.
                        binding.clRecentVipRecord.translationY = 0f
                        translateAnimator?.setFloatValues(0f, height.toFloat())
                        alphaAnimator?.setFloatValues(0f, 1f)
                    } else {
                        // The 3-second hold is the on-screen time of each record; after the delay,
                        // execution continues in the lifecycle scope's context.
                        withContext(Dispatchers.IO) {
                            // 等待3秒
                            delay(3000)
                        }
                        translateAnimator?.setFloatValues(height.toFloat(), height.toFloat() * 2)
                        alphaAnimator?.setFloatValues(1f, 0f)
                    }
                    // Flipping the state and restarting translateAnimator makes its end fire this
                    // listener again. The cycle therefore repeats until the listener is removed.
                    toggleState = !toggleState
                    alphaAnimator?.start()
                    translateAnimator?.start()
                }
            }
        })

        // Only the first cycle uses an AnimatorSet; later cycles start the two animators
        // separately from the listener.
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(alphaAnimator, translateAnimator)
        animatorSet.start()
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        binding = DialogNewUserCashProgressBinding.bind(contentView)
        // The background, the go-to-finish button and the close button each log a click and
        // dismiss. The withdraw button logs and shows a toast but keeps the popup open.
        binding.viewBg.setOnClickListener {
            VideoEffectTracker.c_voiceover_click(
                TAG,
                StringDecoder.decode("", ""),
                ""
            )
            dismiss()
        }
        binding.ivBtnGoToFinish.setOnClickListener {
            VideoEffectTracker.c_voiceover_click(
                TAG,
                StringDecoder.decode("", ""),
                ""
            )
            dismiss()
        }
        binding.ivBtnWithdraw.setOnClickListener {
            VideoEffectTracker.c_voiceover_click(
                TAG,
                StringDecoder.decode("", ""),
                ""
            )
            ToastUtils2.show(StringDecoder.decode("", ""), context)
        }
        binding.ivBtnQuestion.setOnClickListener {
            // Opens the rule dialog on top without logging a click.
            NewUserCashRuleDialog(context).showPopupWindow()
        }
        binding.ivBtnClose.setOnClickListener {
            VideoEffectTracker.c_voiceover_click(
                TAG,
                StringDecoder.decode("", ""),
                ""
            )
            dismiss()
        }

        // The config is applied only if one is cached. The record animation starts only for a
        // non-empty list, which meets the random-pick precondition.
        NewUserCashActivityMgr.getCachedConfig()?.let { updateConfig(it) }
        NewUserCashActivityMgr.recentVipRecord?.let {
            if (!it.lamps.isNullOrEmpty()) {
                startVipRecordAnimator(it.lamps)
            }
        }
    }

    /**
     * Logs the back press, then leaves the result to the base class.
     */
    override fun onBackPressed(): Boolean {
        VideoEffectTracker.c_voiceover_click(
            TAG,
            StringDecoder.decode("", ""),
            ""
        )
        return super.onBackPressed()
    }

    override fun onDismiss() {
        super.onDismiss()
        // cancel() delivers onAnimationEnd to listeners, so the listener is removed first;
        // otherwise the cancel would relaunch the loop after dismissal.
        translateAnimator?.removeAllListeners()
        translateAnimator?.cancel()
        alphaAnimator?.cancel()
    }

    /**
     * Show and dismiss both use a scale animation centred on the popup.
     */
    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER).toShow()
    }

    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER).toDismiss()
    }

}
