/*
 * Builds VipCenterActivity for a user who has never logged in and checks that it starts
 * LoginActivity on its own, then that the upgrade button starts VipActivity. Each check takes the
 * next intent from the shadow's started-activity queue, in order.
 */
package com.quaronia.finevideo.module.vip.vipcenter

import android.view.View
import com.blankj.utilcode.util.Utils
import com.quaronia.finevideo.R
import com.quaronia.finevideo.ui.activity.LoginActivity
import com.quaronia.finevideo.ui.activity.VipActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The VIP center: a user who has never logged in is sent to the login page, and "upgrade" opens the VIP page. */
@RunWith(RobolectricTestRunner::class)
class VipCenterActivityTest {

    @Test
    fun loggedOutUserIsSentToLoginAndUpgradeOpensVipPage() {
        Utils.init(RuntimeEnvironment.getApplication())
        val center = Robolectric.buildActivity(VipCenterActivity::class.java).setup().get()
        // No tap is needed: the page starts the login page while it is being set up.
        assertEquals(LoginActivity::class.java.name, shadowOf(center).nextStartedActivity.component!!.className)

        center.requireViewById<View>(R.id.tv_upgrade_vip).performClick()
        val vip = shadowOf(center).nextStartedActivity
        assertEquals(VipActivity::class.java.name, vip.component!!.className)
    }
}
