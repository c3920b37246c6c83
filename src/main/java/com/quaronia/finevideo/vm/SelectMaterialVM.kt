/*
 * Backs a screen for picking media and checking it before use. loadFolderList queries MediaStore
 * on the IO dispatcher, groups the rows into folders, and posts them to `folders`.
 * checkMaterialValid Base64-encodes the chosen image and sends it to a remote service chosen by
 * `mode`. Set `mode` before calling anything, because it also picks the error mapping, the hint
 * text and the tracking labels. Failures reach the UI through postRequestError, which feeds
 * errorLiveData, and the loading flag is published through loadingLiveData.
 */
package com.quaronia.finevideo.vm

import android.provider.MediaStore
import android.text.TextUtils
import android.util.Base64
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.scopeNetLife
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.FileUtils
import com.kunminx.architecture.ui.callback.ProtectedUnPeekLiveData
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.quaronia.business.net.BDNetHelper
import com.quaronia.business.net.TCNetHelper
import com.quaronia.business.net.VolcNetHelper
import com.quaronia.business.net.bean.TCVisualError
import com.quaronia.finevideo.AppContext
import com.quaronia.finevideo.common.db.NiceDatabase
import com.quaronia.finevideo.mvp.model.bean.LocalFile
import com.quaronia.finevideo.mvp.model.bean.LocalFolder
import java.io.File
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import unnamed.CachedFileItem
import unnamed.Logger
import unnamed.Logger2
import unnamed.ErrorMessage as RequestError
import unnamed.VideoEffectTracker
import unnamed.isEmptyText
import unnamed.isNotEmptyText

class SelectMaterialVM : ViewModel() {
    private val TAG: String = "SelectMaterialVM"


    /**
     * When false, a passed check is neither reported through postSuccess nor cached in the
     * database.
     */
    var validateEnabled = true

    /**
     * Selects the remote check in checkMaterialValidByType and also drives handleError,
     * getFailureHint, reportFailure and reportEditResult. Unlisted values skip any request and
     * validate as true.
     */
    var mode: Int = 0
    /**
     * Starts false and is written only through setLoading, which uses postValue. Reads can
     * therefore lag a call made just before them.
     */
    private val loadingLiveData = UnPeekLiveData<Boolean>(false)
    fun getLoadingLiveData(): ProtectedUnPeekLiveData<Boolean> {
        return loadingLiveData
    }

    private val errorLiveData = UnPeekLiveData("")
    fun getErrorLiveData(): UnPeekLiveData<String> {
        return errorLiveData
    }

    /**
     * Read only by reportEditResult, which passes it as both the source and target path when
     * tracking modes 12 and 13.
     */
    var selectedPath: String? = null
    /**
     * Holds the reason of the most recent posted error. reportEditResult attaches it to failure
     * tracking, so it must be set before the check finishes.
     */
    var lastErrorMessage = ""

    private val imageProjection = arrayOf(
        MediaStore.Images.Media._ID,
        MediaStore.Images.Media.DATA,
        MediaStore.Images.Media.DISPLAY_NAME,
        MediaStore.Images.Media.DATE_ADDED,
        MediaStore.Files.FileColumns.MEDIA_TYPE,
        MediaStore.Images.Media.SIZE
    )

    private val videoProjection = arrayOf(
        MediaStore.Video.Media._ID,
        MediaStore.Video.Media.DATA,
        MediaStore.Video.Media.DISPLAY_NAME,
        MediaStore.Video.Media.DATE_ADDED,
        MediaStore.Files.FileColumns.MEDIA_TYPE,
        MediaStore.Video.Media.DURATION,
        MediaStore.Video.Media.RESOLUTION,
        MediaStore.Video.Media.SIZE
    )


    /**
     * Despite its name, this selection matches both images and videos. The video query lists both,
     * and image rows are told apart later by MEDIA_TYPE.
     */
    private val videoSelection =
        MediaStore.Files.FileColumns.MEDIA_TYPE + "=" + MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE +
                " OR " +
                MediaStore.Files.FileColumns.MEDIA_TYPE + "=" + MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO

    private val imageSelection = MediaStore.Files.FileColumns.MEDIA_TYPE + "=" +
            MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE


    //选择图片界面相关的
    val folders = MutableLiveData<java.util.ArrayList<LocalFolder>?>()


    /**
     * 验证素材是否合规
     */
    suspend fun checkMaterialValid(localFile: LocalFile): Boolean = suspendCoroutine { cont ->
        var validateResult: Boolean = true
        setLoading(true)
        scopeNetLife {
            validateResult = checkMaterialValidByType(localFile)
        }.catch {
            handleError(it)
            validateResult = false
        }.finally {
            setLoading(false)
            // The caller resumes before tracking and caching run, so those steps may still be in
            // progress when the caller continues.
            cont.resume(validateResult)
            reportEditResult(validateResult)
            // Mode 7 is never cached or reported as a success here, even when it passes.
            if (validateResult && validateEnabled && mode != 7) {
                //只在素材验证阶段, 添加一次成功回调
                postSuccess()
                //如果验证均通过, 则将其缓存到本地
                val dao = NiceDatabase.getInstance().cachedFileDao()
                // Each passing check adds one row. A repeated path adds another row, because
                // nothing checks for duplicates.
                dao.insert(
                    CachedFileItem(filePath = localFile.path, createTime = System.currentTimeMillis())
                )
                //只保留最新的 5 张图片
                val count = dao.getCount()
                // Trims the table back to five rows. For example, a count of 7 deletes the first 2
                // rows in the order getAll returns them.
                if (count > 5) {
                    //多于五张, 则删除多出的部分
                    val willRemoveItem: List<CachedFileItem> = dao.getAll()
                    dao.delete(willRemoveItem.take(count - 5))
                }
            }
        }
    }

    /**
     * Runs only for modes 12 and 13. A pass records a success event and then a second event
     * labelled with the success word. A failure records only the failure event, carrying
     * lastErrorMessage.
     */
    private fun reportEditResult(validateResult: Boolean) {
        if (mode == 12 || mode == 13) {
            if (validateResult) {
                VideoEffectTracker.getTrackInfo()?.let {
                    VideoEffectTracker.trackSuccess(
                        "抠图模块添加图片成功",
                        it,
                        pathFrom = selectedPath,
                        pathTo = selectedPath
                    )
                }
            }
            val displayResult = if (validateResult) "成功" else "失败"
            VideoEffectTracker.getTrackInfo()?.let {
                VideoEffectTracker.trackFailure(
                    "抠图编辑页获取人像图片$displayResult",
                    it,
                    if (validateResult) null else lastErrorMessage
                )
            }
        }
    }

    /**
     * `message` is the text shown to the user, while `reason` is logged, tracked and kept for
     * later reporting.
     */
    fun postRequestError(error: RequestError) {
        Logger.log(6, "handleRequestError", "serverMsg = " + error.reason, null)
        errorLiveData.postValue(error.message)
        reportFailure(error.reason)
        //供后续上报使用
        lastErrorMessage = error.reason
    }

    /**
     * Returns true when the image is acceptable. Every false return has already posted an error,
     * except the modes that only test whether the returned image is non-empty. Exceptions from
     * reading the file or from the request propagate to checkMaterialValid's catch.
     */
    private suspend fun checkMaterialValidByType(localFile: LocalFile): Boolean {
        val file = FileUtils.getFileByPath(localFile.path)
        val base64Image =
            Base64.encodeToString(file.readBytes(), Base64.NO_WRAP)
        when (mode) {
            1 -> {//动漫转换
                val response = VolcNetHelper.requestJPCartoon("jpcartoon", base64Image)
                return response.image.isNotEmptyText()
            }

            7 -> {//发型设计
                val response = TCNetHelper.detectFaceAttributes(base64Image)
                val rspContent = response.response
                Logger2.d(
                    TAG,
                    "KEY_HAIR_STYLE response = $rspContent"
                )
                // An empty face list still passes. faceShape is set only when the first face
                // carries attributes.
                val faceDetailInfos = rspContent.faceDetailInfos
                val error = rspContent.error
                if (error == null) {
                    if (!faceDetailInfos.isNullOrEmpty() && faceDetailInfos[0].faceDetailAttributesInfo != null) {
                        faceDetailInfos[0].faceDetailAttributesInfo?.let {
                            localFile.faceShape = it.shape.type
                        }
                    }
                } else {
                    handleTcVisualError(error)
                    return false
                }

                return true
            }

            5 -> {//人像动漫
                val response = VolcNetHelper.requestJPCartoon("jpcartoon_head", base64Image)
                return response.image.isNotEmptyText()
            }

            4 -> {
                val response = VolcNetHelper.repairImage(base64Image)
                return response.image.isNotEmptyText()
            }

            2 -> {
                val response = VolcNetHelper.processImage(base64Image)
                return response.image.isNotEmptyText()
            }

            9 -> {
                val response = BDNetHelper.requestStyleTrans(base64Image, "cartoon")
                // A non-null image leaves the when block and reaches the final return true.
                if (response.image == null) {
                    postErrorMessage(
                        "errorCode = ${response.error_code ?: ""}, errorMsg = ${response.error_msg ?: ""}, log_id = ${response.log_id ?: ""}"
                    )
                    return false
                }
            }

            12, 13 -> {
                val response = TCNetHelper.detectImageModeration(base64Image).response
                Logger2.d(
                    TAG,
                    "KEY_IMAGE_MODERATION response = $response"
                )
                val error = response.error
                if (error == null) {
                    // Only a suggestion exactly equal to "Pass" passes. Any other value, including
                    // an empty one, posts the same message as both the text and the reason.
                    if (response.suggestion.isNotEmptyText() && response.suggestion == "Pass") {
                        return true
                    } else {
                        postRequestError(
                            RequestError(
                                "图片不合规，请换一张试试噢~",
                                "图片不合规，请换一张试试噢~"
                            )
                        )
                        return false
                    }
                } else {
                    handleTcVisualError(error)
                    return false
                }
            }

            14 -> {
                // 需要人脸检测, 且只允许一张人脸
                val response = TCNetHelper.detectFace(base64Image, 2)
                val result = response.response
                val error = result.error
                if (error != null) {
                    handleTcVisualError(error)
                    return false
                }
                //没有识别到人脸
                val faceInfoList = result.faceInfos
                if (faceInfoList.isNullOrEmpty()) {
                    postRequestError(
                        RequestError(
                            "未检测到人脸, 请换图重试",
                            "faceInfoList isNullOrEmpty"
                        )
                    )
                    return false;
                } else if (faceInfoList.size > 1) {
                    postRequestError(
                        RequestError(
                            "请选择只有一张人脸的图片",
                            "faceInfoList.size > 1"
                        )
                    )
                    return false;
                }

            }
            // For these modes, the check passes even when no face is found. The gender is copied
            // from the first face only when its attributes are present.
            3, 6, 8, 10, 102 -> {
                // 需要进行人脸检测, 并获取性别信息
                val response1 = TCNetHelper.detectFace(base64Image)
                val rspContent1 = response1.response
                val error1 = rspContent1.error
                if (error1 == null) {
                    val faceInfoList = rspContent1.faceInfos
                    if (!faceInfoList.isNullOrEmpty()) {
                        if (faceInfoList[0].faceAttributesInfo != null) {
                            localFile.gender = faceInfoList[0].faceAttributesInfo!!.gender
                        }
                    }
                } else {
                    handleTcVisualError(error1)
                    return false
                }
                return true
            }
        }
        return true
    }

    /**
     * Pairs the mode's hint, which is shown to the user, with the raw server detail, which is kept
     * as the reason.
     */
    private fun postErrorMessage(serverMsg: String) {
        postRequestError(RequestError(getFailureHint(), serverMsg))
    }

    fun handleVolcError(error: Throwable) {
        postRequestError(VolcNetHelper.fromException(error, getFailureHint()))
    }

    fun handleTcError(error: Throwable) {
        postRequestError(TCNetHelper.fromException(error, getFailureHint()))
    }

    private fun handleTcVisualError(visualError: TCVisualError) {
        postRequestError(
            TCNetHelper.mapVisualError(
                visualError,
                getFailureHint()
            )
        )
    }

    /**
     * Modes 3, 6, 7, 8, 10, 14, 101 and 102 map exceptions through TCNetHelper. Every other mode,
     * including 12 and 13, goes through VolcNetHelper.
     */
    private fun handleError(error: Throwable) {
        if (mode == 3 || mode == 10 || mode == 14
            || mode == 6
            || mode == 7 || mode == 8 || mode == 101
            || mode == 102
        ) {
            handleTcError(error)
        } else {
            handleVolcError(error)
        }
    }


    /**
     * Only posts false to the loading flag. It holds no reference to the coroutine started by
     * checkMaterialValid.
     */
    fun cancelValidation() {
        Logger2.d(TAG, "cancelByUser")
        setLoading(false)
    }


    //region 选择图片相关的

    private fun groupByFolder(images: ArrayList<LocalFile>?): ArrayList<LocalFolder> {
        // The first entry is always a virtual folder holding the whole list, even when the list is
        // empty or null. Real folders follow in the order their first file appears.
        val result = ArrayList<LocalFolder>()

        //create virtual folder
        val virtualRootFolder = LocalFolder("所有素材", images)
        result.add(virtualRootFolder)
        if (images.isNullOrEmpty()) return result

            // 遍历文件列表
    for (i in 0 until images.size) {
        val path = images[i].path
        val parentFolderName = getParentFolderName(path)
        // Files whose path has no parent segment appear only in the virtual folder.
        if (!TextUtils.isEmpty(parentFolderName)) {
            // 查找或新建对应的文件夹, 并将文件加入其中
            val targetFolder = findOrCreateFolder(parentFolderName, result)
            targetFolder.addImage(images[i])
        }
    }
        return result
    }


    /**
     * Folders are matched by name alone, so directories with the same name under different parents
     * share one entry. An unmatched name creates a new folder and appends it to the list passed
     * in.
     */
    fun findOrCreateFolder(name: String, localFolders: MutableList<LocalFolder>): LocalFolder {
        localFolders.forEach {
            if (name == it.name) {
                return it
            }
        }
        val newFolder = LocalFolder(name)
        localFolders.add(newFolder)
        return newFolder
    }

    //获取父文件夹名称
    private fun getParentFolderName(path: String): String {
        if (!TextUtils.isEmpty(path)) {
            // 去除文件名，获取父文件夹路径
            val parts = path.split(File.separator.toRegex()).dropLastWhile { it.isEmptyText() }
            if (parts.size >= 2) {
                // 返回父文件名称
                return parts[parts.size - 2]
            }
        }
        return ""
    }


    fun setLoading(loading: Boolean) {
        loadingLiveData.postValue(loading)
    }

    /**
     * Reads the current value, which may not yet reflect a setLoading call whose posted update is
     * still pending.
     */
    fun isLoading(): Boolean {
        return getLoadingLiveData().value == true
    }

    private fun postSuccess() {
        VideoEffectTracker.getTrackInfo()?.let {
            VideoEffectTracker.trackSuccess(
                "AI素材添加图片成功",
                it,
                pathFrom = null,
                pathTo = null
            )
        }
    }

    /**
     * Called from postRequestError, so every posted error produces one failure event. Modes 8 and
     * 10 use the first label, and all other modes use the generic one.
     */
    fun reportFailure(errorMsg: String?) {
        VideoEffectTracker.getTrackInfo()?.let {
            VideoEffectTracker.trackFailure(
                when (mode) {
                    10, 8 -> "AI素材添加图片失败"
                    else -> "图片检测失败"
                },
                it,
                errorMsg
            )
        }
    }

    /**
     * 加载图片/视频资源文件夹列表
     */
    fun loadFolderList(forVideo: Boolean = false, videoDuration: Float = 0f): Job {
        //获取相册在线程中执行
        return viewModelScope.launch(Dispatchers.IO) {
            val allFiles = ArrayList<LocalFile>()
            //查询外部存储中的多媒体文件
            val queryUri = MediaStore.Files.getContentUri("external")
            val resultProjection = if (forVideo) {
                videoProjection
            } else {
                imageProjection
            }
            val selection = if (forVideo) {
                //返回图片和视频
                videoSelection
            } else {
                //只返回图片
                imageSelection
            }
            val cursor = AppContext.getInstance().getContentResolver()?.query(
                queryUri,
                resultProjection, selection, null,
                MediaStore.Files.FileColumns.DATE_ADDED + " DESC"

            )
            if (cursor != null) cursor.use {
                while (cursor.moveToNext()) {
                    // The index checks depend on the projection chosen above. Each projection
                    // contains the columns it is checked for, so these skips apply only if a
                    // provider omits a column.
                    val durationIndex = cursor.getColumnIndex(MediaStore.Video.Media.DURATION)
                    val resolutionIndex =
                        cursor.getColumnIndex(MediaStore.Video.Media.RESOLUTION)
                    val sizeIndex = cursor.getColumnIndex(MediaStore.Images.Media.SIZE)
                    if (forVideo) {
                        if (
                            //没有视频相关的信息
                            durationIndex < 0 || resolutionIndex < 0
                        ) {
                            continue
                        }
                    } else {
                        if (sizeIndex < 0) {
                            continue
                        }
                    }
                    val path =
                        cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA))
                    val dateAdded =
                        cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATE_ADDED))
                    val mediaType =
                        cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.MEDIA_TYPE))

                    // 获取文件大小
                    val fileSize = cursor.getLong(sizeIndex)
                    // Rows with an empty path or a size below 1 byte are dropped.
                    if (!TextUtils.isEmpty(path) && fileSize >= 1) {
                        if (mediaType == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO) {
                            val videoDurationInSeconds =
                                cursor.getInt(durationIndex) / 1000
                            val resolution: String? =
                                cursor.getString(resolutionIndex)
                            if (videoDurationInSeconds < videoDuration || videoDurationInSeconds > 300) {
                                continue
                            }
                            val localFile =
                                LocalFile(path, videoDurationInSeconds, resolution, fileSize, dateAdded)
                            val ratio = localFile.getAspectRatio()
                            // Keeps a video only when its ratio is above 0 and at most 2.5. Images
                            // bypass this filter.
                            if (ratio > 0 && ratio <= 2.5) {
                              allFiles.add(localFile)
                            }
                        } else {
                            allFiles.add(
                                LocalFile(
                                    path,
                                    fileSize,
                                    dateAdded
                                )
                            )
                        }
                    }
                }
            }
            //切换线程，在主线程中显示UI
            val foldersResult = groupByFolder(allFiles)
            folders.postValue(foldersResult)
        }

    }

    /**
     * Mode 2 gets a generic retry hint and mode 4 a repair-specific one. Every other mode,
     * including unlisted ones, gets the conversion-failure hint.
     */
    fun getFailureHint(): String {
        val hintTxt: String
        when (mode) {
            2 -> {
                hintTxt = "操作失败,请稍后重试~"
            }

            4 -> {
                hintTxt = "修复失败,请稍后重试~"
            }

            else -> {
                hintTxt = "转换失败，请尝试使用其他图片"
            }
        }


        return hintTxt
    }
}
