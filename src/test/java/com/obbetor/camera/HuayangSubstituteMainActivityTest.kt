/*
 * Checks HuayangSubstituteMainActivity's back handling and its state after recreation. backAndTap
 * presses back, idles the main looper so the SubstituteExitAppDialog fragment is attached, clicks
 * one of its buttons, then idles again so the click's work has run. The commit button is expected
 * to leave the activity running and the close button to finish it. After recreate, exactly one
 * HuayangCameraAuditFragment is expected, holding one child fragment.
 */
package com.obbetor.camera

import android.os.Looper
import com.quaronia.base.R
import com.quaronia.dialog.SubstituteExitAppDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Back on the second app's main screen asks first: staying keeps the screen, exit ends it. Turned, it keeps one page. */
@RunWith(RobolectricTestRunner::class)
class HuayangSubstituteMainActivityTest {

    private fun backAndTap(main: HuayangSubstituteMainActivity, button: Int) {
        main.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        // single() fails the test if no dialog, or more than one, is attached at this point.
        val dialog = main.supportFragmentManager.fragments.filterIsInstance<SubstituteExitAppDialog>().single()
        dialog.requireView().requireViewById<android.view.View>(button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun backAsksBeforeLeaving() {
        val main = Robolectric.buildActivity(HuayangSubstituteMainActivity::class.java).setup().get()
        backAndTap(main, R.id.dialog_commit_btn)
        assertFalse(main.isFinishing)
        // The second back opens a new dialog, because the first was answered with commit.
        backAndTap(main, R.id.dialog_close_btn)
        assertTrue(main.isFinishing)
    }

    @Test
    fun recreatedScreenKeepsOnePageWithOneTab() {
        val controller = Robolectric.buildActivity(HuayangSubstituteMainActivity::class.java).setup().recreate()
        shadowOf(Looper.getMainLooper()).idle()
        val page = controller.get().supportFragmentManager.fragments.filterIsInstance<HuayangCameraAuditFragment>().single()
        assertEquals(1, page.childFragmentManager.fragments.size)
    }
}
