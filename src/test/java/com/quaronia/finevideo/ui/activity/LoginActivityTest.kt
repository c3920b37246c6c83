package com.quaronia.finevideo.ui.activity

import android.app.Activity
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import com.blankj.utilcode.util.Utils
import com.quaronia.finevideo.R
import com.quaronia.finevideo.http.RetrofitHelper
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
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
import unnamed.UserSessionManager

/** Phone login: the number is checked before a code is sent, a code that can't be sent and a failed login say so,
 *  and a failed login keeps the page. */
@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {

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

    /** Lets time pass (past the double-click filter) and taps the view. */
    private fun tap(page: Activity, id: Int) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        page.requireViewById<TextView>(id).performClick()
    }

    /** The confirm tap stops at the network check, whose service name is hidden (""), so the login goes through the
     *  page's view model as the tap would, and the page reacts to its answer. (A good answer stops where the page
     *  hides the keyboard, the same hidden name, so only the failure is followed here.) */
    private fun logIn(page: LoginActivity) {
        page.vm.doLogin2("13800138000", "1234")
        waitForToast(page)
    }

    private fun waitForToast(page: LoginActivity) {
        val end = System.currentTimeMillis() + 10_000
        while (!page.isFinishing && ShadowToast.shownToastCount() == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun badNumberSendsNoCodeAndFailedLoginKeepsThePage() {
        val page = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        page.requireViewById<EditText>(R.id.et_login_phone).setText("1234")
        tap(page, R.id.tv_login_get_code)
        assertEquals(page.getString(R.string.toast_login_input_correct_phone), ShadowToast.getTextOfLatestToast())
        assertTrue(page.requireViewById<TextView>(R.id.tv_login_get_code).isEnabled)

        ShadowToast.reset()
        logIn(page)
        assertEquals(page.getString(R.string.toast_network_error), ShadowToast.getTextOfLatestToast())
        assertFalse(page.isFinishing)
        assertEquals("", UserSessionManager.getUserId())
    }

    /** The get-code tap stops at the same network check, so the code is asked for through the view model as the tap would. */
    @Test
    fun codeThatCannotBeSentSaysSo() {
        val page = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        page.vm.sendCode("13800138000")
        waitForToast(page)
        assertEquals(page.getString(R.string.toast_network_error), ShadowToast.getTextOfLatestToast())
    }
}
