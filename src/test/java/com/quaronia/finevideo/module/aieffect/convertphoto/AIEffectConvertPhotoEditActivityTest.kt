package com.quaronia.finevideo.module.aieffect.convertphoto

import android.content.Intent
import android.os.Looper
import android.util.Base64
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.quaronia.finevideo.AppContext
import com.quaronia.finevideo.R
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.mvp.model.bean.LocalFile
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.BackendServer
import standin.CloudServer
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import javax.imageio.ImageIO

/** The photo restoration editor, with the backend and cloud stand-ins: the backend lists a style, tapping it
 *  converts the user's picture through the visual service, and save writes the result out. */
@RunWith(RobolectricTestRunner::class)
class AIEffectConvertPhotoEditActivityTest {

    private val backendFile = File.createTempFile("backend", ".json").apply { deleteOnExit() }
    private val backend = BackendServer(backendFile)
    private val cloud = CloudServer()

    @Before
    fun standIns() {
        System.setProperty(RetrofitHelper.BASE_URL_PROPERTY, backend.start().url)
        System.setProperty("finevideo.cloudUrl", cloud.start().url)
    }

    @After
    fun stop() {
        backend.stop()
        cloud.stop()
        System.setProperty(RetrofitHelper.BASE_URL_PROPERTY, "http://127.0.0.1:9/")
        System.clearProperty("finevideo.cloudUrl")
    }

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    @Test
    fun convertsThePictureAndSavesIt() {
        val picture = File.createTempFile("photo", ".png").apply {
            ImageIO.write(BufferedImage(40, 60, BufferedImage.TYPE_INT_RGB), "png", this)
            deleteOnExit()
        }
        backendFile.writeText("""{"code":200,"message":"","data":[{"name":"restore","classifyUrl":"c1","actionType":21}]}""")
        val intent = Intent(RuntimeEnvironment.getApplication(), AIEffectConvertPhotoEditActivity::class.java)
            .putExtra("", LocalFile(path = picture.path))
        val editor = Robolectric.buildActivity(AIEffectConvertPhotoEditActivity::class.java, intent).setup().get()
        val list = editor.findViewById<RecyclerView>(R.id.rv_type_list)!!
        idleUntil { list.adapter?.itemCount == 2 }
        list.scrollToPosition(1)
        idleUntil { list.findViewHolderForAdapterPosition(1) != null }

        // the backend's file now holds the visual key the conversion asks for
        backendFile.writeText("""{"code":200,"message":"","data":{"accessKeyId":"ak","secretAccessKey":"sk"}}""")
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        idleUntil { editor.viewModel.findCachedPath("c1").isNotEmpty() }
        assertEquals(Base64.encodeToString(picture.readBytes(), Base64.NO_WRAP), editor.viewModel.findCachedPath("c1"))

        // the saved file is handed to the media scanner
        val scanned = { shadowOf(AppContext.instance).broadcastIntents.lastOrNull { it.data?.path != null }?.data?.path }
        editor.findViewById<View>(R.id.tv_save_btn)!!.performClick()
        idleUntil { scanned() != null }
        assertArrayEquals(picture.readBytes(), File(scanned()!!).readBytes())
    }
}
