/*
 * Lets the user pick a photo, sends it with a template's three JSON URLs to the view model for
 * face fusion, and shows the results. The template arrives as an intent extra. initData stores it
 * in FuseFaceEditVM and opens the material picker at once. The picked file comes back through
 * onActivityResult into requestFuseFace. The view model's LiveData (loading, imagePath, imageList,
 * toastMessage, resultIntent, selectedIndex) drives the preview, the horizontal result list, the
 * loading overlay and the jump to FuseFaceResultActivity. Most actions first check
 * viewModel.isLoading() and only show a toast while a request is running.
 */
package com.quaronia.finevideo.module.fuseface.page

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.util.Base64
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.gyf.immersionbar.ImmersionBar
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseVBActivity
import com.quaronia.finevideo.databinding.ActivityFuseFaceEditBinding
import com.quaronia.finevideo.module.fuseface.vm.FuseFaceEditVM
import com.quaronia.finevideo.module.videoeffect.VideoEffectTrackInfo
import com.quaronia.finevideo.module.videoeffect.aiface.AIFacePreviewConvertListAdapter
import com.quaronia.finevideo.module.videoeffect.aiface.AIFacePreviewRemoveImgDialog
import com.quaronia.finevideo.module.videoeffect.preview.back.VideoEffectPreviewBackDialog
import com.quaronia.finevideo.module.wallpaper.NiceWallpaperPreviewActivity
import com.quaronia.finevideo.mvp.model.VideoDetailModel
import com.quaronia.finevideo.mvp.model.bean.LocalFile
import com.quaronia.finevideo.ui.activity.SelectMaterialActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.DensityUtils
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import unnamed.ScreenUtils
import unnamed.ImageLoader
import unnamed.Logger2
import unnamed.SdkLogger
import unnamed.StringDecoder
import unnamed.StringUtils2
import unnamed.ToastUtils
import unnamed.UserSessionManager
import unnamed.VideoEffectTracker
import unnamed.WallpaperHelper

/**
 * 换脸模板编辑页
 */
class FuseFaceEditActivity : BaseVBActivity<ActivityFuseFaceEditBinding, FuseFaceEditVM>() {

    /**
     * Created in initLoadingAnimator and null until then, so setLoadingVisible reaches it only
     * through safe calls.
     */
    private var loadingAnimator: ObjectAnimator? = null

    companion object {
        /**
         * The same key goes to trackButtonClick, trackPageView and onWallpaperSetResult, so every
         * event from this screen carries one page identifier.
         */
        @JvmField
        val pageTag = StringDecoder.decode("", "")
        // 页面标识用于埋点统计



        @JvmField
        val extraTemplateModel = StringDecoder.decode("", "")

        // 页面入口：启动换脸编辑页
        fun start(context: Context, videoDetailModel: VideoDetailModel) {
            // 触发入口操作
            context.startActivity(Intent().apply {
                // 传递逻辑参数
                putExtra(StringDecoder.decode("", ""), videoDetailModel)
                // The target class is set explicitly, and initData reads the model back with
                // getSerializableExtra.
                setClass(
                    context,
                    FuseFaceEditActivity::class.java
                )
            })
        }
    }

    /**
     * Built lazily on first use in initRecyclerView, then shared with the observers that push data
     * and selection into it.
     */
    private val listAdapter by lazy {
        AIFacePreviewConvertListAdapter()
    }

    override fun initData() {
        // A missing extra or one of another type goes to the else branch. That branch only shows a
        // toast and leaves videoDetail unset, so a later showCoverPreview passes a null cover URL.
        val videoDetailModel = intent.getSerializableExtra(extraTemplateModel)
        if (videoDetailModel != null && videoDetailModel is VideoDetailModel) {
            viewModel.videoDetail = videoDetailModel
            // A null category or template name becomes "" in its own field, but the combined label
            // interpolates both directly. So category "Pets" with a null template name gives
            // "Pets-null".
            VideoEffectTracker.setTrackInfo(
                VideoEffectTrackInfo(
                    videoDetailModel.templateLockType,
                    StringDecoder.decode("", ""),
                    videoDetailModel.categoryName ?: "",
                    videoDetailModel.templateName ?: "",
                    "${videoDetailModel.categoryName}-${videoDetailModel.templateName}",
                    videoDetailModel.templateId ?: ""
                )
            )
            trackPageView()
            // The picker opens right away, so the user lands in material selection before seeing
            // any result.
            selectMaterial()
        } else {
            ToastUtils.show(R.string.toast_get_template_detail_faild, this@FuseFaceEditActivity)
        }
    }

    override fun initListener() {
        initRecyclerView()
        // The animator is created before the loading observer below is registered, so
        // setLoadingVisible has an animator to start.
        initLoadingAnimator()
        // 绑定点击回调
        binding.ivBack.setOnClickListener {
            // 展示对话框
            onBackClick()
        }

        // 绑定点击回调
        binding.ivReplaceBtn.setOnClickListener {
            // 记录交互事件辅助统计
            trackButtonClick(StringDecoder.decode("", ""))
            // While a request is running, the tap is still tracked but only a toast is shown.
            if (viewModel.isLoading()) {
                ToastUtils.show(
                    StringDecoder.decode("", ""),
                    this@FuseFaceEditActivity
                )
                return@setOnClickListener
            }
            selectMaterial()
        }

        // 绑定点击回调
        binding.tvBtnSelectPictureToMake.setOnClickListener {
            // 记录交互事件辅助统计
            trackButtonClick(StringDecoder.decode("", ""))
            if (viewModel.isLoading()) {
                ToastUtils.show(
                    StringDecoder.decode("", ""),
                    this@FuseFaceEditActivity
                )
                return@setOnClickListener
            }
            selectMaterial()
        }

        // 绑定点击回调
        binding.tvBtnSetWallpaper.setOnClickListener {
            trackButtonClick(StringDecoder.decode("", ""))
            // getTempFilePath runs inside the coroutine, and withContext(Main) keeps the VIP check
            // and all UI work on the main thread.
            lifecycleScope.launch {
                val wallpaperPath = viewModel.getTempFilePath()
                withContext(Dispatchers.Main) {
                    // Only active VIP users set the wallpaper directly. Loading is raised so other
                    // guarded actions are refused until the helper's callback clears it. Other
                    // users get NiceWallpaperPreviewActivity with the same path.
                    if (UserSessionManager.isVipActive()) {
                        viewModel.setLoading(true)
                        WallpaperHelper.setWallpaper(
                            wallpaperPath,
                            true,
                            this@FuseFaceEditActivity
                        ) { success ->
                            viewModel.setLoading(false)
                            // Success and failure both go to onWallpaperSetResult, which marks
                            // isWallpaperApplied only on success.
                            this@FuseFaceEditActivity.onWallpaperSetResult(success)
                        }
                    } else {
                        NiceWallpaperPreviewActivity.start(
                            this@FuseFaceEditActivity, wallpaperPath
                        )
                    }
                }
            }
        }

        // 绑定点击回调
        binding.tvBtnMake.setOnClickListener {
            trackButtonClick(StringDecoder.decode("", ""))
            // Unlike the wallpaper button, this one is refused while loading.
            if (viewModel.isLoading()) {
                ToastUtils.show(
                    StringDecoder.decode("", ""),
                    this@FuseFaceEditActivity
                )
                return@setOnClickListener
            }
            viewModel.saveToLibrary()

        }


        // Each emission shows or hides the overlay and starts or cancels the progress animation
        // with it.
        viewModel.loading.observe(this@FuseFaceEditActivity) {
            setLoadingVisible(it)
        }
        viewModel.imagePath.observe(this@FuseFaceEditActivity) {
            // imagePath holds Base64 data, not a file path: it is decoded with NO_WRAP and the
            // bytes are loaded. An empty value returns to the cover and hides the action buttons.
            if (StringUtils2.isEmpty(it)) {
                showCoverPreview()
            } else {
                setActionButtonsVisible(true)
                // The 10 dp corner radius is converted with dpToPx; a margin of 0 rounds the image
                // edge itself.
                Glide.with(this@FuseFaceEditActivity)
                    .asBitmap()
                    .load(Base64.decode(it, Base64.NO_WRAP))
                    .transform(RoundedCornersTransformation(ScreenUtils.dpToPx(10f), 0))
                    .into(binding.ivPreview)
            }
        }
        viewModel.imageList.observe(this@FuseFaceEditActivity) {
            // 更新转换队列
            listAdapter.setNewData(it)
            // An emptied list, for example after deleting the last result, falls back to the
            // cover.
            if (it.isEmpty()) {
                showCoverPreview()
            }
        }
        viewModel.toastMessage.observe(this@FuseFaceEditActivity) {
            // 提示结果，并选中列表最后一项
            ToastUtils.show(it, this@FuseFaceEditActivity)
            // After any message, the last entry is selected (index 2 for three items); with no
            // results the cover is shown instead.
            val convertList = viewModel.imageList.value ?: arrayListOf()
            if (convertList.isNotEmpty()) {
                viewModel.selectImage(convertList.lastIndex)
            } else {
                showCoverPreview()
            }
        }
        viewModel.resultIntent.observe(this@FuseFaceEditActivity) {
            // 跳转结果页
            SdkLogger.d(FuseFaceEditVM.TAG, StringDecoder.decode("", ""))
            // The incoming intent keeps its extras and only gets a target class. Finishing
            // afterwards means back from the result page does not return here.
            it.setClass(this@FuseFaceEditActivity, FuseFaceResultActivity::class.java)
            startActivity(it)
            finish()
        }
        viewModel.selectedIndex.observe(this@FuseFaceEditActivity) {
            // Selection state lives in the view model; the adapter only mirrors it.
            listAdapter.setSelectedPosition(it)
        }
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .flymeOSStatusBarFontColor(R.color.black)
            .statusBarDarkFont(false)
            .statusBarColor(StringDecoder.decode("", ""))
            .fitsSystemWindows(true).init()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Only request code 1028 is handled. On cancel, an existing result stays, and the
            // cover returns only when no result image has been shown.
            1028 -> {
                when (resultCode) {
                    Activity.RESULT_CANCELED -> {
                        if (StringUtils2.isEmpty(viewModel.imagePath.value)) {
                            showCoverPreview()
                        }
                    }
                    Activity.RESULT_OK -> {
                        data?.let {
                            // The extra is cast to LocalFile without a type check, and a file with
                            // an empty path is ignored.
                            if (it.hasExtra(StringDecoder.decode("", ""))) {
                                (it.getSerializableExtra(StringDecoder.decode("", ""))
                                        as LocalFile).let { localFile ->
                                    if (StringUtils2.isNotEmpty(localFile.path)) {
                                        onLocalFileSelected(localFile)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private fun onLocalFileSelected(localFile: LocalFile) {
        // All three URLs come from the stored template.
        val configJsonUrl = viewModel.videoDetail?.configJsonUrl
        val uiJsonUrl = viewModel.videoDetail?.uiJsonUrl
        val extraJsonUrl = viewModel.videoDetail?.extraJsonUrl
        // 检查流程数据是否完整
        if (StringUtils2.isNotEmpty(localFile.path) && StringUtils2.isNotEmpty(configJsonUrl) && StringUtils2.isNotEmpty(
                uiJsonUrl
            ) && StringUtils2.isNotEmpty(extraJsonUrl)
        ) {
            viewModel.reportVideoEffect(
                StringDecoder.decode(
                    "",
                    ""
                )
            )
            // The picked photo replaces the cover right away and stays as the preview while the
            // request runs.
            Glide.with(binding.ivPreview)
                .asBitmap()
                .load(localFile.path)
                .into(binding.ivPreview)
            // requestFuseFace takes the ui URL before the config URL, the reverse of the order
            // they were read above.
            viewModel.requestFuseFace(
                localFile.path,
                uiJsonUrl!!,
                configJsonUrl!!,
                extraJsonUrl!!
            )
        } else {
            // Loading is cleared so the guards stop refusing actions, and all four values are
            // logged together.
            viewModel.setLoading(false)
            Logger2.e(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "") + localFile.path +
                        StringDecoder.decode("", "") + configJsonUrl +
                        StringDecoder.decode("", "") + uiJsonUrl +
                        StringDecoder.decode("", "") + extraJsonUrl
            )
        }
    }

    /**
     * 初始化Adapter
     */
    private fun initRecyclerView() {
        binding.rvConvertList.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            // 添加间距
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
                ) {
                    super.getItemOffsets(outRect, view, parent, state)
                    // Every item, the last included, gets a 10 dp right offset.
                    outRect.right = DensityUtils.dp2px(10, this@FuseFaceEditActivity)
                }
            })
            listAdapter.bindToRecyclerView(this)
            // Taps are refused while loading. Otherwise selection goes through the view model, and
            // the selectedIndex observer then updates the adapter.
            listAdapter.setOnItemClickListener { adapter, view, position ->
                if (viewModel.isLoading()) {
                    ToastUtils.show(
                        StringDecoder.decode("", ""),
                        context
                    )
                    return@setOnItemClickListener
                }
                viewModel.selectImage(position)
                // 切换预览图
            }
            // A long press is tracked first, then either refused with a toast or sent to a
            // confirmation dialog. Returning true in both cases marks the press as handled.
            listAdapter.setOnItemLongClickListener { adapter, view, position ->
                trackButtonClick(StringDecoder.decode("", ""))
                if (viewModel.isLoading()) {
                    ToastUtils.show(
                        StringDecoder.decode("", ""),
                        context
                    )
                    return@setOnItemLongClickListener true
                }
                AIFacePreviewRemoveImgDialog(this@FuseFaceEditActivity) {
                    // The position is captured at the long press and used for deletion only when
                    // the dialog confirms.
                    viewModel.deleteImage(position)
                }.show()
                return@setOnItemLongClickListener true

            }
        }
    }

    private fun initLoadingAnimator() {
        // A pbLoading property is animated from 0 to 9900. The listener divides by 100 with
        // integer division, so the label runs from 0% to 99% (4950 shows 49%) and never reads
        // 100%.
        loadingAnimator = ObjectAnimator.ofInt(
            binding.pbLoading,
            StringDecoder.decode("", ""),
            0, 990 * 10
        ).apply {
            addUpdateListener { animation ->
                val value = animation.animatedValue as Int / 100
                binding.tvLoadingProgress.text = "$value%"
            }
            // Over 5 seconds, accelerate-decelerate moves the label slowly at both ends and
            // fastest midway.
            duration = 5000L
            interpolator = AccelerateDecelerateInterpolator()
        }
    }

    /**
     * 设置壁纸结果回调
     */
    private fun onWallpaperSetResult(result: Boolean) {
        if (result) {
            ToastUtils.show(
                StringDecoder.decode("", ""),
                this@FuseFaceEditActivity
            )
            VideoEffectTracker.trackWallpaperResult(pageTag)
            // The flag is set only on success; failure just shows a toast.
            viewModel.isWallpaperApplied = true
        } else {
            ToastUtils.show(
                StringDecoder.decode("", ""),
                this@FuseFaceEditActivity
            )
        }
    }

    /**
     * 选择素材
     */
    private fun selectMaterial() {
        viewModel.reportVideoEffect(StringDecoder.decode("", ""))
        // The picker is started for a result, and its answer is read in onActivityResult.
        SelectMaterialActivity.startForResult(
            this@FuseFaceEditActivity,
            10
        )
    }

    /**
     * 展示封面预览图
     */
    private fun showCoverPreview() {
        // Cover state hides the action buttons, shows the select button and loads the template's
        // coverGifUrl into the preview.
        setActionButtonsVisible(false)
        val coverUrl = viewModel.videoDetail?.coverGifUrl
        ImageLoader.loadWebpFrames(this@FuseFaceEditActivity, coverUrl, binding.ivPreview, 10)
    }

    /**
     * 切换按钮区域显示状态
     */
    private fun setActionButtonsVisible(isVisible: Boolean) {
        // The two states exclude each other: either llBtnHandle or the single select-picture
        // button is visible, never both.
        if (isVisible) {
            binding.llBtnHandle.isVisible = true
            binding.tvBtnSelectPictureToMake.isVisible = false
        } else {
            binding.llBtnHandle.isVisible = false
            binding.tvBtnSelectPictureToMake.isVisible = true
        }
    }

    private fun setLoadingVisible(isShowLoading: Boolean) {
        if (isShowLoading) {
            binding.clLoading.visibility = View.VISIBLE
            // Each time the overlay is shown the animator is started again. Hiding cancels it
            // before the overlay goes.
            loadingAnimator?.start()
        } else if (!isShowLoading) {
            loadingAnimator?.cancel()
            binding.clLoading.visibility = View.GONE
        }
    }

    override fun onBackPressedSupport() {
        // System back takes the same path as the back icon, so it is ignored during loading too.
        onBackClick()
    }

    /**
     * 展示对话框
     */
    private fun onBackClick() {
        // While loading, back does nothing at all: no tracking and no dialog.
        if (viewModel.isLoading()) {
            return
        }
        trackButtonClick(StringDecoder.decode("", ""))
        // The dialog offers reselecting, which reopens the picker through selectMaterial, and has
        // its draft button disabled. Its fragment tag joins the view model TAG with a suffix.
        VideoEffectPreviewBackDialog.create(reselectCallback = {
            selectMaterial()
        }, disableDraftBtn = true).show(
            supportFragmentManager, FuseFaceEditVM.TAG + StringDecoder.decode(
                "",
                ""
            )
        )
    }

    /**
     * 记录交互事件辅助统计
     */
    private fun trackButtonClick(eventId: String) {
        // Every click event reuses the track info set in initData, with null and "" filling the
        // two middle arguments.
        VideoEffectTracker.trackClick(
            pageTag,
            eventId,
            null,
            "",
            VideoEffectTracker.getTrackInfo()
        )
    }

    private fun trackPageView() {
        // A page view is sent only when track info exists, and always with an empty eventCode.
        VideoEffectTracker.getTrackInfo()?.let {
            VideoEffectTracker.trackEvent(
                pageNo = pageTag,
                eventCode = "",
                trackInfo = it
            )
        }
    }
}
