package com.quaronia.finevideo.utils

import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import java.io.File
import java.io.FileOutputStream

/**
 * Takes a photo with the camera or picks one from the album and hands it over as a file in the
 * temp directory. The result comes back through a fragment without a view that it adds to the
 * activity, so callers need no onActivityResult of their own. With crop on, the photo is cut to
 * the centred square.
 */
class EasyPhoto {
    private var callback: ((File) -> Unit)? = null
    private var crop = true

    fun setCallback(callback: (File) -> Unit): EasyPhoto {
        this.callback = callback
        return this
    }

    fun setCrop(crop: Boolean): EasyPhoto {
        this.crop = crop
        return this
    }

    fun takePhoto(activity: FragmentActivity) {
        val outputUri = activity.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues())
            ?: return
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri)
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        start(activity, intent, REQUEST_CAMERA, outputUri)
    }

    fun openAlbum(activity: FragmentActivity) {
        val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        intent.type = "image/*"
        start(activity, intent, REQUEST_ALBUM, null)
    }

    private fun start(activity: FragmentActivity, intent: Intent, requestCode: Int, outputUri: Uri?) {
        val manager = activity.supportFragmentManager
        val old = manager.findFragmentByTag(TAG)
        if (old != null) {
            manager.beginTransaction().remove(old).commitNowAllowingStateLoss()
        }
        val fragment = ResultFragment()
        fragment.photo = this
        fragment.outputUri = outputUri
        fragment.pending = intent
        fragment.requestCode = requestCode
        manager.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss()
    }

    private fun deliver(activity: Activity, uri: Uri) {
        val file = File(FileUtils.getTempDir(), System.currentTimeMillis().toString() + ".jpg")
        val input = activity.contentResolver.openInputStream(uri) ?: return
        input.use { source -> FileOutputStream(file).use { source.copyTo(it) } }
        if (crop) {
            cropToSquare(file)
        }
        callback?.invoke(file)
    }

    private fun cropToSquare(file: File) {
        val bitmap = BitmapFactory.decodeFile(file.absolutePath) ?: return
        val side = Math.min(bitmap.width, bitmap.height)
        val square = Bitmap.createBitmap(bitmap, (bitmap.width - side) / 2, (bitmap.height - side) / 2, side, side)
        FileOutputStream(file).use { square.compress(Bitmap.CompressFormat.JPEG, 100, it) }
        if (square !== bitmap) {
            square.recycle()
        }
        bitmap.recycle()
    }

    class ResultFragment : Fragment() {
        var photo: EasyPhoto? = null
        var outputUri: Uri? = null
        var pending: Intent? = null
        var requestCode = 0

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            val intent = pending ?: return
            pending = null
            startActivityForResult(intent, requestCode)
        }

        @Deprecated("Deprecated in Java")
        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            super.onActivityResult(requestCode, resultCode, data)
            val activity = activity ?: return
            val uri = if (requestCode == REQUEST_CAMERA) outputUri else data?.data
            if (resultCode == Activity.RESULT_OK && uri != null) {
                photo?.deliver(activity, uri)
            } else if (requestCode == REQUEST_CAMERA && uri != null) {
                activity.contentResolver.delete(uri, null, null)
            }
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        }
    }

    companion object {
        private const val TAG = "EasyPhoto"
        private const val REQUEST_CAMERA = 3101
        private const val REQUEST_ALBUM = 3102
    }
}
