/*
 * Shows the finished baby prediction: the result image, the parents' round avatars and a girl/boy
 * toggle, with a save button that closes the screen with RESULT_OK. On launch, initView hands the
 * intent to the view model, and the screen then reacts to the view model's LiveData: info, loading
 * state, failure messages and newly converted preview paths. Result paths are cached per gender in
 * the view model's girlImagePath and boyImagePath. A tap on a gender whose cached file exists
 * switches the preview locally, and any other tap asks the view model for a new face fusion.
 * selectGirl in the view model is the one selection state that the styling, caching and saving all
 * read.
 */
package com.obbetor.camera.babypredict

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.gyf.immersionbar.ImmersionBar
import com.quaronia.finevideo.module.making.bean.BabyPredictInfo as HuayangCameraBabyPredictInfo
import com.obbetor.camera.babypredict.vm.HuayangCameraBabyPredictCompletedVM
import com.obbetor.camera.base.BaseSubstituteActivity
import com.obbetor.camera.substitute.R
import com.obbetor.camera.substitute.databinding.HuayangCameraActivityBabyPredictCompletedBinding
import com.obbetor.camera.utils.NiceFileUtils
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import unnamed.DensityUtils
import unnamed.GlideUtils
import unnamed.StringUtils2
import unnamed.ToastUtils

class HuayangCameraBabyPredictCompletedActivity :
    BaseSubstituteActivity<HuayangCameraActivityBabyPredictCompletedBinding>(), View.OnClickListener {

    private val loadingDialog by lazy { HuayangCameraBabyPredictLoadingDialog(this) }
    private val babyPredictToast by lazy { HuayangCameraBabyPredictToast(this) }
    /**
     * Obtained lazily through the base class's getViewModel, so it is first created on first use,
     * which is in initView.
     */
    private val viewModel: HuayangCameraBabyPredictCompletedVM by lazy {
        getViewModel(HuayangCameraBabyPredictCompletedVM::class.java)
    }

    /**
     * A null info means the data could not be parsed, and only a toast is shown. A parent avatar
     * is made visible only when its path is non-empty and the file exists on disk; otherwise its
     * view keeps the visibility it had.
     */
    private fun showCompletedInfo(info: HuayangCameraBabyPredictInfo?) {
        if (info != null) {
            // 加载结果图
            val completedFilePath = info.completedFilePath
            // Rounded preview with 8dp corners on all four sides, converted to pixels for this
            // screen's density.
            GlideUtils.loadRoundedImage(
                this,
                completedFilePath,
                binding.ivPreview,
                Color.parseColor("#F6F5F7"),
                DensityUtils.dp2px(8, this),
                0,
                RoundedCornersTransformation.CornerType.ALL
            )
            // 加载父亲头像
            if (StringUtils2.isNotEmpty(info.fatherFilePath)) {
                val fatherFilePath = info.fatherFilePath!!
                if (NiceFileUtils.isFileExists(fatherFilePath)) {
                    GlideUtils.loadCircleImage(this, fatherFilePath, binding.ivFatherPreview, true)
                    binding.ivFatherPreview.visibility = View.VISIBLE
                }
            }
            // 加载母亲头像
            if (StringUtils2.isNotEmpty(info.motherFilePath)) {
                val motherFilePath = info.motherFilePath!!
                if (NiceFileUtils.isFileExists(motherFilePath)) {
                    GlideUtils.loadCircleImage(this, motherFilePath, binding.ivMotherPreview, true)
                    binding.ivMotherPreview.visibility = View.VISIBLE
                }
            }
        } else {
            babyPredictToast.showToast("模板信息解析失败, 请返回重试~")
        }
    }

    /**
     * Both checks compare against the dialog's current state, so repeated true or false values
     * neither stack popups nor dismiss a dialog that is not showing.
     */
    private fun handleLoadingState(loading: Boolean) {
        if (loading && !loadingDialog.isShowing) {
            loadingDialog.showPopupWindow()
        } else if (!loading && loadingDialog.isShowing) {
            loadingDialog.dismiss()
        }
    }

    /**
     * Every message on the view model's toastLiveData ends the screen, not just a failure in one
     * step.
     */
    private fun showFailure(message: String) {
        ToastUtils.showToast(message, this)
        finish()
    }

    /**
     * Called for each converted result. The styling is refreshed first, then the path, which may
     * be null, is cached under whichever gender selectGirl names when the result arrives, and is
     * shown as the preview.
     */
    private fun onPreviewPathChanged(path: String?) {
        updateGenderSelection()
        // 缓存当前性别对应的结果图路径
        if (viewModel.selectGirl) {
            viewModel.girlImagePath = path
        } else {
            viewModel.boyImagePath = path
        }
        // 预览图
        GlideUtils.loadRoundedImage(
            this,
            path,
            binding.ivPreview,
            Color.parseColor("#F6F5F7"),
            DensityUtils.dp2px(8, this),
            0,
            RoundedCornersTransformation.CornerType.ALL
        )
    }

    /**
     * The order is: status bar, click listeners, LiveData observers, then loading from the intent,
     * so results from loadInfoFromIntent reach the handlers. The final updateGenderSelection
     * styles the toggle for the starting value of selectGirl.
     */
    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .flymeOSStatusBarFontColor(R.color.white)
            .statusBarDarkFont(false)
            .transparentStatusBar()
            .keyboardEnable(true)
            .init()
        binding.ivBack.setOnClickListener(this)
        binding.flGirl.setOnClickListener(this)
        binding.flBoy.setOnClickListener(this)
        binding.ivSave.setOnClickListener(this)
        viewModel.getInfoLiveData().observe(this, ::showCompletedInfo)
        viewModel.loadingState.observe(this, ::handleLoadingState)
        viewModel.toastLiveData.observe(this, ::showFailure)
        viewModel.convertResultLiveData.observe(this, ::onPreviewPathChanged)
        viewModel.loadInfoFromIntent(intent)
        updateGenderSelection()
    }

    /**
     * Styles one tab as selected (background drawable, white text, selected icon) and the other as
     * unselected (transparent background, unselected color and icon). For example, with selectGirl
     * true, flGirl gets the girl drawable and tvBoy gets the boy unselected color.
     */
    fun updateGenderSelection() {
        if (viewModel.selectGirl) {
            binding.flGirl.setBackgroundResource(R.drawable.hycamera_bg_baby_predict_girl_selected)
            binding.tvGirl.setTextColor(Color.WHITE)
            binding.tvGirl.setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.mipmap.hycamera_ic_baby_predict_girl_selected,
                0,
                0,
                0
            )
            binding.flBoy.setBackgroundColor(Color.TRANSPARENT)
            binding.tvBoy.setTextColor(ContextCompat.getColor(this, R.color.hycamera_color_boy_unselect))
            binding.tvBoy.setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.mipmap.hycamera_ic_baby_predict_boy_unselect,
                0,
                0,
                0
            )
        } else {
            binding.flBoy.setBackgroundResource(R.drawable.hycamera_bg_baby_predict_boy_selected)
            binding.tvBoy.setTextColor(Color.WHITE)
            binding.tvBoy.setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.mipmap.hycamera_ic_baby_predict_boy_selected,
                0,
                0,
                0
            )
            binding.flGirl.setBackgroundColor(Color.TRANSPARENT)
            binding.tvGirl.setTextColor(ContextCompat.getColor(this, R.color.hycamera_color_girl_unselect))
            binding.tvGirl.setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.mipmap.hycamera_ic_baby_predict_girl_unselect,
                0,
                0,
                0
            )
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_back -> {
                onBackPressed()
            }

            // If the girl result is already cached and its file exists, the switch is local and no
            // request is sent. Otherwise selectGirl is left as it is here, and a fusion is
            // requested with true.
            R.id.fl_girl -> {
                if (StringUtils2.isNotEmpty(viewModel.girlImagePath) && NiceFileUtils.isFileExists(viewModel.girlImagePath!!)) {
                    viewModel.selectGirl = true
                    updateGenderSelection()
                    GlideUtils.loadRoundedImage(
                        this,
                        viewModel.girlImagePath,
                        binding.ivPreview,
                        Color.parseColor("#F6F5F7"),
                        DensityUtils.dp2px(8, this),
                        0,
                        RoundedCornersTransformation.CornerType.ALL
                    )
                } else {
                    viewModel.requestImageFaceFusion(true)
                }
            }

            // Same as the girl branch with the flags reversed: a cached, existing boy file is
            // shown at once, otherwise a fusion is requested with false.
            R.id.fl_boy -> {
                if (StringUtils2.isNotEmpty(viewModel.boyImagePath) && NiceFileUtils.isFileExists(viewModel.boyImagePath!!)) {
                    viewModel.selectGirl = false
                    updateGenderSelection()
                    GlideUtils.loadRoundedImage(
                        this,
                        viewModel.boyImagePath,
                        binding.ivPreview,
                        Color.parseColor("#F6F5F7"),
                        DensityUtils.dp2px(8, this),
                        0,
                        RoundedCornersTransformation.CornerType.ALL
                    )
                } else {
                    viewModel.requestImageFaceFusion(false)
                }
            }

            // Saves only the image for the current selection, and only if its file exists. If
            // neither check passes, the tap does nothing and shows no message.
            R.id.iv_save -> {
                if (
                    viewModel.selectGirl
                    && StringUtils2.isNotEmpty(viewModel.girlImagePath)
                    && NiceFileUtils.isFileExists(viewModel.girlImagePath!!)
                ) {
                    // The success toast, RESULT_OK and finish follow the save call straight away,
                    // and return stops the boy check from running.
                    viewModel.saveGirlImage()
                    ToastUtils.showToast("保存成功", this)
                    setResult(RESULT_OK)
                    finish()
                    return
                }
                if (
                    viewModel.selectGirl.not()
                    && StringUtils2.isNotEmpty(viewModel.boyImagePath)
                    && NiceFileUtils.isFileExists(viewModel.boyImagePath!!)
                ) {
                    viewModel.saveBoyImage()
                    ToastUtils.showToast("保存成功", this)
                    setResult(RESULT_OK)
                    finish()
                }
            }
        }
    }

    /**
     * The extra key and the request code are shared with callers, so a caller matches REQUEST_CODE
     * in its result handling.
     */
    companion object {
        const val EXTRA_BABY_PREDICT_INFO_JSON = "babyPredictInfoJson"
        const val REQUEST_CODE = 0x440

        /**
         * Puts the JSON in the intent under EXTRA_BABY_PREDICT_INFO_JSON and starts for a result.
         * This intent is the one initView later passes to loadInfoFromIntent.
         */
        fun start(activity: Activity, babyPredictInfoJson: String) {
            val intent = Intent()
            intent.putExtra(EXTRA_BABY_PREDICT_INFO_JSON, babyPredictInfoJson)
            intent.setClass(activity, HuayangCameraBabyPredictCompletedActivity::class.java)
            activity.startActivityForResult(intent, REQUEST_CODE)
        }
    }
}
