package com.quaronia.finevideo.ui.activity

import android.widget.TextView
import com.blankj.utilcode.util.Utils
import com.quaronia.finevideo.R
import com.quaronia.finevideo.freshClickFilter
import com.quaronia.finevideo.findView
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.passTime
import com.quaronia.finevideo.shownView
import com.robinhood.ticker.TickerView
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import unnamed.KvStore

/** The main screen's own dialogs: the new-user cash dialog on MainVM's decision, the exit dialog on back. Every call
 *  goes to one path (the paths are hidden strings, all ""). The backend holds the calls the screen makes as it opens,
 *  the tab list among them, so no tab page is made: the default tabs' first page stops on a hidden colour, and a tab
 *  list the backend gives is cached under the hidden key the stored login shares, so reading the login stops
 *  (README). From the reward call on ({"type":1}, the new-user reward) it answers, with the reward's money. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    private lateinit var server: HttpServer
    private val held = CountDownLatch(1)
    @Volatile private var answering = false
    private var main: ActivityController<MainActivity>? = null

    @Before
    fun backend() {
        Utils.init(RuntimeEnvironment.getApplication())
        KvStore.remove("")
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            executor = Executors.newCachedThreadPool()
            createContext("/") { ex ->
                if (ex.requestBody.readBytes().decodeToString().contains("\"type\":1")) answering = true
                if (!answering) {
                    held.await()
                    ex.close()
                    return@createContext
                }
                val bytes = """{"code":200,"data":{"money":"8.8"}}""".toByteArray()
                ex.sendResponseHeaders(200, bytes.size.toLong())
                ex.responseBody.use { it.write(bytes) }
            }
            start()
        }
        System.setProperty(RetrofitHelper.BASE_URL_PROPERTY, "http://127.0.0.1:${server.address.port}/")
    }

    @After
    fun stop() {
        main?.pause()?.stop()?.destroy()
        held.countDown()
        server.stop(0)
        System.clearProperty(RetrofitHelper.BASE_URL_PROPERTY)
        KvStore.remove("")
        freshClickFilter()
    }

    private fun openMain(): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java).also { main = it }.setup().get().also { passTime(3000) }

    @Test
    fun newUserCashDialogShowsAndPaysAfterItsAd() {
        openMain()
        assertNotNull(shownView(R.id.cl_loading))
        // The cash dialog's ad plays full screen (and the main screen's own ads with it): the user closes them.
        ShadowDialog.getShownDialogs().filter { it.isShowing }.reversed().forEach { ad ->
            findView(ad.window!!.decorView) { it is TextView && it.text.toString() == "X" }?.performClick()
        }
        val end = System.currentTimeMillis() + 15_000
        // the amount shows once the reward has come
        fun money() = shownView(R.id.tv_money) as TickerView?
        while (money()?.text == null && System.currentTimeMillis() < end) passTime(200)
        assertEquals("8.8", money()?.text)
    }

    @Test
    fun backOffersTheExitDialogWhoseExitEndsTheApp() {
        val main = openMain()
        main.onBackPressed()
        passTime(1000)
        shownView(R.id.tv_btn_exit)!!.performClick()
        passTime(500)
        assertTrue(main.isFinishing)
    }
}
