/*
 * Shows a centred coupon popup that displays the coupon amount and use condition from
 * vipCouponBean and logs an exposure event when its view is created. The close button logs an
 * event and dismisses the popup. The use button logs an event, opens VipActivity with one extra
 * and then dismisses. Dismissal resets position and disposes any held subscription.
 */
package com.quaronia.finevideo.module.user.vip.ui

import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.View
import com.quaronia.finevideo.R
import com.quaronia.finevideo.databinding.DialogGainVipCouponBinding
import com.quaronia.finevideo.module.user.vip.bean.VIPCouponBean
import com.quaronia.finevideo.ui.activity.VipActivity
import io.reactivex.disposables.Disposable
import razerdp.basepopup.BasePopupWindow
import unnamed.VideoEffectTracker
import unnamed.StringDecoder
import unnamed.ViewUtils

class GainVIPCouponDialog(
    context: Context,
    val vipCouponBean: VIPCouponBean,
) :
    BasePopupWindow(context) {
    lateinit var binding: DialogGainVipCouponBinding
    /**
     * Set from outside. Disposed on dismiss so that work tied to the popup stops with it.
     */
    var disposable: Disposable? = null
    /**
     * Reset to -1 on every dismissal.
     */
    var position = -1
    val sourceTag: String = StringDecoder.decode("", "")

    /**
     * The content view and centre gravity are set at construction, before onViewCreated binds the
     * layout.
     */
    init {
        contentView = createPopupById(R.layout.dialog_gain_vip_coupon)
        setPopupGravity(Gravity.CENTER)
    }

    private fun onCloseClicked() {

        VideoEffectTracker.analyticsAlsWatermarkExport(sourceTag, StringDecoder.decode("", ""), null, null)

        dismiss(true)
    }

    /**
     * The event is logged before the activity starts, and the popup is dismissed after the launch.
     */
    private fun onUseClicked() {

        VideoEffectTracker.analyticsAlsWatermarkExport(sourceTag, StringDecoder.decode("", ""), null, null)

        val intent = Intent(context, VipActivity::class.java)
        intent.putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        context.startActivity(intent)
        dismiss(true)
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        binding = DialogGainVipCouponBinding.bind(view)
        binding.tvCouponDenomination.apply {
            ViewUtils.changeFont(context, this, false, StringDecoder.decode("", ""))
            // The coupon amount is converted with toInt before display, so no fractional part is
            // shown.
            text = vipCouponBean.couponMoney?.toInt().toString()
        }
        binding.tvCouponUseCondition.setText(vipCouponBean.useCondition)
        binding.ivBtnClose.setOnClickListener { onCloseClicked() }
        binding.ivBtnUse.setOnClickListener { onUseClicked() }

        VideoEffectTracker.analyticsAlsLogin(sourceTag, StringDecoder.decode("", ""), null)

    }

    override fun onDismiss() {
        super.onDismiss()
        position = -1
        // The safe call skips disposal when nothing was assigned.
        disposable?.dispose()
    }
}
