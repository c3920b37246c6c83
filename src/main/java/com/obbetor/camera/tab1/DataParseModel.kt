/*
 * Holds a Gson instance, an assets reader and a Boolean LiveData, plus static helpers for saving
 * screenshots as images. The usual path is captureViewBitmap, then saveBitmapWithPermission, which
 * asks for storage permissions and then calls saveBitmap. saveBitmap writes the bitmap as a JPEG
 * into the folder that getDiyFilePath builds and asks the media scanner to index it.
 * insertImageIntoGallery is a separate route that registers an existing file path in MediaStore,
 * either by updating its row or by inserting a new one.
 */
package com.obbetor.camera.tab1

import android.Manifest
import android.app.Activity
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.text.TextUtils
import android.view.View
import androidx.core.view.drawToBitmap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.PermissionUtils
import com.google.gson.Gson
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStreamReader

class DataParseModel : ViewModel() {


    /*创建Gson*/
    val gson = Gson()

    /**
     * Created lazily on first access, and nothing in this class posts a value to it.
     */
    private val mListDateResult by lazy { MutableLiveData<Boolean>() }


    // 读取assets中的JSON文件，失败时返回null
    fun openAssetReader(mContext: Context, jsonName: String): InputStreamReader? {
        // The reader stays null when the asset cannot be opened, and the caller is responsible for
        // closing a returned reader.
        var inputStreamReader: InputStreamReader? = null
        try {
            val open = mContext.resources.getAssets().open(jsonName)
            inputStreamReader = InputStreamReader(open)
        } catch (e: IOException) {
        }
        return inputStreamReader
    }


    /**
     * 获取到列表数据时的观察者回调
     */
    fun getListDateResult(): MutableLiveData<Boolean> {
        return mListDateResult
    }


    companion object {
        /**
         * 保存bitmap到本地
         *
         * @param context
         * @param mBitmap
         * @return 保存成功 true 失败false
         */
        private fun saveBitmap(context: Context, mBitmap: Bitmap, title: String): Boolean {
            // Any exception, including a bad path or a failed write, leads to false. The bitmap is
            // recycled only after a successful write, so callers must not draw it afterwards.
            try {
                val filePath = getDiyFilePath(title)
                FileOutputStream(filePath).use { fos ->
                    mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                    fos.flush()
                }
                if (!mBitmap.isRecycled) {
                    mBitmap.recycle()
                }

                // 发送广播通知图库更新
                val uri = Uri.parse("file://$filePath")
                val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                intent.setData(uri)
                context.sendBroadcast(intent)

                return true
            } catch (e: Exception) {
                e.printStackTrace()
            }


            return false
        }

        fun saveBitmapWithPermission(
            context: Context,
            bitmap: Bitmap,
            title: String,
            onSuccess: () -> Unit,
            onFail: () -> Unit
        ) {
            // If building or starting the request throws, the stack trace is printed and neither
            // callback runs.
            try {
                PermissionUtils.permission(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )
                    .callback(object : PermissionUtils.SimpleCallback {
                        override fun onGranted() {
                            // onSuccess is invoked after saveBitmap returns, whatever Boolean it
                            // produced.
                            saveBitmap(context, bitmap, title)
                            onSuccess.invoke()
                        }

                        override fun onDenied() {
                            onFail.invoke()
                        }

                    }).request()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        private fun getDiyFilePath(title: String): String {
            val separator = File.separator
            // The folder is "diy" under the public DCIM path, and the title is used as the file
            // name unchanged. For example, title "abc" gives <DCIM>/diy/abc.jpg, and saving the
            // same title again overwrites that file.
            var file = File(PathUtils.getExternalDcimPath() + separator + "diy")
            file.mkdirs()

            return file.absolutePath + separator + title + ".jpg"
        }

        fun captureViewBitmap(activity: Activity, view: View): Bitmap {
            // The whole window is drawn, then cropped to the view's on-screen rectangle. A view at
            // (0, 120) sized 1080×600 yields pixels x 0–1079 and y 120–719. The screen coordinates
            // are used directly as offsets into the window bitmap.
            var b = activity.window.decorView.drawToBitmap()
            if (b != null) {
                val width = view.width
                val height = view.height
                val location = IntArray(2)
                view.getLocationOnScreen(location)

                b = Bitmap.createBitmap(b, location[0], location[1], width, height)
            }
            return b
        }

        fun insertImageIntoGallery(context: Context, source: String): Boolean {
            // 只有在有写入SD卡权限的时候才可以有所操作
            val hasPermission = context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
            if (!hasPermission) {
                return false
            }
            // 判断路径是否正确
            if (TextUtils.isEmpty(source)) {
                return false
            }
            // 将图片插入到本地的数据库文件中
            val file = File(source)
            val values = ContentValues()
            values.put(MediaStore.Images.Media.DATA, file.absolutePath)
            values.put(MediaStore.Images.Media.TITLE, file.name)
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/*")
            values.put(MediaStore.MediaColumns.SIZE, file.length())
            val external = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            // 为了防止路径重复，需要先进行查询，如果存在，则只需要更新即可，如果不存在，则插入路径名称
            val select = MediaStore.Images.Media.DATA + "=?"
            val selectionArgs = arrayOf(file.absolutePath)
            var uri: Uri? = null
            val cursor = context.contentResolver.query(external, null, select, selectionArgs, null)
            if (cursor != null && cursor.moveToFirst()) {
                // 查询当前路径是否存在，如果存在就拿到当前的id，进行更新操作
                val id = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media._ID))
                cursor.close()
                context.contentResolver.update(external, values, select, selectionArgs)
                uri = ContentUris.withAppendedId(external, id)
            } else {
                // 插入新的
                cursor?.close()
                uri = context.contentResolver.insert(external, values)
            }
            // True means a URI was obtained. On the update path this holds whatever row count
            // update returned.
            return uri != null
        }
    }
}
