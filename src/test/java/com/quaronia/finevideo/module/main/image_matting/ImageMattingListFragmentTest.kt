/*
 * Puts ImageMattingListFragment into a bare host, waits until its rv_list adapter has at least two
 * items, lays the list out, then clicks the first and second rows and reads which activity each
 * click started. The row order follows the answer given to StandIns: g1 with videoType 2 first,
 * then m1.
 */
package com.quaronia.finevideo.module.main.image_matting

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.quaronia.finevideo.R
import com.quaronia.finevideo.module.detail.image_matting.ImageMattingDetailActivity
import com.quaronia.finevideo.module.main.image_matting.gudie.ImageMattingGuideActivity
import com.quaronia.finevideo.passUntil
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandIns

/** The matting tab's list: templates from the backend; a guided one (videoType 2) opens the guide, another the editor. */
@RunWith(RobolectricTestRunner::class)
class ImageMattingListFragmentTest {

    @get:Rule
    val standIns = StandIns("""{"code":200,"data":{"videos":[{"videoTemplates":[""" +
        """{"id":"g1","name":"guided","videoType":2,"itemType":5,"ringAdId":"7"},{"id":"m1","name":"plain","itemType":5}]}]}}""")

    @Test
    fun itemsOpenTheGuideOrTheEditor() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, ImageMattingListFragment.newInstance("3", "people", 0)).commitNow()
        val list = host.requireViewById<RecyclerView>(R.id.rv_list)
        passUntil { list.adapter!!.itemCount >= 2 }
        // An explicit measure and layout at 1080 by 1920 makes the RecyclerView bind view holders
        // for the first rows, which findViewHolderForAdapterPosition needs.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)

        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // nextStartedActivity takes the intent off the queue, so the second assertion reads only
        // the activity started by the second click.
        assertEquals(ImageMattingGuideActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals(ImageMattingDetailActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)
    }
}
