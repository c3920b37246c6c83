/*
 * Registers a content provider for MediaStore that holds one image file, then drives
 * SelectMaterialActivity as a picker started for result from a plain Activity. The companion photo
 * is written before the provider is registered, because the provider reads it on every query. The
 * picker's list is measured and laid out by hand so the photo's view holder exists to be clicked.
 * The picked file is read back from the picker's result intent.
 */
package com.quaronia.finevideo.ui.activity

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.quaronia.finevideo.R
import com.quaronia.finevideo.mvp.model.bean.LocalFile
import com.quaronia.finevideo.passTime
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.StringDecoder

/** The photo picker: the gallery's images follow its three camera cells; picking one hands the photo back to the
 *  screen that asked. Mode 0 (the AI effect preview's default) has no online check; the others reach TC/VOLC/BD. */
@RunWith(RobolectricTestRunner::class)
class SelectMaterialActivityTest {

    /** The device's gallery, holding one image. */
    class Gallery : ContentProvider() {
        override fun onCreate() = true
        /**
         * Every query returns the same single row, whatever the selection. Each requested column
         * is filled from the map and any other column gets 0, and p!! fails if a query gives no
         * projection.
         */
        override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?): Cursor =
            MatrixCursor(p!!).apply {
                val row = mapOf(MediaStore.Images.Media.DATA to photo.path, MediaStore.Images.Media.SIZE to photo.length(),
                    MediaStore.Images.Media.DATE_ADDED to 1L, MediaStore.Files.FileColumns.MEDIA_TYPE to 1)
                addRow(p.map { row[it] ?: 0 })
            }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0
    }

    companion object {
        /**
         * Gallery is created by the platform, not by the test, so it reaches the file through this
         * shared field, which must be set before any query.
         */
        lateinit var photo: File
    }

    @Test
    fun pickingAGalleryPhotoReturnsIt() {
        val app = RuntimeEnvironment.getApplication()
        // 2048 bytes give the row a nonzero SIZE.
        photo = File(app.cacheDir, "Camera/face.jpg").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(2048) { 7 }) }
        Robolectric.setupContentProvider(Gallery::class.java, MediaStore.AUTHORITY)
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        // startForResult only records the intent on the plain activity, and the picker is then
        // built from that intent so it gets the same extras.
        SelectMaterialActivity.startForResult(from, 0)
        val request = shadowOf(from).nextStartedActivityForResult
        val picker = Robolectric.buildActivity(SelectMaterialActivity::class.java, request.intent).setup().get()
        passTime(2000, 20)

        val list = picker.requireViewById<RecyclerView>(R.id.rv_list)
        // RecyclerView binds view holders only during layout, so without this measure and layout
        // findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        // The three camera cells come first, so the one gallery image is item 3 of 4.
        assertEquals(4, list.adapter!!.itemCount)
        list.findViewHolderForAdapterPosition(3)!!.itemView.requireViewById<View>(R.id.iv_material).performClick()
        passTime(3000, 20)

        assertTrue(picker.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        val picked = shadowOf(picker).resultIntent.getSerializableExtra(StringDecoder.decode("", "")) as LocalFile
        assertEquals(photo.path, picked.path)
    }
}
