/*
 * Shows a single wallpaper full-screen and lets the user set it. The screen is opened either with
 * a media path (plus optional filter info) or with a wallpaper item; both travel as Intent extras.
 * initView registers observers on the view model's live data first and calls loadFromIntent last,
 * so every later update finds its observer in place. The set-wallpaper button calls saveImage.
 * Progress, errors and the final outcome come back through the processing, errorMessage and
 * saveResult streams.
 */
package com.obbetor.camera.tab2

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.gyf.immersionbar.ImmersionBar
import com.obbetor.camera.base.BaseSubstituteActivity
import com.obbetor.camera.substitute.R
import com.obbetor.camera.substitute.databinding.HuayangCameraActivityWallpaperDeatilBinding
import com.obbetor.camera.tab2.bean.HyCameraWallpaperFilterInfo
import com.obbetor.camera.tab2.bean.HyCameraWallpaperItemInfo
import com.obbetor.camera.tab2.vm.HuayangCameraWallpaperDetailVM
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

/**
 * 壁纸详情
 */
class HuayangCameraWallpaperDetailActivity : BaseSubstituteActivity<HuayangCameraActivityWallpaperDeatilBinding>() {
    /**
     * The extra keys are private, so callers build the Intent through startWithMedia or start
     * rather than by hand.
     */
    companion object {
        // 传递媒体路径
        private const val KEY_WALLPAPER_MEDIA_PATH = "key_wallpaper_media_path"
        // 传递壁纸过滤信息
        private const val KEY_WALLPAPER_FILTER_INFO = "key_wallpaper_filter_info"
        // 传递壁纸item
        private const val KEY_WALLPAPER_ITEM_INFO = "key_wallpaper_item_info"

        /**
         * 启动详情页
         */
        fun startWithMedia(context: Context, mediaPath: String, info: HyCameraWallpaperFilterInfo? = null) {
            val intent = Intent(context, HuayangCameraWallpaperDetailActivity::class.java)
            intent.putExtra(KEY_WALLPAPER_MEDIA_PATH, mediaPath)
            // The filter extra is only written when info is non-null; reading it back yields null
            // when absent.
            info?.apply {
                intent.putExtra(KEY_WALLPAPER_FILTER_INFO, info)
            }
            context.startActivity(intent)
        }

        /**
         * 启动详情页
         */
        fun start(context: Context, wallpaperItemInfo: HyCameraWallpaperItemInfo) {
            val intent = Intent(context, HuayangCameraWallpaperDetailActivity::class.java)
            // putExtra needs the item to be Serializable or Parcelable to pick an overload.
            intent.putExtra(KEY_WALLPAPER_ITEM_INFO, wallpaperItemInfo)
            context.startActivity(intent)
        }
    }

    /**
     * viewmodel
     */
    private val viewModel by lazy {
        getViewModel(HuayangCameraWallpaperDetailVM::class.java) as HuayangCameraWallpaperDetailVM
    }


    override fun initView(savedInstanceState: Bundle?) {
        // Makes the status bar transparent with light text so the wallpaper shows beneath it.
        ImmersionBar.with(this)
            .flymeOSStatusBarFontColor(R.color.white)
            .statusBarDarkFont(false, 0.2f)
            .transparentStatusBar()
            .keyboardEnable(true)
            .init()

        binding.backButton.setOnClickListener {
            finish()
        }

        // 设置壁纸
        binding.setWallpaperButton.setOnClickListener {
            // The activity is passed as the Context used for saving.
            viewModel.saveImage(this)
        }

        // 保存结果
        viewModel.saveResult.observe(this) {
            if (it) {
                ToastUtils.showShort("壁纸设置成功")
            } else {
                ToastUtils.showShort("壁纸设置失败")
            }
        }

        // 错误信息
        viewModel.errorMessage.observe(this) {
            ToastUtils.showShort(it)
        }

        // 是否正在处理
        viewModel.processing.observe(this) {
            if (it) {
                // The loading overlay covers the screen while processing is true and is removed
                // entirely, not just hidden, when false.
                binding.loadingView.visibility = View.VISIBLE
            } else {
                binding.loadingView.visibility = View.GONE
            }
        }

        // 处理后图片地址
        viewModel.processedPath.observe(this) {
            // This and the wallpaperItem observer both load into wallpaperImage, so whichever
            // update arrives last is shown.
            Glide.with(this)
                .load(it)
                .centerCrop()
                .into(binding.wallpaperImage)
        }

        // 壁纸item
        viewModel.wallpaperItem.observe(this) {
            // The designer section is only revealed for the item route. A screen opened by media
            // path keeps the layout's default visibility for it.
            binding.infoLayout.visibility = View.VISIBLE
            binding.designerText.text = it.designer

            Glide.with(this)
                .load(it.wallpaper_img)
                .centerCrop()
                .into(binding.wallpaperImage)

            Glide.with(this)
                .load(it.designer_head)
                .transform(RoundedCorners(100))
                .into(binding.designerHeadImage)
        }

        // 初始化壁纸信息
        viewModel.loadFromIntent(intent)
    }
}
