/*
 * Shows a member-center screen with the user's avatar, nickname, membership expiry days and a
 * bind-account button, all filled from UserSessionManager's login response. initData fills these
 * views once, then opens the login screen if the session needs login. onActivityResult fills them
 * again when request code 1026 returns RESULT_OK. The back, bind-account and upgrade buttons close
 * the screen, open login, or open VipActivity and record a tracking event. findCachedViewById
 * keeps found views in viewCache, and clearViewCache empties it.
 */
package com.quaronia.finevideo.module.vip.vipcenter

import android.content.Intent
import android.view.View
import com.gyf.immersionbar.ImmersionBar
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseVBActivity
import com.quaronia.finevideo.databinding.ActivityVipCenterBinding
import com.quaronia.finevideo.module.vip.vipcenter.vm.VipCenterVM
import com.quaronia.finevideo.ui.activity.LoginActivity
import com.quaronia.finevideo.ui.activity.VipActivity
import unnamed.ImageLoader
import unnamed.StringDecoder
import unnamed.UserSessionManager
import unnamed.VideoEffectTracker

class VipCenterActivity : BaseVBActivity<ActivityVipCenterBinding, VipCenterVM>() {

    override fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * Only views that are found get stored, so an id missing from the layout is looked up again on
     * every call.
     */
    override fun findCachedViewById(viewId: Int): View? {
        var view = viewCache[viewId]
        if (view == null) {
            view = findViewById<View>(viewId)
            if (view != null) {
                viewCache[viewId] = view
            }
        }
        return view
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .flymeOSStatusBarFontColor(R.color.transparent)
            .statusBarDarkFont(false)
            .transparentStatusBar()
            .keyboardEnable(true)
            .init()
    }

    override fun initData() {
        updateUserInfo()
        //如果没登陆自动进入登陆页面
        if (UserSessionManager.needLogin()) {
            LoginActivity.LAUNCHER.launch(this)
        }
    }

    fun updateUserInfo() {
        // With no login response nothing is changed, so the views keep what the layout gave them.
        UserSessionManager.getLoginResponse()?.let {
            ImageLoader.loadWithBackgroundColor(
                this,
                it.avatarUrl,
                getBinding().ivHead,
                true,
                true
            )
            getBinding().tvNickname.text = it.nickname
            getBinding().tvVipExpireTime.text = String.format(
                getString(R.string.text_vip_days_due),
                it.vipExpireDay
            )
            // The bind-account button is visible only while isLoggedOut() returns true.
            getBinding().tvBindAccount.visibility = if (!UserSessionManager.isLoggedOut()) View.GONE else View.VISIBLE
        }
    }

    override fun initListener() {
        getBinding().ivBack.setOnClickListener {
            finish()
        }
        getBinding().tvBindAccount.setOnClickListener {
            LoginActivity.LAUNCHER.launch(this)
        }
        getBinding().tvUpgradeVip.setOnClickListener {
            VipActivity.launch(
                this,
                null,
                1009,
                source = StringDecoder.decode("", "")
            )
            // The event is sent only when trackInfo() returns a value, and that value is passed as
            // its last argument.
            VideoEffectTracker.trackInfo()?.run {
                VideoEffectTracker.trackEvent(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""),
                    this
                )
            }
        }

    }

    val viewCache: MutableMap<Int, View> = mutableMapOf()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Other request codes, and any result other than RESULT_OK, leave the shown user info
            // as it is.
            1026 -> {
                if (resultCode == RESULT_OK) {
                    updateUserInfo()
                }
            }

        }
    }

}
