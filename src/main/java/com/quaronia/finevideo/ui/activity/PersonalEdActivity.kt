/*
 * Lets the signed-in user edit their profile: avatar, nickname, gender, region and description.
 * The profile is loaded from the session or a presenter request and written into the views. Every
 * edit sets the shared modified flag. That flag decides whether saving is allowed and whether
 * leaving asks for confirmation. On save, the displayed values and any uploaded avatar URL go into
 * one UpdateUserRequest, and a code-0 reply posts event 10002 and closes the screen. The avatar
 * has two routes. The camera route goes to a file, then a crop request (1002), then a background
 * upload. The album route goes from EasyPhoto to compression, then straight to upload.
 */
package com.quaronia.finevideo.ui.activity

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.FileProvider

import com.alibaba.sdk.android.oss.model.ObjectMetadata
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.UriUtils
import com.quaronia.finevideo.AppContext
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseMvpActivity
import com.quaronia.finevideo.http.bean.GetConfigResponse
import com.quaronia.finevideo.http.bean.LoginResponse
import com.quaronia.finevideo.http.bean.UpdateUserRequest
import com.quaronia.finevideo.http.bean.UserDeRequest
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import com.quaronia.finevideo.mvp.model.bean.IHttpResult
import com.quaronia.finevideo.mvp.presenter.PersonEdPresenter
import com.quaronia.finevideo.utils.DialogUtils
import com.quaronia.finevideo.utils.EasyPhoto
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

import java.io.File

import org.json.JSONObject

import top.zibin.luban.OnCompressListener

import unnamed.AddressPicker
import unnamed.ApiEndpoints
import unnamed.EventMessage
import unnamed.GalleryPicker
import unnamed.ImageCompressor
import unnamed.ImageLoader
import unnamed.KeyboardHelper
import unnamed.KvStore
import unnamed.EventBus
import unnamed.NetworkUtils3
import unnamed.PermissionHelper
import unnamed.RequestContract
import unnamed.StringDecoder
import unnamed.UserSessionManager

/**
 * Acts as the presenter's view: PersonEdPresenter is attached in initViews and reports back
 * through onLoginResult and onRequestSuccess, while this class handles every tappable row itself.
 */
class PersonalEdActivity : BaseMvpActivity(), View.OnClickListener, RequestContract.ResultListener {
    /**
     * Set in fillUserInfo and forwarded as the last argument of
     * ImageLoader.loadWithBackgroundColor, both when showing the loaded profile and after an
     * upload.
     */
    private var vip = false
    /**
     * Current image in the avatar pipeline: the camera target file, a gallery file or the
     * compressed album file; uploadSelectedPhoto dereferences it, so it must be set before any
     * upload starts.
     */
    private var photoFile: File? = null
    private var loginResponse: LoginResponse? = null
    /**
     * Stays null until an upload succeeds, and the update request sends it as-is, so saving
     * without a new avatar sends null here.
     */
    private var uploadedUrl: String? = null
    /**
     * Set by each edit and by a finished upload; cleared by fillUserInfo, a successful save, or
     * confirming discard.
     */
    private var modified = false
    /**
     * Keeps the picker option that was tapped so the permission-granted callback, which runs
     * later, can tell whether to open the camera or the album.
     */
    private var clickedView: View? = null
    /**
     * Region parts from AddressPicker; they stay null until a region is picked, and a save without
     * picking sends them as null.
     */
    private var province: String? = null
    private var city: String? = null
    private var district: String? = null
    /**
     * Images delivered to this callback are compressed, and only an existing compressed file
     * replaces photoFile and is uploaded; this route never goes through the crop request.
     */
    private val photo: EasyPhoto by lazy {
        EasyPhoto().setCallback {
            val path = it.absolutePath
            ImageCompressor.compress(this, path, object : OnCompressListener {
                override fun onStart() {
                }

                override fun onSuccess(file: File?) {
                    if (file?.exists() == true) {
                        photoFile = file
                        uploadSelectedPhoto()
                    }
                }

                // A failed compression is dropped: photoFile keeps its previous value and nothing
                // is uploaded.
                override fun onError(e: Throwable?) {
                }

            })
        }
    }
    /**
     * Created on first access, which is attachView in initViews.
     */
    private val personEdPresenter: PersonEdPresenter by lazy { PersonEdPresenter() }
    /**
     * Only the config endpoint is handled; with a non-empty value and a matching second key, six
     * fields are copied from the value's JSON into KvStore and the storage client is
     * re-initialised afterwards.
     */
    override fun onRequestSuccess(s: String, s2: String, result: HttpResult<*>) {
        if (s == ApiEndpoints.sysConfig) {
            val configResponse = result.data as GetConfigResponse
            val isRefresh = configResponse.value
            if (isNotEmptyText(isRefresh)) {
                if (s2 == StringDecoder.decode("", "")) {
                    try {
                        // A malformed value throws here, before any KvStore write, and the empty
                        // catch below swallows it, so stored values and the client stay as they
                        // were.
                        val configJson = JSONObject(configResponse.value)
                        KvStore.putString(StringDecoder.decode("", ""), configJson.optString(StringDecoder.decode("", "")))
                        KvStore.putString(StringDecoder.decode("", ""), configJson.optString(StringDecoder.decode("", "")))
                        KvStore.putString(StringDecoder.decode("", ""), configJson.optString(StringDecoder.decode("", "")))
                        KvStore.putString(StringDecoder.decode("", ""), configJson.optString(StringDecoder.decode("", "")))
                        KvStore.putString(StringDecoder.decode("", ""), configJson.optString(StringDecoder.decode("", "")))
                        KvStore.putString(StringDecoder.decode("", ""), configJson.optString(StringDecoder.decode("", "")))

                        //重新配置oss
                        AppContext.instance.initOss()
                    } catch (e: java.lang.Exception) {

                    }
                }
            }
        }
    }

    /**
     * Back is consumed while there are unsaved changes; hasUnsavedChanges has already shown the
     * discard dialog, whose confirm button finishes the screen.
     */
    override fun onBackPressedSupport() {
        if (hasUnsavedChanges()) return
        super.onBackPressedSupport()
    }

    /**
     * The first argument tells two replies apart: one carries profile data that is kept and shown,
     * the other is the update reply, where code 0 means success.
     */
    override fun onLoginResult(s: String, result: IHttpResult<*>) {
        if (s == StringDecoder.decode("", "")) {
            loginResponse = (result as HttpResult<*>).data as LoginResponse?
            loginResponse?.let { fillUserInfo(it) }
        } else if (s == StringDecoder.decode("", "")) {
            if (result.code == 0) {
                showToast(StringDecoder.decode("", ""))
                // Posts event 10002 for any event-bus subscribers, then clears the flag and closes
                // the screen.
                EventBus.getDefault().post(EventMessage(10002))
                modified = false
                finish()
            }
        }
    }



    /**
     * 应用私有的拍照目录，外部存储不可用时返回 null
     */
    private fun getPhotoDir(): File? {
        val cacheDir = AppContext.instance.getExternalFilesDir(StringDecoder.decode("", ""))
        if (cacheDir == null) return null
        if (!cacheDir.exists()) {
            cacheDir.mkdirs()
        }
        return cacheDir
    }

    /**
     * Builds only the path, from a prefix, the current time in milliseconds and a suffix, so each
     * capture gets a fresh name; the file is not created here.
     */
    private fun createPhotoFile(): File? {
        val dir = getPhotoDir() ?: return null
        return File(dir, "${StringDecoder.decode("", "")}${System.currentTimeMillis()}${StringDecoder.decode("", "")}")
    }

    /**
     * Loading order: with no active network the cached session response fills the form at once,
     * otherwise a user-info request is sent and onLoginResult fills it; with no session response
     * the form stays empty.
     */
    override fun initViews(savedInstanceState: Bundle?) {
        requireViewById<LinearLayout>(R.id.ll_mine_nike).setOnClickListener(this)
        requireViewById<LinearLayout>(R.id.ll_mine_sex).setOnClickListener(this)
        requireViewById<ImageView>(R.id.iv_mine_close).setOnClickListener(this)
        requireViewById<ImageView>(R.id.iv_mine_head).setOnClickListener(this)
        requireViewById<TextView>(R.id.tv_mine_address).setOnClickListener(this)
        requireViewById<TextView>(R.id.iv_mine_ok).setOnClickListener(this)
        personEdPresenter.attachView(this)
        setToolbarTitle(StringDecoder.decode("", ""))
        requireViewById<EditText>(R.id.et_mine_des).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            // Shows the length followed by a suffix, e.g. twelve typed characters give "12" plus
            // the suffix; this also fires for setText in fillUserInfo, which is why that method
            // clears modified at its end.
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                requireViewById<TextView>(R.id.tv_mine_number).text =
                    requireViewById<EditText>(R.id.et_mine_des).text.length
                        .toString() + StringDecoder.decode("", "")
                modified = true
            }

            override fun afterTextChanged(p0: Editable?) {}
        })
        val loginResponse = UserSessionManager.getLoginResponse()
        if (loginResponse != null) {
            this.loginResponse = loginResponse
            if (!NetworkUtils3.isActiveNetworkConnected(AppContext.instance)) fillUserInfo(
                loginResponse
            ) else personEdPresenter.getUserInfo(UserDeRequest(UserSessionManager.getUserId()))
        }
    }

    @SensorsDataInstrumented
    override fun onClick(view: View?) {
        if (view != null) {
            when (view.id) {
                R.id.iv_mine_close -> {
                    // When there are unsaved changes, the discard dialog is shown and the screen
                    // stays open until the user confirms.
                    if (hasUnsavedChanges()) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        return
                    }
                    finish()
                }

                R.id.iv_mine_head -> showPhotoSelector(view)
                R.id.ll_mine_nike -> {
                    val currentNickname = requireViewById<TextView>(R.id.tv_mine_nike).text.toString()
                    DialogUtils.showInputDialog(
                        view.context,
                        currentNickname,
                        object : DialogUtils.InputListener {
                            // The return value tells the dialog whether the text was accepted:
                            // empty text or more than 10 characters is refused, so 10 characters
                            // pass and 11 do not.
                            override fun onConfirm(text: String?): Boolean {
                                if (isEmptyText(text)) {
                                    showToast(getString(R.string.toast_nickname_can_not_null))
                                    return false
                                }
                                if (10 < text!!.length) {
                                    showToast(getString(R.string.toast_nickname_can_not_more_than8))
                                    return false
                                }
                                requireViewById<TextView>(R.id.tv_mine_nike).text = text
                                this@PersonalEdActivity.modified = true
                                return true
                            }

                            override fun onDismiss() {}
                        }
                    )
                }

                // The label is first reset to a default, then overwritten for index 0 or 1; any
                // other index from the gender array keeps the default.
                R.id.ll_mine_sex -> showSingleChoiceDialog(
                    R.array.gender,
                    DialogInterface.OnClickListener { dialog, which ->
                        requireViewById<TextView>(R.id.tv_mine_sex).text = StringDecoder.decode("", "")
                        if (which == 0) requireViewById<TextView>(R.id.tv_mine_sex).text = StringDecoder.decode("", "")
                        if (which == 1) requireViewById<TextView>(R.id.tv_mine_sex).text = StringDecoder.decode("", "")
                        modified = true
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which)
                    })

                // When the third level is null, district keeps its earlier value; the label shows
                // province and city joined with no separator.
                R.id.tv_mine_address -> AddressPicker(this) { p1, p2, p3 ->
                    province = p1.name
                    city = p2.name
                    if (p3 != null) {
                        district = p3.name
                    }


                    if (p1.name != null && p2.name != null) {
                        requireViewById<TextView>(R.id.tv_mine_address).text = p1.name + p2.name
                    }

                    modified = true
                }.show()

                // Without changes only a toast appears and no request is sent.
                R.id.iv_mine_ok -> if (modified) {
                    val sex = requireViewById<TextView>(R.id.tv_mine_sex).text.toString()
                    var gender = 0
                    // Maps the displayed gender text back to a code: one label gives 1, another
                    // gives 2, anything else stays 0, matching the 1 and 2 cases in fillUserInfo.
                    if (sex == StringDecoder.decode("", "")) gender = 1 else if (sex == StringDecoder.decode(
                            "", ""
                        )
                    ) gender = 2
                    // Every text field is read from the views at save time, so the request
                    // reflects what is displayed rather than loginResponse.
                    personEdPresenter.updateUser(
                        UpdateUserRequest(
                            uploadedUrl,
                            gender,
                            requireViewById<TextView>(R.id.tv_mine_nike).text.toString(),
                            province,
                            city,
                            district,
                            requireViewById<EditText>(R.id.et_mine_des).text.toString()
                        )
                    )
                } else showToast(StringDecoder.decode("", ""))
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_person_info
    }

    override fun getSensorEventId(): String? {
        return getString(R.string.sensor_event_id_edit_info)
    }

    override fun getPageTitle(): String? {
        return getString(R.string.sensor_title_edit_info)
    }

    /**
     * No extra properties are attached to this page's analytics event.
     */
    override fun getSensorExtra(): String? {
        return null
    }


    /**
     * VIP needs both a positive vip level and a non-empty expiry time, e.g. vip=1 with an empty
     * expiry counts as non-VIP.
     */
    private fun fillUserInfo(loginResponse: LoginResponse) {
        vip = loginResponse.vip > 0 && isNotEmptyText(loginResponse.vipExpireTime)
        if (isNotEmptyText(loginResponse.avatarUrl)) ImageLoader.loadWithBackgroundColor(
            this, loginResponse.avatarUrl,
            requireViewById(R.id.iv_mine_head), true, vip
        ) else requireViewById<ImageView>(R.id.iv_mine_head).setImageResource(R.mipmap.ic_empty_head)
        // Empty nickname, region or description fields leave the current view text as it is;
        // gender is always written and falls back to a default for codes other than 1 and 2.
        if (!isEmptyText(loginResponse.nickname)) requireViewById<TextView>(R.id.tv_mine_nike).text =
            loginResponse.nickname

        var gender = StringDecoder.decode("", "")
        when (loginResponse.gender) {
            1 -> gender = StringDecoder.decode("", "")

            2 -> gender = StringDecoder.decode("", "")
        }
        requireViewById<TextView>(R.id.tv_mine_sex).text = gender

        if (!isEmptyText(loginResponse.province) && !isEmptyText(loginResponse.city)) requireViewById<TextView>(
            R.id.tv_mine_address
        ).text = loginResponse.province + loginResponse.city

        if (!isEmptyText(loginResponse.describe)) requireViewById<EditText>(R.id.et_mine_des).setText(loginResponse.describe)
        // Cleared last because setText on the description fires the TextWatcher, which would
        // otherwise leave a freshly loaded form marked dirty.
        modified = false
    }

    /**
     * Flow: tapping a picker option resets the picker, stores the option and requests two
     * permissions; only the first callback acts on the stored option, and the second callback is
     * empty.
     */
    private fun showPhotoSelector(view: View) {
        GalleryPicker.getInstance().handleClick(this, view) { t ->
            GalleryPicker.getInstance().reset()
            clickedView = t
            PermissionHelper.requestPermissions(
                this,
                listOf<String?>(StringDecoder.decode("", ""), StringDecoder.decode("", "")),
                StringDecoder.decode("", ""), {
                    when (clickedView?.id) {
                        R.id.tv_take_photo -> {
                            // If the photo directory is unavailable, createPhotoFile returns null
                            // and no capture starts.
                            createPhotoFile()?.let {
                                photoFile = it
                                launchCamera(it)
                            }
                        }

                        R.id.tv_select_album -> photo.openAlbum(this)
                    }
                }, {}, true
            )
            SensorsDataAutoTrackHelper.trackViewOnClick(t);
        }
    }

    /**
     * Request code 1001 is matched in onActivityResult, which reads the result from photoFile
     * rather than from the returned intent.
     */
    private fun launchCamera(file: File) {
        val intent = Intent(StringDecoder.decode("", ""))
        intent.putExtra(StringDecoder.decode("", ""), getCompatUri(file))
        startActivityForResult(intent, 1001)
    }

    private fun launchGallery() {
        val intent = Intent(StringDecoder.decode("", ""), MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, StringDecoder.decode("", ""))
        startActivityForResult(intent, 1000)
    }

    /**
     * From API 24 (N) a file must be shared as a FileProvider content URI, and older versions use
     * a plain file URI; the authority, the package name plus a suffix, has to match a provider
     * declared in the manifest.
     */
    private fun getCompatUri(file: File): Uri {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) FileProvider.getUriForFile(
            AppContext.instance, AppContext.instance.packageName + StringDecoder.decode("", ""), file
        ) else Uri.fromFile(file)
    }

    /**
     * Request codes: 1001 after capture, 1000 for a gallery pick, 1002 after cropping; for 1001
     * only the existence of photoFile decides whether cropping starts.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1001) {
            if (photoFile != null && photoFile!!.exists()) {
                photoFile?.let { startCrop(it) }
            }
        } else if (requestCode == 1000 && resultCode == RESULT_OK && data?.data != null) {
            val uri = data.data!!
            // UriUtils.uri2File yields null for URIs it cannot resolve, and then nothing further
            // happens.
            val file = UriUtils.uri2File(uri)
            if (file != null && file.exists()) {
                photoFile = file
                startCrop(file)
            }
        } else if (requestCode == 1002 && resultCode == RESULT_OK && data != null) {
            // Photo edit back
            if (photoFile != null && photoFile!!.exists()) {
                // Uploads photoFile, the same file whose URI was handed to the crop intent.
                uploadSelectedPhoto()
            }
        }
    }

    private fun startCrop(backgroundFile: File) {
        val intent = buildCropIntent(backgroundFile) ?: return
        startActivityForResult(intent, 1002)
    }

    private fun getFileUri(file: File): Uri {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) FileProvider.getUriForFile(
            AppContext.instance, AppContext.instance.packageName + StringDecoder.decode("", ""), file
        ) else Uri.fromFile(file)
    }

    /**
     * The same URI is set as data and also passed as an extra, and read and write grants are added
     * on N and above so the receiving app can use the content URI.
     */
    private fun buildCropIntent(backgroundFile: File): Intent? {
        val uri = getFileUri(backgroundFile) ?: return null
        val intent = Intent(StringDecoder.decode("", ""))
        intent.setDataAndType(uri, StringDecoder.decode("", ""))
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        }
        intent.putExtra(StringDecoder.decode("", ""), uri)
        intent.putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        intent.putExtra(StringDecoder.decode("", ""), true)
        intent.putExtra(StringDecoder.decode("", ""), 1)
        intent.putExtra(StringDecoder.decode("", ""), 1)
        intent.putExtra(StringDecoder.decode("", ""), false)
        intent.putExtra(StringDecoder.decode("", ""), Bitmap.CompressFormat.JPEG.toString())
        return intent
    }

    override fun onPause() {
        super.onPause()
        // Hides the soft keyboard whenever the screen leaves the foreground, using the focused
        // view if there is one.
        KeyboardHelper.hideKeyboard(this, currentFocus)
    }

    private fun uploadSelectedPhoto() {
        // The bucket name comes from KvStore, where the config handler stores its fields.
        val bucketName = KvStore.getStringOrEmpty(StringDecoder.decode("", ""))
        uploadAvatar(
            bucketName,
            FileUtils.getFileName(photoFile!!),
            photoFile!!.absolutePath
        )
    }

    /**
     * The object key is a prefix, the time in milliseconds and the file's extension, so at
     * 1700000000000 ms a jpg becomes prefix + 1700000000000 + extension. putObject blocks, which
     * is why the upload runs on a plain thread. The public URL joins a prefix, the bucket, the
     * host and the key.
     */
    private fun uploadAvatar(BUCKET_NAME: String, uploadObject: String, uploadFilePath: String) {
        val hostUrl = KvStore.getStringOrEmpty(StringDecoder.decode("", ""))
        val objectKey = StringDecoder.decode("", "") + System.currentTimeMillis() + "" + FileUtils.getFileExtension(uploadFilePath)
        val put = PutObjectRequest(BUCKET_NAME, objectKey, uploadFilePath)
        val metadata = ObjectMetadata()
        metadata.setHeader(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        metadata.setHeader(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        put.setMetadata(metadata)
        Thread {
            try {
                // Counts as success only when a client exists and putObject returns a result; a
                // null client does nothing, and exceptions are only printed, with no message to
                // the user.
                if (AppContext.instance.oss?.putObject(put) != null) {
                    val imageUrl = StringDecoder.decode(
                        "", ""
                    ) + BUCKET_NAME + "" + hostUrl + "" + objectKey
                    // View and field updates are posted back to the main thread, because the
                    // upload thread must not touch views.
                    runOnUiThread {
                        uploadedUrl = imageUrl
                        // Marks the form dirty so a change of avatar alone can be saved.
                        modified = true
                        val ivHead = requireViewById<ImageView>(R.id.iv_mine_head)
                        ImageLoader.loadWithBackgroundColor(this, imageUrl, ivHead, true, vip)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }.start()
    }

    /**
     * Besides answering, it shows the discard dialog when the form is dirty, and callers treat
     * true as a signal to stop; confirming clears the flag and finishes, while the other button
     * gets no listener.
     */
    private fun hasUnsavedChanges(): Boolean {
        if (modified) {
            showConfirmDialog(StringDecoder.decode("", ""), StringDecoder.decode("", ""), DialogInterface.OnClickListener { dialog, which ->
                modified = false
                finish()
                SensorsDataAutoTrackHelper.trackDialog(dialog, which)
            }, StringDecoder.decode("", ""), null)
            return true
        }
        return false
    }
}
