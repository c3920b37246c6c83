/*
 * Presenter that lists device images from MediaStore and groups them into folders for the view.
 * loadImages runs its query in an Observable composed with SchedulerTransformer. It drops rows
 * whose extension is downloading or whose file is missing, optionally appends a camera
 * placeholder, sorts the list with LocalFileSorter, and delivers the grouped folders to onResult
 * with code 1. The helper functions are string and file checks used by that pipeline.
 */
package com.quaronia.finevideo.mvp.presenter

import android.provider.MediaStore.Images.Media
import android.text.TextUtils
import com.quaronia.finevideo.base.BasePresenter
import com.quaronia.finevideo.mvp.model.bean.LocalFile
import com.quaronia.finevideo.mvp.model.bean.LocalFolder
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import java.io.File
import java.util.ArrayList
import unnamed.ImageLoadContract.Presenter
import unnamed.ImageLoadContract.View
import unnamed.LocalFileSorter
import unnamed.SchedulerTransformer

class ImageLoadPresenter : BasePresenter<View>(), Presenter {

    override fun loadImages(showCamera: Boolean) {
        view?.showLoading()
        addSubscription(Observable.create { emitter: ObservableEmitter<ArrayList<LocalFile>> ->
            val uri = Media.EXTERNAL_CONTENT_URI
            val contentResolver = view?.getActivityContext()?.contentResolver
            val cursor = contentResolver?.query(uri, arrayOf(Media.DATA,
                    Media.DISPLAY_NAME,
                    Media.SIZE,
                    Media.DATE_ADDED,
                    Media._ID,
                    Media.MIME_TYPE), null, null, Media.DATE_ADDED)
            val result = ArrayList<LocalFile>()
            try {
            while (cursor?.moveToNext() == true) {
                val path = cursor.getString(cursor.getColumnIndex(Media.DATA))
                val name = cursor.getString(cursor.getColumnIndex(Media.DISPLAY_NAME))
                val dateTime = cursor.getLong(cursor.getColumnIndex(Media.DATE_ADDED))
                val mimeType = cursor.getString(cursor.getColumnIndex(Media.MIME_TYPE))
                val size = cursor.getLong(cursor.getColumnIndex(Media.SIZE))
                // Skips entries whose extension is downloading and entries whose file no longer
                // exists on disk.
                if ("downloading" != getFileExtension(path)) {
                    if (fileExists(path)) {
                        val file = LocalFile(path, size, dateTime)
                        result.add(file)
                    }
                }
            }
            } finally {
                // Closes the cursor even when reading a row throws; the error then reaches the
                // subscriber's error handler, which only hides the loading view.
                cursor?.close()
            }

            if (showCamera) {
                // The camera placeholder is an empty LocalFile marked with type 2;
                // groupImagesByFolder keeps it out of every folder except the all-images one.
                val cameraFile = LocalFile()
                cameraFile.type = 2
                result.add(cameraFile)
            }

            LocalFileSorter.sortByDate(result)
            emitter.onNext(result)
            emitter.onComplete()
        }.compose(SchedulerTransformer())
                .subscribe({ result ->
                    view?.hideLoading()
                    view?.onResult(1, groupImagesByFolder(result))
                }, { throwable ->
                    throwable.printStackTrace()
                    view?.hideLoading()
                }))
    }

    /**
     * For example, photo.jpg gives jpg and archive.tar.gz gives gz, while both notes and image.
     * give an empty string.
     */
    fun getFileExtension(filename: String?): String {
        // 如果filename为null或空字符串，直接返回空字符串
        if (filename.isNullOrEmpty()) {
            return ""
        }
        // 找到filename中最后一个点号的索引
        val lastDotIndex = filename.lastIndexOf('.')
        // 如果没有找到点号或者点号位于filename的末尾，则返回空字符串
        if (lastDotIndex == -1 || lastDotIndex == filename.length - 1) {
            return ""
        }
        // 提取并返回点号之后的部分
        return filename.substring(lastDotIndex + 1)
    }


    /**
     * A linear search by exact name: the first match wins, and otherwise a new folder is appended
     * to the list passed in.
     */
    fun findOrCreateFolder(name: String, list: MutableList<LocalFolder>): LocalFolder {
        if (list.isNotEmpty()) {
            for (folder in list) {
                if (name == folder.name) {
                    return folder
                }
            }
        }
        val folder = LocalFolder(name)
        list.add(folder)
        return folder
    }

    fun getParentFolderName(path: String): String {
        if (!TextUtils.isEmpty(path)) {
            // For example, /storage/emulated/0/DCIM/a.jpg splits into a leading empty part,
            // storage, emulated, 0, DCIM and a.jpg, so DCIM, the second-to-last part, is returned;
            // a path with fewer than two parts gives an empty string.
            val pathArray: Array<String?> = path.split(Regex(File.separator)).dropLastWhile { it.isEmpty() }.toTypedArray()
            if (pathArray.size >= 2) {
                return pathArray[pathArray.size - 2] ?: ""
            }
        }
        return ""
    }

    fun groupImagesByFolder(data: ArrayList<LocalFile>?): ArrayList<LocalFolder> {
        val list = ArrayList<LocalFolder>()
        // The first folder always holds the whole input list, camera entry included; a null or
        // empty input yields only that folder.
        list.add(LocalFolder("全部图片", data))
        if (!data.isNullOrEmpty()) {
            for (i in data.indices) {
                if (data[i].type != 2) {
                    val path = data[i].path
                    val folderName = getParentFolderName(path)
                    if (!TextUtils.isEmpty(folderName)) {
                        findOrCreateFolder(folderName, list).addImage(data[i])
                    }
                }
            }
        }
        return list
    }

    fun fileExists(filePath: String): Boolean {
        val file = File(filePath)
        return file.exists()
    }

}
