/*
 * Shows a preview screen for one photo-effect type, then hands a picked file to the edit screen.
 * The type travels as a serializable extra under KEY_TYPE. initView and onActivityResult each read
 * it again and fall back to JPCARTOON_HEAD when it is absent. initView turns the type's numeric
 * code into a title and a pair of preview images. When another activity returns RESULT_OK with a
 * "localFile" extra, the edit activity is opened with that file and the same type.
 */
package com.obbetor.camera.playway.page

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.gyf.immersionbar.ImmersionBar
import com.obbetor.camera.base.BaseSubstituteActivity
import com.obbetor.camera.playway.bean.HuayangCameraPlayWayItemType
import com.obbetor.camera.substitute.R
import com.obbetor.camera.substitute.databinding.HuayangCameraAcitivityPlayWayPreviewBinding
import com.quaronia.substitute.common.LocalFile

class HuayangCameraPlayWayPreviewActivity :
    BaseSubstituteActivity<HuayangCameraAcitivityPlayWayPreviewBinding>() {

    companion object {

        const val KEY_TYPE = "key_type"

        /**
         * The enum is passed through putExtra as a Serializable, which is why both readers below
         * use getSerializableExtra and cast it back.
         */
        fun start(context: Context, type: HuayangCameraPlayWayItemType) {
            val intent = Intent(context, HuayangCameraPlayWayPreviewActivity::class.java)
            intent.putExtra(KEY_TYPE, type)
            context.startActivity(intent)
        }

    }

    override fun initView(bundle: Bundle?) {
        ImmersionBar.with(this)
            .flymeOSStatusBarFontColor(R.color.white)
            .statusBarDarkFont(true, 0.2f)
            .transparentStatusBar()
            .keyboardEnable(true)
            .init()
        binding.btnSelect.setOnClickListener { this.selectMaterial() }

        // 数据准备
        val type =
            intent.getSerializableExtra(KEY_TYPE) as HuayangCameraPlayWayItemType? ?: HuayangCameraPlayWayItemType.JPCARTOON_HEAD
        var previewBgId = R.mipmap.hycamera_bg_play_way_comic_avatar_preview
        var previewId = R.mipmap.hycamera_img_play_way_comic_avatar_preview_main
        // The images start as the comic-avatar pair, so code 0 only needs to set the title. Any
        // code outside 0 to 3 keeps the comic images and leaves the title as the layout defines
        // it.
        when (type.type) {
            0 -> {
                binding.tvTitle.text = "漫画脸"
            }

            1 -> {
                binding.tvTitle.text = "年龄变换"
                previewBgId = R.mipmap.hycamera_bg_play_way_age_generation_preview
                previewId = R.mipmap.hycamera_img_play_way_age_generation_preview_main
            }

            2 -> {
                binding.tvTitle.text = "异性变换"
                previewBgId = R.mipmap.hycamera_bg_play_way_swap_gender_preview
                previewId = R.mipmap.hycamera_img_play_way_swap_gender_preview_main
            }

            3 -> {
                binding.tvTitle.text = "智能变美"
                previewBgId = R.mipmap.hycamera_bg_play_way_pretty_preview
                previewId = R.mipmap.hycamera_img_play_way_pretty_preview_main
            }
        }
        binding.layoutPreviewBg.setBackgroundResource(previewBgId)
        binding.ivPreviewMain.setImageResource(previewId)
        binding.ivBack.setOnClickListener {
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both the result code and the "localFile" extra are required before anything happens. The
        // type is read again from this activity's own intent with the same fallback as initView,
        // so the editor gets the type the preview showed.
        if (resultCode == Activity.RESULT_OK) {
            data?.getSerializableExtra("localFile")?.let {
                HuayangCameraPlayWayEditActivity.start(this,
                    it as LocalFile, (intent.getSerializableExtra(KEY_TYPE) ?: HuayangCameraPlayWayItemType.JPCARTOON_HEAD) as HuayangCameraPlayWayItemType)
            }
        }
    }
}
