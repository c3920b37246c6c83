package com.quaronia.finevideo.module.user.adfocused

import android.os.Looper
import com.blankj.utilcode.util.Utils
import com.quaronia.finevideo.R
import com.quaronia.finevideo.http.RetrofitHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import unnamed.AppKeys
import unnamed.KvStore

/** The wheel's prize login: a failed login call says so and keeps the page open (a good answer stops where the page
 *  hides the keyboard: its service name is hidden, ""). */
@RunWith(RobolectricTestRunner::class)
class AdFocusedUserDrawRewardLoginActivityTest {

    @Before
    fun closedBackend() {
        Utils.init(RuntimeEnvironment.getApplication())
        System.setProperty(RetrofitHelper.BASE_URL_PROPERTY, "http://127.0.0.1:9/")
    }

    @After
    fun forget() {
        System.clearProperty(RetrofitHelper.BASE_URL_PROPERTY)
        listOf("", AppKeys.currentUserIdKey, AppKeys.customUserTokenKey).forEach { KvStore.remove(it) }
    }

    /** The login button's tap stops at the network check (its service name is hidden, ""), so the login goes through
     *  the page's view model as the tap would, and the page reacts to its answer. */
    private fun logIn(): AdFocusedUserDrawRewardLoginActivity {
        val page = Robolectric.buildActivity(AdFocusedUserDrawRewardLoginActivity::class.java).setup().get()
        page.getViewModel().loginByPhone("13800138000", "1234")
        val end = System.currentTimeMillis() + 10_000
        while (!page.isFinishing && ShadowToast.shownToastCount() == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return page
    }

    @Test
    fun failedCallSaysLoginFailedAndKeepsThePage() {
        val page = logIn()
        assertEquals(page.getString(R.string.toast_login_faild), ShadowToast.getTextOfLatestToast())
        assertFalse(page.isFinishing)
    }
}
