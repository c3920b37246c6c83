/*
 * Shows a finished image or emoji creation received through the intent and lets the user export it
 * to the album, share it to one of several channels, re-edit it, delete it or open a further page.
 * initViews wires every click handler, attaches this view to the presenter and reads the intent
 * extras; without the creation extra the page shows a toast and finishes. Export and every share
 * first go through updateExportPath, which finds the stored LocalCreation by file path and copies
 * the file into the album only when no usable copy is recorded. A task prompt is requested through
 * the presenter at most once per stored date, and onRequestResult writes today's date back to the
 * key-value store. creationType decides the editor launched, the WeChat share method, the
 * analytics ids, the dialog title and whether a result is returned on close.
 */
package com.quaronia.finevideo.ui.activity

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import com.blankj.utilcode.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import com.quaronia.finevideo.AppContext
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseActivity
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import com.quaronia.finevideo.mvp.model.db.LocalCreation
import com.quaronia.finevideo.mvp.presenter.VideoMakeCompletedPresenter
import com.quaronia.finevideo.utils.DateTimeUtils
import com.quaronia.finevideo.utils.FileUtils
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA

import java.io.File

import org.litepal.LitePal

import unnamed.ActivityNavigator
import unnamed.ImageLoader
import unnamed.KvStore
import unnamed.LogUtils
import unnamed.PopupMenuHelper
import unnamed.ScreenUtils
import unnamed.SensorsTracker
import unnamed.ShareHelper
import unnamed.StringDecryptor
import unnamed.VideoMakeCompletedContract

class ImageMakeCompletedActivity : BaseActivity(), View.OnClickListener, VideoMakeCompletedContract.View {
    /**
     * Built on first access; initViews attaches this view to it before checkDailyPrompt can send a
     * request through it.
     */
    private val mCompletedPresenter: VideoMakeCompletedPresenter by lazy { VideoMakeCompletedPresenter() }
    /**
     * Falls back to 1 when the intent lacks the extra; every check other than the edit menu treats
     * any value but 1 like the emoji case.
     */
    private var creationType = 1 //1 图片 2 表情
    /**
     * Assigned in initViews and passed to every image share; reading it before initViews runs
     * throws UninitializedPropertyAccessException.
     */
    lateinit var shareApi: UMShareAPI
    /**
     * When true, the daily prompt is skipped on open and the edit menu item relaunches the editor;
     * when false, that item only finishes this page.
     */
    private var fromList = false
    //跳转类型
    private var entryType = 1
    /**
     * Set just before each task-prompt request so that onRequestResult can choose its branch for
     * the response.
     */
    private var lastPromptDate: String? = null
    //导出文件在相册中的地址
    private var exportPath: String? = null
    /**
     * Deserialized from the intent; its filePath is the key findCreation uses to locate the stored
     * record.
     */
    private var creation: LocalCreation? = null
    override fun getLayoutId(): Int {
        return R.layout.activity_image_make_completed
    }

    override fun initStatusBar() {
        ImmersionBar.with(this)
            .flymeOSStatusBarFontColor(R.color.black)
            .statusBarDarkFont(false)
            .statusBarColor(R.color.color_1c1924)
            .fitsSystemWindows(true)
            .init()
    }


    override fun getPageTitle(): String? {
        return null
    }

    override fun initViews(savedInstanceState: Bundle?) {
        requireViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
        requireViewById<ImageView>(R.id.iv_toolbar_more).setOnClickListener(this)
        requireViewById<ImageView>(R.id.iv_export).setOnClickListener(this)
        requireViewById<ImageView>(R.id.iv_share_wechat).setOnClickListener(this)
        requireViewById<ImageView>(R.id.iv_share_pyq).setOnClickListener(this)
        requireViewById<ImageView>(R.id.iv_share_qq).setOnClickListener(this)
        requireViewById<ImageView>(R.id.iv_share_weibo).setOnClickListener(this)
        requireViewById<ImageView>(R.id.iv_share_more).setOnClickListener(this)
        // Must run before checkDailyPrompt below, which issues a presenter request.
        mCompletedPresenter.attachView(this)
        shareApi = UMShareAPI.get(this)
        fromList = intent.getBooleanExtra(StringDecryptor.decrypt("", ""), false)
        creationType = intent.getIntExtra(StringDecryptor.decrypt("", ""), 1)
        entryType = intent.getIntExtra(StringDecryptor.decrypt("", ""), 1)
        // Both the presence of the extra and a non-null value are required; either failing leads
        // to the toast and finish branch.
        if (intent.hasExtra(StringDecryptor.decrypt("", "")) && intent.getSerializableExtra(StringDecryptor.decrypt("", "")) != null) {
            creation = intent.getSerializableExtra(StringDecryptor.decrypt("", "")) as LocalCreation?
            if (isNotNullOrEmpty(creation?.filePath)) {
                ImageLoader.loadCircleWithBorder(hostContext, creation?.filePath, requireViewById<ImageView>(R.id.iv_make_completed),
                        ScreenUtils.dp2px(4f).toFloat(), 0)
            }
        } else {
            showToast(R.string.toast_material_json_error)
            finish()
        }
        // The prompt check on open is limited to image creations that were not opened from the
        // list.
        if (creationType == 1 && !fromList) {
            checkDailyPrompt()
        }
    }


    override fun showLoadFailed() {}
    /**
     * Picks the suffix from how the source path ends, names the copy with the current time in
     * milliseconds (for example albumDir/123456789 plus the suffix) so repeated exports get
     * distinct names, copies the file, then broadcasts an intent whose data is a URI built from
     * the new path. Returns the new path.
     */
    private fun copyToAlbum(videoPath: String?): String {
        val postfix = if (videoPath != null && videoPath.endsWith(StringDecryptor.decrypt("", ""))) {
            StringDecryptor.decrypt("", "")
        } else {
            StringDecryptor.decrypt("", "")
        }
        val targetPath =
            FileUtils.albumDir().toString() + File.separator + System.currentTimeMillis() + postfix
        FileUtils.copyFile(File(videoPath), targetPath)
        val uri = Uri.parse(StringDecryptor.decrypt("", "") + targetPath)
        val scannerIntent = Intent(StringDecryptor.decrypt("", ""))
        scannerIntent.data = uri
        sendBroadcast(scannerIntent)
        return targetPath
    }

    /**
     * Copies only when the stored record has no export path or that file no longer exists, then
     * saves the record. For example, a first export copies and saves; a second reuses the saved
     * path; if the album copy was removed, the next call copies again.
     */
    private fun updateExportPath(filePath: String?){
        val localCreation = findCreation()
        localCreation?.let {
            if(isNullOrEmpty(it.exportPath) || !File(it.exportPath).exists()){
                it.exportPath = copyToAlbum(filePath)
                it.save()
            }
            // Reuses the stored path even when no copy was made, so exportPath always mirrors the
            // database record after this call.
            exportPath = it.exportPath
        }
    }

    /**
     * Queries LitePal with a condition bound to the intent creation's filePath, sorted by the
     * given order, and returns the first row or null. The result is a fresh database object, not
     * the instance held in the creation field.
     */
    private fun findCreation(): LocalCreation?{
        val list = LitePal.where(StringDecryptor.decrypt("", ""), creation?.filePath).order(StringDecryptor.decrypt("", "")).find(
            LocalCreation::class.java)
        return if(list.isNotEmpty()){
            list[0]
        }else{
            null
        }
    }

    /**
     * Chooses the analytics event id by type; the title below follows the same rule.
     */
    override fun getSensorEventId(): String? {
        return if (creationType == 1) getString(R.string.sensor_event_id_image_completed) else getString(R.string.sensor_event_id_expression_completed)
    }

    override fun getSensorTitle(): String? {
        return if (creationType == 1) getString(R.string.sensor_title_image_completed) else getString(R.string.sensor_title_expression_completed)
    }

    /**
     * Responses other than request id 9 are ignored.
     */
    override fun onRequestResult(requestId: Int, result: HttpResult<*>) {
        //如果是提示，则记录当前日期
        if (requestId == 9) {
            // Both branches store today's date formatted the same way as in checkDailyPrompt; only
            // this one also logs it.
            if (lastPromptDate == StringDecryptor.decrypt("", "")) {
                val times = DateTimeUtils.formatTime(DateTimeUtils.now(), DateTimeUtils.FormatTimeType.yyyyMMdd_zh)
                KvStore.putString(StringDecryptor.decrypt("", ""), times)
                LogUtils.logInfo(StringDecryptor.decrypt("", "") + times)
            } else {
                val times = DateTimeUtils.formatTime(DateTimeUtils.now(), DateTimeUtils.FormatTimeType.yyyyMMdd_zh)
                KvStore.putString(StringDecryptor.decrypt("", ""), times)
            }
        }
    }

    /**
     * 今日未提示过时请求任务提示
     */
    private fun checkDailyPrompt() {
        // Stored and current dates share one format, so plain string equality means the prompt was
        // already requested today.
        val todayTime = DateTimeUtils.formatTime(DateTimeUtils.now(), DateTimeUtils.FormatTimeType.yyyyMMdd_zh)
        val lastPromptTime = KvStore.getStringOrEmpty(StringDecryptor.decrypt("", ""))
        // An empty stored value means no date was ever recorded, so the prompt is requested.
        if (TextUtils.isEmpty(lastPromptTime)) {
            lastPromptDate = StringDecryptor.decrypt("", "")
            mCompletedPresenter.requestFinishedTask(StringDecryptor.decrypt("", ""))
        } else {
            // For example, a stored value equal to today's string only logs; a value from any
            // earlier day requests the prompt again.
            if (lastPromptTime == todayTime) {
                LogUtils.logInfo(StringDecryptor.decrypt("", "") + todayTime)
            } else {
                lastPromptDate = StringDecryptor.decrypt("", "")
                mCompletedPresenter.requestFinishedTask(StringDecryptor.decrypt("", ""))
            }
        }
    }

    /**
     * @desc：再次提示任务
     */
    private fun checkDailyPromptAgain() {
        // Runs the same date check as checkDailyPrompt; each share channel calls it, and it runs
        // regardless of fromList or creationType.
        val todayTime = DateTimeUtils.formatTime(DateTimeUtils.now(), DateTimeUtils.FormatTimeType.yyyyMMdd_zh)
        val lastPromptTime = KvStore.getStringOrEmpty(StringDecryptor.decrypt("", ""))
        if (TextUtils.isEmpty(lastPromptTime)) {
            lastPromptDate = StringDecryptor.decrypt("", "")
            mCompletedPresenter.requestFinishedTask(StringDecryptor.decrypt("", ""))
        } else {
            if (lastPromptTime == todayTime) {
                LogUtils.logInfo(StringDecryptor.decrypt("", "") + todayTime)
            } else {
                lastPromptDate = StringDecryptor.decrypt("", "")
                mCompletedPresenter.requestFinishedTask(StringDecryptor.decrypt("", ""))
            }
        }
    }

    /***
     * 表情作品返回时带回结果
     */
    override fun closePage() {
        // The result is set before super.closePage so that the caller receives RESULT_OK for emoji
        // creations; image creations leave the default result.
        if(creationType == 2){
            setResult(Activity.RESULT_OK)
        }
        super.closePage()
    }


    private fun shareByChannel(shareMode: Int) {
        // Runs before the channel switch so exportPath is filled for every branch; an unknown code
        // still performs the export but shares nothing.
        updateExportPath(creation?.filePath)

        // Codes map to targets as shown: 2001 WeChat, 2002 WeChat moments, 2005 QQ, 2007 Weibo,
        // 2008 the system chooser.
        when(shareMode){
            2001 -> {
                checkDailyPromptAgain()
                exportPath?.let {
                    // Emoji creations go to WeChat through the dedicated emoji call; images use
                    // the UM share API like the other channels.
                    if(creationType == 2){
                        // The app name replaces an empty title, so body is never null here and the
                        // non-null assertion below holds.
                        val body = if(isNullOrEmpty(creation?.title)) getString(R.string.app_name) else creation?.title
                        ShareHelper.shareEmojiToWeixin(
                            this,
                            it,
                            getString(R.string.app_name),
                            body!!
                        )
                    }else {
                        ShareHelper.shareImageFile(
                                this,
                                shareApi,
                                SHARE_MEDIA.WEIXIN,
                                File(it)
                        )
                    }
                }
            }

            2002 -> {
                checkDailyPromptAgain()
                exportPath?.let {
                    ShareHelper.shareImageFile(this, shareApi, SHARE_MEDIA.WEIXIN_CIRCLE, File(it))
                }
            }

            2005 -> {
                checkDailyPromptAgain()
                exportPath?.let {
                    ShareHelper.shareImageFile(this, shareApi, SHARE_MEDIA.QQ, File(it))
                }
            }

            2007 -> {
                checkDailyPromptAgain()
                exportPath?.let {
                    ShareHelper.shareImageFile(this, shareApi, SHARE_MEDIA.SINA, File(it))
                }
            }

            2008 -> {
                checkDailyPromptAgain()
                exportPath?.let {
                    ShareHelper.shareImageChooser(this, it, getString(R.string.text_share_video))
                }
            }
        }
    }

    /**
     * Only request code 1017 with RESULT_OK goes to ActivityNavigator; every other result,
     * including 1017 with a non-OK code, is passed to UMShareAPI so share callbacks complete.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1017 && resultCode == Activity.RESULT_OK) {
            ActivityNavigator.handleResult(this)
        } else {
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            com.obbetor.camera.R.id.iv_back -> {
                closePage()
                SensorsTracker.trackPageSource(if (creationType == 1) StringDecryptor.decrypt("", "") else StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""), "")
            }
            com.obbetor.camera.R.id.iv_toolbar_more -> {
                // The menu receives three listeners in order: re-edit, delete with confirmation,
                // and a third that opens SimpleActivity.
                PopupMenuHelper.getInstance().showCompletedMenu(this, v, true, View.OnClickListener {
                    PopupMenuHelper.getInstance().dismiss()
                    // Editing needs a creation with both a template id and a title; without them
                    // only the tracking call below runs.
                    if (creation != null && isNotNullOrEmpty(creation?.templateId) && isNotNullOrEmpty(creation?.title)) {
                        if (fromList) {
                            if (creationType == 1) {
                                // Image creations reopen ImageEditActivity with the template id,
                                // title, two fixed integers, category name and template index.
                                val intent = Intent(this@ImageMakeCompletedActivity, ImageEditActivity::class.java)
                                intent.putExtra(StringDecryptor.decrypt("", ""), creation?.templateId)
                                intent.putExtra(StringDecryptor.decrypt("", ""), creation?.title)
                                intent.putExtra(StringDecryptor.decrypt("", ""), 3)
                                intent.putExtra(StringDecryptor.decrypt("", ""), 1)
                                intent.putExtra(StringDecryptor.decrypt("", ""), creation?.categoryName)
                                intent.putExtra(StringDecryptor.decrypt("", ""), creation?.templateIndex)
                                launch(intent, true)
                            } else if (creationType == 2) {
                                // Emoji creations reopen EmojiEditActivity with the same fields
                                // but different fixed integers.
                                val intent = Intent(this@ImageMakeCompletedActivity, EmojiEditActivity::class.java)
                                intent.putExtra(StringDecryptor.decrypt("", ""), creation?.templateId)
                                intent.putExtra(StringDecryptor.decrypt("", ""), creation?.title)
                                intent.putExtra(StringDecryptor.decrypt("", ""), 4)
                                intent.putExtra(StringDecryptor.decrypt("", ""), 15)
                                intent.putExtra(StringDecryptor.decrypt("", ""), creation?.categoryName)
                                intent.putExtra(StringDecryptor.decrypt("", ""), creation?.templateIndex)
                                launch(intent, true)
                            }
                        } else {
                            // Opened from elsewhere than the list, this item just closes the page.
                            finish()
                        }
                    }
                    SensorsTracker.trackAlbumClick(creation?.templateId, 4, creation?.title, entryType)
                }, View.OnClickListener {
                    showDialog(StringDecryptor.decrypt("", ""), getString(R.string.confirm), { di: DialogInterface?, which: Int ->
                        val creation = findCreation()
                        creation?.let {
                            val title = it.title
                            // Shadows the entryType field; 4 marks an image and 5 an emoji for
                            // this tracking call only.
                            val entryType = if (creationType == 1) 4 else 5
                            // The file is removed before the database row, then the event is
                            // tracked and the page finishes.
                            FileUtils.deleteFile(it.filePath)
                            it.delete()
                            SensorsTracker.trackTemplateOperate(it.templateId,
                                entryType,
                                title,
                                2)
                            finish()
                        }
                    }, getString(R.string.cancel), null)
                    // The menu is dismissed right after the dialog is shown; deletion waits for
                    // the confirm button.
                    PopupMenuHelper.getInstance().dismiss()
                    val tag = if (creationType == 1) StringDecryptor.decrypt("", "") else StringDecryptor.decrypt("", "")
                    SensorsTracker.trackPageSource(tag, StringDecryptor.decrypt("", ""), "")
                }, View.OnClickListener {
                    val intent = Intent(this@ImageMakeCompletedActivity, SimpleActivity::class.java)
                    intent.putExtra(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""))
                    launch(intent)
                    PopupMenuHelper.getInstance().dismiss()
                    val tag = if (creationType == 1) StringDecryptor.decrypt("", "") else StringDecryptor.decrypt("", "")
                    SensorsTracker.trackPageSource(tag, StringDecryptor.decrypt("", ""), "")
                })
            }
            com.obbetor.camera.R.id.iv_export -> {//导出事件
                // Same export step used by sharing, so a prior share's album copy is reused here.
                updateExportPath(creation?.filePath)
                ToastUtils.showLong(R.string.toast_export_video_success)
                SensorsTracker.trackExportFinish("",
                    creation?.templateId,
                    4,
                    creation?.title,
                    isNullOrEmpty(creation?.exportPath),
                    true,
                    creation?.templateLockType ?: 0
                    )
                val tag = if (creationType == 1) StringDecryptor.decrypt("", "") else StringDecryptor.decrypt("", "")
                SensorsTracker.trackPageSource(tag, StringDecryptor.decrypt("", ""), "")
            }

            //微信
            com.obbetor.camera.R.id.iv_share_wechat -> {
                // Each share button runs its channel first and then tracks the same page-show
                // event, using 4 for images and 5 otherwise.
                shareByChannel(2001)

                SensorsTracker.trackPageShow(if (creationType == 1){
                    StringDecryptor.decrypt("", "")
                } else StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""), "", creation?.templateId, if (creationType == 1) 4 else 5, creation?.title, creation?.categoryName, 2, 1)

            }
            //朋友圈
            com.obbetor.camera.R.id.iv_share_pyq -> {
                shareByChannel(2002)
                SensorsTracker.trackPageShow(if (creationType == 1) StringDecryptor.decrypt("", "") else StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""), "", creation?.templateId, if (creationType == 1) 4 else 5, creation?.title, creation?.categoryName, 2, 1)
            }
            //QQ
            com.obbetor.camera.R.id.iv_share_qq -> {
                shareByChannel(2005)
                SensorsTracker.trackPageShow(if (creationType == 1) StringDecryptor.decrypt("", "") else StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""), "", creation?.templateId, if (creationType == 1) 4 else 5, creation?.title, creation?.categoryName, 2, 1)
            }
            //微博
            com.obbetor.camera.R.id.iv_share_weibo -> {
                shareByChannel(2007)
                SensorsTracker.trackPageShow(if (creationType == 1) StringDecryptor.decrypt("", "") else StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""), "", creation?.templateId, if (creationType == 1) 4 else 5, creation?.title, creation?.categoryName, 2, 1)
            }
            com.obbetor.camera.R.id.iv_share_more -> {
                shareByChannel(2008)
                SensorsTracker.trackPageShow(if (creationType == 1) StringDecryptor.decrypt("", "") else StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""), "", creation?.templateId, if (creationType == 1) 4 else 5, creation?.title, creation?.categoryName, 2, 1)
            }
        }
    }

    fun showFilePathTipsDialog() {
        // The dialog is shown before its views are looked up; the views come from the inflated
        // layout and do not depend on the dialog window.
        val builder = AlertDialog.Builder(this, R.style.SystemShareTipsDialog)
        val view = View.inflate(AppContext.getContext(), R.layout.dialog_completed_filepath_tips, null)
        builder.setView(view)
        // Cancelable, so the back key also closes it besides the confirm button.
        builder.setCancelable(true)
        val dialog = builder.create()
        dialog.show()
        val tvTitle = view.requireViewById<TextView>(com.quaronia.base.R.id.tv_title)
        val tvContent = view.requireViewById<TextView>(com.quaronia.base.R.id.tv_content)
        val tvConfirm = view.requireViewById<TextView>(R.id.tv_comfirm)
        // The title string depends on creationType, while the content text is the same for both
        // types.
        tvTitle.text = getString(if (creationType == 1) R.string.text_image_filepath_title else R.string.text_emoji_filepath_title)
        tvContent.text = getString(R.string.text_creation_filepath)
        tvConfirm.setOnClickListener { dialog.dismiss() }
    }
}
