/*
 * Builds a picture from a background image, a foreground image and portrait elements, then saves
 * it as a JPEG. initView wires the clicks and view model observers and loads images from the
 * launch extras. A picked file comes back through onActivityResult, which either sends it to the
 * view model for segmentation or uses it as the background. The view model's resultImage then
 * reaches cvImage through onImageFileReady, loadImage and loadImageInto. The converting and
 * hasError flags on the view model are shared between the click handlers, onActivityResult and the
 * Glide callback, and they decide which path a file takes. Saving unselects the element, hides the
 * controls, captures flImage, asks for storage permission and writes the file, and the controls
 * come back in either permission callback.
 */
package com.obbetor.camera.tab1

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.gyf.immersionbar.ImmersionBar
import com.obbetor.camera.base.BaseSubstituteActivity
import com.obbetor.camera.substitute.R
import com.obbetor.camera.substitute.databinding.HuayangCameraActivityTab1DetailBinding
import com.obbetor.camera.tab1.vm.HuayangCameraTab1DetailVM
import com.obbetor.camera.view.CenterToast
import com.quaronia.business.bean.ClonedVideoDetailResponse
import com.quaronia.finevideo.ui.widget.stickerview.ImageMattingView
import com.quaronia.substitute.common.LocalFile
import java.io.File
import java.io.FileOutputStream
import unnamed.ImageLoader
import unnamed.ActivityInitHelper
import unnamed.BitmapElement as MattingInput
import com.bumptech.glide.request.transition.Transition
import unnamed.BitmapLoadTarget

class HuayangCameraTab1DetailActivity : BaseSubstituteActivity<HuayangCameraActivityTab1DetailBinding>(), View.OnClickListener, ImageMattingView.OnReplaceClickCallBack {
    /**
     * Created on first access in initView. Its converting and hasError flags carry state from a
     * click to the later result callbacks.
     */
    private val viewModel by lazy { getViewModel(HuayangCameraTab1DetailVM::class.java) }

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .flymeOSStatusBarFontColor(R.color.white)
            .statusBarDarkFont(false, 0.2f)
            .transparentStatusBar()
            .init()
        binding.apply {
            ivBack.setOnClickListener(this@HuayangCameraTab1DetailActivity)
            ivPlaceholder.setOnClickListener(this@HuayangCameraTab1DetailActivity)
            tvConfirm.setOnClickListener(this@HuayangCameraTab1DetailActivity)
            flLoading.setOnClickListener(this@HuayangCameraTab1DetailActivity)
            cvImage.setOnReplaceClickCallBack(this@HuayangCameraTab1DetailActivity)
        }
        // Each LiveData drives one UI reaction. loading toggles the overlay, videoDetail fills in
        // missing images, errorMessage shows a toast and resultImage adds a portrait element.
        viewModel.loading.observe(this) { loading ->
            onLoadingChanged(loading)
        }
        viewModel.videoDetail.observe(this) { videoDetail ->
            bindPreviewImages(videoDetail)
        }
        viewModel.errorMessage.observe(this) { message ->
            showToast(message)
        }
        viewModel.resultImage.observe(this) { imageUrl ->
            onImageFileReady(imageUrl)
        }
        // Images from the launch extras take priority. bindPreviewImages loads a detail URL only
        // when the matching extra is null or empty, so these loads are not overwritten.
        val backgroundUrl = intent.getStringExtra(BACKGROUND_URL_KEY)
        val foregroundUrl = intent.getStringExtra(FOREGROUND_URL_KEY)
        ActivityInitHelper.init(this)
        binding.cvImage.needAutoUnSelect = false
        backgroundUrl.takeUnless { it.isNullOrEmpty() }?.let {
            ImageLoader.load(this, it, binding.ivBackgroundImage)
        }
        foregroundUrl.takeUnless { it.isNullOrEmpty() }?.let {
            ImageLoader.load(this, it, binding.ivForegroundImage)
        }
    }

    private fun hideLoading() {
        binding.ivLoading.clearAnimation()
        binding.flLoading.visibility = View.GONE
    }

    /**
     * Asks for read and write storage access. On grant, the bitmap is saved on the calling thread
     * and onSaved receives the path, or null if saving failed. If building or sending the request
     * throws, the exception is printed and neither callback runs.
     */
    private fun checkPermissionAndSave(
        context: Context,
        bitmap: Bitmap,
        title: String,
        onSaved: (String?) -> Unit,
        onDenied: () -> Unit
    ) {
        try {
            PermissionUtils.permission(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ).callback(object : PermissionUtils.SimpleCallback {
                override fun onGranted() {
                    val path = saveBitmapToFile(context, bitmap, title)
                    onSaved(path)
                }

                override fun onDenied() {
                    onDenied.invoke()
                }
            }).request()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * For title "1234" this gives <DCIM>/diy/1234.jpg. The mkdirs result is ignored, so a missing
     * directory only surfaces as an exception when the stream is opened.
     */
    private fun buildOutputPath(title: String): String {
        val separator = File.separator
        val dir = File(PathUtils.getExternalDcimPath() + separator + "diy")
        dir.mkdirs()
        return dir.absolutePath + separator + title + ".jpg"
    }

    /**
     * Writes at JPEG quality 100, and use closes the stream even when compress throws. The bitmap
     * is recycled once written, so the caller must not draw it again. Any exception gives null.
     */
    private fun saveBitmapToFile(context: Context, bitmap: Bitmap, title: String): String? {
        try {
            val dirName = buildOutputPath(title)

            FileOutputStream(dirName).use { file ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, file)
                file.flush()
            }
            if (!bitmap.isRecycled) {
                bitmap.recycle()
            }
            // Let the media scanner pick up the new image so it shows in the gallery
            val uri = Uri.parse("file://$dirName")
            context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri))
            return dirName
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Unselecting first keeps the selection decoration out of the capture. The current time in
     * milliseconds gives each save a distinct file name.
     */
    private fun saveImage() {
        binding.apply {
            cvImage.unSelectElement()
            ivBack.visibility = View.GONE
            tvConfirm.visibility = View.INVISIBLE
            // This bitmap is owned by the save path from here on and is recycled after it is
            // written.
            val bitmap = DataParseModel.captureViewBitmap(this@HuayangCameraTab1DetailActivity, flImage)
            checkPermissionAndSave(
                this@HuayangCameraTab1DetailActivity,
                bitmap,
                "${System.currentTimeMillis()}",
                {
                    ivBack.visibility = View.VISIBLE
                    tvConfirm.visibility = View.VISIBLE
                    if (it.isNullOrEmpty()) {
                        ToastUtils.showShort("制作失败，请重试")
                    } else {
                        CenterToast(this@HuayangCameraTab1DetailActivity).show("保存成功")
                    }
                },
                {
                    ToastUtils.showShort("请授予存储权限")
                    ivBack.visibility = View.VISIBLE
                    tvConfirm.visibility = View.VISIBLE
                },
            )
        }
    }

    /**
     * Clearing first stops a running animation, so repeated calls restart it instead of stacking.
     * The linear interpolator keeps a constant rate.
     */
    private fun showLoading() {
        binding.ivLoading.clearAnimation()
        val animation: Animation = AnimationUtils.loadAnimation(this, R.anim.anim_loading)
        val lin = LinearInterpolator()
        animation.interpolator = lin
        binding.ivLoading.startAnimation(animation)
        binding.flLoading.visibility = View.VISIBLE
    }

    /**
     * flLoading is registered here but has no branch, so taps on the visible overlay are consumed
     * without any action.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_back -> {
                finish()
            }
            R.id.iv_placeholder -> {
                // Clearing both flags sends the next picked file to segmentation, and its result
                // goes through the unSelectElement branch.
                viewModel.converting = false
                viewModel.hasError = false
                selectMaterial()
            }
            R.id.tv_confirm -> {
                // Saving needs at least one portrait element on cvImage.
                if (binding.cvImage.elementList.isNotEmpty()) {
                    saveImage()
                } else {
                    ToastUtils.showShort("至少添加一张人脸图片噢~")
                }
            }
        }
    }

    /**
     * The adjust, flip and copy callbacks do nothing in this screen.
     */
    override fun onAdjustClick() {
    }

    override fun onFlipClick() {
    }

    override fun onDeleteClick(elementCount: Int) {
        // The selected element is deleted only while more than one remains. At one or fewer, the
        // user is asked to keep at least one portrait.
        if (elementCount > 1) {
            binding.cvImage.deleteElement()
        } else {
            ToastUtils.showShort("至少保留一个人像噢~")
        }
    }

    override fun onCopyClick() {
    }

    /**
     * converting = true makes the next segmentation result replace the selected element instead of
     * being added beside it.
     */
    override fun onReplaceClick() {
        viewModel.converting = true
        viewModel.hasError = false
        selectMaterial()
    }

    /**
     * Accepts only request code 1028 with RESULT_OK and a LocalFile extra, and only while the
     * activity is still alive.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val localFile = data?.getSerializableExtra("localFile")
        if (1028 == requestCode && resultCode == Activity.RESULT_OK && localFile != null && !isDestroyed && !isFinishing) {
            // This cast throws if the extra is a different Serializable type.
            localFile as LocalFile
            if (localFile.path.isNotEmpty() && FileUtils.isFileExists(localFile.path)) {
                // Tracing the condition: converting true goes to segmentation. converting false
                // with hasError false also goes to segmentation. Only converting false with
                // hasError true loads the file directly as the background.
                if (viewModel.converting || !viewModel.hasError) {
                    showLoading()
                    viewModel.requestSegmentPortraitPic(localFile.path)
                } else {
                    ImageLoader.load(this, localFile.path, binding.ivBackgroundImage)
                    ToastUtils.showShort("添加背景成功~")
                }
            }
        }
    }

    private fun onLoadingChanged(loading: Boolean) {
        if (loading) {
            showLoading()
        } else {
            hideLoading()
        }
    }

    /**
     * Acts as a fallback. videoUrl fills the background and uiJsonUrl fills the foreground, each
     * only when its launch extra was null or empty. A null detail changes nothing.
     */
    private fun bindPreviewImages(videoDetail: ClonedVideoDetailResponse?) {
        if (videoDetail != null) {
            val backgroundUrl = intent.getStringExtra(BACKGROUND_URL_KEY)
            val foregroundUrl = intent.getStringExtra(FOREGROUND_URL_KEY)
            if (videoDetail.videoUrl.isNotEmpty() && backgroundUrl.isNullOrEmpty()) {
                ImageLoader.load(this, videoDetail.videoUrl, binding.ivBackgroundImage)
            }
            if (videoDetail.uiJsonUrl.isNotEmpty() && foregroundUrl.isNullOrEmpty()) {
                ImageLoader.load(this, videoDetail.uiJsonUrl, binding.ivForegroundImage)
            }
        }
    }

    private fun showToast(message: String?) {
        ToastUtils.showShort(message)
    }

    private fun onImageFileReady(imageUrl: String?) {
        // The overlay is hidden even when the result is null, empty or not an existing file, so
        // the spinner cannot stay up after a failed conversion.
        hideLoading()
        if (!imageUrl.isNullOrEmpty() && FileUtils.isFileExists(imageUrl)) {
            loadImage(imageUrl)
        }
    }

    /**
     * Queues the load on cvImage's message queue, so it runs after work already pending there,
     * such as layout.
     */
    private fun loadImage(imageUrl: String, replace: Boolean = false) {
        binding.cvImage.post {
            loadImageInto(imageUrl, replace)
        }
    }

    /**
     * The replace argument is passed on to the element. The view model's converting flag, read
     * when the bitmap arrives, decides whether the selected element is removed first. Resetting
     * converting means only this one result replaces, and later results are added.
     */
    private fun loadImageInto(url: String, replace: Boolean) {
        Glide.with(this)
            .asBitmap()
            .load(url)
            .into(object : BitmapLoadTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    super.onResourceReady(resource, transition)
                    val matting = MattingInput(this@HuayangCameraTab1DetailActivity, resource, resource.width, resource.height, replace)
                    // The placeholder is hidden as soon as any element exists.
                    binding.ivPlaceholder.visibility = View.GONE
                    if (viewModel.converting) {
                        binding.cvImage.removeSelectedElement()
                        binding.cvImage.addElement(matting)
                        viewModel.converting = false
                    } else {
                        binding.cvImage.unSelectElement()
                        binding.cvImage.addElement(matting)
                    }
                }
            })
    }

    companion object {
        const val BACKGROUND_URL_KEY = "backgroundUrl"
        const val FOREGROUND_URL_KEY = "foregroundUrl"
        const val STICKER_URL_KEY = "stickerUrl"

        /**
         * Null arguments are stored as null extras, and initView skips those as well as empty
         * ones.
         */
        fun start(
            activity: Activity,
            backgroundUrl: String? = null,
            foregroundUrl: String? = null,
            stickerUrl: String? = null
        ) {
            val intent = Intent()
            intent.putExtra(BACKGROUND_URL_KEY, backgroundUrl)
            intent.putExtra(FOREGROUND_URL_KEY, foregroundUrl)
            intent.putExtra(STICKER_URL_KEY, stickerUrl)
            intent.setClass(activity, HuayangCameraTab1DetailActivity::class.java)
            activity.startActivity(intent)
        }
    }
}
