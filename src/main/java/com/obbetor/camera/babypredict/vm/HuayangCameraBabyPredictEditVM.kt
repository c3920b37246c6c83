/*
 * Builds a predicted child image from the parents' photos, using two remote calls and face
 * templates read from an asset file. requestBabyList fills clonedVideoItems from a bundled JSON
 * file. requestImageFaceFusion then draws one item for each memberTag, sends one parent's photo as
 * Base64 to the face fusion service, and passes the fused result to requestConvert for the
 * ChangeAgePic call. That result is decoded into a cache file, stored in convertedImage or
 * otherConvertedImage according to isFatherFirst, and posted to convertedImageLive. Failures
 * become text on errorMessage, and loading stays true across both requests.
 */
package com.obbetor.camera.babypredict.vm

import android.content.Context
import android.util.Base64
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.scopeNetLife
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.UriUtils
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.obbetor.camera.babypredict.bean.ClonedVideoItem
import com.obbetor.camera.utils.NiceFileUtils
import com.kunminx.architecture.ui.callback.ProtectedUnPeekLiveData
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.quaronia.business.bean.FuseFaceTemplateInfoItem
import com.quaronia.business.bean.MergeInfo
import com.quaronia.business.net.TCNetHelper
import com.quaronia.business.net.bean.TCVisualError
import com.quaronia.finevideo.module.making.bean.BabyPredictInfo as HuayangCameraBabyPredictInfo
import com.quaronia.substitute.common.LocalFile
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStreamReader
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.Logger2
import unnamed.ErrorMessage as ServerMessage

class HuayangCameraBabyPredictEditVM : ViewModel() {

    /**
     * Filled only by requestBabyList; requestImageFaceFusion needs at least one item for each
     * memberTag value it filters on.
     */
    val clonedVideoItems: MutableList<ClonedVideoItem> = mutableListOf()

    var fatherLocalFile: LocalFile? = null
    var motherLocalFile: LocalFile? = null

    /**
     * Set by selectFatherImage and selectMotherImage; the fusion request encodes the chosen file
     * again from its path rather than reading these fields.
     */
    var fatherBase64: String? = null
    var motherBase64: String? = null
    var convertedImage: String? = null
    var otherConvertedImage: String? = null
    var titleText: String = "上传爸妈照片"
    /**
     * These defaults stay in place until requestImageFaceFusion replaces them with values from the
     * drawn items; toInfoJson serializes whatever values are current.
     */
    var femaleFaceId: String? = "mt_1641362721068519424_1"
    var maleFaceId: String? = "mt_1641362721068519424_1"
    var fatherConfigUrl: String? = "at_1636690629251350528"
    var fatherUiUrl: String? = "mt_1641362721068519424"
    var motherConfigUrl: String? = "at_1636690629251350528"
    var motherUiUrl: String? = "mt_1641362721068519424"
    /**
     * Chooses which URLs and face ID are used and which converted-image field gets the result; the
     * photo sent is preferably the other parent's.
     */
    var isFatherFirst = true //默认是爸爸
    var isFatherEnabled = true
    private val _loading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean>
        get() = _loading
    /**
     * Exposed as ProtectedUnPeekLiveData, so only this class posts values.
     */
    private val _errorMessage = UnPeekLiveData("")
    val errorMessage: ProtectedUnPeekLiveData<String>
        get() = _errorMessage
    private val _convertedImageLive = UnPeekLiveData("")
    val convertedImageLive: ProtectedUnPeekLiveData<String>
        get() = _convertedImageLive

    /**
     * 构建json
     */
    fun toInfoJson(completedFilePath: String): String {
        // femaleFaceId travels with the father URLs and maleFaceId with the mother URLs, the same
        // pairing that requestImageFaceFusion applies.
        val date = HuayangCameraBabyPredictInfo(
            fatherLocalFile?.path,
            motherLocalFile?.path,
            completedFilePath,
            femaleFaceId,
            fatherUiUrl,
            fatherConfigUrl,
            maleFaceId,
            motherUiUrl,
            motherConfigUrl,
            isFatherFirst
        )
        return Gson().toJson(date)
    }

    /**
     * Returns true as soon as either parent's file still exists on disk; when both are null or
     * both are missing, it returns false.
     */
    fun hasExistingFile(): Boolean {
        if (fatherLocalFile != null && NiceFileUtils.isFileExists(fatherLocalFile!!.path)) {
            return true
        }
        if (motherLocalFile != null && NiceFileUtils.isFileExists(motherLocalFile!!.path)) {
            return true
        }
        return false
    }

    /**
     * 通用的转换接口，用来获取转换后的照片
     * @param originImg 融合后的图片
     */
    private fun requestConvert(originImg: String) = scopeNetLife(Dispatchers.IO) {
        // Runs in its own network scope, launched from requestImageFaceFusion after fusion
        // succeeds.
        Logger2.d(TAG,"开始请求接口")
        // Wraps the fused Base64 image together with the fixed argument 8 into the ChangeAgePic
        // request body.
        val data = TCNetHelper.buildSingleChangeAgeRequestJson(originImg, 8)
        val result = TCNetHelper.requestFTService("ChangeAgePic", requestBodyJson = data)
        val childResponse = result.response
        val image = childResponse.resultImage
        val error = childResponse.error
        // If the image is null and there is no error object either, nothing is posted and only the
        // finally block runs.
        if (image == null) {
            error?.let {
                handleVisualError(it)
            }

        } else {
            Logger2.d(TAG,"成功返回图片结果")
            val filePath = saveFileFromBase64(image)
            onConvertSuccess(filePath)
        }
    }.catch {
        // This also catches a failed cache write, because saveFileFromBase64 rethrows its
        // exception.
        handleException(it)
    }.finally {
        // Clears loading after every outcome of this second request; requestImageFaceFusion does
        // not clear it once it hands off here.
        _loading.postValue(false)
    }

    private fun handleException(exception: Throwable) {
        // Falls back to getConvertFailedMessage when the exception carries no usable message.
        val serverMsg = TCNetHelper.fromException(exception, getConvertFailedMessage())
        handleServerResponse(serverMsg)
    }

    fun selectFatherImage(localFile: LocalFile) {
        this@HuayangCameraBabyPredictEditVM.fatherLocalFile = localFile
        // Reads and encodes the whole file on the caller's thread.
        fatherBase64 = encodeFileToBase64(localFile.path)
    }

    fun selectMotherImage(localFile: LocalFile) {
        this@HuayangCameraBabyPredictEditVM.motherLocalFile = localFile
        motherBase64 = encodeFileToBase64(localFile.path)
    }

    /**
     * 转换成功之后，更新图片
     */
    private fun onConvertSuccess(filePath: String?) {
        Logger2.d(TAG, "convertSuccess, filePath = $filePath")
        // The value of isFatherFirst when the request completes decides which field is written.
        if (isFatherFirst) {
            convertedImage = filePath
        } else {
            otherConvertedImage = filePath
        }
        // Posts the path of the cache file written by saveFileFromBase64.
        _convertedImageLive.postValue(filePath)
    }

    private fun handleVisualError(error: TCVisualError) {
        val sMsg = TCNetHelper.mapVisualError(error, getConvertFailedMessage())
        handleServerResponse(sMsg)
    }

    fun handleServerResponse(sMsg: ServerMessage) {
        // Public, so callers can send their own ServerMessage through the same path that logs it
        // and posts it.
        Logger2.e(TAG, "serverMsg = ${sMsg.reason}")
        postServerMessage(sMsg)
    }

    /**
     * 将文件地址转为base64
     */
    private fun encodeFileToBase64(filePath: String): String {
        val file = File(filePath)
        // Reads the file into memory through a Uri; NO_WRAP keeps the Base64 text on one line with
        // no line breaks.
        val uri = UriUtils.file2Uri(file)
        val data = UriUtils.uri2Bytes(uri)
        return Base64.encodeToString(data, Base64.NO_WRAP)
    }

    /**
     * 打开asset文件
     */
    private fun Context.openAssetReader(fileName: String): InputStreamReader? {
        // Returns null instead of throwing when the asset cannot be opened.
        var reader: InputStreamReader?
        try {
            val inputStream = resources.assets.open(fileName)
            reader = InputStreamReader(inputStream)
        } catch (e: IOException) {
            e.printStackTrace()
            reader = null
        }
        return reader
    }

    private suspend fun saveFileFromBase64(base64Str: String) : String = withContext(Dispatchers.IO) {
        // The millisecond timestamp gives each result a new file name, so earlier results are not
        // overwritten.
        val cacheFileName = "CacheFuseFace_${System.currentTimeMillis()}.jpg"
        val cacheFilePath =
            "${NiceFileUtils.cacheDirPath()}${File.separator}$cacheFileName"

        val cacheFile = File(cacheFilePath)

        try {
            // use closes the stream even when write throws; the rethrow then reaches the catch
            // block of requestConvert.
            FileOutputStream(cacheFile).use { fos ->
                val decodedBytes = Base64.decode(base64Str, Base64.NO_WRAP)
                fos.write(decodedBytes)
                fos.flush()
            }
            return@withContext cacheFilePath
        } catch (e: Exception) {
            e.printStackTrace()
            throw e
        }
    }

    /**
     * 获取配置文件，asset目录的json文件，用来获取数据列表
     */
    fun requestBabyList(context: Context) = viewModelScope.launch(Dispatchers.IO) {
        // TypeToken keeps the element type, so Gson builds ClonedVideoItem objects and not generic
        // maps.
        val type = object : TypeToken<List<ClonedVideoItem>>() {}.type
        val list = context.openAssetReader("hycamera_baby_list_data.json").use { reader ->
            Gson().fromJson<List<ClonedVideoItem>>(reader, type)
        }
        // Replaces the contents in place; this runs on IO, so the list must be filled before
        // requestImageFaceFusion reads it.
        clonedVideoItems.apply {
            clear()
            addAll(list)
        }

    }

    private fun parseFuseFaceTemplates(extraJsonUrl: String?): List<FuseFaceTemplateInfoItem> {
        try {
            // A null, malformed or non-array value throws here and gives an empty list, so the
            // caller keeps its previous face ID.
            val array = JsonParser.parseString(extraJsonUrl).asJsonArray
            val listType = object : TypeToken<List<FuseFaceTemplateInfoItem>>() {}.type
            return Gson().fromJson(array, listType)
        } catch (e: Exception) {
            return emptyList()
        }
    }

    fun requestImageFaceFusion() = scopeNetLife(Dispatchers.IO) {
        // Every exit below either clears loading or hands off to requestConvert, whose finally
        // block clears it.
        _loading.postValue(true)
        // 1. 过滤建立随机选取的列表
        val femaleList = clonedVideoItems.filter { it.memberTag == "女性" }
        val maleList = clonedVideoItems.filter { it.memberTag == "男性" }

        // 2. 随机获取下标
        val randomFemaleIndex = Random.nextInt(femaleList.size)
        // Random.nextInt throws when its bound is zero, so an empty female or male list ends in
        // the catch block; with 3 items the index is 0, 1 or 2.
        val randomMaleIndex = Random.nextInt(maleList.size)

        // 3. 根据下标获取两个人物item
        val randomFemaleItem = femaleList[randomFemaleIndex]
        val randomMaleItem = maleList[randomMaleIndex]
        // 4. 设置人物两个人特征数据
        //4.1 解析extraJsonUrl
        val femaleTemplates = parseFuseFaceTemplates(randomFemaleItem.extraJsonUrl)
        if (femaleTemplates.isNotEmpty()) {
            // Only the first template's faceId is used, and a null faceId becomes an empty string.
            femaleFaceId = femaleTemplates[0].faceId ?: ""
        }
        val maleTemplates = parseFuseFaceTemplates(randomMaleItem.extraJsonUrl)
        if (maleTemplates.isNotEmpty()) {
            maleFaceId = maleTemplates[0].faceId ?: ""
        }
        //4.2 设置两个人相关的链接
        fatherConfigUrl = randomFemaleItem.configJsonUrl ?: ""
        // The female item supplies the father URLs and the male item supplies the mother URLs.
        fatherUiUrl = randomFemaleItem.uiJsonUrl ?: ""
        motherConfigUrl = randomMaleItem.configJsonUrl ?: ""
        motherUiUrl = randomMaleItem.uiJsonUrl ?: ""
        //4.3 根据切换，设置最终结果
        var configUrl = if (isFatherFirst) {
            fatherConfigUrl ?: ""
        } else {
            motherConfigUrl ?: ""
        }
        var uiUrl = if (isFatherFirst) {
            fatherUiUrl ?: ""
        } else {
            motherUiUrl ?: ""
        }
        // All three values follow isFatherFirst: true picks the father URLs with femaleFaceId,
        // false picks the mother URLs with maleFaceId.
        var faceId = if (isFatherFirst) {
            femaleFaceId ?: ""
        } else {
            maleFaceId ?: ""
        }
        // Example: isFatherFirst is true and only fatherLocalFile is set; both branches fail, so
        // the last branch sends the father's photo.
        val path: String = if (isFatherFirst && motherLocalFile != null) {
            //如果第一次是点击爸爸，使用妈妈的数据
            motherLocalFile!!.path
        } else if (!isFatherFirst && fatherLocalFile != null) {
            //如果第一次是点击妈妈，使用爸爸的数据
            fatherLocalFile!!.path
        } else {
            (fatherLocalFile ?: motherLocalFile)?.path ?: ""
        }
        // Checking the file here stops a deleted photo early, with loading cleared, before
        // encodeFileToBase64 would fail on it.
        if (path.isEmpty() || !NiceFileUtils.isFileExists(path)) {
            Logger2.d(TAG,"图片为空或者不存在，不请求图片接口")
            _loading.postValue(false)
            return@scopeNetLife
        }
        //5. 准备请求数据
        Logger2.d(TAG,"开始请求图片接口")
        val base64Data = encodeFileToBase64(path)
        // A single MergeInfo pairs the selected face ID with the photo.
        val mergeList = listOf(MergeInfo(faceId, base64Data))

        //6. 请求图片拼接接口
        val response = TCNetHelper.requestImageFaceFusionService(
            mergeList,
            uiUrl,
            configUrl
        )
        val childResponse = response.response
        val fusedImage = childResponse.fusedImage
        val error = childResponse.error
        // If neither a fused image nor an error comes back, no branch runs and loading keeps its
        // current value.
        if (fusedImage != null) {
            //7. 获取接口成功，进行二次图片转换
            requestConvert(fusedImage)
        } else if (error != null){
            Logger2.e(TAG,"请求错误, code = ${error.code}, msg = ${error.message}")
            handleVisualError(error)
            _loading.postValue(false)
        }
    }.catch {
        // This catch covers only this scope; requestConvert has its own catch and finally.
        handleException(it)
        _loading.postValue(false)
    }

    private fun getConvertFailedMessage(): String {
        return "转换失败，请尝试使用其他图片"
    }

    private fun postServerMessage(sMsg: ServerMessage) {
        _errorMessage.postValue(sMsg.message)
    }

    /**
     * The range is inclusive, so 0 and 100 give true, while -1 and 101 give false.
     */
    fun isValidAge(gender: Int): Boolean {
        return gender in 0..100
    }


    companion object {
        /**
         * Used as the log tag for every Logger2 call in this class.
         */
        const val TAG = "BabyPredictEditVM"
    }
}
