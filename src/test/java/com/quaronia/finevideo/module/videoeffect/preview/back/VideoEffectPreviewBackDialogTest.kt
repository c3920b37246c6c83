/*
 * Shows VideoEffectPreviewBackDialog under the tag "back", recreates the host activity, and checks
 * that the fragment manager restored a dialog of the same class under that tag. The 500 ms passes
 * before and after recreate let the show and the restore settle.
 */
package com.quaronia.finevideo.module.videoeffect.preview.back

import androidx.appcompat.app.AppCompatActivity
import com.quaronia.finevideo.passTime
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The leave-the-preview dialog: the system makes it again when its activity is recreated while it shows. */
@RunWith(RobolectricTestRunner::class)
class VideoEffectPreviewBackDialogTest {

    @Test
    fun dialogShownAgainAfterItsActivityIsRecreated() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        VideoEffectPreviewBackDialog.create(reselectCallback = {}, disableDraftBtn = true)
            .show(controller.get().supportFragmentManager, "back")
        passTime(500)
        controller.recreate()
        passTime(500)
        assertTrue(controller.get().supportFragmentManager.findFragmentByTag("back") is VideoEffectPreviewBackDialog)
    }
}
