package com.quaronia.finevideo.module.user.vip.ui

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.quaronia.finevideo.R
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.bean.AIEffectClassifyInfoItem
import com.quaronia.finevideo.passTime
import com.quaronia.finevideo.ui.activity.AIEffectPreviewActivity
import com.quaronia.finevideo.vm.AIEffectPreviewVM
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.AdSdk
import unnamed.SdkInitializer
import unnamed.StringDecoder
import unnamed.UserSessionManager

/** A VIP-locked AI effect: "start" opens the VIP plan dialog, which lists the plans the backend serves through its
 *  view model; "buy" goes to billing, which answers unpaid, so the dialog stays and nothing is unlocked. */
@RunWith(RobolectricTestRunner::class)
class VipSubscribePlanDialogTest {

    private var server: HttpServer? = null

    @Before
    fun serve() {
        // the plan list request is the one whose body names the installed flag; every other call fails
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            val body = exchange.requestBody.readBytes().decodeToString()
            val bytes = (if (body.contains("\"installed\"")) PLANS else "").toByteArray()
            exchange.sendResponseHeaders(if (bytes.isEmpty()) 404 else 200, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
        this.server = server
        System.setProperty(RetrofitHelper.BASE_URL_PROPERTY, "http://127.0.0.1:${server.address.port}/")
    }

    @After
    fun tearDown() {
        server?.stop(0)
        System.clearProperty(RetrofitHelper.BASE_URL_PROPERTY)
    }

    @Test
    fun lockedEffectListsTheServedPlansAndBuyingStaysUnpaid() {
        // the user grants the permission the screen asks for (its name is a hidden string)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(StringDecoder.decode("", ""))
        // the ad SDK's start that follows the user's consent; its billing answers unpaid
        SdkInitializer.start(RuntimeEnvironment.getApplication()) {}
        val effect = AIEffectClassifyInfoItem(name = "cartoon", classifyUrl = "effect/1", lockType = 2)
        val intent = Intent(RuntimeEnvironment.getApplication(), AIEffectPreviewActivity::class.java)
            .putExtra("lockType", 2)
            .putParcelableArrayListExtra(AIEffectPreviewVM.KEY_CLASSIFY_INFO, arrayListOf(effect))
            .putExtra(AIEffectPreviewVM.KEY_SPECIFY_CLASSIFY_URL, "effect/1")
        val preview = Robolectric.buildActivity(AIEffectPreviewActivity::class.java, intent).setup().get()
        passTime(1000, 5)
        preview.requireViewById<View>(R.id.fl_bottom_btn).performClick()

        // binding a plan parses a hidden colour, "" here, so the list stops there (README) once the plans are in
        var stop: Throwable? = null
        val deadline = System.currentTimeMillis() + 10_000
        while (stop == null && System.currentTimeMillis() < deadline) stop = runCatching { passTime(100, 5) }.exceptionOrNull()
        val dialog = preview.supportFragmentManager.fragments.filterIsInstance<VipSubscribePlanDialog>().single()
        val plans = dialog.requireView().requireViewById<RecyclerView>(R.id.rv_vip_subscribe_plan).adapter
            as DialogVipSubscribePlanListAdapter
        assertEquals(listOf("month", "year"), plans.data.map { it.commodityId })
        assertTrue(stop!!.stackTrace.any {
            it.className == DialogVipSubscribePlanListAdapter::class.java.name && it.methodName == "convert"
        })

        assertNotNull(AdSdk.getInnerBuy())
        shadowOf(preview).clearNextStartedActivities()
        dialog.requireView().requireViewById<View>(R.id.tv_vip_subscribe_plan_buy).performClick()
        passTime(1500, 5)

        // billing answered unpaid: the dialog stays, nothing is unlocked and no sign-in follows a purchase
        assertTrue(dialog.dialog!!.isShowing)
        assertFalse(UserSessionManager.isVipActive())
        assertNull(shadowOf(preview).nextStartedActivity)
    }

    private companion object {
        const val PLANS = """{"code":0,"message":"ok","data":[
            {"commodityId":"month","commodityName":"Month","unitPrice":18.0,"payChannel":[{"channelCode":1}]},
            {"commodityId":"year","commodityName":"Year","unitPrice":98.0,"payChannel":[{"channelCode":1}]}]}"""
    }
}
