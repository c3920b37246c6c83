/*
 * Runs the AI effect preview from a granted permission through the photo pick to the editor's
 * start. The permission is granted on the shadow application before the activity is built. The
 * bottom button's request is read back from the shadow. A photo result is then fed into the same
 * activity with receiveResult, so its result handling opens the editor.
 */
package com.quaronia.finevideo.ui.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import com.quaronia.finevideo.R
import com.quaronia.finevideo.module.aieffect.cartoon.AIEffectCartoonEditActivity
import com.quaronia.finevideo.mvp.model.bean.LocalFile
import com.quaronia.finevideo.passTime
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.StringDecoder

/** An AI effect's preview: "start" (permission granted, free effect) picks a photo, which opens the effect's editor. */
@RunWith(RobolectricTestRunner::class)
class AIEffectPreviewActivityTest {

    @Test
    fun startPicksAPhotoThenOpensTheEditor() {
        // the user grants the permission the screen asks for (its name is a hidden string)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(StringDecoder.decode("", ""))
        val preview = Robolectric.buildActivity(AIEffectPreviewActivity::class.java).setup().get()
        passTime(1000, 5)
        preview.requireViewById<View>(R.id.fl_bottom_btn).performClick()
        passTime(1000, 5)

        val pick = shadowOf(preview).nextStartedActivityForResult
        assertEquals(SelectMaterialActivity::class.java.name, pick.intent.component!!.className)
        // The request code is pinned, so changing the code the preview uses fails this check.
        assertEquals(1028, pick.requestCode)

        val photo = LocalFile(path = "/sdcard/DCIM/face.jpg")
        // receiveResult matches the result to the started intent, so pick.intent has to be passed
        // back unchanged; the photo travels as a serializable LocalFile under the key from
        // StringDecoder.decode.
        shadowOf(preview).receiveResult(pick.intent, Activity.RESULT_OK,
            Intent().putExtra(StringDecoder.decode("", ""), photo))
        val edit = shadowOf(preview).nextStartedActivity
        assertEquals(AIEffectCartoonEditActivity::class.java.name, edit.component!!.className)
    }
}
