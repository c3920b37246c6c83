/*
 * Tests VideoMakeCompletedActivity with a three-byte file as the made video. open() stores an
 * UploadVideo row for that file in LitePal and passes a VideoDetailModel pointing at it, so the
 * activity can find and update the row. The first test polls until the export tip shows, then
 * reads the row back. The second gives ShadowMediaPlayer a duration for the file, then drives
 * pause and resume through the controller.
 */
package com.quaronia.finevideo.ui.activity

import android.content.Intent
import android.os.Looper
import android.view.View
import com.blankj.utilcode.util.Utils
import com.quaronia.finevideo.R
import com.quaronia.finevideo.mvp.model.VideoDetailModel
import com.quaronia.finevideo.mvp.model.db.UploadVideo
import com.quaronia.finevideo.ui.widget.paly.DesPlayView
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.litepal.LitePal
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import unnamed.StringDecoder

/** The finished-video page saves the made video into the album, shows the watermark a free user gets, and stops its video while away. */
@RunWith(RobolectricTestRunner::class)
class VideoMakeCompletedActivityTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * A property initializer, so each test instance rewrites the file with the bytes 1, 2, 3 that
     * the album copy is compared against.
     */
    private val video = File(app.cacheDir, "made.mp4").apply { writeBytes(byteArrayOf(1, 2, 3)) }

    private fun open(): ActivityController<VideoMakeCompletedActivity> {
        Utils.init(app)
        // Saving inserts the row that the query below finds by filePath, so open() must run before
        // that query.
        UploadVideo().apply { filePath = video.path }.save()
        val model = VideoDetailModel(
            "t1", "template", 1, "", 0, null, null, null, null, null, null, null, video.path, null,
            0, 0, 0L, 0, 0, 0, 0, false, 0, 0
        )
        val intent = Intent(app, VideoMakeCompletedActivity::class.java)
            .putExtra(StringDecoder.decode("", ""), model)
        return Robolectric.buildActivity(VideoMakeCompletedActivity::class.java, intent).setup()
    }

    @Test
    fun madeVideoIsSavedToTheAlbumWithTheWatermarkShown() {
        val page = open().get()
        val exportTip = page.requireViewById<View>(R.id.tv_export_tip)
        // Real time passes and the main looper is idled on each round, so work finished on another
        // thread can post back; after 10 seconds the assertions run anyway and fail.
        val deadline = System.currentTimeMillis() + 10_000
        while (exportTip.visibility != View.VISIBLE && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }

        assertEquals(View.VISIBLE, exportTip.visibility)
        assertEquals(View.GONE, page.requireViewById<View>(R.id.gv_dialog_process).visibility)
        assertEquals(View.VISIBLE, page.requireViewById<View>(R.id.iv_water_mark_tip).visibility)
        // Indexing with [0] throws if no row matches the path.
        val saved = LitePal.where("filePath=?", video.path).find(UploadVideo::class.java)[0]
        assertTrue(File(saved.albumWaterMaskFilePath!!).readBytes().contentEquals(byteArrayOf(1, 2, 3)))
        // Both album paths are the same, so the with-watermark and without-watermark entries point
        // to one copy.
        assertEquals(saved.albumWaterMaskFilePath, saved.albumNoWaterMaskFilePath)
    }

    @Test
    fun videoStopsWhileAwayAndPlaysOnReturn() {
        // Media info registered for this data source lets the shadow player prepare it, with a
        // 60-second duration and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.path), ShadowMediaPlayer.MediaInfo(60_000, 0))
        val page = open()
        val player = page.get().requireViewById<DesPlayView>(R.id.video_view)
        // Idling runs the posted preparation and start, so the player is playing before the first
        // check.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(player.isPlaying())

        page.pause()
        assertFalse(player.isPlaying())
        page.resume()
        assertTrue(player.isPlaying())
    }
}
