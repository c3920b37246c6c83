/*
 * Shows a live camera preview, takes one photo, shows it for review, and saves it to the photo
 * album once storage permission is granted. The confirm button does two jobs, and which one
 * depends on whether the review image is visible. When it is not, the button takes a picture. The
 * camera listener keeps the result in pendingResult, shows it, and switches the icon. Retake
 * undoes all of that. When the review image is visible, confirm decodes the stored result again
 * and passes it to handleCapture. That method checks permission, shows an explanation dialog once,
 * and then saves and closes the screen.
 */
package com.obbetor.camera

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Matrix
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ImageUtils
import com.gyf.immersionbar.ImmersionBar
import com.obbetor.camera.substitute.R
import com.obbetor.camera.substitute.databinding.HuayangActivityShootBinding
import com.obbetor.camera.base.BaseSubstituteActivity
import com.quaronia.substitute.common.permission.PermissionPreTipsDialog
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.PictureResult
import com.otaliastudios.cameraview.controls.Facing
import kotlinx.coroutines.launch
import unnamed.PermissionHelper
import unnamed.ToastHelper
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class HuayangCameraShootActivity : BaseSubstituteActivity<HuayangActivityShootBinding>(),
    View.OnClickListener {

    /**
     * Set after the first explanation dialog, so later confirms go straight to the system
     * permission request; it starts false again only in a new activity instance.
     */
    private var tipShown = false
    /**
     * Holds the capture between review and confirm; retake clears it, and confirm decodes it again
     * instead of reusing the bitmap on screen.
     */
    private var pendingResult: PictureResult? = null
    private val permissions: List<String> = listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).flymeOSStatusBarFontColor(com.quaronia.substitute.R.color.black)
            .statusBarDarkFont(true, 0.2f) //原理：如果当前设备支持状态栏字体变色，会设置状态栏字体为黑色，
            .transparentStatusBar()
            .init()
        binding.ivBack.setOnClickListener(this)
        binding.tvRetake.setOnClickListener(this)
        binding.ivConfirm.setOnClickListener(this)
        // Ties opening and closing the camera to this activity's lifecycle.
        binding.cameraView.setLifecycleOwner(this)
        binding.cameraView.addCameraListener(object : CameraListener() {
            override fun onPictureTaken(result: PictureResult) {
                super.onPictureTaken(result)
                pendingResult = result
                // If decoding fails, the screen stays in preview mode even though pendingResult is
                // already set.
                result.toBitmap { bitmap ->
                    if (bitmap == null) return@toBitmap
                    var shown: Bitmap = bitmap
                    if (binding.cameraView.facing == Facing.FRONT) { //自拍镜像显示
                        // Scaling by (-1, 1) around the centre flips horizontally: for a 1080 px
                        // width, cx is 540, so x = 0 maps to 1080. Only the displayed copy is
                        // flipped; the saved image is decoded from the result unflipped.
                        shown = bitmap.mirrorBitmap(-1f, 1f, bitmap.width / 2f,
                            bitmap.height / 2f)
                    }
                    //显示图片
                    binding.ivResult.setImageBitmap(shown)
                    binding.ivResult.visibility = View.VISIBLE
                    binding.tvRetake.visibility = View.VISIBLE
                    binding.ivConfirm.setImageResource(R.mipmap.huayang_ic_done)
                }
            }
        })
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_back -> {
                finish()
            }
            R.id.tv_retake -> {
                binding.ivResult.visibility = View.GONE
                binding.tvRetake.visibility = View.GONE
                binding.ivConfirm.setImageResource(R.mipmap.huayang_img_main_tab_camera)
                pendingResult = null
            }
            R.id.iv_confirm -> {
                // The review image's visibility serves as the screen's state: hidden means
                // preview, visible means a capture is waiting to be saved.
                if (binding.ivResult.visibility != View.VISIBLE) {
                    binding.cameraView.takePicture()
                    return
                }
                pendingResult?.toBitmap { bitmap ->
                    handleCapture(bitmap)
                }
            }
        }
    }

    private suspend fun checkPermission(): Boolean {
        // Turns the helper's grant and deny callbacks into a suspending result: true on grant,
        // false on deny.
        return suspendCoroutine { continuation ->
            PermissionHelper.requestPermissions(this, permissions, PERMISSION_TIP, {
                continuation.resume(true)
            }, {
                continuation.resume(false)
            }, true)
        }
    }

    private fun Bitmap.mirrorBitmap(x: Float, y: Float, cx: Float, cy: Float): Bitmap {
        val m = Matrix()
        m.postScale(x, y, cx, cy)
        //以 (cx, cy) 为中心缩放，x 为 -1 时水平镜像
        return Bitmap.createBitmap(this, 0, 0, width, height, m, true)
    }

    private fun saveToAlbum(bitmap: Bitmap) {
        // save2Album returns null when saving fails; the screen then stays open so the user can
        // tap confirm again.
        if (ImageUtils.save2Album(bitmap, Bitmap.CompressFormat.PNG) == null) {
            Toast.makeText(this, "保存失败, 请重试", Toast.LENGTH_SHORT).show()
            return
        }
        Toast.makeText(this, "保存成功", Toast.LENGTH_SHORT).show()
        finish()
    }

    private fun requestPermission(afterGrantedTask: () -> Unit) {
        // Runs in lifecycleScope, so the wait ends if the activity is destroyed; a denial does
        // nothing visible here.
        lifecycleScope.launch {
            if (checkPermission()) {
                afterGrantedTask()
            }
        }
    }

    /**
     * Order: a missing bitmap closes the screen; granted permission saves at once; otherwise the
     * first attempt explains why first, and later attempts request directly.
     */
    private fun handleCapture(bitmap: Bitmap?) {
        if (bitmap == null) {
            ToastHelper.show("拍照结果异常, 请重试", this)
            finish()
            return
        }
        when {
            PermissionHelper.hasPermissions(permissions) -> {
                saveToAlbum(bitmap)
                return
            }
            !tipShown -> {
                PermissionPreTipsDialog.show(
                    this,
                    PERMISSION_TIP
                ) {
                    requestPermission { saveToAlbum(bitmap) }
                }
                // Set right after the dialog is shown, before the user answers it.
                tipShown = true
                return
            }
            else -> requestPermission { saveToAlbum(bitmap) }
        }
    }

    companion object {

        const val REQUEST_CODE = 2020

        const val PERMISSION_TIP = "保存图片需要授予相册存储权限，用于App保存图片至您的多媒体内容库中"

        fun start(activity: Activity) {
            val intent = Intent()
            intent.setClass(activity, HuayangCameraShootActivity::class.java)
            // The caller can match the returned result by REQUEST_CODE (2020).
            activity.startActivityForResult(intent, REQUEST_CODE)
        }
    }
}
