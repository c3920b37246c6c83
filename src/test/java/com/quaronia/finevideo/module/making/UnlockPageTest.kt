/*
 * Clicks the watch-ad button on each unlock page, waits for the latest dialog to show, then clicks
 * the view with text X inside it and checks that the page finished with RESULT_OK. The watermark
 * dialog goes through the same steps, and its callback must have been called exactly once, with
 * true. passTime runs between steps so that the ad dialog can appear and close.
 */
package com.quaronia.finevideo.module.making

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.quaronia.finevideo.R
import com.quaronia.finevideo.module.babypredict.BabyPredictVipOrAdUnLockPageActivity
import com.quaronia.finevideo.module.completed.RemoveWatermarkAdDialog
import com.quaronia.finevideo.passTime
import com.quaronia.finevideo.shownView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The unlock pages (templates, baby predict): watching the reward ad to its close unlocks, handing RESULT_OK back;
 *  the watermark dialog answers once, that the ad was watched. */
@RunWith(RobolectricTestRunner::class)
class UnlockPageTest {

    /**
     * Searches the view tree depth-first for the first TextView whose text equals the given
     * string; it returns null when none matches, and the caller's !! then fails the test.
     */
    private fun text(view: View, text: String): View? {
        if (view is TextView && view.text.toString() == text) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) text(view.getChildAt(i), text)?.let { return it }
        return null
    }

    private fun watchAdAndClose(activity: Activity, watch: Int): Activity {
        passTime(1000, 5)
        activity.requireViewById<View>(watch).performClick()
        passTime(3000, 5)
        val ad = ShadowDialog.getLatestDialog()
        assertTrue(ad.isShowing)
        // The page must still be open while the ad dialog shows, so finishing afterwards follows
        // from closing the ad.
        assertFalse(activity.isFinishing)
        text(ad.window!!.decorView, "X")!!.performClick()
        passTime(1000, 5)
        return activity
    }

    @Test
    fun templateUnlockByAd() {
        val page = Robolectric.buildActivity(VipOrAdUnLockPageActivity::class.java).setup().get()
        watchAdAndClose(page, R.id.fl_btn_watch_ad)
        assertTrue(page.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
    }

    @Test
    fun babyPredictUnlockByAd() {
        val page = Robolectric.buildActivity(BabyPredictVipOrAdUnLockPageActivity::class.java).setup().get()
        watchAdAndClose(page, R.id.iv_btn_watch_ad)
        assertTrue(page.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
    }

    @Test
    fun watermarkAdDialogAnswersOnceAfterTheAd() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val answers = mutableListOf<Boolean>()
        // Each callback value is appended, so answers records every call in order.
        RemoveWatermarkAdDialog(host) { answers += it }.showPopupWindow()
        passTime(1000, 5)
        shownView(R.id.fl_btn_watch_ad)!!.performClick()
        passTime(3000, 5)
        text(ShadowDialog.getLatestDialog().window!!.decorView, "X")!!.performClick()
        passTime(1000, 5)
        // A list rather than a flag catches a second call as well as a false answer.
        assertEquals(listOf(true), answers)
    }
}
