/*
 * Runs an image-matting template editor: a tab row of categories, a paged strip of template
 * thumbnails, a background image, a foreground overlay, and a container view that holds movable
 * bitmap elements. Startup reads intent extras into the view model, loads any passed images and
 * asks for tabs; the tabs observer picks a class and fetches its templates, and the first page
 * selects a template through switchTemplate. Adding or replacing a picture may first pass a VIP or
 * ad gate, then opens material selection; the returned file is segmented by the view model, and
 * its result path becomes a container element. Confirm captures the image frame to a JPEG and
 * opens the completed screen. The flags refreshing, isUnlockingTemplate and needUnlockTemplate,
 * plus index and selectedVideo, live in the view model and tell the later callbacks which action
 * to resume.
 */
package com.quaronia.finevideo.module.detail.image_matting

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.PermissionUtils
import com.bumptech.glide.Glide
import com.gyf.immersionbar.ImmersionBar
import com.quaronia.commonbusiness.consts.AdProductIdConst
import com.quaronia.finevideo.AppContext
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseVBActivity
import com.quaronia.finevideo.databinding.ActivityImageMattingDetailBinding
import com.quaronia.finevideo.module.completed.CompletedActivity
import com.quaronia.finevideo.module.detail.image_matting.adapter.ImageMattingDetailImageAdapter
import com.quaronia.finevideo.module.detail.image_matting.adapter.ImageMattingDetailTabAdapter
import com.quaronia.finevideo.module.detail.image_matting.vm.ImageMattingDetailVM
import com.quaronia.finevideo.module.main.image_matting.bean.ImageMattingTabItem
import com.quaronia.finevideo.module.user.vip.ui.VipSubscribePlanDialog
import com.quaronia.finevideo.module.videoeffect.VideoEffectTrackInfo
import com.quaronia.finevideo.mvp.model.bean.LocalFile
import com.quaronia.finevideo.mvp.model.bean.VideoItem
import com.quaronia.finevideo.ui.activity.LoginActivity
import com.quaronia.finevideo.ui.activity.SelectMaterialActivity
import com.quaronia.finevideo.ui.widget.CenterToast
import com.quaronia.finevideo.ui.widget.stickerview.ElementContainerView
import com.quaronia.finevideo.ui.widget.stickerview.ImageMattingView
import com.obbetor.camera.tab1.DataParseModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.ActivityInitHelper
import unnamed.AdContainerConfig
import unnamed.AdError
import unnamed.AdListener2
import unnamed.AdManager
import unnamed.AdRequest
import unnamed.Logger2
import unnamed.BitmapElement
import unnamed.BitmapLoadTarget
import unnamed.ChannelManager
import unnamed.EventMessage
import unnamed.EventTracker
import unnamed.ClickUtils
import unnamed.ImageLoader
import com.bumptech.glide.request.transition.Transition
import unnamed.EventBus
import unnamed.PermissionHelper
import unnamed.ScreenUtils
import unnamed.StringDecoder
import unnamed.StringUtils2
import unnamed.ToastUtils2
import unnamed.UserSessionManager
import java.io.File
import java.io.FileOutputStream
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Handles its own button clicks and the container view's element toolbar callbacks (replace,
 * delete, adjust, flip, copy).
 */
class ImageMattingDetailActivity : BaseVBActivity<ActivityImageMattingDetailBinding, ImageMattingDetailVM>(),
    View.OnClickListener, ImageMattingView.OnReplaceClickCallBack {

    /**
     * Created on first access, which is in initView when it is attached to the tab list.
     */
    private val mTabAdapter by lazy {
        ImageMattingDetailTabAdapter()
    }
    private val mImageAdapter by lazy {
        ImageMattingDetailImageAdapter()
    }

    /**
     * Null until the first showAd call creates it; released in onDestroy.
     */
    private var adManager: AdManager? = null

    override fun initView() {
        UserSessionManager.loadVipFromCache()
        ActivityInitHelper.init(this)
        mBinding.cvImage.needAutoUnSelect = false
        // Paging starts enabled; the videos observer later ends it once a page comes back shorter
        // than pageSize.
        mImageAdapter.setEnableLoadMore(true)
        mBinding.rvTabList.adapter = mTabAdapter
        mBinding.rvImageList.adapter = mImageAdapter
        // Copies the launch extras into the view model before the page-source events below read
        // templateName and cachedPath from it.
        firstSetup()
        EventTracker.recordPageSource(
            mViewModel.templateName,
            "",
            EventTracker.currentTrackInfo
        )
        // currentTrackInfo is a shared static field, so this event is sent only when a track
        // already exists, for example one set by an earlier screen.
        EventTracker.currentTrackInfo?.let {
            EventTracker.trackEvent(
                StringDecoder.decode("", ""),
                it
            )
        }
        EventTracker.reportTemplateEvent(
            mViewModel.templateName,
            "",
            null,
            mViewModel.cachedPath
        )
    }

    override fun initListener() {
        mBinding.ivBack.setOnClickListener(this)
        mBinding.ivCollect.setOnClickListener(this)
        mBinding.tvAddImage.setOnClickListener(this)
        mBinding.tvConfirm.setOnClickListener(this)
        mBinding.llMaking.setOnClickListener(this)
        mBinding.cvImage.setOnReplaceClickCallBack(this)
        // While an element is selected the foreground overlay is hidden; on unselect it is shown
        // again and brought to the top of its parent's drawing order.
        mBinding.cvImage.setOnSelectListener(
            object : ElementContainerView.OnSelectListener {
                override fun onUnselected() {
                    mBinding.ivForegroundImage.visibility = View.VISIBLE
                    mBinding.ivForegroundImage.bringToFront()
                }

                override fun onSelected() {
                    mBinding.ivForegroundImage.visibility = View.GONE
                }

                override fun onElementTouched() {
                }
            })

        // A tab is reloaded only when its id or position differs from the current one, so tapping
        // the selected tab again does nothing. Resetting pageNumber to 1 makes the videos observer
        // replace the list instead of appending, and isTabChanged lets it skip a leading
        // placeholder.
        mTabAdapter.setOnItemClickListener { _, _, i ->
            val item: ImageMattingTabItem = mTabAdapter.getItem(i) ?: return@setOnItemClickListener
            if (StringUtils2.isEmpty(mViewModel.classId)
                || mViewModel.classId != item.id
                || mViewModel.tabIndex != i) {
                mViewModel.tabIndex = i
                mViewModel.tabName = item.name
                mViewModel.pageNumber = 1
                mViewModel.isTabChanged = true
                mViewModel.classId = item.id
                mViewModel.fetchClassVideoList(item.id)
                mImageAdapter.setEnableLoadMore(true)
                mTabAdapter.setSelectedIndex(i)
            }
        }
        // pageNumber is raised before the fetch, so the videos observer sees a value above 1 and
        // appends. Without a classId no page is requested.
        mImageAdapter.setOnLoadMoreListener({
            val currentId = mViewModel.classId ?: return@setOnLoadMoreListener
            mViewModel.pageNumber = mViewModel.pageNumber + 1
            mViewModel.fetchClassVideoList(currentId)
        }, mBinding.rvImageList)
        // Index and item are stored before any gate, because the unlock callbacks later call
        // switchTemplate with mViewModel.index and selectedVideo. For a non-VIP user, lock types 2
        // and 4 go to the paywall or ad. Otherwise the template switches only if it differs from
        // selectedId.
        mImageAdapter.setOnItemClickListener { _, _, index ->
            if (ClickUtils.isFastClick()) {
                return@setOnItemClickListener
            }
            val item: VideoItem = mImageAdapter.getItem(index) ?: return@setOnItemClickListener
            mViewModel.index = index
            mViewModel.selectedVideo = item
            if (!UserSessionManager.isVip() && (item.lockType == 2 || item.lockType == 4)) {
                mViewModel.isUnlockingTemplate = true
                showPaywallOrAd()
            } else if (StringUtils2.isEmpty(mViewModel.selectedId)
                || mViewModel.selectedId != item.id) {

                // switchTemplate builds and stores its own track afterwards, so this one serves
                // only the event sent just below and until that call.
                val track = VideoEffectTrackInfo(
                    item.lockType,
                    StringDecoder.decode("", ""),
                    mViewModel.tabName ?: "",
                    item.name ?: "",
                    mViewModel.tabName + "-" + item.name,
                    item.id ?: ""
                )
                EventTracker.currentTrackInfo = track
                EventTracker.trackEvent(StringDecoder.decode("", ""), track)
                switchTemplate(
                    index,
                    item
                )
            }
        }
        mViewModel.loadingState.observe(this) { value ->
            if (value) {
                showLoadingAnimation()
            } else {
                hideLoadingAnimation()
            }
        }
        // A classId already set from the intent wins over the first tab. If it is empty and the
        // list is empty, no templates are requested.
        mViewModel.tabs.observe(this) { tabs ->
            mTabAdapter.setNewData(tabs)
            when {
                StringUtils2.isNotEmpty(mViewModel.classId) -> {
                    mViewModel.fetchClassVideoList(mViewModel.classId!!)
                }
                tabs.isNotEmpty() -> {
                    mViewModel.classId = tabs[0].id
                    mViewModel.fetchClassVideoList(tabs[0].id)
                }
            }
        }
        // pageNumber above 1 means load-more, so the data is appended and the current selection is
        // kept. An empty first page clears the adapter and switches nothing.
        mViewModel.videos.observe(this) { data ->
            val isLoadMore = mViewModel.pageNumber > 1
            if (isLoadMore) {
                mImageAdapter.addData(data)
            } else {
                mImageAdapter.setNewData(data)
            }
            if (data.isNotEmpty() && !isLoadMore) {
                mViewModel.index = 0
                // After a tab switch, skip a leading placeholder item
                if ((mViewModel.isTabChanged || StringUtils2.isEmpty(mViewModel.selectedId))
                    && data[0].id == StringDecoder.decode("", "")
                    && data.size >= 2
                ) {
                    mViewModel.index = 1
                }
                // index is 0 or 1 here, and index 1 is only chosen when the list has at least two
                // items, so the lookup stays in range.
                mViewModel.selectedVideo = data[mViewModel.index]
                mViewModel.selectedVideo?.let {
                    switchTemplate(mViewModel.index, it)
                }
            }
            // For example, if pageSize is 20, a page of 20 leaves paging open and a page of 12
            // marks the end with no more loads.
            if (data.size >= mViewModel.pageSize) {
                mImageAdapter.loadMoreComplete()
            } else {
                mImageAdapter.loadMoreEnd(true)
            }
        }
        // A non-null detail refreshes the collect icon from the collected flag and triggers the
        // ad. isTabChanged is cleared here, so the placeholder skip applies only to the first load
        // after a tab change.
        mViewModel.detail.observe(this) { data ->
            if (data != null) {
                mBinding.ivCollect
                    .setImageResource(
                        if (mViewModel.collected)
                            R.mipmap.ic_face_detail_collected
                        else R.mipmap.ic_face_detail_uncollect
                    )
                mBinding.ivCollect.visibility = View.VISIBLE
                showAd()
                mViewModel.isTabChanged = false
            }
        }
        // Uses the application context, so the toast does not hold this activity.
        mViewModel.message.observe(this) { message ->
            ToastUtils2.show(
                message,
                AppContext.instance
            )
        }
        // The loading view is hidden even when the result is empty or the file is missing; only an
        // existing file becomes a container element.
        mViewModel.resultPath.observe(this) { result ->
            hideLoadingAnimation()
            if (StringUtils2.isNotEmpty(result) && FileUtils.isFileExists(result)) {
                loadForegroundImage(result!!)
                mViewModel.previewing = false
                EventTracker.currentTrackInfo?.let {
                    EventTracker.trackEvent(
                        StringDecoder.decode("", ""),
                        it
                    )
                }
            }
        }
        // After the icon and toast, event 10017 is posted on the app event bus for any subscriber
        // that lists collected templates.
        mViewModel.collectState.observe(this) { updated ->
            if (updated) {
                mBinding.ivCollect
                    .setImageResource(
                        if (mViewModel.collected)
                            R.mipmap.ic_face_detail_collected
                        else R.mipmap.ic_face_detail_uncollect
                    )
                if (mViewModel.collected) {
                    ToastUtils2.show(
                        StringDecoder.decode("", ""),
                        this
                    )
                } else {
                    ToastUtils2.show(
                        StringDecoder.decode("", ""),
                        this
                    )
                }
                EventBus.getInstance().post(EventMessage(10017))
            }
        }
    }

    override fun initStatusBar() {
        ImmersionBar.with(this).flymeOSStatusBarFontColor(R.color.white).statusBarDarkFont(false, 0.2f).transparentStatusBar()
            .init()
    }

    /**
     * Setting refreshing makes the next foreground load replace the selected element rather than
     * add one. Outside audit mode, a non-VIP user whose template id is not yet recorded as
     * selected is gated with isReplacement true; otherwise material selection opens at once.
     */
    override fun onReplaceClick() {
        mViewModel.refreshing = true
        mViewModel.isUnlockingTemplate = false
        mViewModel.entrance = StringDecoder.decode("", "")
        if (!ChannelManager.isAuditMode() && !UserSessionManager.isVip()
            && !mViewModel.isTemplateSelected(mViewModel.selectedId)) {
            showPaywallOrAd(true)
        } else {
            selectMaterial()
        }
        EventTracker.trackButtonClick(
            mViewModel.templateName,
            StringDecoder.decode("", ""),
            null,
            "",
            EventTracker.currentTrackInfo
        )
        EventTracker.currentTrackInfo?.let {
            EventTracker.trackEvent(StringDecoder.decode("", ""), it)
        }
    }

    override fun onDeleteClick(elementCount: Int) {
        // The last remaining element cannot be deleted
        if (elementCount > 1) {
            mBinding.cvImage.deleteElement()
            mBinding.ivForegroundImage.visibility = View.VISIBLE
        } else {
            ToastUtils2.show(
                StringDecoder.decode("", ""),
                this
            )
        }
        EventTracker.trackButtonClick(mViewModel.templateName, StringDecoder.decode("", ""), null, "", EventTracker.currentTrackInfo)
    }

    /**
     * This callback only records a button event. The same holds for flip and copy below.
     */
    override fun onAdjustClick() {
        EventTracker.trackButtonClick(mViewModel.templateName, StringDecoder.decode("", ""), null, "", EventTracker.currentTrackInfo)
    }

    override fun onFlipClick() {
        EventTracker.trackButtonClick(mViewModel.templateName, StringDecoder.decode("", ""), null, "", EventTracker.currentTrackInfo)
    }

    override fun onCopyClick() {
        EventTracker.trackButtonClick(mViewModel.templateName, StringDecoder.decode("", ""), null, "", EventTracker.currentTrackInfo)
    }

    /**
     * Request code 1028 is selectMaterial's default and resultCode -1 is Activity.RESULT_OK. When
     * a template is being unlocked without refreshing, the picked file is shown directly as
     * background and element foreground. Otherwise the file is sent for portrait segmentation, and
     * its output arrives through the resultPath observer.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1028 && resultCode == -1
            && data != null && data.hasExtra(StringDecoder.decode("", ""))) {
            if (isDestroyed || isFinishing) {
                return
            }
            // The extra must be a LocalFile; any other serialized type throws a ClassCastException
            // from this cast.
            val file = data.getSerializableExtra(StringDecoder.decode("", "")) as LocalFile
            if (StringUtils2.isNotEmpty(file.path) && FileUtils.isFileExists(file.path)) {
                if (!mViewModel.refreshing && mViewModel.isUnlockingTemplate) {
                    ImageLoader.loadImage(
                        this,
                        file.path,
                        mBinding.ivBackgroundImage
                    )
                    loadElementForeground(file.path) {
                        mBinding.cvImage.setElementForeground(it)
                    }
                    ToastUtils2.show(
                        StringDecoder.decode("", ""),
                        this
                    )
                } else {
                    // The loading view and ad cover the wait for the segmentation request.
                    showLoadingAnimation()
                    showAd()
                    mViewModel.requestSegmentPortraitPic(file.path)
                }
            }
        } else if ((requestCode == 1009 || requestCode == 1026) && resultCode == -1) {
            if (mViewModel.isUnlockingTemplate) {
                mViewModel.selectedVideo?.let {
                    switchTemplate(mViewModel.index, it)
                }
                mViewModel.applyTemplateEffect(StringDecoder.decode("", ""))
            } else if (mViewModel.isUnlockingTemplate) {
                selectMaterial(13)
                mViewModel.applyTemplateEffect(StringDecoder.decode("", ""))
            } else {
                selectMaterial()
                mViewModel.applyTemplateEffect(StringDecoder.decode("", ""))
            }
        }
    }

    /**
     * Rapid repeat clicks are dropped. The ids come from several R classes, and the add-image
     * button is matched by its runtime id.
     */
    override fun onClick(v: View?) {
        if (ClickUtils.isFastClick()) {
            return
        }
        when (v?.id) {
            com.obbetor.camera.R.id.iv_back -> {
                EventTracker.trackButtonClick(
                    mViewModel.templateName,
                    StringDecoder.decode("", ""),
                    null,
                    "",
                    EventTracker.currentTrackInfo
                )
                finish()
            }
            // The toggle result comes back through collectState, which updates the icon and shows
            // the toast.
            R.id.iv_collect -> {
                mViewModel.updateCollectStatus()
                EventTracker.currentTrackInfo?.let {
                    EventTracker.trackEvent(
                        StringDecoder.decode("", ""),
                        it
                    )
                }
            }
            // refreshing is cleared so the picked picture is added through loadForegroundImage's
            // non-refreshing path and does not replace the selected element. The gate matches
            // onReplaceClick.
            mBinding.tvAddImage.id -> {
                mViewModel.refreshing = false
                mViewModel.isUnlockingTemplate = false
                mViewModel.isUnlockingTemplate = false
                mViewModel.entrance = StringDecoder.decode("", "")

                if (!ChannelManager.isAuditMode() && !UserSessionManager.isVip()
                    && !mViewModel.isTemplateSelected(mViewModel.selectedId)) {
                    showPaywallOrAd(true)
                } else {
                    selectMaterial()
                }
                EventTracker.currentTrackInfo?.let {
                    EventTracker.trackEvent(
                        StringDecoder.decode("", ""),
                        it
                    )
                }
                EventTracker.trackButtonClick(
                    mViewModel.templateName,
                    StringDecoder.decode("", ""),
                    null,
                    mViewModel.cachedPath,
                    EventTracker.currentTrackInfo
                )
            }
            // Nothing is saved when the container has no elements; a toast is shown instead.
            com.quaronia.base.R.id.tv_confirm -> {
                if (mBinding.cvImage.elementList.isNotEmpty()) {
                    saveImage()
                } else {
                    ToastUtils2.show(
                        StringDecoder.decode("", ""),
                        this
                    )
                }
                EventTracker.currentTrackInfo?.let {
                    EventTracker.trackEvent(
                        StringDecoder.decode("", ""),
                        it
                    )
                }
                EventTracker.trackButtonClick(mViewModel.templateName, StringDecoder.decode("", ""), null, "", EventTracker.currentTrackInfo)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        adManager?.destroy()
    }

    /**
     * Defaults are action 12 and request code 1028, which the first branch of onActivityResult
     * expects. It runs in lifecycleScope so the permission check can suspend, and it stops without
     * opening the picker when permission is refused.
     */
    private fun selectMaterial(actionType: Int = 12, requestCode: Int = 1028) {
        lifecycleScope.launch {
            if (!checkPermission()) {
                return@launch
            }
            mViewModel.applyTemplateEffect(StringDecoder.decode("", ""), task = mViewModel.materialPath)
            SelectMaterialActivity.start(this@ImageMattingDetailActivity, actionType, requestCode, false, mViewModel.materialPath)
        }
    }

    /**
     * If the permission is missing, it waits one second, then suspends until the helper calls
     * either the granted or the denied lambda, each of which resumes the coroutine once with true
     * or false.
     */
    private suspend fun checkPermission(): Boolean {
        return if (PermissionHelper.hasPermissions(listOf(StringDecoder.decode("", "")))) {
            true
        } else {
            delay(1000)
            suspendCoroutine { continuation ->
                PermissionHelper.requestPermissions(
                    this,
                    listOf(StringDecoder.decode("", "")),
                    StringDecoder.decode("", ""),
                    {
                        continuation.resume(true)
                    },
                    {
                        continuation.resume(false)
                    },
                    true
                )
            }
        }
    }

    /**
     * Copies every launch extra into the view model. initialSelectedId keeps the starting material
     * id after selectedId changes. Each non-empty URL is loaded at once: the video URL into the
     * background, the UI URL into the overlay and the element foreground, and the extra URL as a
     * bitmap element flagged true. It ends by requesting the tab list, which starts the
     * tabs-to-templates chain.
     */
    private fun firstSetup() {
        mViewModel.isFromCompleted = intent.getBooleanExtra(extraFromCompleted, false)
        mViewModel.isFromDraft = intent.getBooleanExtra(extraIsFromDraft, false)
        mViewModel.templateId = intent.getStringExtra(extraTemplateId)
        mViewModel.selectedId = intent.getStringExtra(extraMaterialId)
        mViewModel.classId = intent.getStringExtra(extraItemId)
        mViewModel.sourceType = intent.getStringExtra(extraSourceType) ?: ""

        mViewModel.initialSelectedId = mViewModel.selectedId
        mViewModel.extraJsonUrl = intent.getStringExtra(extraExtraJson)

        mViewModel.uiJsonUrl = intent.getStringExtra(extraUiJson)
        mViewModel.videoUrl = intent.getStringExtra(extraVideoUrl)
        mViewModel.sceneId = intent.getStringExtra(extraSceneId)

        // For this source type a one-off tab item is built from classId and the stored source tab
        // name, so tracking has a tab name before any real tab is clicked.
        if (intent.getStringExtra(extraSourceType) == sourceTypeValue) {
            val tabName = mViewModel.sourceTabName ?: ""
            val tabItem = ImageMattingTabItem(0, "", mViewModel.classId ?: "", 0, tabName, 0, 0)
            mViewModel.selectedTab = tabItem
            mViewModel.tabName = tabName
        }

        if (StringUtils2.isNotEmpty(mViewModel.videoUrl)) {
            ImageLoader.loadImage(
                this,
                mViewModel.videoUrl,
                mBinding.ivBackgroundImage
            )
        }
        if (StringUtils2.isNotEmpty(mViewModel.uiJsonUrl)) {
            ImageLoader.loadImage(
                this,
                mViewModel.uiJsonUrl,
                mBinding.ivForegroundImage)
            loadElementForeground(mViewModel.uiJsonUrl ?: "") {
                mBinding.cvImage.setElementForeground(it)
            }
        }
        if (StringUtils2.isNotEmpty(mViewModel.extraJsonUrl)) {
            val path = mViewModel.extraJsonUrl!!
            loadForegroundImage(path, true)
        }
        mViewModel.fetchLocalTabList()
    }

    /**
     * The element is unselected and the back, collect and bottom controls are hidden before
     * capture. Both callbacks restore the controls. The bitmap is named with the current time in
     * milliseconds, so each save gets its own file.
     */
    private fun saveImage() {
        EventTracker.reportTemplateEvent(mViewModel.templateName, StringDecoder.decode("", ""), null, mViewModel.cachedPath)
        mBinding.cvImage.unSelectElement()
        mBinding.ivBack.visibility = View.GONE
        mBinding.ivCollect.visibility = View.GONE
        mBinding.clBottomOptions.visibility = View.INVISIBLE
        saveBitmapWithPermission(
            this,
            DataParseModel.captureViewBitmap(this, mBinding.flImage),
            System.currentTimeMillis().toString(),
            onSaved = { savedPath ->
                mBinding.ivBack.visibility = View.VISIBLE
                mBinding.ivCollect.visibility = View.VISIBLE
                mBinding.clBottomOptions.visibility = View.VISIBLE

                if (StringUtils2.isNotEmpty(savedPath)) {
                    // The id that addSelectedTemplateId recorded on unlock is removed, so the next
                    // add or replace for this template meets the gate again, unless the user is
                    // VIP or in audit mode.
                    mViewModel.removeSelectedTemplateId(mViewModel.selectedId)
                    CenterToast(this).showToast(
                        StringDecoder.decode("", "")
                    )
                    CompletedActivity.start(
                        this,
                        mViewModel.toFaceMakingJson(savedPath!!),
                        fromHistory = false
                    )
                    EventTracker.currentTrackInfo?.let {
                        EventTracker.trackEvent(
                            StringDecoder.decode("", ""),
                            it
                        )
                    }
                } else {
                    ToastUtils2.show(
                        StringDecoder.decode("", ""),
                        this
                    )
                    EventTracker.currentTrackInfo?.let {
                        EventTracker.trackEvent(
                            StringDecoder.decode("", ""),
                            it,
                            StringDecoder.decode("", "")
                        )
                    }
                }
            },
            onPermissionDenied = {
                ToastUtils2.show(
                    StringDecoder.decode("", ""),
                    this
                )
                mBinding.ivBack.visibility = View.VISIBLE
                mBinding.ivCollect.visibility = View.VISIBLE
                mBinding.clBottomOptions.visibility = View.VISIBLE
            }
        )
    }

    /**
     * Asks for two permissions through PermissionUtils. On grant the bitmap is written right there
     * and the path, or null on failure, goes to onSaved. If the request itself throws, the
     * exception is only printed and neither callback runs.
     */
    private fun saveBitmapWithPermission(
        context: Context,
        bitmap: Bitmap,
        fileName: String,
        onSaved: (String?) -> Unit,
        onPermissionDenied: () -> Unit
    ) {
        try {
            PermissionUtils.permission(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                .callback(object : PermissionUtils.SimpleCallback {
                    override fun onGranted() {
                        val path = saveBitmapToFile(context, bitmap, fileName)
                        onSaved(path)
                    }

                    override fun onDenied() {
                        onPermissionDenied()
                    }
                }).request()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Background and element foreground are loaded only when the template has a video URL. The
     * overlay follows uiJsonUrl or is cleared. The template's extra image becomes an element only
     * when the user has not supplied one, and either the mode is non-test or the container is
     * empty. It then records the selection, fetches its detail, highlights it and scrolls to it.
     */
    private fun switchTemplate(index: Int, videoItem: VideoItem) {
        if (StringUtils2.isNotEmpty(videoItem.videoUrl)) {
            val videoUrl = videoItem.videoUrl
            ImageLoader.loadImage(
                this,
                videoUrl,
                mBinding.ivBackgroundImage
            )
            // A null uiJsonUrl makes loadElementForeground clear the container's foreground.
            loadElementForeground(videoItem.uiJsonUrl) {
                mBinding.cvImage.setElementForeground(it)
            }
        }
        if (StringUtils2.isNotEmpty(videoItem.uiJsonUrl)) {
            val imageUrl = videoItem.uiJsonUrl
            ImageLoader.loadImage(
                this,
                imageUrl,
                mBinding.ivForegroundImage
            )
        } else {
            mBinding.ivForegroundImage.setImageBitmap(null)
        }
        if (!mViewModel.hasUserImage && StringUtils2.isNotEmpty(videoItem.extraJsonUrl)
            && (ChannelManager.isNonTestMode() ||
                    mBinding.cvImage.elementList.isEmpty())) {
            loadForegroundImage(videoItem.extraJsonUrl!!, true)
        }
        mViewModel.selectedId = videoItem.id
        mViewModel.fetchDetail(mViewModel.selectedId)
        mImageAdapter.setSelectedPosition(index)
        // scrollToImage centres the item only when its view is already laid out; scrollToPosition
        // then makes sure an off-screen item comes into view.
        scrollToImage(index)
        mBinding.rvImageList.scrollToPosition(index)

        val track =
            VideoEffectTrackInfo(
                videoItem.lockType,
                StringDecoder.decode("", ""),
                mViewModel.tabName ?: "",
                videoItem.name ?: "",
                mViewModel.tabName + "-" + videoItem.name,
                videoItem.id ?: ""
            )
        EventTracker.trackEvent(
            StringDecoder.decode("", ""),
            track
        )
        // Stored last, so every later event on this screen uses this template's track.
        EventTracker.currentTrackInfo = track
    }

    /**
     * Posted to the container's message queue, so the load starts after the work already queued on
     * the UI thread, including calls from firstSetup. In non-test mode each load clears all
     * elements, so the container holds only the newest one. Otherwise a refreshing load removes
     * the selected element, and a normal load keeps the others and only unselects. refreshing is
     * reset after one replacement.
     */
    private fun loadForegroundImage(backgroundImage: String, backupUrl: Boolean = false) {
        mBinding.cvImage.post {
            Glide.with(this@ImageMattingDetailActivity)
                .asBitmap()
                .load(backgroundImage)
                .into(object : BitmapLoadTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        super.onResourceReady(resource, transition)
                        val element =
                            BitmapElement(
                                this@ImageMattingDetailActivity,
                                resource,
                                resource.width,
                                resource.height,
                                backupUrl
                            )
                        if (mViewModel.refreshing) {
                            if (ChannelManager.isNonTestMode()) {
                                mBinding.cvImage.clearElements()
                            } else {
                                mBinding.cvImage.removeSelectedElement()
                            }
                            mBinding.cvImage.addElement(element)
                            mViewModel.refreshing = false
                        } else {
                            if (ChannelManager.isNonTestMode()) {
                                mBinding.cvImage.clearElements()
                            } else {
                                mBinding.cvImage.unSelectElement()
                            }
                            mBinding.cvImage.addElement(element)
                        }
                    }
                })
        }
    }

    /**
     * isAdLoaded is cleared first, so the following showAd takes its prepare-and-load path and
     * fetches a fresh ad instead of showing the old one.
     */
    private fun hideLoadingAnimation() {
        mBinding.ivLoading.clearAnimation()
        mBinding.llMaking.visibility = View.GONE
        mViewModel.isAdLoaded = false
        showAd()
    }

    /**
     * Builds the path in a subfolder of the external DCIM directory. mkdirs is called each time
     * and its result is ignored; a folder that already exists is kept.
     */
    private fun createOutputPath(name: String): String {
        val separator = File.separator
        val file = File(PathUtils.getExternalDcimPath() + separator + StringDecoder.decode("", ""))
        file.mkdirs()
        return file.absolutePath + separator + name + StringDecoder.decode("", "")
    }

    /**
     * Writes at JPEG quality 100, and use closes the stream even on error. The bitmap is recycled
     * afterwards, so the caller must not draw it again. A broadcast carries the file URI for the
     * new path. Any exception yields null, which saveImage treats as failure.
     */
    private fun saveBitmapToFile(context: Context, bitmap: Bitmap, name: String): String? {
        return try {
            val path = createOutputPath(name)
            FileOutputStream(path).use { fileOutputStream ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream)
                fileOutputStream.flush()
            }
            if (!bitmap.isRecycled) {
                bitmap.recycle()
            }
            val localUri = Uri.parse(StringDecoder.decode("", "") + path)
            val localIntent = Intent(StringDecoder.decode("", ""))
            localIntent.data = localUri
            context.sendBroadcast(localIntent)
            path
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Scrolls the strip so the item's centre meets the screen centre. For example, an item at
     * window x 500 with width 200 has centre 600; on a 1080 px screen the centre is 540, so it
     * scrolls 60 px right. If the item has no laid-out view, nothing happens.
     */
    private fun scrollToImage(index: Int) {
        val layoutManager = mBinding.rvImageList.layoutManager
        val itemView = layoutManager?.findViewByPosition(index) ?: return
        val location = IntArray(2) { -1 }
        itemView.getLocationInWindow(location)
        val itemCenterX = location[0] + (itemView.width / 2)
        val screenCenterX = ScreenUtils.getScreenWidth() / 2
        val offsetX = itemCenterX - screenCenterX

        mBinding.rvImageList.scrollBy(offsetX, 0)
    }

    /**
     * Only onResourceReady is overridden here, so the callback runs only when a bitmap arrives. A
     * null URL clears the container's foreground at once.
     */
    private fun loadElementForeground(url: String?, ed: (Bitmap) -> Unit) {
        if (url != null) {
            Glide.with(this@ImageMattingDetailActivity)
                .asBitmap()
                .load(url)
                .into(object : BitmapLoadTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        super.onResourceReady(resource, transition)
                        ed.invoke(resource)
                    }
                })
        } else {
            mBinding.cvImage.setElementForeground(null)
        }
    }

    /**
     * Any running animation is cleared first, so repeated calls restart a single spin instead of
     * stacking.
     */
    private fun showLoadingAnimation() {
        mBinding.ivLoading.clearAnimation()
        val rotationAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_loading)
        val linearInterpolator = LinearInterpolator()
        rotationAnimation.interpolator = linearInterpolator
        mBinding.ivLoading.startAnimation(rotationAnimation)
        mBinding.llMaking.visibility = View.VISIBLE
        EventTracker.currentTrackInfo?.let {
            EventTracker.trackEvent(
                StringDecoder.decode("", ""),
                it
            )
        }
    }

    /**
     * The manager is built once and bound to the ad container. A later call shows the ad only
     * after onAdLoaded has set isAdLoaded; until then it prepares and loads. Failures and close
     * hide the container.
     */
    private fun showAd() {
        if (adManager == null) {
            val containerConfig = AdContainerConfig().apply {
                setContainer(mBinding.flAdContainer)
            }
            adManager =
                AdManager(
                    this,
                    AdRequest(AdProductIdConst.IMAGE_MATTING_FLOW_AD),
                    containerConfig,
                    object : AdListener2 {
                        override fun onAdLoaded() {
                            mViewModel.isAdLoaded = true
                            mBinding.flAdContainer.removeAllViews()
                            mBinding.flAdContainer.visibility = View.VISIBLE
                        }

                        override fun onAdFailed(error: String?) {
                            mViewModel.logAdError(StringDecoder.decode("", ""), error)
                            mBinding.flAdContainer.visibility = View.GONE
                        }

                        override fun onAdClosed() {
                            mBinding.flAdContainer.removeAllViews()
                            mBinding.flAdContainer.visibility = View.GONE
                        }

                        override fun onAdError(dy: AdError?) {
                            mViewModel.logAdError(
                                StringDecoder.decode("", ""),
                                StringDecoder.decode("", "") + dy?.code +
                                        StringDecoder.decode("", "") + dy?.message
                            )
                            mBinding.flAdContainer.visibility = View.GONE
                        }
                    }
                )
        }
        adManager?.let { ad ->
            if (mViewModel.isAdLoaded) {
                ad.show(this)
            } else {
                ad.prepareShow()
                ad.load()
            }
        }
    }

    /**
     * Runs the callback with true on a successful unlock. Then, if this was a replacement gate,
     * the template id is recorded so isTemplateSelected lets the next add or replace through;
     * after that the template is reapplied or material selection opens. needUnlockTemplate is
     * always reset afterwards.
     */
    private fun showSimpleAdDialog() {
        ImageMattingDetailAdDialog(this) {
            if (it) {
                if (mViewModel.needUnlockTemplate) {
                    mViewModel.addSelectedTemplateId(mViewModel.selectedId)
                }
                if (mViewModel.isUnlockingTemplate) {
                    mViewModel.selectedVideo?.let { item ->
                        switchTemplate(mViewModel.index, item)
                    }
                    mViewModel.applyTemplateEffect(StringDecoder.decode("", ""))
                } else if (!mViewModel.isUnlockingTemplate) {
                    selectMaterial()
                    mViewModel.applyTemplateEffect(StringDecoder.decode("", ""))
                }
            }
            mViewModel.needUnlockTemplate = false
        }.showPopupWindow()
    }

    /**
     * isReplacement decides whether a successful unlock records the template id. Users not
     * eligible for the non-VIP ad path get the subscription dialog instead.
     */
    private fun showPaywallOrAd(isReplacement: Boolean = false) {
        mViewModel.needUnlockTemplate = isReplacement
        if (!UserSessionManager.isNonVipAdEligible()) {
            showSubscribeVipDialog()
        } else  {
            showSimpleAdDialog()
        }
    }

    private fun showSubscribeVipDialog() {
        val replaceDesc = StringDecoder.decode("", "")
        if (mViewModel.isUnlockingTemplate) {
            StringDecoder.decode("", "")
        } else if (mViewModel.refreshing) {
            StringDecoder.decode("", "")
        } else if (mViewModel.sourceType == sourceTypeValue) {
            StringDecoder.decode("", "")
        } else {
            StringDecoder.decode("", "")
        }
        // The first argument is 4 while a template is being unlocked and 2 otherwise. A successful
        // payment sends the user to login when one is needed, and otherwise resumes the pending
        // action. A successful unlock also records the template id when needUnlockTemplate is set.
        // needUnlockTemplate is reset in every case.
        VipSubscribePlanDialog.newInstance(
            if (mViewModel.isUnlockingTemplate) 4 else 2,
            EventTracker.currentTrackInfo,
            replaceDesc,
            StringDecoder.decode("", ""),
            {
                if (it.isPaySuccess()) {
                    if (UserSessionManager.needLogin(true)) {
                        LoginActivity.start(this)
                    } else {
                        if (mViewModel.isUnlockingTemplate) {
                            mViewModel.selectedVideo?.let { data ->
                                switchTemplate(mViewModel.index, data)
                            }
                            mViewModel.applyTemplateEffect(StringDecoder.decode("", ""))
                        } else if (mViewModel.isUnlockingTemplate) {
                            selectMaterial(13)
                            mViewModel.applyTemplateEffect(StringDecoder.decode("", ""))
                        } else {
                            selectMaterial()
                            mViewModel.applyTemplateEffect(StringDecoder.decode("", ""))
                        }
                    }
                } else if (it.isUnlockSuccess()) {
                    if (mViewModel.needUnlockTemplate) {
                        Logger2.log(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                        mViewModel.addSelectedTemplateId(mViewModel.selectedId)
                    }
                    if (mViewModel.isUnlockingTemplate) {
                        mViewModel.selectedVideo?.let { data ->
                            switchTemplate(mViewModel.index, data)
                        }
                        mViewModel.applyTemplateEffect(StringDecoder.decode("", ""))
                    } else if (!mViewModel.isUnlockingTemplate) {
                        selectMaterial()
                        mViewModel.applyTemplateEffect(StringDecoder.decode("", ""))
                    }
                }
                mViewModel.needUnlockTemplate = false
            }
        ).show(supportFragmentManager, StringDecoder.decode("", ""))
    }

    /**
     * The intent extra keys are decoded once, when the class is first used; firstSetup reads
     * extras with these same keys.
     */
    companion object {

        @JvmField
        val extraTemplateId: String = StringDecoder.decode("", "")

        @JvmField
        val extraMaterialId: String = StringDecoder.decode("", "")

        @JvmField
        val extraItemId: String = StringDecoder.decode("", "")

        @JvmField
        val extraUiJson: String = StringDecoder.decode("", "")

        @JvmField
        val extraExtraJson: String = StringDecoder.decode("", "")

        @JvmField
        val extraVideoUrl: String = StringDecoder.decode("", "")

        @JvmField
        val extraSceneId: String = StringDecoder.decode("", "")

        @JvmField
        val extraFromCompleted: String = StringDecoder.decode("", "")

        @JvmField
        val extraIsFromDraft: String = StringDecoder.decode("", "")

        @JvmField
        val extraSourceType: String = StringDecoder.decode("", "")

        @JvmField
        val sourceTypeValue: String = StringDecoder.decode("", "")

        /**
         * Starts the screen with the given source string, one fixed string extra and one boolean
         * extra set to true.
         */
        fun launch(activity: Activity, source: String) {
            val intent = Intent().apply {
                putExtra(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
                )
                putExtra(
                    StringDecoder.decode("", ""),
                    source
                )
                putExtra(
                    StringDecoder.decode("", ""),
                    true
                )
                setClass(activity, ImageMattingDetailActivity::class.java)
            }
            activity.startActivity(intent)
        }

        /**
         * Like launchWithExtras, but also passes uid. Null arguments are still put as extras, and
         * getStringExtra then returns null for them.
         */
        fun launchWithAllExtras(
            activity: Activity,
            uid: String?,
            templateId: String?,
            materialId: String? = null,
            itemId: String? = null,
            uiJson: String? = null,
            extraJson: String? = null,
            videoUrl: String? = null,
            sceneId: String? = null
        ) {
            val intent = Intent().apply {
                putExtra(
                    StringDecoder.decode("", ""),
                    uid
                )
                putExtra(
                    StringDecoder.decode("", ""),
                    templateId
                )
                putExtra(
                    StringDecoder.decode("", ""),
                    materialId
                )
                putExtra(
                    StringDecoder.decode("", ""),
                    itemId
                )
                putExtra(
                    StringDecoder.decode("", ""),
                    uiJson
                )
                putExtra(
                    StringDecoder.decode("", ""),
                    extraJson
                )
                putExtra(
                    StringDecoder.decode("", ""),
                    videoUrl
                )
                putExtra(
                    StringDecoder.decode("", ""),
                    sceneId
                )
                setClass(activity, ImageMattingDetailActivity::class.java)
            }
            activity.startActivity(intent)
        }

        /**
         * Starts the screen with only a fixed string extra and a true boolean extra, with no
         * template or material ids.
         */
        fun launchFromCache(activity: Activity) {
            val intent = Intent().apply {
                putExtra(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
                )
                putExtra(
                    StringDecoder.decode("", ""),
                    true
                )
                setClass(activity, ImageMattingDetailActivity::class.java)
            }
            activity.startActivity(intent)
        }

        /**
         * Every id and URL is optional. firstSetup treats the missing ones as null and loads only
         * the non-empty URLs.
         */
        fun launchWithExtras(
            activity: Activity,
            templateId: String?,
            materialId: String?,
            itemId: String? = null,
            uiJson: String? = null,
            extraJson: String? = null,
            videoUrl: String? = null,
            sceneId: String? = null
        ) {
            val intent = Intent().apply {
                putExtra(
                    StringDecoder.decode("", ""),
                    templateId
                )
                putExtra(
                    StringDecoder.decode("", ""),
                    materialId
                )
                putExtra(
                    StringDecoder.decode("", ""),
                    itemId
                )
                putExtra(
                    StringDecoder.decode("", ""),
                    uiJson
                )
                putExtra(
                    StringDecoder.decode("", ""),
                    extraJson
                )
                putExtra(
                    StringDecoder.decode("", ""),
                    videoUrl
                )
                putExtra(
                    StringDecoder.decode("", ""),
                    sceneId
                )
                setClass(activity, ImageMattingDetailActivity::class.java)
            }
            activity.startActivity(intent)
        }
    }
}
