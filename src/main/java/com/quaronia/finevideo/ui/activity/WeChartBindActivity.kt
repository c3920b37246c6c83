/*
 * Shows a bind screen that reads openId, unionId, a source type and a notify flag from the
 * launching intent. A button tap asks LoginPresenter to log in with type 2 and SHARE_MEDIA.WEIXIN.
 * The presenter reports back through onLoginResult, which shows toasts, and onHttpResult, which
 * handles the server answer. On code 0 it saves the login response, posts event 10002 if asked,
 * and finishes with RESULT_OK. onActivityResult forwards every result to UMShareAPI.
 */
package com.quaronia.finevideo.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.ImageButton
import android.widget.ImageView
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseMvpActivity
import com.quaronia.finevideo.http.bean.LoginResponse
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import com.quaronia.finevideo.mvp.presenter.LoginPresenter
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import unnamed.EventTracker
import unnamed.EventMessage
import unnamed.LoginContract
import unnamed.Logger
import unnamed.EventBus
import unnamed.SensorsTracker
import unnamed.StringDecoder
import unnamed.UserSessionManager

class WeChartBindActivity :
    BaseMvpActivity(),
    LoginContract.View {
    /**
     * Both ids stay null when the intent lacks the extra, and they are passed to login as they
     * are.
     */
    var unionId: String? = null
    var openId: String? = null
    var sourceType: Int = 0
    /**
     * When true, a successful bind posts EventMessage 10002 on EventBus so other screens can
     * react.
     */
    var needNotify: Boolean = false

    /**
     * The presenter is created lazily on first use, which is the attachPresenter call in
     * initViews.
     */
    private val loginPresenter by lazy {
        LoginPresenter()
    }

    override fun getLayoutId(): Int = R.layout.activity_login_wechart

    override fun getSensorEventId(): String? = getString(R.string.sensor_event_id_wechat_bind)

    override fun getSensorTitle(): String? = getString(R.string.sensor_title_wechat_bind)

    override fun getSensorExtra(): String? = null

    /**
     * Maps types 0, 1 and 2 to their toast text; any other type shows an empty toast.
     */
    override fun onLoginResult(type: Int) {
        showToast(
            when (type) {
                0 -> StringDecoder.decode("", "")
                1 -> getString(R.string.toast_login_failed_check_code)
                2 -> StringDecoder.decode("", "")
                else -> ""
            }
        )
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // The presenter is attached before the click listener is set, so login results have a view
        // to report to.
        attachPresenter(this, loginPresenter)
        sourceType = intent.getIntExtra(StringDecoder.decode("", ""), 0)
        needNotify = intent.getBooleanExtra(StringDecoder.decode("", ""), false)
        unionId = intent.getStringExtra(StringDecoder.decode("", ""))
        openId = intent.getStringExtra(StringDecoder.decode("", ""))
        // The !! throws if the layout lacks this id.
        findViewById<ImageButton>(R.id.btn_bind_wechart)!!.setOnClickListener {
            loginPresenter.login(
                2,
                openId,
                unionId,
                null,
                SHARE_MEDIA.WEIXIN
            )
            EventTracker.trackClick(StringDecoder.decode("", ""), StringDecoder.decode("", ""), "")
        }
        findViewById<ImageView>(R.id.iv_login_close)!!.setOnClickListener {
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result is forwarded so the UMeng SDK receives results of the authorization screens
        // it launched.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    override fun onHttpResult(tag: String, result: HttpResult<*>) {
        Logger.log(StringDecoder.decode("", "") + tag + StringDecoder.decode("", "") + result.code)
        // Only codes 0, -1, 500 and 10000 are handled; any other code is logged and otherwise
        // ignored.
        when (result.code) {
            0 -> {
                UserSessionManager.saveLoginResponse(
                    result.data as LoginResponse
                )
                if (needNotify) {
                    EventBus.getDefault().post(EventMessage<Any>(10002))
                }
                // RESULT_OK tells the caller that the bind succeeded.
                setResult(Activity.RESULT_OK)
                finish()
            }
            -1, 500, 10000 -> {
                showToast(result.message)
            }
        }
    }
}
