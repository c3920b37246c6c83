/*
 * Renders sign-day cells in four layouts, picked per item by its itemType. The init block
 * registers each type with a layout, and convert binds the matching view-binding class. getDayText
 * supplies each title, and in the two unreceived layouts its result also picks the title colors.
 * The unreceived seventh-day cell also starts startPulseAnimation, which stores its set in
 * animatorSet.
 */
package com.quaronia.finevideo.module.sign.view

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Color
import android.view.View
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quaronia.finevideo.R
import com.quaronia.finevideo.databinding.ItemSignDashBoardNormalBinding
import com.quaronia.finevideo.databinding.ItemSignDashBoardNormalReceivedBinding
import com.quaronia.finevideo.databinding.ItemSignDashBoardSeventhDayBinding
import com.quaronia.finevideo.databinding.ItemSignDashBoardSeventhDayReceivedBinding
import com.noober.background.drawable.DrawableCreator
import unnamed.DensityUtils
import unnamed.SignItem
import unnamed.StringDecoder

class SignDashBoardAdapter(signInfoList: List<SignItem>) :
    BaseMultiItemQuickAdapter<SignItem, BaseViewHolder>(
        signInfoList
    ) {

    /**
     * Each value must equal an itemType that SignItem reports, because the base adapter picks the
     * registered layout by that number.
     */
    companion object {
        // Item view types
        const val TYPE_NORMAL = 1
        const val TYPE_NORMAL_RECEIVED = 11
        const val TYPE_SEVENTH_DAY = 2
        const val TYPE_SEVENTH_DAY_RECEIVED = 21
    }

    /**
     * Each pair ties a type to the layout whose binding class convert uses for that type.
     */
    init {
        addItemType(
            TYPE_NORMAL,
            R.layout.item_sign_dash_board_normal
        )
        addItemType(
            TYPE_NORMAL_RECEIVED,
            R.layout.item_sign_dash_board_normal_received
        )
        addItemType(
            TYPE_SEVENTH_DAY,
            R.layout.item_sign_dash_board_seventh_day
        )
        addItemType(
            TYPE_SEVENTH_DAY_RECEIVED,
            R.layout.item_sign_dash_board_seventh_day_received
        )
    }

    /**
     * Returns one of two decoded labels in the two status cases below. Otherwise days 1 to 7 get a
     * label built from the day number, and any other day, including 0, gets the else literal.
     */
    fun getDayText(info: SignItem): String {
        // Status 0 with signedDays one less than day picks this branch, so signedDays 2 with day 3
        // matches and day 4 does not.
        if (info.getSignStatus() == 0 && info.getSignedDays() == info.getDay() - 1) {
            return StringDecoder.decode("", "")
        } else if (info.getSignStatus() == 1 && info.getDay() == info.getSignedDays()) {
            // Reached when status is 1 and day equals signedDays, for example both 3.
            return StringDecoder.decode("", "")
        } else {
            return when (info.getDay()) {
                1 -> {
                    "" + (info.getDay()) + ""
                }
                2 -> {
                    "" + (info.getDay()) + ""
                }
                3 -> {
                    "" + info.getDay() + ""
                }
                4 -> {
                    "" + info.getDay() + ""
                }
                5 -> {
                    "" + info.getDay() + ""
                }
                6 -> {
                    "" + info.getDay() + ""
                }
                7 -> {
                    "" + info.getDay() + ""
                }
                else -> {
                    ""
                }
            }
        }
    }

    /**
     * Null until the first startPulseAnimation call.
     */
    @JvmField
    var animatorSet: AnimatorSet? = null
    fun startPulseAnimation(view: View) {
        // Each call replaces the stored set, so the field references only the set made for the
        // most recently bound seventh-day cell.
        animatorSet = AnimatorSet()
        // Animates a named float property of the view from 1.05 to 1. With REVERSE and INFINITE it
        // swings between these values every 300 ms while the set runs.
        val firstAnimator: ObjectAnimator = ObjectAnimator.ofFloat(
            view,
            StringDecoder.decode("", ""),
            1.05f,
            1f
        )
        firstAnimator.repeatMode = ValueAnimator.REVERSE
        firstAnimator.repeatCount = ValueAnimator.INFINITE
        firstAnimator.duration = 300

        val secondAnimator: ObjectAnimator = ObjectAnimator.ofFloat(
            view,
            StringDecoder.decode("", ""),
            1.05f,
            1f
        )
        secondAnimator.repeatMode = ValueAnimator.REVERSE
        secondAnimator.repeatCount = ValueAnimator.INFINITE
        secondAnimator.duration = 300

        // Both animators start together so the two properties stay in step.
        animatorSet?.playTogether(firstAnimator, secondAnimator)
        animatorSet?.start()
    }


    /**
     * Each branch's binding class must match the layout registered for that itemType in init, or
     * bind cannot find its views.
     */
    override fun convert(holder: BaseViewHolder, item: SignItem?) {
        // A null item returns early, so the recycled view keeps whatever it last showed.
        if (item == null) {
            return
        }
        when (item.itemType) {
            TYPE_SEVENTH_DAY -> {
                val binding = ItemSignDashBoardSeventhDayBinding.bind(holder.itemView)
                binding.tvMoney.text = item.getMoney()
                val dayText = getDayText(item)
                binding.tvTitleDay.setText(dayText)
                // The colors follow getDayText's branches: a title equal to this decoded label
                // gets one fill and white text, and any other title gets the parsed alternatives.
                val solidColor =
                    if (dayText == StringDecoder.decode("", "")) {
                        Color.parseColor(StringDecoder.decode("", ""))
                    } else
                        Color.parseColor(
                            StringDecoder.decode("", "")
                        )
                val textColor =
                    if (dayText == StringDecoder.decode("", "")) {
                        Color.WHITE
                    } else Color.parseColor(StringDecoder.decode("", ""))
                binding.tvTitleDay.setTextColor(textColor)
                // 4 dp converted to pixels for this device.
                val cornerRadius = DensityUtils.dpToPxFloat(4, holder.itemView.context)
                // The first two corner arguments are 0 and the last two take cornerRadius, so only
                // two corners are rounded.
                binding.tvTitleDay.setBackground(
                    DrawableCreator.Builder()
                        .setCornersRadius(
                            0f, 0f,
                            cornerRadius, cornerRadius
                        )
                        .setSolidColor(solidColor)
                        .build()
                )
                // The pulse starts again on clRedpacket every time this cell is bound, including
                // rebinds of a recycled view.
                startPulseAnimation(binding.clRedpacket)
            }
            TYPE_NORMAL -> {
                // Uses the same title and color rules as the seventh-day branch but starts no
                // pulse.
                val binding = ItemSignDashBoardNormalBinding.bind(holder.itemView)
                binding.tvMoney.text = item.getMoney()
                val dayText = getDayText(item)
                binding.tvTitleDay.setText(dayText)
                binding.tvTitleDay.setText(dayText)
                val solidColor =
                    if (dayText == StringDecoder.decode("", "")) {
                        Color.parseColor(StringDecoder.decode("", ""))
                    } else
                        Color.parseColor(
                            StringDecoder.decode("", "")
                        )
                val textColor =
                    if (dayText == StringDecoder.decode("", "")) {
                        Color.WHITE
                    } else Color.parseColor(StringDecoder.decode("", ""))
                val cornerRadius = DensityUtils.dpToPxFloat(4, holder.itemView.context)
                binding.tvTitleDay.setTextColor(textColor)
                binding.tvTitleDay.setBackground(
                    DrawableCreator.Builder()
                        .setCornersRadius(
                            0f, 0f,
                            cornerRadius, cornerRadius
                        )
                        .setSolidColor(solidColor)
                        .build()
                )

            }
            // Received layouts set only the money and the title, leaving colors and background to
            // the layout itself.
            TYPE_NORMAL_RECEIVED -> {
                val binding = ItemSignDashBoardNormalReceivedBinding.bind(holder.itemView)
                binding.tvMoney.text = item.getMoney()
                binding.tvTitleDay.text = getDayText(item)
            }
            TYPE_SEVENTH_DAY_RECEIVED -> {
                val binding = ItemSignDashBoardSeventhDayReceivedBinding.bind(holder.itemView)
                binding.tvMoney.text = item.getMoney()
                binding.tvTitleDay.text = getDayText(item)
            }
        }
    }
}
