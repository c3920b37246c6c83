package com.quaronia.finevideo.module.photosing.detail.page

import androidx.appcompat.app.AppCompatActivity
import com.quaronia.finevideo.http.bean.VideoDetailResponse
import com.quaronia.finevideo.freshClickFilter
import com.quaronia.finevideo.passTime
import com.quaronia.finevideo.passUntil
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import standin.StandIns

/** A photo-sing page whose view the detail pager made again takes a collect once. */
@RunWith(RobolectricTestRunner::class)
class PhotoSingDetailFragmentTest {

    @get:Rule
    val standIns = StandIns("""{"code":0}""")

    @Test
    fun pageShownAgainTakesACollectOnce() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        // Both arguments go under the same hidden key, so the id read back is the last one put.
        val page = PhotoSingDetailFragment.newInstance("t1", "t1")
        val fragments = host.get().supportFragmentManager
        fragments.beginTransaction().add(android.R.id.content, page).commitNow()
        // The pager detaches a page far from the shown one and attaches it again, with a new view.
        fragments.beginTransaction().detach(page).commitNow()
        fragments.beginTransaction().attach(page).commitNow()
        passTime(1000, 20)
        val toasts = ShadowToast.shownToastCount()
        page.viewModel.videoDetail = VideoDetailResponse()
        freshClickFilter()

        page.binding.ivCollect.performClick()
        passUntil { ShadowToast.shownToastCount() > toasts }
        passTime(500, 20)
        assertEquals(toasts + 1, ShadowToast.shownToastCount())
    }
}
