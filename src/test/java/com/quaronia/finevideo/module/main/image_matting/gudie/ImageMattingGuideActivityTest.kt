package com.quaronia.finevideo.module.main.image_matting.gudie

import android.os.Looper
import android.view.View
import com.quaronia.finevideo.R
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.module.detail.image_matting.ImageMattingDetailActivity
import com.quaronia.finevideo.passUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandIns
import unnamed.VideoEffectTracker
import java.time.Duration

/** The matting guide: the class's templates from the backend, with the guide item the code puts in the middle, where
 *  the banner starts; "make" on that id-less item opens the editor for the next template, and does nothing when the
 *  list can't be had. */
@RunWith(RobolectricTestRunner::class)
class ImageMattingGuideActivityTest {

    @get:Rule
    val standIns = StandIns("""{"code":200,"data":{"videos":[{"videoTemplates":[{"id":"t1","name":"one"},{"id":"t2","name":"two"}]}]}}""")

    @Test
    fun makeOnTheGuideItemOpensTheNextTemplate() {
        val guide = Robolectric.buildActivity(ImageMattingGuideActivity::class.java).setup().get()
        val list = guide.getViewModel().mattingList
        passUntil { list.value.isNotEmpty() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals(listOf("t1", null, "t2"), list.value.map { it.id })

        guide.requireViewById<View>(R.id.tv_make).performClick()
        assertEquals(ImageMattingDetailActivity::class.java.name, shadowOf(guide).nextStartedActivity.component!!.className)
        assertEquals("t2", VideoEffectTracker.currentTrackInfo()!!.templateId)
    }

    @Test
    fun makeWithoutTheListStaysOnTheGuide() {
        System.setProperty(RetrofitHelper.BASE_URL_PROPERTY, "http://127.0.0.1:9/")
        val guide = Robolectric.buildActivity(ImageMattingGuideActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000))
        guide.requireViewById<View>(R.id.tv_make).performClick()
        assertNull(shadowOf(guide).nextStartedActivity)
    }
}
