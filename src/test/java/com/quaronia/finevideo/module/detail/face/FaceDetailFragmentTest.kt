/*
 * Adds FaceDetailFragment for template t1 to a bare AppCompatActivity, starts its cvvVideo, then
 * pauses and resumes the host and checks isPlaying after each step.
 */
package com.quaronia.finevideo.module.detail.face

import androidx.appcompat.app.AppCompatActivity
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.bean.VideoDetailResponse
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The face template page's video stops while the page is away and plays again when the user comes back. */
@RunWith(RobolectricTestRunner::class)
class FaceDetailFragmentTest {

    @Before
    fun closedBackend() {
        // Points RetrofitHelper's base URL at a local port before the fragment is built, so the
        // page sends its requests there.
        System.setProperty(RetrofitHelper.BASE_URL_PROPERTY, "http://127.0.0.1:9/")
    }

    @Test
    fun videoStopsWhileAwayAndPlaysOnReturn() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val page = FaceDetailFragment.newInstance(null, "t1")
        host.get().supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        // An empty VideoDetailResponse is set on the ViewModel before play(), so the page has a
        // detail object while the video runs.
        page.viewModel.videoDetail = VideoDetailResponse()
        val video = page.binding.cvvVideo
        video.play()

        host.pause()
        assertFalse(video.isPlaying)
        host.resume()
        assertTrue(video.isPlaying)
    }
}
