/*
 * Drives the baby-prediction result screen. loadInfoFromIntent parses a JSON extra into a
 * BabyPredictInfo and must run first, since the other methods read it. requestImageFaceFusion
 * sends the chosen parent's photo for face fusion. requestConvert then sends the fused image for
 * age change, saves the returned image to the cache directory, and records and publishes its path.
 * The selectGirl, girlImagePath and boyImagePath fields hold the current result for each child and
 * are read by the gallery save methods. All LiveData updates use postValue because the work runs
 * on IO dispatchers.
 */
package com.obbetor.camera.babypredict.vm

import android.content.Intent
import android.util.Base64
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.scopeNetLife
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.UriUtils
import com.drake.net.scope.AndroidScope
import com.google.gson.Gson
import com.obbetor.camera.utils.NiceFileUtils
import com.kunminx.architecture.ui.callback.ProtectedUnPeekLiveData
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.quaronia.business.bean.MergeInfo
import com.quaronia.business.net.TCNetHelper
import com.quaronia.business.net.bean.TCVisualError
import com.quaronia.finevideo.module.making.bean.BabyPredictInfo as HuayangCameraBabyPredictInfo
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.Logger2
import unnamed.ErrorMessage as ServerMessage
import unnamed.StringUtils2

class HuayangCameraBabyPredictCompletedVM : ViewModel() {

    private val infoLiveData = MutableLiveData<HuayangCameraBabyPredictInfo?>()
    private val loadingLiveData = MutableLiveData<Boolean>()
    /**
     * Starts empty; onConvertSuccess posts the cached file path of each new result.
     */
    private val convertResultData = UnPeekLiveData<String>("")
    /**
     * Carries either the mapped server message or the fixed failure text.
     */
    private val toastData = UnPeekLiveData<String>("")

    /**
     * Stays null if parsing fails; requestImageFaceFusion then finds no image path and returns
     * before any request.
     */
    var info: HuayangCameraBabyPredictInfo? = null
    var title: String = "合成结果页"
    //---------------------------------预览图片合成------------------------------------
    var selectGirl: Boolean = true
    //女孩图片
    var girlImagePath: String? = null
    //男孩图片
    var boyImagePath: String? = null

    fun loadInfoFromIntent(intent: Intent) {
        try {
            val json = intent.getStringExtra("babyPredictInfoJson") ?: ""
            // Malformed JSON throws here and reaches the catch, which posts null so observers
            // still get a value.
            info = Gson().fromJson(json, HuayangCameraBabyPredictInfo::class.java)
            selectGirl = info?.isSelectGirl ?: true
            // The completed file goes into the selected child's slot; the other slot stays null
            // until a conversion fills it.
            if (selectGirl) {
                girlImagePath = info?.completedFilePath
            } else {
                boyImagePath = info?.completedFilePath
            }
            infoLiveData.postValue(info)
        } catch (e: Exception) {
            e.printStackTrace()
            infoLiveData.postValue(null)
        }
    }

    /**
     * 换脸请求
     */
    fun requestImageFaceFusion(selectGirl: Boolean) = scopeNetLife(Dispatchers.IO) {
        loadingLiveData.postValue(true)
        // Uses the mother's photo for a girl and the father's for a boy. When that path is null or
        // empty, it falls back to the father's, then the mother's. The fallback checks only for
        // null, so an empty fatherFilePath is chosen over a set motherFilePath.
        val imagePath = when {
            selectGirl && StringUtils2.isNotEmpty(info?.motherFilePath) -> {
                info!!.motherFilePath ?: ""
            }
            !selectGirl && StringUtils2.isNotEmpty(info?.fatherFilePath) -> {
                info!!.fatherFilePath ?: ""
            }
            else -> {
                info?.fatherFilePath ?: info?.motherFilePath ?: ""
            }
        }
        // Missing ids become empty strings and are still sent.
        val projectId = if (selectGirl) {
            info?.girlProjectId ?: ""
        } else {
            info?.boyProjectId ?: ""
        }
        val modelId = if (selectGirl) {
            info?.girlModelId ?: ""
        } else {
            info?.boyModelId ?: ""
        }
        val templateFaceId = if (selectGirl) {
            info?.girlTemplateFaceId ?: ""
        } else {
            info?.boyTemplateFaceId ?: ""
        }

        // Clears loading here because no later step will run to clear it.
        if (imagePath.isEmpty() || !NiceFileUtils.exists(imagePath)) {
            Logger2.d("BabyPredictEditVM", "图片为空或者不存在，不请求图片接口")
            loadingLiveData.postValue(false)
            return@scopeNetLife
        }
        Logger2.d("BabyPredictEditVM", "开始请求图片接口")
        val imageBase64 = encodeFileToBase64(imagePath)
        // One MergeInfo pairs the template face id with the Base64 photo.
        val modelList = listOf(
            MergeInfo(
                templateFaceId,
                imageBase64
            )
        )
        val response = TCNetHelper.requestImageFaceFusionService(
            modelList,
            modelId,
            projectId,
        ).response
        val fusedImage = response.fusedImage
        val error = response.error
        // On success, loading stays true until requestConvert's finally block clears it.
        if (fusedImage != null) {
            requestConvert(selectGirl, fusedImage)
        } else if (error != null) {
            Logger2.w(
                "BabyPredictEditVM", "请求错误, code = ${error.code}, " +
                        "msg = ${error.message}"
            )
            handleVisualError(error)
            loadingLiveData.postValue(false)
        }
    }.catch {
        handleRequestError(it)
        loadingLiveData.postValue(false)
    }

    private fun encodeFileToBase64(filePath: String?): String {
        // NO_WRAP keeps the Base64 on a single line with no newlines.
        return Base64.encodeToString(UriUtils.uri2Bytes(UriUtils.file2Uri(File(filePath))), Base64.NO_WRAP)
    }

    private fun handleVisualError(errorInfo: TCVisualError) {
        // The fixed failure text is passed as the fallback message.
        val serverMsg = TCNetHelper.mapVisualError(errorInfo, getConvertFailedMessage())
        showServerMessage(serverMsg)
    }

    private fun showServerMessage(serverMsg: ServerMessage) {
        Logger2.w("BabyPredictEditVM", "serverMsg = ${serverMsg.message}")
        postServerError(serverMsg)
    }

    private fun postServerError(serverMsg: ServerMessage) {
        toastData.postValue(serverMsg.message)
    }

    private fun requestConvert(selectGirl: Boolean, originImg: String) = scopeNetLife(Dispatchers.IO) {
        Logger2.d("BabyPredictEditVM", "开始请求接口")
        val params = TCNetHelper.buildSingleChangeAgeRequestJson(originImg, 8)
        val response = TCNetHelper.requestFTService("ChangeAgePic", requestBodyJson = params).response
        val resultImage = response.resultImage
        val error = response.error
        if (resultImage != null) {
            Logger2.d("BabyPredictEditVM", "成功返回图片结果")
            // An empty path means the decode or the write failed.
            val cacheImageFilePath = saveFileFromBase64(resultImage)
            if (cacheImageFilePath.isNotEmpty()) {
                onConvertSuccess(selectGirl, cacheImageFilePath)
            } else {
                toastData.postValue(getConvertFailedMessage())
            }
        } else if (error != null) {
            handleVisualError(error)
        }
    }.catch { handleRequestError(it) }.finally {
        loadingLiveData.postValue(false)
    }

    private fun handleRequestError(throwable: Throwable) {
        val serverMsg = TCNetHelper.fromException(throwable, getConvertFailedMessage())
        showServerMessage(serverMsg)
    }

    private fun onConvertSuccess(selectGirl: Boolean, filePath: String) {
        Logger2.d("BabyPredictEditVM", "convertSuccess, filePath = $filePath")
        // Makes the latest converted child the current selection.
        this.selectGirl = selectGirl
        if (selectGirl) {
            girlImagePath = filePath
        } else {
            boyImagePath = filePath
        }
        convertResultData.postValue(filePath)
    }

    val loadingState: LiveData<Boolean>
        get() = loadingLiveData

    val convertResultLiveData: ProtectedUnPeekLiveData<String>
        get() = convertResultData

    val toastLiveData: ProtectedUnPeekLiveData<String>
        get() = toastData

    fun getInfoLiveData(): LiveData<HuayangCameraBabyPredictInfo?> {
        return infoLiveData
    }

    /**
     * 换脸失败提示语
     * */
    private fun getConvertFailedMessage(): String {
        return "转换失败，请尝试使用其他图片"
    }

    private suspend fun saveFileFromBase64(base64Str: String): String = withContext(Dispatchers.IO) {
        // The millisecond timestamp gives each result its own cache file.
        val filePath = NiceFileUtils.cacheDir + File.separator + "CacheFuseFace_" + System.currentTimeMillis() + ".jpg"
        val file = File(filePath)
        try {
            FileOutputStream(file).use { fos ->
                fos.write(Base64.decode(base64Str, Base64.NO_WRAP))
                fos.flush()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // The empty string tells requestConvert that saving failed.
            return@withContext ""
        }
        return@withContext filePath
    }

    /**
     * 保存男孩图片
     */
    fun saveBoyImage() = viewModelScope.launch(Dispatchers.IO) {
        // Reads the mutable field once into a local value. A null path means no image exists, so
        // nothing is saved.
        val imagePath = boyImagePath
        if (imagePath != null) {
            val fileName = NiceFileUtils.newFileName(".jpg")
            NiceFileUtils.saveToGallery(File(imagePath), fileName)
        }
    }

    /**
     * 保存女孩图片
     */
    fun saveGirlImage() = viewModelScope.launch(Dispatchers.IO) {
        // Works the same way as saveBoyImage for the girl slot. The caller gets a Job, but no
        // success or failure is reported.
        val imagePath = girlImagePath
        if (imagePath != null) {
            val fileName = NiceFileUtils.newFileName(".jpg")
            NiceFileUtils.saveToGallery(File(imagePath), fileName)
        }
    }


}
