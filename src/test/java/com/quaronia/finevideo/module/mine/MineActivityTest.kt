/*
 * Builds MineActivity under Robolectric and checks two behaviours: taps on the gear and on the
 * avatar each start the expected activity, read in order from the shadow's started-activity queue,
 * and once the page is paused, stopped and destroyed, an event posted on the default EventBus no
 * longer reaches the collect tab's badge. Each test calls Utils.init before building the activity.
 */
package com.quaronia.finevideo.module.mine

import android.view.View
import com.blankj.utilcode.util.Utils
import com.quaronia.finevideo.R
import com.quaronia.finevideo.module.setting.SettingActivityNew
import com.quaronia.finevideo.passTime
import com.quaronia.finevideo.ui.activity.LoginActivity
import com.quaronia.finevideo.ui.widget.tablayout.MineTabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.EventBus
import unnamed.EventMessage

/** The mine page: settings open from the gear, a logged-out user tapping the avatar is sent to login, and a closed
 *  page stops following the app's events. */
@RunWith(RobolectricTestRunner::class)
class MineActivityTest {

    @Test
    fun settingsAndLoginOpenFromThePage() {
        Utils.init(RuntimeEnvironment.getApplication())
        val mine = Robolectric.buildActivity(MineActivity::class.java).setup().get()

        mine.requireViewById<View>(R.id.iv_mine_setting).performClick()
        // nextStartedActivity removes the intent it returns, so the avatar check below sees only
        // the intent started by the avatar tap.
        assertEquals(SettingActivityNew::class.java.name, shadowOf(mine).nextStartedActivity.component!!.className)

        mine.requireViewById<View>(R.id.iv_mine_head).performClick()
        assertEquals(LoginActivity::class.java.name, shadowOf(mine).nextStartedActivity.component!!.className)
    }

    @Test
    fun closedPageNoLongerFollowsEvents() {
        Utils.init(RuntimeEnvironment.getApplication())
        val page = Robolectric.buildActivity(MineActivity::class.java).setup()
        // The tab is looked up while the page is alive, so its badge can still be read after the
        // page is destroyed.
        val favorites = page.get().requireViewById<MineTabLayout>(R.id.tl_mine).getTabAt(MineActivity.TAB_COLLECT)!!
        page.pause().stop().destroy()

        EventBus.getDefault().post(EventMessage(10200, "5"))
        // Gives the bus 500 ms to deliver; if the page were still subscribed, the badge would have
        // had time to take the posted text "5".
        passTime(500)
        assertNotEquals("5", favorites.badgeText)
    }
}
