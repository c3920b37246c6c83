/*
 * Shows a popup of seven sign-in days built from the given SignConfig, and its sign button asks
 * SignHelper for the day's reward. The layout is set in init, and onViewCreated binds it and fills
 * the day list. sign runs in the activity's lifecycleScope, so the request is cancelled if the
 * activity is destroyed. If no reward comes back, a toast is shown and the popup stays open.
 * Otherwise a SignRewardDialog opens and this popup closes.
 */
package com.quaronia.finevideo.module.sign

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ToastUtils
import com.quaronia.finevideo.R
import com.quaronia.finevideo.databinding.DialogSignBinding
import com.quaronia.finevideo.module.sign.bean.SignConfig
import com.quaronia.finevideo.module.sign.view.SignDashBoardAdapter
import kotlinx.coroutines.launch
import razerdp.basepopup.BasePopupWindow
import unnamed.SignHelper
import unnamed.SignItem
import unnamed.StringDecoder

/**
 * 签到弹窗: the seven days of the sign-in activity with their rewards; signing claims the day's
 * reward and hands it to [SignRewardDialog].
 */
class SignDialog(
    val activity: FragmentActivity,
    val popupSource: String,
    private val signConfig: SignConfig
) : BasePopupWindow(activity) {

    private lateinit var binding: DialogSignBinding

    init {
        setContentView(R.layout.dialog_sign)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        binding = DialogSignBinding.bind(contentView)
        // userStatus 1: today is signed
        binding.rvSignDashBoard.adapter = SignDashBoardAdapter((1..7).map {
            // Each day from 1 to 7 gets its own money from SignHelper, plus the same signDay and
            // userStatus for every day.
            SignItem(it, SignHelper.getSignMoney(it, signConfig), signConfig.signDay, signConfig.userStatus)
        })
        binding.ivBtnClose.setOnClickListener { dismiss() }
        binding.tvBtnSign.setOnClickListener { sign() }
    }

    fun showDialog() {
        showPopupWindow()
    }

    private fun sign() {
        activity.lifecycleScope.launch {
            val reward = SignHelper.requestSignReward(false)
            if (reward == null) {
                ToastUtils.showShort(StringDecoder.decode("", ""))
                return@launch
            }
            // The config is read again after the request, and the one this dialog was built with
            // is used when that read gives null.
            SignRewardDialog(activity, popupSource, reward, SignHelper.getSignConfig() ?: signConfig).showPopupWindow()
            // The popup is dismissed only after a reward arrives, so on failure the user can tap
            // sign again.
            dismiss()
        }
    }
}
