/*
 * Adds TemplateListFragment to a bare host, waits for two rows from the answer given to StandIns,
 * lays the list out and clicks each row. Row 0 is the itemType_2 45 entry whose redirectUrl is
 * itself a JSON string, and row 1 is a plain template.
 */
package com.quaronia.finevideo.module.main.template

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.quaronia.finevideo.R
import com.quaronia.finevideo.passUntil
import com.quaronia.finevideo.ui.activity.AIEffectPreviewDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandIns
import unnamed.EffectRequest
import unnamed.EventBus
import unnamed.EventMessage

/** The templates tab's list: templates from the backend; a template opens the AI effect detail pager, a redirect
 *  entry asks the main screen to switch tabs (event 10034 with the entry's tab and class). */
@RunWith(RobolectricTestRunner::class)
class TemplateListFragmentTest {

    @get:Rule
    val standIns = StandIns("""{"code":200,"data":[{"id":"r1","name":"more","itemType_2":45,""" +
        """"redirectUrl":"{\"tabId\":14,\"classifyId\":\"c9\"}"},{"id":"x1","name":"cartoon","itemType_2":0}]}""")

    @Test
    fun templateOpensTheDetailAndRedirectSwitchesTab() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, TemplateListFragment.newInstance(1, "")).commitNow()
        passUntil { (host.findViewById<RecyclerView>(R.id.rv_list)?.adapter?.itemCount ?: 0) >= 2 }
        val list = host.requireViewById<RecyclerView>(R.id.rv_list)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)

        val events = mutableListOf<EventMessage<*>>()
        // The subscription is made just before the click and disposed right after it, so events
        // holds only what that click posts on EventBus.
        val watch = EventBus.toObservable(EventMessage::class.java).subscribe { events += it }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        watch.dispose()
        // single fails unless exactly one 10034 event was posted.
        val switch = events.single { it.code == 10034 }
        // The expected request pairs tabId 14 and classifyId c9 from redirectUrl, with -1 in the
        // middle place.
        assertEquals(EffectRequest(14, -1, "c9"), switch.data)

        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // The second click comes after the subscription is gone, so for the plain template only
        // the started activity is checked.
        assertEquals(AIEffectPreviewDetailActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)
    }
}
