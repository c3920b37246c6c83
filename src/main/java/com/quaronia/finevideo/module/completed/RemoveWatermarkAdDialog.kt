/*
 * Offers a rewarded video ad in a popup that slides up from the bottom, records whether the ad
 * granted the reward, and reports that flag to the caller when the popup closes. The ad helper is
 * created lazily, given its callbacks and loaded as soon as the content view is built, then
 * released on dismiss. After an ad completes, a second ad may be shown on the current top activity
 * if the session check passes.
 */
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

import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig

import unnamed.Logger2
import unnamed.StringDecryptor
import unnamed.UserSessionManager

class RemoveWatermarkAdDialog(
    private val activity: FragmentActivity,
    private val onDismissCallback: ((Boolean) -> Unit)? = null
) : BasePopupWindow(activity) {
    private lateinit var binding: DialogRemoveWatermarkAdBinding

    private val adHelper by lazy { NiceAdHelper(activity, AdProductIdConst.COMMON_VIDEO_AD) }

    init {
        setContentView(createPopupById(R.layout.dialog_remove_watermark_ad))
        setBackPressEnable(true)
        setOutSideDismiss(true)
        setOverlayNavigationBar(true)
    }

    /**
     * Stays false unless the ad result callback sets it, so closing via back, outside tap or the
     * back icon reports false.
     */
    private var rewarded: Boolean = false
    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        binding = DialogRemoveWatermarkAdBinding.bind(contentView)
        // Every dismissal path goes through this listener, so the caller always receives the final
        // reward flag.
        setOnDismissListener(object : OnDismissListener() {
            override fun onDismiss() {
                onDismissCallback?.invoke(rewarded)
            }
        })
        binding.ivBtnBack.setOnClickListener {
            dismiss()
        }
        binding.flBtnWatchAd.setOnClickListener {
            adHelper.showAd { true }
        }
        initAd()
    }

    /**
     * The helper was already created in onViewCreated, so this releases that same lazily built
     * instance.
     */
    override fun onDismiss() {
        super.onDismiss()
        adHelper.release()
    }

    /**
     * Runs only when the session check returns true, and targets whichever activity is on top at
     * completion time rather than this popup's activity.
     */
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
            // The flag is set before dismiss so the dismiss listener reads the new value.
            setResultCallback {
                rewarded = it
                dismiss()
            }
            // A failed ad leaves the popup open and the flag unchanged.
            setOnFailedCallback {

            }
            adHelper.setOnCompletedCallback {
                checkShowInteractiveAd()
            }
            prepareHeaderRewardTip()
            loadAd()
        }
    }

    /**
     * Paired with the dismiss animation below, which slides the popup back down.
     */
    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_BOTTOM)
            .toShow()
    }

    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_BOTTOM)
            .toDismiss()
    }
}
