/*
 * Opens the style-transfer editor with a LocalFile extra that points at a small temp file, then
 * checks that its rv_type_list view and its viewModel exist after setup; no backend answer or
 * conversion step is exercised.
 */
package com.quaronia.finevideo.module.aieffect.styletrans

import android.content.Intent
import com.quaronia.finevideo.R
import com.quaronia.finevideo.mvp.model.bean.LocalFile
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** An AI effect editor, a screen on the shared generic editor base, opens with its own layout and ViewModel. */
@RunWith(RobolectricTestRunner::class)
class AIEffectStyleTransEditActivityTest {

    @Test
    fun editorOpensOnTheSharedBase() {
        // Three bytes are enough here, because the test only checks that the screen builds, not
        // what the photo holds.
        val photo = java.io.File.createTempFile("face", ".jpg").apply { writeBytes(byteArrayOf(1, 2, 3)); deleteOnExit() }
        val intent = Intent(RuntimeEnvironment.getApplication(), AIEffectStyleTransEditActivity::class.java)
            .putExtra("", LocalFile(path = photo.path))
        val editor = Robolectric.buildActivity(AIEffectStyleTransEditActivity::class.java, intent).setup().get()
        assertNotNull(editor.findViewById(R.id.rv_type_list))
        assertNotNull(editor.viewModel)
    }
}
