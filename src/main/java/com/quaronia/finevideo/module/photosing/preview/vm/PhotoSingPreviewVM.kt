/*
 * Backs a preview screen for a finished face-making result. parseIntent decodes a JSON
 * FaceMakingInfo from the launching Intent, reads the draft and preview flags, and publishes the
 * private output path through previewPath. Each export method records an exportType and then
 * starts saveToDcim, which copies the private output into public media storage and reports the
 * outcome through saveResult. toJson3 later serializes a clone of the info that carries the last
 * exportType. Results, errors and reward messages reach the screen through LiveData set with
 * postValue, so observers read them asynchronously.
 */
package com.quaronia.finevideo.module.photosing.preview.vm

import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.bean.AddPreviewNumRequest
import com.quaronia.finevideo.module.detail.face.bean.FaceMakingExportType
import com.quaronia.finevideo.module.detail.face.bean.FaceMakingInfo
import com.quaronia.finevideo.module.newuser.NewUserCashActivityMgr
import com.quaronia.finevideo.module.newuser.bean.NewUserCashRewardType
import com.quaronia.finevideo.utils.FileUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.io.File
import unnamed.AdFocusedUserManager
import unnamed.Logger2
import unnamed.StringDecoder
import unnamed.VideoEffectTracker
import unnamed.ViewHelper

class PhotoSingPreviewVM : ViewModel() {

    val TAG = StringDecoder.decode("", "")
    val exportTag = StringDecoder.decode("", "")

    var faceMakingInfo : FaceMakingInfo? = null
    var fromDraft = false

    var exportInProgress = false
    var restored = false
    var lockType = 0

    var enabled = true

    private val previewPath = MutableLiveData<String>()
    private val errorMessage = MutableLiveData<String>()

    private val saveResult = MutableLiveData<Boolean>()

    /**
     * An empty or missing path returns false without touching the file system.
     */
    fun hasPublicOutputFile(): Boolean {
        val filePath = faceMakingInfo?.publicOutputFilePath.orEmpty()
        return if (filePath.isEmpty()) false else FileUtils.isFileExists(filePath)
    }

    fun observeSaveResult(): LiveData<Boolean> {
        return saveResult
    }

    fun observePreviewPath(): LiveData<String> {
        return previewPath
    }

    fun observeErrorMessage(): LiveData<String> {
        return errorMessage
    }

    fun getPrivateOutputPath(): String {
        return faceMakingInfo?.privateOutputFilePath.orEmpty()
    }

    fun getPublicOutputPath(): String {
        return faceMakingInfo?.publicOutputFilePath.orEmpty()
    }

    fun saveFileToPath(path:String){
        VideoEffectTracker.trackSaveEvent(exportTag, path, null, "", VideoEffectTracker.getCurrentTrackInfo())
    }

    /**
     * Runs on Dispatchers.Default and posts true or false to saveResult; nothing is posted when
     * faceMakingInfo is null.
     */
    fun saveToDcim(): Job {
        return viewModelScope.launch(Dispatchers.Default) {
            faceMakingInfo?.let {
                // If a public copy already exists, success is reported without copying again, so
                // repeated exports reuse one file.
                if (FileUtils.isFileExists(it.publicOutputFilePath)) {
                    saveResult.postValue(true)
                } else {
                    val suffix = if (it.isVideo) {
                        StringDecoder.decode("", "")
                    } else {
                        StringDecoder.decode("", "")
                    }
                    val inputFile = File(it.privateOutputFilePath)

                    clearCacheDir()
                    // Copy the private output into public storage and register it with the media scanner
                    val outputPath = FileUtils.createPublicFileName(suffix)
                    try {
                        FileUtils.copyFile(inputFile, outputPath)
                        ViewHelper.scanMediaFile(outputPath)
                        // The new public path is stored only after copying and scanning succeed,
                        // so hasPublicOutputFile and later saves see it.
                        it.publicOutputFilePath = outputPath
                        saveResult.postValue(true)

                    } catch (e: Exception) {
                        // A failed copy or scan leaves publicOutputFilePath unchanged and posts
                        // false.
                        e.printStackTrace()
                        saveResult.postValue(false)
                    }
                }
            }
        }
    }

    fun addExposureNum(): Job{
        return viewModelScope.launch(Dispatchers.Default) {
            faceMakingInfo?.let {
                // Sends the current templateId; does nothing when no info has been parsed.
                RetrofitHelper.addPreviewNum(StringDecoder.decode("", ""), AddPreviewNumRequest(it.templateId))
            }
        }
    }

    fun clearCacheDir() {
        FileUtils.deleteDir(FileUtils.getCacheDir())
    }

    fun clearTempFiles(){
        FileUtils.clearDir(FileUtils.getTempDir())
    }

    fun parseIntent(intent: Intent) {
        try {
            // The extra is treated as JSON text and handed to Gson below, not opened as a file.
            intentFilePath = intent.getStringExtra(StringDecoder.decode("", "")).orEmpty()
            fromDraft = intent.getBooleanExtra(StringDecoder.decode("", ""), false)
            faceMakingInfo = Gson().fromJson(
                intentFilePath, FaceMakingInfo::class.java
            )
            // Falls back to 4 when faceMakingInfo or its lockType is null.
            lockType = faceMakingInfo?.lockType ?: 4
            isPreviewMode = intent.getBooleanExtra(StringDecoder.decode("", ""), false)
            // Runs only if parsing did not throw; a parse failure posts an error message instead.
            postPreviewPath()
        } catch (e: Exception) {
            e.printStackTrace()
            errorMessage.postValue(StringDecoder.decode("", ""))
        }
    }

    private var intentFilePath = ""

    /**
     * Defaults to STORE_TO_DCIM; each export method overwrites it before saving, and toJson3 reads
     * it.
     */
    var exportType = FaceMakingExportType.STORE_TO_DCIM

    private var isPreviewMode = false


    fun exportAsWallpaperPreview() {
        exportType = FaceMakingExportType.SET_WALLPAPER_THOUGH_PREVIEW
        // The returned Job is ignored, so callers learn when the copy finishes only through
        // saveResult.
        saveToDcim()
    }

    fun exportAsWallpaper() {
        exportType = FaceMakingExportType.SET_WALLPAPER
        saveToDcim()
    }

    /**
     * With freeUseMaterial 2, no export in progress and preview mode off, this returns true; a
     * null config counts as 0 and returns false.
     */
    fun canUseFreeMaterial(): Boolean {
        return (AdFocusedUserManager.getCachedWheelConfig()?.freeUseMaterial
            ?: 0) > 0 && !exportInProgress && !isPreviewMode
    }

    fun exportForShare() {
        exportType = FaceMakingExportType.SHARE
        saveToDcim()
        // Tracking runs right after the coroutine is launched, before the copy finishes, and
        // regardless of its outcome.
        reportEffectTrack(StringDecoder.decode("", ""))
    }

    fun exportToDcim() {
        exportType = FaceMakingExportType.STORE_TO_DCIM
        saveToDcim()
        reportEffectTrack(StringDecoder.decode("", ""))
    }

    private val rewardDialogMessage = MutableLiveData<String>()

    fun observeRewardDialogMessage(): LiveData<String> {
        return rewardDialogMessage
    }

    fun checkNewUserCashReward() {
        // A null config gives null, which is not 0, so the reward request is skipped; only a
        // status of exactly 0 proceeds.
        if (NewUserCashActivityMgr.getCachedConfig()?.materialCashStatus != 0) return
        viewModelScope.launch {
            val rewardMsg = NewUserCashActivityMgr.requestReward(
                NewUserCashRewardType.TEMPLATE_MAKE
            )
            // A null reward result is only logged and produces no dialog.
            if (rewardMsg != null) {
                rewardDialogMessage.postValue(rewardMsg)
            } else {
                Logger2.log(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }
        }
    }

    fun reportEffectTrack(page: String, autoScroll: String = "") {
        // Nothing is tracked when there is no current track info.
        VideoEffectTracker.getCurrentTrackInfo()?.let {
            VideoEffectTracker.track(
                page, it,
                autoScroll = autoScroll
            )
        }
    }

    fun reportExportTrack(result: String) {
        VideoEffectTracker.getCurrentTrackInfo()?.let {
            VideoEffectTracker.trackExport(StringDecoder.decode("", ""), it, result)
        }
    }

    /**
     * Returns an empty string when no info exists or serialization throws; the failure case also
     * posts an error message.
     */
    fun toJson3(): String {
        val info = faceMakingInfo ?: return ""
        return try {
            Gson().toJson(info.clone(exportType, info.hasWatermark))
        } catch (e: Exception) {
            e.printStackTrace()
            errorMessage.postValue(StringDecoder.decode("", ""))
            ""
        }
    }

    fun postPreviewPath() {
        // Nothing is posted when faceMakingInfo is null, so observers keep their previous value.
        faceMakingInfo?.let {
            previewPath.postValue(it.privateOutputFilePath)
        }
    }
}
