/*
 * Crop step of a face-change flow: a picture path and a target size arrive as intent extras,
 * defaulting to 544×960. The picture is shown in a ClipView sized to fit the container, and the
 * select button crops it to the target size. The cropped file's path is kept in picPath and sent
 * with the size to SelectPicActivity under request code 1020. A RESULT_OK reply carrying the
 * expected extra is passed straight back to this screen's caller. The cropped file is deleted when
 * a new crop replaces it, when closePage runs and in onDestroy.
 */
package com.quaronia.finevideo.ui.activity

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseActivity
import com.quaronia.finevideo.ui.widget.ClipView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import java.io.File
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.request.target.ViewTarget
import unnamed.Logger
import unnamed.ViewHelper
import unnamed.StringDecryptor

/**
 * Description: 分割换脸
 *
 */
class ChangeFaceActivity : BaseActivity(), View.OnClickListener {
    var clipView: ClipView? = null
    /**
     * Stays null until Glide delivers the image; the select button crops only once it is set.
     */
    var picBitmap: Bitmap? = null
    /**
     * Path of the last cropped file; deletePicFile removes that file and then clears this field.
     */
    var picPath: String? = null

    // 目标宽度
    var targetWidth = 0

    // 目标高度
    var targetHeight = 0

    /**  重置剪裁状态，删除剪裁图片  */
    override fun closePage() {
        super.closePage()
        deletePicFile()
    }


    /**
     * Runs from a post on the container so the container has been measured; computeFitSize turns
     * its height, the target size and 24f into [width, height], which sizes both fl_material and
     * the ClipView. A null path is passed on as an empty string.
     */
    private fun layoutCropView(path: String?) {
        val flContainer = findViewById<FrameLayout>(R.id.fl_container)!!
        // 根据容器高度计算适配尺寸
        val adaptSize = ViewHelper.computeFitSize(flContainer.measuredHeight, targetWidth, targetHeight, 24f)
        val flMaterial = findViewById<FrameLayout>(R.id.fl_material)!!
        flMaterial.layoutParams.width = adaptSize[0]
        flMaterial.layoutParams.height = adaptSize[1]
        loadCropImage(path ?: "", adaptSize[0], adaptSize[1])
    }

    private fun loadCropImage(path: String, width: Int, height: Int) {
        val layoutParams = FrameLayout.LayoutParams(width, height)
        layoutParams.gravity = Gravity.CENTER
        // Each call adds a new ClipView to fl_material, centered at the computed size.
        clipView = ClipView(getActivityContext())
        val flMaterial = findViewById<FrameLayout>(R.id.fl_material)!!
        flMaterial.addView(clipView, layoutParams)

        // Glide decodes the file as a Bitmap into a ViewTarget on the ClipView; load failures and
        // clears are ignored, so on failure picBitmap stays null.
        com.bumptech.glide.Glide.with(this)
            .asBitmap()
            .load(path)
            .into(object : ViewTarget<ClipView, Bitmap>(clipView!!) {
                override fun onLoadFailed(errorDrawable: Drawable?) {}
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    picBitmap = resource
                    clipView?.setImageBitmap(resource)
                }

                override fun onLoadCleared(placeholder: Drawable?) {}
            })
    }

    private fun deletePicFile() {
        picPath?.let {
            val picFile = File(it)
            // The file is deleted, and picPath cleared, only if the file still exists.
            if (picFile.exists()) {
                picFile.delete()
                Logger.d(StringDecryptor.decrypt("", ""))
                picPath = null
            }
        }
    }

    override fun getLayoutId() = R.layout.activity_change_face

    override fun initViews(savedInstanceState: Bundle?) {

        // Without extras the target size is 544 wide by 960 high.
        targetWidth = intent.getIntExtra(StringDecryptor.decrypt("", ""), 544)
        targetHeight = intent.getIntExtra(StringDecryptor.decrypt("", ""), 960)
        val initPicPath = intent.getStringExtra(StringDecryptor.decrypt("", ""))

        findViewById<Button>(R.id.btn_select_pic)!!.setOnClickListener(this)
        setTitleBarColor(ContextCompat.getColor(this, R.color.textColor_f5))
        // Deferred with post so the layout runs after the container has a measured height.
        findViewById<FrameLayout>(R.id.fl_container)!!.post {
            layoutCropView(initPicPath)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request 1020 with RESULT_OK and the expected extra closes this screen, forwarding
        // the same data Intent; any other reply leaves it open.
        if (requestCode == 1020 && resultCode == RESULT_OK) {
            data?.let {
                if (it.hasExtra(StringDecryptor.decrypt("", ""))) {
                    setResult(RESULT_OK, data)
                    finish()
                }
            }
        }
    }


    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        when(v?.id) {
            com.obbetor.camera.R.id.btn_select_pic -> {
                showLoading()
                picBitmap?.let {
                    // crop receives the bitmap and target size and returns the saved file's path
                    // through the callback, and launchSelectPic hides the loading indicator.
                    clipView?.crop(it, targetWidth, targetHeight) { path ->
                        launchSelectPic(path)
                    }
                }
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    private fun launchSelectPic(path: String) {
        // Removes the previous crop before storing the new path, so at most one crop file is
        // tracked at a time.
        deletePicFile()
        this.picPath = path
        hideLoading()
        val intent = Intent(this@ChangeFaceActivity, SelectPicActivity::class.java)
        intent.putExtra(StringDecryptor.decrypt("", ""), path)
        intent.putExtra(StringDecryptor.decrypt("", ""), targetWidth)
        intent.putExtra(StringDecryptor.decrypt("", ""), targetHeight)
        launchForResult(intent, 1020)
    }

    override fun onDestroy() {
        super.onDestroy()
        deletePicFile()
    }

    override fun getPageTitle() = getString(R.string.title_change_face)

    override fun getStatusBarColorRes() = R.color.textColor_f5

    override fun getSensorTitle(): String = getString(R.string.sensor_title_change_face)

    override fun getSensorEventId(): String = getString(R.string.sensor_event_id_change_face)

}
