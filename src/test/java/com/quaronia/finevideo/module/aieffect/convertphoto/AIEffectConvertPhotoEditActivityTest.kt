package com.quaronia.finevideo.module.aieffect.convertphoto

import android.content.Intent
import android.util.Base64
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.quaronia.finevideo.AppContext
import com.quaronia.finevideo.R
import com.quaronia.finevideo.mvp.model.bean.LocalFile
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
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/** The photo restoration editor, with the backend and cloud stand-ins: the backend lists a style, tapping it
 *  converts the user's picture through the visual service, and save writes the result out. */
@RunWith(RobolectricTestRunner::class)
class AIEffectConvertPhotoEditActivityTest {

    @get:Rule
    val standIns = StandIns()
    private val backendFile get() = standIns.backendFile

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
        passUntil { list.adapter?.itemCount == 2 }
        list.scrollToPosition(1)
        passUntil { list.findViewHolderForAdapterPosition(1) != null }

        // the backend's file now holds the visual key the conversion asks for
        backendFile.writeText("""{"code":200,"message":"","data":{"accessKeyId":"ak","secretAccessKey":"sk"}}""")
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // the result is cached on the worker thread before the item becomes current and loading ends: wait for both
        passUntil { editor.viewModel.findCachedPath("c1").isNotEmpty() && !editor.viewModel.isLoading }
        assertEquals(Base64.encodeToString(picture.readBytes(), Base64.NO_WRAP), editor.viewModel.findCachedPath("c1"))

        // the saved file is handed to the media scanner
        val scanned = { shadowOf(AppContext.instance).broadcastIntents.lastOrNull { it.data?.path != null }?.data?.path }
        editor.findViewById<View>(R.id.tv_save_btn)!!.performClick()
        passUntil { scanned() != null }
        assertArrayEquals(picture.readBytes(), File(scanned()!!).readBytes())
    }
}
