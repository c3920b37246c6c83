/*
 * Opens BabyPredictDetailActivity through its start helper, called from a plain Activity with the
 * source "banner", then taps its buttons. The intent that start records is replayed into a real
 * build of the detail page, so both tests see the extras start wrote.
 */
package com.quaronia.finevideo.module.detail.baby

import android.app.Activity
import android.os.Looper
import android.view.View
import com.quaronia.finevideo.R
import com.quaronia.finevideo.freshClickFilter
import com.quaronia.finevideo.module.making.BabyPredictEditActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Baby predict's detail page: "start" opens the edit page with the source it was opened with; back closes it. */
@RunWith(RobolectricTestRunner::class)
class BabyPredictDetailActivityTest {

    @Before
    fun startWithAFreshClickFilter() {
        freshClickFilter()
    }

    private fun open(): Activity {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        BabyPredictDetailActivity.start(from, "banner")
        val intent = shadowOf(from).nextStartedActivity
        val detail = Robolectric.buildActivity(BabyPredictDetailActivity::class.java, intent).setup().get()
        // Advances the main looper by one second so that anything the page posts after setup has
        // run before a test clicks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return detail
    }

    @Test
    fun startOpensTheEditPageWithTheSource() {
        val detail = open()
        detail.requireViewById<View>(R.id.iv_start_predict).performClick()
        val edit = shadowOf(detail).nextStartedActivity
        assertEquals(BabyPredictEditActivity::class.java.name, edit.component!!.className)
        // The edit intent must carry exactly one extra, since single() fails on zero or several,
        // and its value must be the source passed to start.
        assertEquals("banner", edit.extras!!.getString(edit.extras!!.keySet().single()))
    }

    @Test
    fun backClosesThePage() {
        val detail = open()
        detail.requireViewById<View>(R.id.iv_back).performClick()
        assertTrue(detail.isFinishing)
    }
}
