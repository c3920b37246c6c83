package com.quaronia.finevideo.module.mine

import android.view.View
import com.blankj.utilcode.util.Utils
import com.quaronia.finevideo.R
import com.quaronia.finevideo.module.setting.SettingActivityNew
import com.quaronia.finevideo.ui.activity.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The mine page: settings open from the gear, and a logged-out user tapping the avatar is sent to login. */
@RunWith(RobolectricTestRunner::class)
class MineActivityTest {

    @Test
    fun settingsAndLoginOpenFromThePage() {
        Utils.init(RuntimeEnvironment.getApplication())
        val mine = Robolectric.buildActivity(MineActivity::class.java).setup().get()

        mine.requireViewById<View>(R.id.iv_mine_setting).performClick()
        assertEquals(SettingActivityNew::class.java.name, shadowOf(mine).nextStartedActivity.component!!.className)

        mine.requireViewById<View>(R.id.iv_mine_head).performClick()
        assertEquals(LoginActivity::class.java.name, shadowOf(mine).nextStartedActivity.component!!.className)
    }
}
