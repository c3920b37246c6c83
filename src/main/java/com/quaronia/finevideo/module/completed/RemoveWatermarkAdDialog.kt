package com.quaronia.finevideo.module.completed

import android.app.Activity
import android.view.View
import android.view.animation.Animation

import androidx.fragment.app.FragmentActivity

import com.blankj.utilcode.util.ActivityUtils
import com.quaronia.commonbusiness.consts.AdProductIdConst
import com.quaronia.finevideo.R
import com.quaronia.finevideo.databinding.DialogRemoveWatermarkAdBinding
import com.quaronia.finevideo.module.adhelper.NiceAdHelper
import com.quaronia.finevideo.module.adhelper.NiceTempAdHelper

import razerdp.basepopup.BasePopupWindow

import unnamed.Logger2
import unnamed.PopupAnimationHelper
import unnamed.StringDecryptor
import unnamed.TranslationSpec
import unnamed.UserSessionManager

class RemoveWatermarkAdDialog(
    private val activity: FragmentActivity,
    private val onDismissCallback: ((Boolean) -> Unit)? = null
) : BasePopupWindow(activity) {
    private lateinit var binding: DialogRemoveWatermarkAdBinding

    private val adHelper by lazy { NiceAdHelper(activity, AdProductIdConst.getRemoveWatermarkAdId()) }

    init {
        f(DN6(R.layout.dialog_remove_watermark_ad))
        J(true)
        wsw(true)
        L(true)
    }

    private var rewarded: Boolean = false
    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        binding = DialogRemoveWatermarkAdBinding.bind(contentView)
        G(object : vZs() {
            override fun onDismiss() {
                onDismissCallback?.invoke(rewarded)
            }
        })
        binding.ivBtnBack.setOnClickListener {
            dGXa()
        }
        binding.flBtnWatchAd.setOnClickListener {
            adHelper.showAd { true }
        }
        initAd()
    }

    override fun onDismiss() {
        super.onDismiss()
        adHelper.release()
    }

    private fun checkShowInteractiveAd() {
        if (UserSessionManager.isVipAndFlagSet()) {
            val topActivity: Activity = ActivityUtils.getTopActivity()
            NiceTempAdHelper(
                topActivity,
                StringDecryptor.decrypt("", "")
            ).apply {
                Logger2.log(
                    StringDecryptor.decrypt("", ""),
                    StringDecryptor.decrypt("", "") + topActivity
                )
            }.showAd { true }
        }
    }

    private fun initAd() {
        adHelper.apply {
            setResultCallback {
                onDismissCallback?.invoke(true)
                dGXa()
            }
            setOnFailedCallback {

            }
            adHelper.setOnCompletedCallback {
                checkShowInteractiveAd()
            }
            prepareHeaderRewardTip()
            loadAd()
        }
    }

    override fun onCreateShowAnimation(): Animation {
        return PopupAnimationHelper.builder().withConfig(TranslationSpec.SHOW)
            .buildShow()
    }

    override fun onCreateDismissAnimation(): Animation {
        return PopupAnimationHelper.builder().withConfig(TranslationSpec.DISMISS)
            .buildDismiss()
    }
}
