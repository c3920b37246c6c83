/*
 * Starts TemplateMakingActivity with a FaceMakingInfo that Gson serialises into the intent. Its
 * video path names a small file, and its one CachedFileItem is a 40 by 60 PNG. The test waits
 * until the activity starts another one, checks that it is TemplatePreviewActivity, and compares
 * the bytes at the ViewModel's privateOutputFilePath with those of the template file.
 */
package com.quaronia.finevideo.module.making

import android.content.Intent
import com.google.gson.Gson
import com.quaronia.finevideo.module.detail.face.bean.FaceMakingInfo
import com.quaronia.finevideo.module.preview.TemplatePreviewActivity
import com.quaronia.finevideo.passUntil
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.StandIns
import unnamed.CachedFileItem
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/** The making screen, with the backend and cloud stand-ins: a video template made from the user's picture is
 *  submitted, queried, downloaded, and the preview opens on the downloaded video. */
@RunWith(RobolectricTestRunner::class)
class TemplateMakingActivityTest {

    @get:Rule
    val standIns = StandIns("""{"code":200,"message":"","data":{"tmpSecretId":"id","tmpSecretKey":"secret","token":"token"}}""")

    @Test
    fun videoTemplateFromAPictureReachesThePreviewWithTheVideo() {
        val picture = File.createTempFile("face", ".png").apply {
            ImageIO.write(BufferedImage(40, 60, BufferedImage.TYPE_INT_RGB), "png", this)
            deleteOnExit()
        }
        val video = File.createTempFile("template", ".mp4").apply { writeBytes(byteArrayOf(0, 0, 0, 8, 102, 116, 121, 112)); deleteOnExit() }
        // isVideo = true selects the video template case this test is about.
        val info = FaceMakingInfo("t", "t1", 0, 0, 0, video.absolutePath, "p1", "", "", "", "1", "", emptyList(),
            720 to 1280, listOf(CachedFileItem(filePath = picture.path)), isVideo = true)
        val intent = Intent(RuntimeEnvironment.getApplication(), TemplateMakingActivity::class.java)
            .putExtra("", Gson().toJson(info))
        val making = Robolectric.buildActivity(TemplateMakingActivity::class.java, intent).setup().get()

        var started: Intent? = null
        // nextStartedActivity is polled until it returns an intent, and the first non-null one is
        // kept in started for the checks.
        passUntil { started = shadowOf(making).nextStartedActivity; started != null }

        assertEquals(TemplatePreviewActivity::class.java.name, started?.component?.className)
        // The file at privateOutputFilePath must hold exactly the bytes written to the template
        // video above.
        assertArrayEquals(video.readBytes(), File(making.viewModel.makingInfo!!.privateOutputFilePath).readBytes())
    }
}
