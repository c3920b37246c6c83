/*
 * Tests the nickname dialog of PersonalEdActivity. A click on the nickname row opens an
 * AlertDialog, and its EditText is filled and confirmed three times. The toasts read from
 * ShadowToast show which rule refused each name, and the dialog stays open until a valid name is
 * confirmed.
 */
package com.quaronia.finevideo.ui.activity

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.blankj.utilcode.util.Utils
import com.quaronia.finevideo.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Editing the profile's nickname: an empty or over-long name is refused with a toast, a good one is shown. */
@RunWith(RobolectricTestRunner::class)
class PersonalEdActivityTest {

    @Test
    fun nicknameIsCheckedBeforeItIsTaken() {
        Utils.init(RuntimeEnvironment.getApplication())
        val page = Robolectric.buildActivity(PersonalEdActivity::class.java).setup().get()
        page.requireViewById<View>(R.id.ll_mine_nike).performClick()
        // Idling the main looper runs the posted work, so the dialog is shown before
        // getLatestDialog reads it.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val field = findEdit(dialog.window!!.decorView)!!
        fun confirm(name: String) {
            field.setText(name)
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        }

        confirm("")
        assertEquals(page.getString(R.string.toast_nickname_can_not_null), ShadowToast.getTextOfLatestToast())
        // Eleven characters are refused here, and the ten-character name below is accepted, so the
        // accepted length ends at ten.
        confirm("abcdefghijk")
        assertEquals(page.getString(R.string.toast_nickname_can_not_more_than8), ShadowToast.getTextOfLatestToast())
        assertTrue(dialog.isShowing)

        confirm("abcdefghij")
        // A valid name closes the dialog, and the new name shows at once in the nickname text
        // view.
        assertFalse(dialog.isShowing)
        assertEquals("abcdefghij", page.requireViewById<TextView>(R.id.tv_mine_nike).text.toString())
    }

    /**
     * Depth-first search that returns the first EditText met, visiting children in index order; it
     * gives null when the tree holds none.
     */
    private fun findEdit(v: View): EditText? = when (v) {
        is EditText -> v
        is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { findEdit(v.getChildAt(it)) }
        else -> null
    }
}
