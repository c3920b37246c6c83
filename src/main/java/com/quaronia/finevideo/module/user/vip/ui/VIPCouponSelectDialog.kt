/*
 * A full-height bottom sheet that shows the first coupon in an OwnedCouponsBean with a checkbox
 * preset from isSelected. Tapping the coupon area toggles the checkbox, and when the sheet is
 * dismissed the checkbox state is passed to onSelectedListener, which onDestroy then clears.
 */
package com.quaronia.finevideo.module.user.vip.ui

import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseBottomSheetFragment
import com.quaronia.finevideo.databinding.DialogVipCouponSelectBinding
import com.quaronia.finevideo.module.user.vip.bean.OwnedCouponsBean

import unnamed.ScreenUtils

class VIPCouponSelectDialog(
    val isSelected: Boolean,
    val couponInfo: OwnedCouponsBean,
    private val layoutResId: Int = R.layout.dialog_vip_coupon_select,
    var onSelectedListener: ((isSelected: Boolean) -> Unit)? = null
): BaseBottomSheetFragment() {


    private lateinit var binding: DialogVipCouponSelectBinding


    override fun getLayoutResId() = layoutResId


    override fun initViews() {
        binding = DialogVipCouponSelectBinding.bind(getContentView()!!)
        binding.apply {
            ivBtnClose.setOnClickListener {
                dismissAllowingStateLoss()
            }
            cbSelect.isChecked = isSelected
            // Without a coupon there is nothing to show and no selection to report
            if (couponInfo.couponseListDtos.isNullOrEmpty()) return
            // Because apply is inline, the return above leaves initViews itself, so with no
            // coupons the dismiss listener below is never registered; otherwise index 0 exists.
            val couponseDtos = couponInfo.couponseListDtos!![0]
            tvCouponDenomination.text = couponseDtos.couponMoney.toString()
            tvCouponUseCondition.text = couponseDtos.useCondition
            tvCouponIntroduction.text = couponseDtos.description
            tvValidityPeriod.text = couponseDtos.effectTime

            clCouponContainer.setOnClickListener {
                // performClick toggles the checkbox as if tapped directly, so the whole card acts
                // as its touch target.
                cbSelect.performClick()
            }

        }
        setDynamicOnDismissListener(object : BaseBottomSheetFragment.OnDismissListener(){
            override fun dismiss() {
                // Reports the checkbox state at dismissal, so closing through ivBtnClose still
                // delivers the current choice.
                onSelectedListener?.invoke(binding.cbSelect.isChecked)
            }
        })

    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the caller's lambda so it is not held past the fragment's destruction.
        onSelectedListener = null
    }


    override fun getDialogHeight() = ScreenUtils.getScreenHeight()

    override fun getEmptyView(): Nothing? {
        return null
    }

    override fun getErrorView(): Nothing? {
        return null
    }
}
