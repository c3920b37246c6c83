/*
 * Handles vivo push callbacks and also acts as a PushCallback whose type is 6. initPush starts the
 * vivo client and turns push on. The client then reports a state to reportRegId, which sends the
 * client's registration id to PushReporter under the same type 6. Alias binding and unbinding go
 * straight to the client using the application context. Click events are logged after the parent
 * receiver has handled them.
 */
package com.quaronia.finevideo.service.impl

import android.app.Application
import android.content.Context
import android.text.TextUtils
import com.vivo.push.PushClient
import com.vivo.push.model.UPSNotificationMessage
import com.vivo.push.model.UnvarnishedMessage
import com.vivo.push.sdk.OpenClientPushMessageReceiver
import com.vivo.push.util.VivoPushException
import unnamed.Logger2
import unnamed.PushCallback
import unnamed.PushReporter

/**
 * -------------------------------------------------------------------
 * 类描述： vivo 推送业务类
 * -------------------------------------------------------------------
 */
class VivoPushServiceImpl : OpenClientPushMessageReceiver(), PushCallback {
    override fun getType(): Int {
        // This value matches the 6 passed to PushReporter.report in reportRegId, so the two must
        // change together.
        return 6
    }

    override fun onReceiveRegId(context: Context?, regId: String?) {
        super.onReceiveRegId(context, regId)
    }

    /**
     * vivo通知消息透传自定义消息
     */
    override fun onTransmissionMessage(context: Context?, msg: UnvarnishedMessage?) {
        super.onTransmissionMessage(context, msg)
    }

    /**
     * vivo点击push通知消息监听
     */
    override fun onNotificationMessageClicked(context: Context?, msg: UPSNotificationMessage?) {
        super.onNotificationMessageClicked(context, msg)
        Logger2.log("PushMessageHandler", "VivoService - >onNotificationMessageClicked msg -> $msg")
    }

    override fun initPush(application: Application?) {
        // initialize runs before turnOnPush. A VivoPushException from either call is printed and
        // not rethrown, so initPush still returns normally.
        try {
            PushClient.getInstance(application).initialize()
            // The lambda receives the client's state code and passes it on unchanged.
            PushClient.getInstance(application).turnOnPush {
                reportRegId(application, it)
            }
        } catch (e: VivoPushException) {
            e.printStackTrace()
        }
    }

    override fun bindAlias(context: Context?, alias: String?): Boolean {
        // A null context returns false without touching the client. Otherwise the result is true
        // once the request is issued, because the null listener means the outcome is never
        // checked.
        if (context == null) return false
        PushClient.getInstance(context.applicationContext).bindAlias(alias, null)
        return true
    }

    override fun unbindAlias(context: Context?, alias: String?): Boolean {
        // The same rule applies here: false only for a null context, true once the unbind request
        // is issued.
        if (context == null) return false
        PushClient.getInstance(context.applicationContext).unBindAlias(alias, null)
        return true
    }

    companion object {
        /**
         * 上报 regId
         *
         * @param state 状态。为0时才上报 regId。
         */
        internal fun reportRegId(application: Application?, state: Int) {
            // Only state 0 leads to a report. For example, state 0 with a non-empty regId reports
            // it, while state 1 does nothing.
            if (state == 0) {
                val regId = PushClient.getInstance(application).regId
                // A null or empty regId is skipped, so nothing is reported until the client holds
                // an id.
                if (!TextUtils.isEmpty(regId)) {
                    PushReporter.report(6, regId)
                }
            }
        }
    }

}
