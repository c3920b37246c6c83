/*
 * Bottom-sliding popup that offers a rewarded video ad and reports to its caller whether the
 * reward was earned. Once the content view exists, onViewCreated binds it, registers the dismiss
 * listener, wires the back and watch buttons and calls initAd, which loads the ad. When the ad
 * reports its result, the flag is stored and the popup dismisses itself. The dismiss listener then
 * passes that flag to dismissCallback, and onDismiss releases the ad helper. When the ad
 * completes, an extra interstitial ad may also be shown.
 */
package com.quaronia.finevideo.module.detail.image_matting

import android.app.Activity
import android.view.View
import android.view.animation.Animation
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ActivityUtils
import com.quaronia.commonbusiness.consts.AdProductIdConst
import com.quaronia.finevideo.R
import com.quaronia.finevideo.databinding.DialogImageMattingDetailAdBinding
import com.quaronia.finevideo.module.adhelper.NiceAdHelper
import com.quaronia.finevideo.module.adhelper.NiceTempAdHelper
import razerdp.basepopup.BasePopupWindow
import unnamed.Logger2
import unnamed.StringDecryptor
import unnamed.UserSessionManager
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig

class ImageMattingDetailAdDialog(
    private val activity: FragmentActivity,
    private val dismissCallback: ((Boolean) -> Unit)? = null
) : BasePopupWindow(activity) {

    // 广告助手
    private val adHelper by lazy {
        NiceAdHelper(activity, AdProductIdConst.COMMON_VIDEO_AD)
    }

    private lateinit var binding: DialogImageMattingDetailAdBinding

    /**
     * Stays false unless the ad result callback sets it, so dismissing by back press, outside
     * touch or the back button reports false.
     */
    private var adRewarded: Boolean = false

    init {
        setContentView(createPopupById(R.layout.dialog_image_matting_detail_ad))
        setBackPressEnable(true)
        setOutSideDismiss(true)
        setOverlayNavigationBar(true)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        binding = DialogImageMattingDetailAdBinding.bind(contentView)
        // Every dismissal path ends here and hands dismissCallback the current adRewarded value.
        setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
            override fun onDismiss() {
                dismissCallback?.invoke(adRewarded)
            }
        })

        with(binding) {
            ivBtnBack.setOnClickListener {
                onBackClick(it)
            }
            flBtnWatchAd.setOnClickListener {
                onWatchAdClick(it)
            }
        }
        initAd()
    }

    private fun onBackClick(view: View) {
        dismiss()
    }

    private fun onWatchAdClick(view: View) {
        adHelper.showAd {
            true
        }
    }

    override fun onDismiss() {
        super.onDismiss()
        adHelper.release()
    }

    /**
     * 检查展示插屏广告
     */
    private fun checkShowInteractiveAd() {
        // Returns early unless isVipAndFlagSet is true, so the interstitial is shown only in that
        // case.
        if (!UserSessionManager.isVipAndFlagSet()) {
            return
        }
        // Uses the current top activity rather than the dialog's own activity to host the
        // interstitial.
        val topActivity: Activity = ActivityUtils.getTopActivity()
        NiceTempAdHelper(
            topActivity,
            StringDecryptor.decrypt("", "")
        ).also {
            Logger2.log(
                StringDecryptor.decrypt("", ""),
                StringDecryptor.decrypt("", "") + topActivity
            )
        }.showAd {
            true
        }
    }

    fun initAd() {
        // The flag is stored before dismiss, so the dismiss listener reports the updated value.
        adHelper.setResultCallback {
            adRewarded = it
            dismiss()
        }
        adHelper.setOnFailedCallback {
        }
        // Completion of the rewarded ad leads to the interstitial check.
        adHelper.setOnCompletedCallback {
            checkShowInteractiveAd()
        }
        adHelper.loadAd()
    }

    /**
     * Slides in from the bottom; the dismiss animation below mirrors it by sliding out to the
     * bottom.
     */
    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation()
            .withTranslation(TranslationConfig.FROM_BOTTOM)
            .toShow()
    }

    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation()
            .withTranslation(TranslationConfig.TO_BOTTOM)
            .toDismiss()
    }
}
