package com.quaronia.finevideo.module.setting

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.blankj.utilcode.util.Utils
import com.quaronia.finevideo.R
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.passTime
import com.quaronia.finevideo.ui.activity.VipActivity
import com.quaronia.finevideo.utils.FileUtils
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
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
import unnamed.KvStore

/** Settings: clearing the cache, the version check, and the HD-export switch that is for VIPs only. */
@RunWith(RobolectricTestRunner::class)
class SettingActivityNewTest {

    private var server: HttpServer? = null

    @Before
    fun closedBackend() {
        Utils.init(RuntimeEnvironment.getApplication())
        System.setProperty(RetrofitHelper.BASE_URL_PROPERTY, "http://127.0.0.1:9/")
    }

    @After
    fun stop() {
        server?.stop(0)
        System.clearProperty(RetrofitHelper.BASE_URL_PROPERTY)
        KvStore.remove("")
    }

    private fun open(): SettingActivityNew {
        val page = Robolectric.buildActivity(SettingActivityNew::class.java).setup().get()
        // Lets 5000 ms pass in 20 ms slices so the page's startup calls, which fill the version
        // views, answer before a test reads them.
        passTime(5000, 20)
        return page
    }

    @Test
    fun clearingTheCacheEmptiesItAfterConfirming() {
        // A 2048-byte file in the cache folder gives the clearing something to remove.
        val junk = File(FileUtils.getCachePath(), "junk.bin").apply { writeBytes(ByteArray(2048)) }
        val page = open()
        page.requireViewById<View>(R.id.ll_clear_cache).performClick()
        val dialog = page.currentDialog!!
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Idling the main looper runs the clearing and the toast it posts before the checks.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(junk.exists())
        assertEquals(page.getString(R.string.toast_clear_cache), ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, page.requireViewById<View>(R.id.tv_cache_size).visibility)
    }

    @Test
    fun newVersionIsShownAndWithoutOneTheCheckSaysLatest() {
        // Port 0 lets the system pick a free port; the real port is read back from server.address
        // when the property is set.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { ex ->
                val bytes = """{"code":0,"data":{"isUpdateFlag":true,"config":{"downUrl":"http://127.0.0.1:9/a.apk","versionName":"9.9.9","size":"1M"}}}""".toByteArray()
                ex.sendResponseHeaders(200, bytes.size.toLong())
                ex.responseBody.use { it.write(bytes) }
            }
            start()
        }
        System.setProperty(RetrofitHelper.BASE_URL_PROPERTY, "http://127.0.0.1:${server!!.address.port}/")
        val updated = open()
        assertEquals("9.9.9", updated.requireViewById<TextView>(R.id.tv_version_name).text.toString())
        assertEquals(View.VISIBLE, updated.requireViewById<View>(R.id.iv_new_version).visibility)

        // With the server stopped and the URL back on the closed port, the version request fails,
        // and tapping the check is expected to toast the latest-version text.
        server!!.stop(0)
        System.setProperty(RetrofitHelper.BASE_URL_PROPERTY, "http://127.0.0.1:9/")
        val latest = open()
        latest.requireViewById<View>(R.id.tv_version_check).performClick()
        assertEquals(latest.getString(R.string.toast_is_lastes_version), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun logoutEndsWhenItsAnswersCarryNoData() {
        // Neither the logout answer nor the guest login after it carries data.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { ex ->
                ex.requestBody.use { it.readBytes() }
                // Code 0 with no data: the logout flow must still end the page.
                val bytes = """{"code":0}""".toByteArray()
                ex.sendResponseHeaders(200, bytes.size.toLong())
                ex.responseBody.use { it.write(bytes) }
            }
            start()
        }
        System.setProperty(RetrofitHelper.BASE_URL_PROPERTY, "http://127.0.0.1:${server!!.address.port}/")
        val page = open()
        // Logout is called on the view model directly, with the page as its argument, and then 5 s
        // pass so both calls can answer.
        page.viewModel.logout(page)
        passTime(5000, 20)
        assertTrue(page.isFinishing)
    }

    @Test
    fun hdExportSendsNonVipToTheVipPage() {
        val page = open()
        page.requireViewById<View>(R.id.sb_export_720p).performClick()
        assertEquals(VipActivity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)
        // After redirecting to the VIP page, the switch must stay unchecked for a user without
        // VIP.
        assertFalse(page.binding.sbExport720p.isChecked)
    }
}
