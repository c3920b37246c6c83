/*
 * Keeps the photos picked for father and mother, the chosen gender and each gender's template ids,
 * and runs a two-step remote pipeline. startPredict picks one photo, Base64-encodes it and sends
 * it for face fusion with the gender's template. On success, requestConvertImage sends the fused
 * image for an age change to CHILD_AGE, saves the Base64 result as a JPEG and posts its path on
 * predictIdLiveData. Failures of either step are mapped to a message on saveResultLiveData.
 * buildResultId later packs the photos, the result path and the template ids into JSON.
 */
package com.quaronia.finevideo.module.making.vm

import android.util.Base64
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.scopeNetLife
import com.blankj.utilcode.util.UriUtils
import com.google.gson.Gson
import com.kunminx.architecture.ui.callback.ProtectedUnPeekLiveData
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.quaronia.business.bean.MergeInfo
import com.quaronia.business.net.TCNetHelper
import com.quaronia.business.net.bean.TCVisualError
import com.quaronia.finevideo.module.making.bean.BabyPredictInfo
import com.quaronia.finevideo.mvp.model.bean.LocalFile
import com.quaronia.finevideo.utils.FileUtils
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.ErrorMessage
import unnamed.Logger2
import unnamed.VideoEffectTracker

/**
 * Baby predict edit page: holds the parents' photos and the chosen gender, fuses the photo with the
 * gender's template, turns the result into a child's face and posts the saved file's path.
 */
class BabyPredictEditVM : ViewModel() {

    private var entrySource: String = ""
    private var fatherSelected = true
    /**
     * Girl is the default, so the mother's photo and the girl template are used unless
     * setGender(false) is called.
     */
    private var selectGirl = true
    /**
     * Set to true at the start of startPredict and never set back to false.
     */
    private var unlocked = false

    private var fatherFile: LocalFile? = null
    private var motherFile: LocalFile? = null

    /**
     * These ids are set by the page before predicting. A null id is sent as an empty string.
     */
    var girlTemplateFaceId: String? = null
    var girlModelId: String? = null
    var girlProjectId: String? = null
    var boyTemplateFaceId: String? = null
    var boyModelId: String? = null
    var boyProjectId: String? = null

    private val _loadingLiveData = MutableLiveData<Boolean>()
    val loadingLiveData: LiveData<Boolean>
        get() = _loadingLiveData

    /**
     * Only error texts are posted here. As an UnPeekLiveData, it doesn't hand an old message to an
     * observer that subscribes later.
     */
    private val _saveResultLiveData = UnPeekLiveData<String>()
    val saveResultLiveData: ProtectedUnPeekLiveData<String>
        get() = _saveResultLiveData

    private val _predictIdLiveData = UnPeekLiveData<String>()
    val predictIdLiveData: ProtectedUnPeekLiveData<String>
        get() = _predictIdLiveData

    fun setSource(source: String) {
        entrySource = source
    }

    fun getEntrySource(): String = entrySource

    fun setLoadingState(isLoading: Boolean) {
        _loadingLiveData.postValue(isLoading)
    }

    /** Which parent the next picked photo is for. */
    fun setFatherSelected(isFather: Boolean) {
        fatherSelected = isFather
    }

    fun isFatherSelected(): Boolean = fatherSelected

    fun setFatherFile(file: LocalFile) {
        fatherFile = file
    }

    fun setMotherFile(file: LocalFile) {
        motherFile = file
    }

    fun setGender(isGirl: Boolean) {
        selectGirl = isGirl
    }

    /** The picker's gender value must be a known one (0 to 100). */
    fun checkGenderMatch(gender: Int): Boolean = gender in 0..100

    /** At least one picked photo still exists on disk. */
    fun canPredict(): Boolean =
        FileUtils.isFileExists(fatherFile?.path) || FileUtils.isFileExists(motherFile?.path)

    /**
     * A prediction only starts after VIP or an unlock, so once one has run the page predicts again
     * without asking.
     */
    fun hasUnlockedBefore(): Boolean = unlocked

    fun recordAction(action: String) {
        VideoEffectTracker.trackClick(entrySource, action, null, "", VideoEffectTracker.getTrackInfo())
    }

    /** The completed page's argument: both photos, the result and each gender's template, as JSON. */
    fun buildResultId(completedFilePath: String): String {
        // Both genders' template ids are stored along with selectGirl, so the completed page gets
        // the full set whichever gender was chosen.
        val info = BabyPredictInfo(
            fatherFile?.path,
            motherFile?.path,
            completedFilePath,
            girlTemplateFaceId,
            girlModelId,
            girlProjectId,
            boyTemplateFaceId,
            boyModelId,
            boyProjectId,
            selectGirl
        )
        return Gson().toJson(info)
    }

    /**
     * A girl takes after the mother's photo and a boy after the father's; when that one is missing
     * the other is used.
     */
    fun startPredict() = scopeNetLife(Dispatchers.IO) {
        // This is set before any check, so even a run that fails later makes hasUnlockedBefore
        // return true.
        unlocked = true
        _loadingLiveData.postValue(true)
        val father = fatherFile
        val mother = motherFile
        // Example: a girl is chosen and the mother's photo is set but its file is gone, while the
        // father's file exists, so the third branch picks father.path. Otherwise the path falls to
        // the mother's path, even if that file is missing, or to an empty string, and the
        // isFileValid check below handles it.
        val path = when {
            selectGirl && mother != null && FileUtils.isFileExists(mother.path) -> mother.path
            !selectGirl && father != null && FileUtils.isFileExists(father.path) -> father.path
            father != null && FileUtils.isFileExists(father.path) -> father.path
            else -> mother?.path ?: ""
        }
        // This exit only logs and clears loading. No error message is posted.
        if (!FileUtils.isFileValid(path)) {
            Logger2.info(TAG, "no photo to predict from")
            _loadingLiveData.postValue(false)
            return@scopeNetLife
        }
        // The template face, model and project ids are all taken from the selected gender.
        val request = TCNetHelper.requestImageFaceFusionService(
            mergeInfoList = listOf(
                MergeInfo(
                    templateFaceId = (if (selectGirl) girlTemplateFaceId else boyTemplateFaceId) ?: "",
                    originImg = encodeFileToBase64(path)
                )
            ),
            modelId = (if (selectGirl) girlModelId else boyModelId) ?: "",
            projectId = (if (selectGirl) girlProjectId else boyProjectId) ?: ""
        )
        // A null request throws here, and the catch block below turns it into an error message.
        val response = request!!.response
        val fusedImage = response.fusedImage
        val error = response.error
        if (fusedImage != null) {
            // The second step runs in its own scope. Loading stays true here because that step's
            // finally clears it.
            requestConvertImage(fusedImage)
        } else if (error != null) {
            Logger2.error(TAG, "code = ${error.code}, msg = ${error.message}")
            handleVisualError(error)
            _loadingLiveData.postValue(false)
        }
    }.catch {
        // An exception in this step is mapped to an error message, and loading is cleared.
        handleError(it)
        _loadingLiveData.postValue(false)
    }

    private fun requestConvertImage(fusedImage: String) = scopeNetLife(Dispatchers.IO) {
        // The fused image is aged to CHILD_AGE in a single request.
        val request = TCNetHelper.requestFTService(
            TCNetHelper.Action.ACTION_CHANGE_AGE_PIC,
            requestBodyJson = TCNetHelper.buildSingleChangeAgeRequestJson(fusedImage, CHILD_AGE)
        )
        val response = request!!.response
        val resultImage = response.resultImage
        val error = response.error
        if (resultImage != null) {
            // If saving throws, the catch below reports the error. The finally clears loading in
            // every outcome of this step.
            val completedPath = saveFileFromBase64(resultImage)
            _predictIdLiveData.postValue(completedPath)
        } else if (error != null) {
            handleVisualError(error)
        }
    }.catch {
        handleError(it)
    }.finally {
        _loadingLiveData.postValue(false)
    }

    private fun handleError(error: Throwable) {
        // FAILED_MESSAGE is passed as the fallback text for the mapped error.
        showErrorMessage(TCNetHelper.fromException(error, FAILED_MESSAGE))
    }

    private fun handleVisualError(error: TCVisualError) {
        showErrorMessage(TCNetHelper.mapVisualError(error, FAILED_MESSAGE))
    }

    private fun showErrorMessage(errorMessage: ErrorMessage) {
        Logger2.error(TAG, errorMessage.reason)
        _saveResultLiveData.postValue(errorMessage.message)
    }

    private fun encodeFileToBase64(filePath: String): String {
        val bytes = UriUtils.uri2Bytes(UriUtils.file2Uri(File(filePath)))
        // NO_WRAP keeps the encoded string free of line breaks, and saveFileFromBase64 decodes
        // with the same flag.
        return Base64.encodeToString(bytes, Base64.NO_WRAP)
    }

    private suspend fun saveFileFromBase64(base64Str: String): String = withContext(Dispatchers.IO) {
        // The file name carries the current time in milliseconds, for example
        // baby_predict_1700000000000.jpg inside saveDir.
        val filePath = FileUtils.saveDir() + File.separator + "baby_predict_" + System.currentTimeMillis() + ".jpg"
        try {
            FileOutputStream(File(filePath)).use { it.write(Base64.decode(base64Str, Base64.NO_WRAP)) }
        } catch (e: Exception) {
            e.printStackTrace()
            // The exception is rethrown so the caller's catch posts the error message.
            throw e
        }
        return@withContext filePath
    }

    companion object {
        private const val TAG = "BabyPredictEditVM"
        private const val CHILD_AGE = 8
        private const val FAILED_MESSAGE = "Conversion failed, try another photo"
    }
}
