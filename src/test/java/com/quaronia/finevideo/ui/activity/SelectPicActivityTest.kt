/*
 * Builds SelectPicActivity with no extras, so the default size applies, then confirms the crop and
 * waits with passUntil until the result code is RESULT_OK. The saved path comes from the result
 * extra. It is decoded with inJustDecodeBounds, which reads only the width and height without
 * loading pixels.
 */
package com.quaronia.finevideo.ui.activity

import android.app.Activity
import android.graphics.BitmapFactory
import com.quaronia.finevideo.R
import com.quaronia.finevideo.passTime
import com.quaronia.finevideo.passUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.StringDecoder

/** The cover cropper: confirming saves the framed picture at the size the caller asks for (544 x 960 unless told). */
@RunWith(RobolectricTestRunner::class)
class SelectPicActivityTest {

    @Test
    fun confirmedCoverHasTheAskedWidthAndHeight() {
        val page = Robolectric.buildActivity(SelectPicActivity::class.java).setup().get()
        passTime(1000)
        page.requireViewById<android.view.View>(R.id.tv_confirm).performClick()
        passUntil { shadowOf(page).resultCode == Activity.RESULT_OK }

        val saved = shadowOf(page).resultIntent.getStringExtra(StringDecoder.decode("", ""))
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(saved, bounds)
        assertEquals(544, bounds.outWidth)
        assertEquals(960, bounds.outHeight)
    }
}
