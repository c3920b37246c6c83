package com.quaronia.finevideo.module.sign

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.Utils
import com.quaronia.finevideo.R
import com.quaronia.finevideo.findView
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.module.sign.bean.SignConfig
import com.quaronia.finevideo.passTime
import com.quaronia.finevideo.shownView
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSystemClock

/** The daily sign-in reward: watching the ad claims the reward and brings the double-reward popup; day 7 has its own packet. */
@RunWith(RobolectricTestRunner::class)
class SignRewardDialogTest {

    /**
     * Started only by the claim test; stop() shuts it down and clears the base URL so the other
     * test does not inherit it.
     */
    private var server: HttpServer? = null

    @After
    fun stop() {
        server?.stop(0)
        System.clearProperty(RetrofitHelper.BASE_URL_PROPERTY)
    }

    /**
     * Every value is fixed except the day, which decides which group the dialog shows.
     */
    private fun config(day: Int) = SignConfig(1, "5", "1", "4", "2", "7", day, "100", "6", "3", 1)

    private fun show(day: Int): SignRewardDialog {
        Utils.init(RuntimeEnvironment.getApplication())
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        return SignRewardDialog(host, "", "2", config(day)).apply { showPopupWindow(); passTime(1500) }
    }

    @Test
    fun watchingTheAdClaimsTheRewardAndOffersTheDouble() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { ex ->
                val bytes = """{"code":0,"data":{"money":"2","activityStatus":1,"signDay":3,"signMoney":"98"}}""".toByteArray()
                ex.sendResponseHeaders(200, bytes.size.toLong())
                ex.responseBody.use { it.write(bytes) }
            }
            start()
        }
        System.setProperty(RetrofitHelper.BASE_URL_PROPERTY, "http://127.0.0.1:${server!!.address.port}/")
        val dialog = show(day = 2)
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        dialog.contentView!!.requireViewById<View>(R.id.fl_btn_bottom_btn).performClick()
        passTime(3000)
        // The reward ad, and over it the interstitial the reward ad's show brings: the user closes both.
        ShadowDialog.getShownDialogs().filter { it.isShowing }.reversed().forEach { ad ->
            findView(ad.window!!.decorView) { it is TextView && it.text.toString() == "X" }!!.performClick()
        }
        // Polls for up to 15 s of real time in 200 ms steps, because the claim answer arrives on a
        // background thread; a dialog still showing after that fails the assertion.
        val end = System.currentTimeMillis() + 15_000
        while (dialog.isShowing && System.currentTimeMillis() < end) passTime(200)
        passTime(1000)
        assertFalse(dialog.isShowing)
        // The double-reward popup is recognised by its congratulation view id.
        assertNotNull(shownView(R.id.tv_congratulation))
    }

    @Test
    fun seventhDayShowsItsOwnPacketInsteadOfTheProgress() {
        val seventh = show(day = 7).contentView!!
        assertEquals(View.VISIBLE, seventh.requireViewById<View>(R.id.group_redpacket_seventh).visibility)
        assertEquals(View.GONE, seventh.requireViewById<View>(R.id.group_pb).visibility)
        assertEquals("7", seventh.requireViewById<TextView>(R.id.tv_money_seventh).text.toString())

        // Any day below 7 shows the progress bar and the left packet instead.
        val second = show(day = 2).contentView!!
        assertEquals(View.VISIBLE, second.requireViewById<View>(R.id.group_pb).visibility)
        assertEquals(View.VISIBLE, second.requireViewById<View>(R.id.group_redpacket_left).visibility)
    }
}
