/*
 * Lets the user pick one image from device folders, or take a photo, and returns it to the calling
 * activity as a LocalFile extra with RESULT_OK. The view model's folders LiveData feeds the
 * popup's LocalFolderAdapter, and the files of the chosen folder fill the grid adapter. Gallery
 * picks and camera shots are compressed first, and the compressor's success callback hands the
 * file to selectTemplate, which validates it in a coroutine before finishing. Picks from the
 * preview dialog go to selectTemplate directly. The view model's loading state drives an overlay
 * with a percentage label and blocks most taps, and a flow ad is loaded once data is initialised.
 */
package com.quaronia.finevideo.ui.activity

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.WindowManager
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.AdapterView
import android.widget.ListPopupWindow
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter.base.BaseQuickAdapter
import com.quaronia.commonbusiness.consts.AdProductIdConst
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseVBActivity
import com.quaronia.finevideo.databinding.ActivitySelectMaterialBinding
import com.quaronia.finevideo.mvp.model.bean.LocalFile
import com.quaronia.finevideo.mvp.model.bean.LocalFolder
import com.quaronia.finevideo.ui.adapter.SelectMaterialAdapter
import com.quaronia.finevideo.ui.widget.dialog.TemplatePreviewDialog
import com.quaronia.finevideo.vm.SelectMaterialVM
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.io.File
import top.zibin.luban.OnCompressListener
import unnamed.AdContainerConfig
import unnamed.AdError
import unnamed.AdListener2
import unnamed.AdManager
import unnamed.AdRequest
import unnamed.CameraHelper
import unnamed.LocalFolderAdapter
import unnamed.ImageCompressor
import unnamed.PermissionHelper
import unnamed.ScreenUtils
import unnamed.StringDecoder
import unnamed.ToastUtils2
import unnamed.UserSessionManager
import unnamed.VideoEffectTracker
import unnamed.ViewHelper

/**
 * 选择模板窗口，展示用户手机上的图片
 */
class SelectMaterialActivity : BaseVBActivity<ActivitySelectMaterialBinding, SelectMaterialVM>(),
    AdapterView.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener, View.OnClickListener {

    /**
     * 构建压缩监听
     */
    private val compressListener = object : OnCompressListener {
        override fun onStart() {

        }

        // Runs once compression produces a file. Only an existing regular file is wrapped with its
        // path, size and modification time and passed on to validation, so a missing output is
        // dropped without any message.
        override fun onSuccess(file: File) {
            if (file.exists() && file.isFile) {
                selectTemplate(
                    LocalFile(
                        file.absolutePath,
                        file.length(),
                        file.lastModified()
                    )
                )
            }
        }

        override fun onError(e: Throwable) {
        }
    }

    /**
     * Created in loadAd and destroyed in onDestroy. The ad listener also uses it to show the ad
     * once it has loaded.
     */
    private var adManager: AdManager? = null

    companion object {
        /**
         * Extra key shared by start and initData, so both sides read and write the ad flag under
         * the same decoded key; extraPathKey below does the same for the preselected path.
         */
        @JvmField
        val extraShowAdKey = StringDecoder.decode(
            "",
            ""
        )
        @JvmField
        val extraPathKey = StringDecoder.decode(
            "",
            ""
        )

        /**
         * The resultCode argument is used as the request code of startActivityForResult, so the
         * caller sees it as requestCode in onActivityResult. showAd defaults to true and extraPath
         * to null, which match the fallbacks initData uses when these extras are absent.
         */
        fun start(
            activity: Activity,
            mode: Int,
            resultCode: Int,
            showAd: Boolean = true,
            extraPath: String? = null
        ) {
            val intent = Intent()
            intent.putExtra(
                StringDecoder.decode(
                    "",
                    ""
                ), mode
            )
            intent.putExtra(extraShowAdKey, showAd)
            intent.putExtra(extraPathKey, extraPath)
            intent.setClass(activity, SelectMaterialActivity::class.java)
            activity.startActivityForResult(intent, resultCode)
        }

        /**
         * Launches with the fixed request code 1028 and only the mode extra, so initData falls
         * back to a validate flag of true and a null selected path.
         */
        fun startForResult(activity: Activity, mode: Int) {
            val intent = Intent()
            intent.putExtra(StringDecoder.decode("", ""), mode)
            intent.setClass(activity, SelectMaterialActivity::class.java)
            activity.startActivityForResult(intent, 1028)
        }
    }

    /**素材适配*/
    private val materialAdapter: SelectMaterialAdapter by lazy { SelectMaterialAdapter() }

    /**文件夹适配*/
    private var folderAdapter: LocalFolderAdapter? = null

    /**模板选择预览页*/
    private var templatePreviewDialog: TemplatePreviewDialog? = null

    /**构建文件夹列表*/
    private val folderPopupWindow: ListPopupWindow by lazy {
        // Built lazily on first access, which happens in initListener. At that moment FLAG_SECURE
        // is added to the whole activity window, not just the popup, when isNonVipAdEligible is
        // true. Nothing in this class clears the flag afterwards.
        ListPopupWindow(this).apply {
            if (UserSessionManager.isNonVipAdEligible()) {
                this@SelectMaterialActivity.window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
            }
        }
    }

    /**加载动画*/
    private var loadingAnimator: ObjectAnimator? = null

    /**加载旋转动画*/
    private val loadingRotateAnimation: RotateAnimation by lazy {
        RotateAnimation(
            0f,
            +360f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        ).apply {
            duration = 2000L
            repeatMode = ValueAnimator.RESTART
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
        }
    }

    /**相机拍照输出的文件*/
    private var cameraFile: File? = null

    /**当前选择模板 对应的job*/
    private var templateJob: Job? = null

    /**
     * Copies the launch extras into the view model before loadFolderList runs, so mode, the
     * validate flag and the selected path are set before any folder data or taps arrive. Mode
     * falls back to 0 and the validate flag to true. The grid adapter is attached first and only
     * gets data later through the folders observer.
     */
    override fun initData() {
        mViewModel.mode = intent.getIntExtra(
            StringDecoder.decode(
                "",
                ""
            ), 0
        )
        mViewModel.validateEnabled =
            intent.getBooleanExtra(extraShowAdKey, true)
        mViewModel.selectedPath = intent.getStringExtra(extraPathKey)
        mBinding.rvList.adapter = materialAdapter
        mViewModel.loadFolderList()
        loadAd()
    }

    /**
     * [0, 9900]
     */
    private fun setupLoadingAnimator() {
        // Animates an int property of pbLoading from 0 to 9900 over five seconds with ease-in-out
        // timing. Every frame also refreshes the percentage label.
        loadingAnimator = ObjectAnimator.ofInt(
            mBinding.pbLoading,
            StringDecoder.decode(
                "",
                ""
            ), 0, 9900
        ).apply {
            addUpdateListener { updateLoadingProgress(it) }
            duration = 5000L
            interpolator = AccelerateDecelerateInterpolator()
        }
    }

    /**
     * Uses integer division by 100, so an animated value of 4950 shows 49% and the end value 9900
     * shows 99%. This animator never brings the label to 100%.
     */
    private fun updateLoadingProgress(valueAnimator: ValueAnimator) {
        val value = valueAnimator.animatedValue as Int
        val finalValue = value / 100
        mBinding.tvLoadingProgress.text = finalValue.toString() + "%"
    }

    /**
     * Runs on each non-null emission of the folders LiveData. Each run replaces folderAdapter and
     * reconfigures the same lazily built popup.
     */
    private fun setupFolderPopup(folders: ArrayList<LocalFolder>) {
        folderAdapter = LocalFolderAdapter(this, folders)
        folderPopupWindow.setModal(true)
        folderPopupWindow.setContentWidth(ScreenUtils.getScreenWidth())
        // Leaves 217dp plus the status bar uncovered. For example, a 2400px screen with an 80px
        // status bar, where 217dp converts to 651px, gives a height of 1669px.
        folderPopupWindow.height =
            ScreenUtils.getScreenHeight() - ScreenUtils.dp2px(217f) - ScreenUtils.getStatusBarHeight()
        folderPopupWindow.anchorView = mBinding.clTop
        folderPopupWindow.setAdapter(folderAdapter)
        folderPopupWindow.animationStyle = R.style.PopupAnimation
        folderPopupWindow.setBackgroundDrawable(ColorDrawable())
        /*
        构建素材适配器
         */
        val materials = ArrayList<LocalFile>().apply {
            // Three default LocalFile entries lead the list ahead of the current folder's files,
            // so the first real file sits at position 3.
            addAll(
                listOf(
                    LocalFile(),
                    LocalFile(),
                    LocalFile()
                )
            )
        }
        // Throws if folderAdapter reports no current folder or if that folder's localFiles is
        // null. getCurrentFolder decides which folder is listed first.
        materials.addAll(folderAdapter!!.getCurrentFolder()?.localFiles!!)
        materialAdapter.setNewData(materials)
    }

    /**
     * setupLoadingAnimator must run before the loading observer can fire, because
     * setLoadingVisible only starts or cancels an animator that already exists. Setting the
     * popup's listeners here also triggers its lazy creation.
     */
    override fun initListener() {
        setupLoadingAnimator()
        mBinding.ivClose.setOnClickListener(this)
        mBinding.tvSelectedFolder.setOnClickListener(this)
        materialAdapter.onItemChildClickListener = this
        folderPopupWindow.setOnItemClickListener(this)
        folderPopupWindow.setOnDismissListener { onPopupDismissed() }
        // Null emissions are ignored, and each non-null list rebuilds both adapters.
        mViewModel.folders.observe(this) { it?.let { folders -> setupFolderPopup(folders) } }
        mViewModel.getLoadingLiveData().observe(this) { onLoadingStateChanged(it) }
        // Each value from the error LiveData is handled by handlePickedPath as a message string.
        mViewModel.getErrorLiveData().observe(this) { handlePickedPath(it) }
    }

    /**
     * Posts the string as a toast on the root view. In modes 12 and 13 it also reports the string
     * with the current tracking info and the selected path, and the report is skipped when no
     * tracking info exists.
     */
    private fun handlePickedPath(path: String) {
        mBinding.root.post { ToastUtils2.showMessage(path, this) }
        if (mViewModel.mode == 12 || mViewModel.mode == 13) {
            val trackInfo = VideoEffectTracker.currentTrackInfo()
            if (trackInfo != null) {
                VideoEffectTracker.reportPick(
                    StringDecoder.decode("", ""),
                    trackInfo,
                    path,
                    mViewModel.selectedPath
                )
            }
        }
    }

    /**
     * Cancelling leaves the label at its last percentage, and the next start begins again from 0.
     */
    private fun setLoadingVisible(visible: Boolean) {
        if (visible) {
            mBinding.clLoading.visibility = View.VISIBLE
            loadingAnimator?.start()
        } else {
            loadingAnimator?.cancel()
            mBinding.clLoading.visibility = View.GONE
        }
    }

    /**
     * Restores the down arrow however the popup closes, mirroring the up arrow that onClick sets
     * when the popup opens.
     */
    private fun onPopupDismissed() {
        ViewHelper.setRightDrawable(
            this,
            R.mipmap.ic_add_template_close_down,
            mBinding.tvSelectedFolder
        )
    }

    private fun onLoadingStateChanged(isLoading: Boolean) {
        setLoadingVisible(isLoading)
    }

    //监听相机回调
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 1001 matches the one passed to CameraHelper.takePicture. resultCode and
        // data are not read, so whether compression runs depends only on cameraFile existing.
        if (requestCode == 1001) {
            //相机回调
            if (cameraFile != null && cameraFile!!.exists()) {
                //执行压缩
                ImageCompressor.compress(this , cameraFile!!.absolutePath , compressListener)
            }
        }
    }

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        // Every exit path calls trackViewOnClick, including the early return, so each click is
        // tracked exactly once.
        when (v?.id) {
            com.quaronia.base.R.id.iv_close -> {
                closePage()
            }
            R.id.tv_selected_folder -> {
                // Folder switching is ignored while the view model is loading or while the
                // activity is finishing or destroyed.
                if (mViewModel.isLoading() || isDestroyed || isFinishing) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    return
                }
                // Toggles the popup. Showing it sets the up arrow, and a dismissal resets the
                // arrow through the dismiss listener.
                if (!folderPopupWindow.isShowing) {
                    folderPopupWindow.show()
                    ViewHelper.setRightDrawable(
                        this,
                        R.mipmap.ic_add_template_close_up,
                        mBinding.tvSelectedFolder
                    )
                } else {
                    folderPopupWindow.dismiss()
                }
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * Cancels any earlier validation first, so only the newest pick can finish the page. The job
     * runs in lifecycleScope and is cancelled with the activity. A valid file ends the page with
     * RESULT_OK; otherwise a toast is posted and the page stays open.
     */
    private fun selectTemplate(localFile: LocalFile) {
        templateJob?.cancel()
        templateJob = lifecycleScope.launch {
            val isValid = mViewModel.checkMaterialValid(localFile)
            if (isValid) {
                finishWithFile(localFile)
            } else {
                mBinding.root.post {
                    ToastUtils2.showMessage(
                        StringDecoder.decode(
                            "",
                            ""),
                        this@SelectMaterialActivity
                    )
                }
            }
        }
    }

    /**
     * The item at position is cast to LocalFile, and inside run both this and path refer to that
     * item, not to the activity. Every branch does nothing while the view model is loading.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
        if (adapter == null) return
        (adapter.getItem(position) as LocalFile).run {
            if (adapter is SelectMaterialAdapter) {
                when (view.id) {
                    R.id.fl_camera -> {
                        if (!mViewModel.isLoading()) {
                            // On grant, a target file is fetched and kept in cameraFile so
                            // onActivityResult can compress it, and nothing happens if none is
                            // returned. The denied callback is empty.
                            PermissionHelper.requestPermissions(
                                this@SelectMaterialActivity,
                                listOf(
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", "")
                                ),
                                StringDecoder.decode(
                                    "",
                                    ""
                                ),
                                {
                                    val photoFile = CameraHelper.getTakenFile()
                                    if (photoFile != null) {
                                        cameraFile = photoFile
                                        CameraHelper.takePicture(
                                            this@SelectMaterialActivity,
                                            photoFile,
                                            1001
                                        )
                                    }
                                },
                                {
                                },
                                true,
                            )
                        }
                    }
                    R.id.iv_preview -> {
                        if (!mViewModel.isLoading()) {
                            // The dialog is created once and reused. Its index, materials and
                            // listener are set again on each open, so they reflect the current
                            // tap.
                            if (templatePreviewDialog == null) {
                                templatePreviewDialog = TemplatePreviewDialog(this@SelectMaterialActivity)
                            }
                            templatePreviewDialog?.let {
                                it.index = position
                                // getPreviewFiles receives the tapped LocalFile, and setCollected
                                // below receives the same item.
                                it.materials = adapter.getPreviewFiles(this)
                                it.setOnSelectListener(object :
                                    TemplatePreviewDialog.OnSelectListener {
                                    override fun onTemplateSelected(
                                        position: Int,
                                        collected: Boolean,
                                        localFile: LocalFile?
                                    ) {
                                        // Picks made in the dialog skip compression and go
                                        // straight to validation.
                                        if (localFile != null) {
                                            selectTemplate(localFile)
                                        }
                                    }
                                })
                                it.setCollected(this)
                                it.showDialog()
                            }
                        }
                    }
                    else -> {
                        // Items without a path are ignored. Compression starts before tracking,
                        // and its result arrives later through compressListener.onSuccess.
                        if (!mViewModel.isLoading() && path != null) {
                            ImageCompressor.compress(this@SelectMaterialActivity , path , compressListener)
                            //上报素材选择点击
                            val trackInfo = VideoEffectTracker.currentTrackInfo()
                            if (trackInfo != null) {
                                VideoEffectTracker.trackEvent(
                                    StringDecoder.decode("", ""),
                                    trackInfo,
                                    mViewModel.selectedPath
                                )
                            }
                            //模式 12、13 额外上报素材选择事件
                            if (mViewModel.mode == 12 || mViewModel.mode == 13) {
                                // In modes 12 and 13 a second event is reported in addition to the
                                // general one above, again only when tracking info is present.
                                VideoEffectTracker.currentTrackInfo()?.let { trackInfo ->
                                    VideoEffectTracker.trackEvent(
                                        StringDecoder.decode("", ""),
                                        trackInfo,
                                        mViewModel.selectedPath
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**监听文件夹选择*/
    @SensorsDataInstrumented
    override fun onItemClick(adapterView: AdapterView<*>?, p1: View?, p2: Int, p3: Long) {
        (folderAdapter?.getItem(p2)
            ?: run {
                // When there is no folder at this position, the click is still tracked before
                // returning.
                SensorsDataAutoTrackHelper.trackListView(adapterView,p1, p2)
                return
            }).run {
            // The label shows the chosen folder's name, and a single default LocalFile leads that
            // folder's files in the grid.
            mBinding.tvSelectedFolder.text = this.name
            val files = ArrayList<LocalFile>()
            files.add(LocalFile())
            files.addAll(this.localFiles)
            materialAdapter.setNewData(files)
            folderPopupWindow.dismiss()
        }
        SensorsDataAutoTrackHelper.trackListView(adapterView,p1, p2)
    }

    /**
     * Destroys the ad manager after the base teardown; lifecycleScope cancels templateJob by
     * itself.
     */
    override fun onDestroy() {
        super.onDestroy()
        adManager?.destroy()
    }

    /**
     * 释放任务
     */
    private fun releaseTemplateJob() {
        // 取消模版校验的任务
        templateJob?.cancel()
        // Nulling templateJob lets a later selectTemplate start from a clean state, and
        // cancelValidation stops the view model's part of the check.
        templateJob = null
        mViewModel.cancelValidation()
    }

    /**
     * Returns the picked LocalFile as an extra with RESULT_OK. This is the only path that sets a
     * success result.
     */
    private fun finishWithFile(localFile: LocalFile) {
        val intent = Intent()
        intent.putExtra(StringDecoder.decode("", ""), localFile)
        setResult(RESULT_OK, intent)
        finish()
    }

    /**
     * Steps run in this order: the listener is installed with the manager, then prepareShow and
     * load run, and an ad event is reported right after load is called, before any callback.
     */
    private fun loadAd() {
        val container = AdContainerConfig()
        container.setContainer(mBinding.flAdContainer)
        adManager = AdManager(
            this,
            AdRequest(AdProductIdConst.SELECT_MATERIAL_FLOW_AD),
            container,
            object : AdListener2 {
                // Closing the ad empties and hides the container so it takes no space.
                override fun onAdClosed() {
                    mBinding.flAdContainer.removeAllViews()
                    mBinding.flAdContainer.visibility = View.GONE
                }

                // Clears old views and shows the container before asking the manager to show the
                // ad into it.
                override fun onAdLoaded() {
                    mBinding.flAdContainer.removeAllViews()
                    mBinding.flAdContainer.visibility = View.VISIBLE
                    adManager?.show(this@SelectMaterialActivity)
                }

                override fun onAdFailed(msg: String?) {
                    reportAdEvent(
                        StringDecoder.decode(
                            "",
                            ""
                        ), msg
                    )
                }

                // The failure reason joins two fixed labels with the error code and message. A
                // null error puts the text null in both places.
                override fun onAdError(dy: AdError?) {
                    reportAdEvent(
                        StringDecoder.decode(
                            "",
                            ""
                        ),
                        StringBuilder()
                            .append(
                                StringDecoder.decode(
                                    "",
                                    ""
                                )
                            ).append(dy?.code).append(
                                StringDecoder.decode(
                                    "",
                                    ""
                                )
                            ).append(dy?.errorMessage()).toString()
                    )
                }
            }
        )
        adManager?.prepareShow()
        adManager?.load()
        reportAdEvent(StringDecoder.decode("", ""))
    }

    /**
     * Reads the current tracking info twice. Either value may be null and is passed on as is,
     * together with the fixed ad product id.
     */
    private fun reportAdEvent(adEventType: String, failReason: String? = null) {
        val styleCode = VideoEffectTracker.currentTrackInfo()?.templateType
        val templateCode = VideoEffectTracker.currentTrackInfo()?.template
        VideoEffectTracker.trackAdEvent(
            adEventType,
            styleCode,
            templateCode,
            AdProductIdConst.SELECT_MATERIAL_FLOW_AD,
            failReason
        )
    }

    /**
     * Stops any pending validation before setting RESULT_CANCELED. The close event is reported
     * after super.closePage, and only when tracking info exists.
     */
    override fun closePage() {
        releaseTemplateJob()
        setResult(RESULT_CANCELED)
        super.closePage()
        VideoEffectTracker.currentTrackInfo()?.let { trackInfo ->
            VideoEffectTracker.trackEvent(
                StringDecoder.decode("", ""),
                trackInfo,
                mViewModel.selectedPath
            )
        }
    }
}
