/*
 * Reads the merged manifest through Robolectric's package manager. Each of the two push message
 * actions must resolve to OPPOPushMessageService alone, and the vivo push action to the
 * VivoPushServiceImpl receiver alone. Both WeChat entry activities must be exported so another app
 * can start them.
 */
package com.quaronia.finevideo.service

import android.content.ComponentName
import android.content.Intent
import com.bellarex.show.wxapi.WXEntryActivity
import com.bellarex.show.wxapi.WXPayEntryActivity
import com.quaronia.finevideo.service.impl.VivoPushServiceImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The manifest hands the push SDKs' messages to the app's push classes and lets WeChat call its entries back. */
@RunWith(RobolectricTestRunner::class)
class PushAndWeChatEntriesTest {

    @Test
    fun pushMessagesReachTheAppAndWeChatMayCallItsEntries() {
        val app = RuntimeEnvironment.getApplication()
        val pm = app.packageManager

        for (action in listOf("com.heytap.mcs.action.RECEIVE_MCS_MESSAGE", "com.heytap.msp.push.RECEIVE_MCS_MESSAGE")) {
            // setPackage limits each lookup to the app's own components, so a match from another
            // package cannot satisfy the check.
            val services = pm.queryIntentServices(Intent(action).setPackage(app.packageName), 0)
            assertEquals(listOf(OPPOPushMessageService::class.java.name), services.map { it.serviceInfo.name })
        }
        val receivers = pm.queryBroadcastReceivers(Intent("com.vivo.pushclient.action.RECEIVE").setPackage(app.packageName), 0)
        assertEquals(listOf(VivoPushServiceImpl::class.java.name), receivers.map { it.activityInfo.name })

        for (entry in listOf(WXEntryActivity::class.java, WXPayEntryActivity::class.java)) {
            assertTrue(pm.getActivityInfo(ComponentName(app.packageName, entry.name), 0).exported)
        }
    }
}
