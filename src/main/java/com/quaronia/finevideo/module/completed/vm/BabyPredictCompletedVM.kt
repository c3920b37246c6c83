/*
 * Drives a finished baby-prediction screen. It reads a JSON prediction from the launching intent,
 * keeps one completed image path for the girl choice and one for the boy choice, and exposes both
 * through LiveData. Making a new image runs two network calls in sequence: first a face fusion of
 * a parent photo with a template face, then an age change on the fused image. The result is
 * written to a file and posted as the selected path. A failure at either step becomes an
 * ErrorMessage, which is tracked and whose message is posted to resultLiveData.
 */
package com.quaronia.finevideo.module.completed.vm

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
import com.kunminx.architecture.ui.callback.ProtectedUnPeekLiveData
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.quaronia.business.bean.MergeInfo
import com.quaronia.business.net.TCNetHelper
import com.quaronia.business.net.bean.TCVisualError
import com.quaronia.finevideo.module.making.bean.BabyPredictInfo
import com.quaronia.finevideo.utils.FileUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream
import unnamed.ErrorMessage
import unnamed.Logger2
import unnamed.StringDecoder
import unnamed.StringUtils2
import unnamed.VideoEffectTracker
import unnamed.ViewHelper

class BabyPredictCompletedVM: ViewModel() {
    private val _babyInfoLiveData = MutableLiveData<BabyPredictInfo?>()
    private val _loadingLiveData = MutableLiveData<Boolean>()
    /**
     * Both of these start as an empty string and are exposed only as the protected type, so only
     * this class can post to them.
     */
    private val _selectedPathLiveData = UnPeekLiveData<String>("")
    private val _resultLiveData = UnPeekLiveData<String>("")
    val babyInfoLiveData: LiveData<BabyPredictInfo?> get() = _babyInfoLiveData
    val loadingLiveData: LiveData<Boolean> get() = _loadingLiveData
    val selectedPathLiveData: ProtectedUnPeekLiveData<String> get() = _selectedPathLiveData
    val resultLiveData: ProtectedUnPeekLiveData<String> get() = _resultLiveData
    /**
     * The loader, the fusion pipeline and the save methods all share these plain fields. Only
     * loadBabyInfoFromIntent and updateCompletedPath write the two paths.
     */
    var babyInfo: BabyPredictInfo? = null
    var girlCompletedPath: String? = null
    var boyCompletedPath: String? = null
    var selectGirl = true
    var message = StringDecoder.decode("", "")

    private val defaultTag: String
        get() = StringDecoder.decode("", "")

    fun applyEffectTrack(path: String, mimeType: String = "") {
        VideoEffectTracker.trackInfo?.let { trackInfo ->
            VideoEffectTracker.trackEffect(
                path,
                trackInfo,
                mimeType
            )
        }
    }

    fun loadBabyInfoFromIntent(intent: Intent) {
        try {
            // If the extra is missing, Gson gets an empty string and returns null. selectGirl then
            // falls back to true, the girl path becomes null, and null is posted. Malformed JSON
            // throws and also ends with null being posted.
            val data = intent.getStringExtra(StringDecoder.decode("", "")) ?: ""
            babyInfo = Gson().fromJson(data, BabyPredictInfo::class.java)
            selectGirl = babyInfo?.isSelectGirl ?: true
            // Only the side chosen in the stored info gets a path here. The other side stays null
            // until a fusion for it completes.
            if (selectGirl) {
                girlCompletedPath = babyInfo?.completedFilePath
            } else {
                boyCompletedPath = babyInfo?.completedFilePath
            }
            _babyInfoLiveData.postValue(babyInfo)
        } catch (e: Exception) {
            e.printStackTrace()
            _babyInfoLiveData.postValue(null)
        }

    }

    /**
     * Loading is set here. It is cleared on an early return, on an error response, in the catch,
     * or on success by the finally of requestConvertImage.
     */
    fun requestFaceFusion(selectGirl: Boolean) = scopeNetLife(Dispatchers.IO) {
        _loadingLiveData.postValue(true)
        // Each side prefers its own parent's photo and otherwise falls back to the father's path,
        // then the mother's. For example, if selectGirl is true, the mother path is empty and the
        // father path is "/a.jpg", then "/a.jpg" is used. If the father path is "" rather than
        // null, "" wins and the check below returns early.
        val originImg = when {
            selectGirl && StringUtils2.isNotEmpty(babyInfo?.motherFilePath) -> {babyInfo!!.motherFilePath?:""}
            !selectGirl && StringUtils2.isNotEmpty(babyInfo?.fatherFilePath) -> {babyInfo!!.fatherFilePath?:""}
            else -> (babyInfo?.fatherFilePath ?: babyInfo?.motherFilePath) ?: ""
        }
        val projectId = if (selectGirl) babyInfo?.girlProjectId else babyInfo?.boyProjectId
        val modelId = if (selectGirl) babyInfo?.girlModelId else babyInfo?.boyModelId
        val templateFaceId = if (selectGirl) babyInfo?.girlTemplateFaceId else babyInfo?.boyTemplateFaceId
        // Missing or invalid files stop the call before any encoding or request, and loading is
        // switched off here.
        if (StringUtils2.isEmpty(originImg) || !FileUtils.isFileValid(originImg)) {
            Logger2.info(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            _loadingLiveData.postValue(false)
            return@scopeNetLife
        }
        Logger2.info(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        // The whole file is read into memory and Base64-encoded without line breaks.
        val originImageBase64 = encodeFileToBase64(originImg)
        val request = TCNetHelper.requestImageFaceFusionService(
            mergeInfoList = listOf(
                MergeInfo(
                    originImg = originImageBase64,
                    templateFaceId = templateFaceId ?: ""
                )
            ),
            modelId = modelId ?: "",
            projectId = projectId ?: ""
        )
        val response = request!!.response
        val resultImage = response.fusedImage
        val error = response.error
        // A fused image takes precedence over an error. If both are null, nothing further happens.
        if (resultImage != null) {
            // This starts a second scope, so loading stays on until that scope finishes.
            requestConvertImage(selectGirl, resultImage)
        } else if (error != null) {
            Logger2.error(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "") + error.code + StringDecoder.decode("", "") + error.message
            )
            handleVisualError(error)
            _loadingLiveData.postValue(false)
        }
    }.catch {
        handleError(it)
        _loadingLiveData.postValue(false)
    }


    private fun requestConvertImage(selectGirl: Boolean, resultImage: String) = scopeNetLife(Dispatchers.IO) {
        Logger2.info(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        // The fused Base64 image from the first step is sent with a target age of 8.
        val originImage = TCNetHelper.buildSingleChangeAgeRequestJson(
            imgBase64 = resultImage,
            targetAge = 8
        )
        val request = TCNetHelper.requestFTService(
            StringDecoder.decode("", ""),
            requestBodyJson = originImage
        )
        val response = request!!.response
        val faceResultUrl = response.resultImage
        val error = response.error
        if (faceResultUrl != null) {
            Logger2.info(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            // The returned resultImage is decoded as Base64 image data and written to a new file.
            val completedPath = saveFileFromBase64(faceResultUrl)
            updateCompletedPath(selectGirl, completedPath)
        } else if (error != null) {
            handleVisualError(error)
        }
    }.catch {
        handleError(it)
    }.finally {
        // This runs after success, after an error response and after an exception, so the
        // age-change stage always clears loading.
        _loadingLiveData.postValue(false)
    }

    private fun updateCompletedPath(selectGirl: Boolean, completedPath: String) {
        Logger2.info(StringDecoder.decode("", ""), StringDecoder.decode("", "") + completedPath)
        // Updates the shared selectGirl field to the side just produced before its path is posted
        // to observers.
        this@BabyPredictCompletedVM.selectGirl = selectGirl
        if (selectGirl) {
            girlCompletedPath = completedPath
        } else {
            boyCompletedPath = completedPath
        }
        _selectedPathLiveData.postValue(completedPath)
    }

    private fun handleErrorResult(errorVideoResult: ErrorMessage) {
        Logger2.error(StringDecoder.decode("", ""), StringDecoder.decode("", "") + errorVideoResult.reason)
        // Every error path ends here. The reason goes to applyEffectTrack as its mimeType
        // argument, and the message is posted to resultLiveData.
        handleResultSuccess(errorVideoResult)
    }

    private fun handleResultSuccess(result: ErrorMessage) {
        applyEffectTrack(StringDecoder.decode("", ""), result.reason)
        _resultLiveData.postValue(result.message)
    }

    private fun handleError(error: Throwable) {
        // Thrown exceptions and service errors are both turned into an ErrorMessage by TCNetHelper
        // with the same defaultTag.
        handleErrorResult(TCNetHelper.fromException(error, defaultTag))
    }

    private fun handleVisualError(error: TCVisualError) {
        handleErrorResult(TCNetHelper.mapVisualError(error, defaultTag))
    }

    private fun encodeFileToBase64(filePath: String): String {
        val file = File(filePath)
        val uri = UriUtils.file2Uri(file)
        val bytes = UriUtils.uri2Bytes(uri)
        return Base64.encodeToString(bytes, Base64.NO_WRAP)
    }

    private suspend fun saveFileFromBase64(base64Str: String): String = withContext(Dispatchers.IO) {
        // The name combines the save directory, a fixed prefix, the current time in milliseconds
        // and a fixed suffix.
        val filePath = (FileUtils.saveDir() + File.separator +  StringDecoder.decode("", "") + System.currentTimeMillis() + StringDecoder.decode("", ""))
        val file = File(filePath)
        try {
            FileOutputStream(file).use { fileOutputStream ->
                // 解码 Base64 数据
                val imageBytes = Base64.decode(base64Str, Base64.NO_WRAP)
                fileOutputStream.write(imageBytes)
                fileOutputStream.flush()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Rethrowing lets the calling scope's catch report the failure through handleError,
            // and its finally clears loading.
            throw e
        }
        return@withContext filePath
    }

    /**
     * 保存图片
     */
    fun saveBoyImage() = viewModelScope.launch(Dispatchers.IO) {
        // Does nothing if no boy image has been completed. The original file is copied, not moved,
        // and the copy is then handed to the media scanner.
        boyCompletedPath?.let {
            val newFileName = FileUtils.newFileName(StringDecoder.decode("", ""))
            FileUtils.copyFile(File(it), newFileName)
            ViewHelper.scanMediaFile(newFileName)
        }
    }

    /**
     * 保存图片
     */
    fun saveGirlImage() = viewModelScope.launch(Dispatchers.IO) {
        // Same as saveBoyImage, but for the girl path, which may already be set by the loader from
        // the intent.
        girlCompletedPath?.let {
            val newFileName = FileUtils.newFileName(StringDecoder.decode("", ""))
            FileUtils.copyFile(File(it), newFileName)
            ViewHelper.scanMediaFile(newFileName)
        }
    }
}
