/*
 * Holds the state of a template preview screen, filled from a launch Intent whose JSON extra is
 * parsed into a FaceMakingInfo. Each export entry point first sets exportType and then calls
 * saveFile2Dcim. That call copies the privately rendered file into a DCIM path on the IO
 * dispatcher and reports the outcome through saveResult. Preview paths, error text and reward text
 * reach the UI only through LiveData posted with postValue, so background coroutines can publish
 * them. Tracking calls read the current track info from VideoEffectTracker and send nothing when
 * it is absent.
 */
package com.quaronia.finevideo.module.preview.vm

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
import kotlinx.coroutines.launch
import unnamed.AdFocusedUserManager
import unnamed.Logger2
import unnamed.StringDecoder
import unnamed.VideoEffectTracker
import unnamed.ViewHelper
import java.io.File

class TemplatePreviewVM : ViewModel() {
    // 从草稿箱进来的
    var isFromDraft = false
    var isExporting = false
    var progress = 0.0
    var cachedPath: String? = null

    // 信息
    var faceMakingInfo: FaceMakingInfo? = null
    /**
     * Copied from the parsed info; becomes 4 when parseIntent produced no info.
     */
    var lockType = 0

    val defaultKey = StringDecoder.decode("", "")
    val tagKey = StringDecoder.decode("", "")

    /**
     * buildInfoJson embeds this value, so it reflects whichever export action ran last.
     */
    var exportType = FaceMakingExportType.STORE_TO_DCIM

    // 清除缓存
    fun clearTempDir() {
        // Also run by saveFile2Dcim just before copying and by releaseResources.
        FileUtils.clearDir(FileUtils.getTempDir())
    }

    private val _previewPath = MutableLiveData<String>()
    val previewPath: LiveData<String> = _previewPath

    var isHintEnabled = true

    /**
     * Raw JSON from the Intent, kept as read even when parsing yields no info.
     */
    private var intentJson = ""

    private val _message = MutableLiveData<String>()
    val message: LiveData<String> = _message

    /**
     * Requests the template-make reward only when a cached config exists and its
     * materialCashStatus is 0. A non-null reply goes to rewardMessage; a null reply is only
     * logged.
     */
    fun checkNewUserCashReward() {
        // 触发新用户现金奖励领取
        val newUserCashWheelConfig = NewUserCashActivityMgr.getCachedConfig()
        if (newUserCashWheelConfig == null)
            return
        val materialCashStatus = newUserCashWheelConfig.materialCashStatus
        if (materialCashStatus == 0) {
            viewModelScope.launch {
                NewUserCashActivityMgr.requestReward(NewUserCashRewardType.TEMPLATE_MAKE)?.let {
                    _rewardMessage.postValue(it)
                } ?: Logger2.logError(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }
        }
    }

    private val _rewardMessage = MutableLiveData<String>()
    val rewardMessage: LiveData<String> = _rewardMessage

    var isRestricted: Boolean = false
    var isEnabled: Boolean = true

    /**
     * Returns an empty string when there is no info or serialization throws; the failure case also
     * posts a message.
     */
    fun buildInfoJson(): String {
        if (faceMakingInfo == null) {
            return ""
        }
        return try {
            // Serializes a clone carrying the current exportType and the existing watermark flag,
            // not the stored object itself.
            Gson().toJson(
                faceMakingInfo!!.clone(
                    exportType, faceMakingInfo!!.hasWatermark
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
            _message.postValue(StringDecoder.decode("", ""))
            ""
        }
    }

    /**
     * False when no wheel config is cached. Otherwise true only if freeUseMaterial is positive and
     * the material is neither already used nor restricted.
     */
    fun canUseFreeMaterial(): Boolean {
        val config = AdFocusedUserManager.getCachedWheelConfig() ?: return false
        val freeUseMaterial = config.freeUseMaterial
        return freeUseMaterial > 0 && !isMaterialUsed && !isRestricted
    }

    var isMaterialUsed = false

    fun trackExport(action: String, exportType: String = "") {
        VideoEffectTracker.currentTrackInfo()?.let { trackInfo ->
            VideoEffectTracker.trackEvent(action, trackInfo, exportType)
        }
    }

    fun trackPreviewAction(action: String) {
        VideoEffectTracker.currentTrackInfo()?.let { trackInfo ->
            VideoEffectTracker.trackAction(StringDecoder.decode("", ""), trackInfo, action)
        }
    }

    fun parseIntent(intent: Intent) {
        try {
            intentJson = intent.getStringExtra(StringDecoder.decode("", "")) ?: ""
            isFromDraft = intent.getBooleanExtra(StringDecoder.decode("", ""), false)

            // With Gson, an empty or missing extra parses to null, leaving faceMakingInfo null and
            // lockType at 4.
            faceMakingInfo = Gson().fromJson(intentJson, FaceMakingInfo::class.java)
            lockType = faceMakingInfo?.lockType ?: 4
            // 是否限制
            isRestricted = intent.getBooleanExtra(StringDecoder.decode("", ""), false)

            // Does nothing when parsing produced no info. Any exception above skips this call and
            // posts a message instead.
            postPreviewPath()
        } catch (e: Exception) {
            e.printStackTrace()
            _message.postValue(StringDecoder.decode("", ""))
        }
    }

    /**
     * Only the DCIM and share types are tracked; both wallpaper types fall through without an
     * event.
     */
    fun exportByType() {
        when (exportType) {
            FaceMakingExportType.STORE_TO_DCIM -> {
                trackExport(StringDecoder.decode("", ""))
            }

            FaceMakingExportType.SHARE -> {
                trackExport(StringDecoder.decode("", ""))
            }

            else -> {}
        }
    }

    /**
     * The event is tracked as soon as the save coroutine is launched, before the copy finishes, so
     * it does not wait for saveResult.
     */
    fun saveToDcim() {
        exportType = FaceMakingExportType.STORE_TO_DCIM
        saveFile2Dcim()
        trackExport(StringDecoder.decode("", ""))
    }

    fun share() {
        exportType = FaceMakingExportType.SHARE
        saveFile2Dcim()
        trackExport(StringDecoder.decode("", ""))
    }

    /**
     * Unlike saveToDcim and share, the two wallpaper paths record no tracking event here.
     */
    fun setWallpaper() {
        exportType = FaceMakingExportType.SET_WALLPAPER
        saveFile2Dcim()
    }

    fun exportToWallpaperPreview() {
        exportType = FaceMakingExportType.SET_WALLPAPER_THOUGH_PREVIEW
        saveFile2Dcim()
    }

    // 获取私有目录下的路径
    fun getPrivateOutputPath(): String {
        return faceMakingInfo?.privateOutputFilePath ?: ""
    }

    fun getPublicOutputPath(): String {
        return faceMakingInfo?.publicOutputFilePath ?: ""
    }

    // 传入预览数据
    fun postPreviewPath() {
        faceMakingInfo?.let {
            _previewPath.postValue(it.privateOutputFilePath)
        }
    }

    fun trackCustomEvent(event: String) {
        VideoEffectTracker.trackCustom(
            tagKey, event, null, "", VideoEffectTracker.currentTrackInfo()
        )
    }

    /**
     * Runs on IO and does nothing without info; the returned Job is not awaited here.
     */
    fun addExposureNum() = viewModelScope.launch(Dispatchers.IO) {
        faceMakingInfo?.let {
            RetrofitHelper.addPreviewNum(
                StringDecoder.decode("", ""), AddPreviewNumRequest(it.templateId)
            )
        }
    }

    fun saveFile2Dcim() = viewModelScope.launch(Dispatchers.IO) {
        faceMakingInfo?.let {
            // When the public copy already exists, success is reported again without copying, so
            // repeated exports reuse one file.
            if (FileUtils.isFileExists(it.publicOutputFilePath)) {
                _saveResult.postValue(true)
                return@launch
            }
            // isVideo selects which of the two file names is passed to generateDcimPath.
            val fileName: String = when {
                it.isVideo -> {
                    StringDecoder.decode("", "")
                }

                else -> {
                    StringDecoder.decode("", "")
                }
            }
            val tempFile = File(it.privateOutputFilePath)
            // The temp directory is cleared after the source File is referenced and before the
            // copy starts.
            clearTempDir()
            val targetFilePath = FileUtils.generateDcimPath(fileName)
            try {
                FileUtils.copyFile(tempFile, targetFilePath)

                ViewHelper.scanMediaFile(targetFilePath)
                // Recording the new public path lets the existence check above short-circuit later
                // calls.
                it.publicOutputFilePath = targetFilePath

                _saveResult.postValue(true)
            } catch (e: Exception) {
                e.printStackTrace()
                // Any copy or scan exception reports false; publicOutputFilePath keeps its
                // previous value.
                _saveResult.postValue(false)
            }
        }
    }

    fun releaseResources() = clearTempDir()

    /**
     * Declared after saveFile2Dcim, but it is first touched only when that coroutine runs after
     * construction.
     */
    private val _saveResult = MutableLiveData<Boolean>()
    val saveResult: LiveData<Boolean> = _saveResult
}
