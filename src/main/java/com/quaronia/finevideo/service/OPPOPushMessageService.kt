/*
 * Receives OPPO push data messages, lets the parent service handle each one first, then logs the
 * message content, which may be null.
 */
package com.quaronia.finevideo.service

import android.content.Context
import com.heytap.msp.push.mode.DataMessage
import com.heytap.msp.push.service.DataMessageCallbackService
import unnamed.Logger

/**
 * -------------------------------------------------------------------
 * 类描述： OPPO消息透传实现类
 * -------------------------------------------------------------------
 */
class OPPOPushMessageService : DataMessageCallbackService() {

    override fun processMessage(context: Context?, message: DataMessage?) {
        super.processMessage(context, message)
        Logger.log("-- Oppo  ${message?.content}")
    }

}
