/*
 * Holds the state for a face photo flow: compressFile shrinks a picked image into an app picture
 * folder and stores its path, then checkAIFaceValid sends that file as Base64 to a face detection
 * service. Both run on the IO dispatcher and report back through LiveData with postValue. On a
 * successful check the face attributes are tracked, and the file path can be cached in the
 * database, which is trimmed to five entries.
 */
package com.quaronia.finevideo.module.camera.vm

import android.net.Uri
import android.os.Environment
import android.util.Base64
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.Utils
import com.quaronia.business.net.TCNetHelper
import com.quaronia.business.net.bean.detectface.FaceAttributesInfo
import com.quaronia.finevideo.common.db.NiceDatabase
import com.quaronia.finevideo.module.videoeffect.VideoEffectTrackInfo
import com.quaronia.finevideo.mvp.model.bean.CommonResult
import java.io.File
import kotlinx.coroutines.launch
import top.zibin.luban.Luban
import unnamed.CachedFileItem
import unnamed.StringDecoder
import unnamed.VideoEffectTracker
import kotlinx.coroutines.Dispatchers

class FaceCameraVM : ViewModel() {
    /**
     * Set by compressFile and read by checkAIFaceValid, so compression must succeed before a check
     * is started.
     */
    var compressedPath: String? = null
    var faceCheckEnabled = true
    var saveToDatabase = true
    private val compressResultData = MutableLiveData<Boolean>()
    val compressResult: LiveData<Boolean>
        get() = compressResultData
    private val checkResultData = MutableLiveData<CommonResult>()
    val checkResult: LiveData<CommonResult>
        get() = checkResultData

    // 上报每张检测到的人脸的年龄、性别和人脸数量
    private fun trackFaceAttributes(mutableList: MutableList<FaceAttributesInfo>) {
        // Sends one event per face that has attributes, and each event carries the same total; for
        // example, two such faces give two events with count 2.
        mutableList.forEach {
            // A gender score of 50 or more picks the first label, and a lower score picks the
            // second.
            VideoEffectTracker.trackFaceDetectEvent(
                StringDecoder.decode("", ""),
                VideoEffectTrackInfo(
                    4,
                    "",
                    "",
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""),
                    ""
                ),
                null,
                null,
                it.age,
                if (it.gender >= 50) StringDecoder.decode("", "") else StringDecoder.decode("", ""),
                mutableList.size
            )
        }
    }

    private fun getPictureDir(): String {
        var dirFile = File(
            Utils.getApp().getExternalFilesDir(Environment.DIRECTORY_PICTURES),
            StringDecoder.decode("", "")
        )

        // mkdirs also creates missing parents, and its result is not checked.
        if (!dirFile.exists()) {
            dirFile.mkdirs()
        }

        return dirFile.absolutePath
    }

    fun checkAIFaceValid() = viewModelScope.launch(Dispatchers.IO) {
        // Needs compressedPath to point at an existing file.
        val imageByte = FileUtils.getFileByPath(compressedPath).readBytes()
        val imageBase64 = Base64.encodeToString(imageByte, Base64.NO_WRAP)
        val result = TCNetHelper.detectFace(imageBase64)
        // A service error posts a failed result that carries the error message.
        if (result.response.error != null) {
            checkResultData.postValue(
                CommonResult(
                    false,
                    result.response.error!!.message
                )
            )
        } else {
            // A null or empty face list skips tracking and caching but still posts success below.
            if (result.response.faceInfos?.isNotEmpty() == true) {
                val mutableList = mutableListOf<FaceAttributesInfo>()
                result.response.faceInfos!!.forEach {
                    // Faces without attributes are left out of tracking, so the tracked count can
                    // be lower than the number of faces.
                    if (it.faceAttributesInfo != null) {
                        mutableList.add(it.faceAttributesInfo!!)
                    }
                }
                trackFaceAttributes(mutableList)
                if (saveToDatabase) {
                    val faceFileDao = NiceDatabase.getInstance().cachedFileDao()
                    faceFileDao.insert(
                        CachedFileItem(
                            filePath = compressedPath!!,
                            createTime = System.currentTimeMillis()
                        )
                    )
                    // 删掉多余的缓存
                    val cacheCount = faceFileDao.getCount()
                    // Keeps the cache at five rows: with 8 rows, the first 3 returned by getAll
                    // are deleted.
                    if (cacheCount > 5) {
                        faceFileDao.delete(
                            faceFileDao.getAll().take(cacheCount - 5)
                        )
                    }
                }
            }
            checkResultData.postValue(CommonResult(true))
        }
    }

    fun compressFile(
        uri: File
    ) = viewModelScope.launch(Dispatchers.IO) {
        // runCatching turns a compression failure into an empty list, which then posts false.
        val compressedFiles = Luban.with(Utils.getApp())
            .setTargetDir(getPictureDir())
            .load(uri)
            .runCatching { get() }.getOrDefault(emptyList())
        if (compressedFiles.isNotEmpty()) {
            try {
                // A null first entry posts nothing, leaving observers without a result.
                compressedFiles[0]?.let {
                    compressedPath = Uri.fromFile(it).path
                    compressResultData.postValue(true)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                compressResultData.postValue(false)
            }
        } else {
            compressResultData.postValue(false)
        }
    }
}
