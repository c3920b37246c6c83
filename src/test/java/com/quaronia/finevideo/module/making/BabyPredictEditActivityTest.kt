/*
 * Builds BabyPredictEditActivity, then for the father's and the mother's frame clicks it, expects
 * SelectMaterialActivity to be started for a result, and feeds back a LocalFile for a 64-byte file
 * in the cache directory. With both photos picked the add icons are gone, and start without
 * payment starts BabyPredictVipOrAdUnLockPageActivity for a result. The main looper is advanced by
 * 700 ms after each step so that posted work has run.
 */
package com.quaronia.finevideo.module.making

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import com.quaronia.finevideo.R
import com.quaronia.finevideo.freshClickFilter
import com.quaronia.finevideo.module.babypredict.BabyPredictVipOrAdUnLockPageActivity
import com.quaronia.finevideo.mvp.model.bean.LocalFile
import com.quaronia.finevideo.ui.activity.SelectMaterialActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.StringDecoder
import java.io.File
import java.time.Duration

/** Baby predict's edit page: the user picks the father's and the mother's photo, then "start" (unpaid) asks for the
 *  unlock page. */
@RunWith(RobolectricTestRunner::class)
class BabyPredictEditActivityTest {

    @Before
    fun fresh() {
        freshClickFilter()
        // the user grants the permission the page asks for (its name is a hidden string)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(StringDecoder.decode("", ""))
    }

    private fun pass() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700))

    private fun pick(edit: Activity, parent: Int, name: String) {
        edit.requireViewById<View>(parent).performClick()
        pass()
        // nextStartedActivityForResult also hands back the intent, which receiveResult needs in
        // order to route the picked file back to this request.
        val pick = shadowOf(edit).nextStartedActivityForResult
        assertEquals(SelectMaterialActivity::class.java.name, pick.intent.component!!.className)
        val photo = File(edit.cacheDir, name).apply { writeBytes(ByteArray(64) { 1 }) }
        // The result extra's key comes from StringDecoder.decode, the same call fresh uses for the
        // permission name.
        shadowOf(edit).receiveResult(pick.intent, Activity.RESULT_OK,
            Intent().putExtra(StringDecoder.decode("", ""), LocalFile(path = photo.path)))
        pass()
    }

    @Test
    fun bothParentsPickedThenStartAsksForTheUnlock() {
        val edit = Robolectric.buildActivity(BabyPredictEditActivity::class.java).setup().get()
        pass()
        pick(edit, R.id.fl_father, "father.jpg")
        pick(edit, R.id.fl_mother, "mother.jpg")
        // Each add icon turns GONE once its photo is in, which shows that both results were taken.
        assertEquals(View.GONE, edit.requireViewById<View>(R.id.iv_father_add).visibility)
        assertEquals(View.GONE, edit.requireViewById<View>(R.id.iv_mother_add).visibility)

        edit.requireViewById<View>(R.id.iv_start_predict).performClick()
        val unlock = shadowOf(edit).nextStartedActivityForResult
        assertEquals(BabyPredictVipOrAdUnLockPageActivity::class.java.name, unlock.intent.component!!.className)
        // 1041 is the request code this test expects the page to use for the unlock page.
        assertEquals(1041, unlock.requestCode)
    }
}
