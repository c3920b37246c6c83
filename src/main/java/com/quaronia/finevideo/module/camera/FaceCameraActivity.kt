/*
 * Runs a camera screen that captures one photo, has the view model compress it, shows it for
 * confirmation and, once a face check passes, returns it to the caller as a LocalFile with
 * RESULT_OK. Two panels alternate: clPreview for shooting and clConfirm for reviewing. Back,
 * retake, a failed compression or a failed check each return to the preview. The camera listener
 * feeds compressFile, compressResult switches the panels, and confirm triggers checkAIFaceValid,
 * whose checkResult drives the spinner and the finish.
 */
package com.quaronia.finevideo.module.camera

import android.animation.Animator
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.fragment.app.Fragment
import com.gyf.immersionbar.ImmersionBar
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseVBActivity
import com.quaronia.finevideo.databinding.ActivityFaceCameraBinding
import com.quaronia.finevideo.module.camera.dialog.NoFaceDetectedDialog
import com.quaronia.finevideo.module.camera.vm.FaceCameraVM
import com.quaronia.finevideo.mvp.model.bean.LocalFile
import com.otaliastudios.cameraview.controls.Facing
import com.otaliastudios.cameraview.controls.Mode
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.PictureResult
import java.io.File
import unnamed.StringDecoder
import unnamed.VideoEffectTracker
import unnamed.StringUtils2

/**
 * onClick handles the five buttons registered in initListener. The view model keeps the compressed
 * path and the results shared across callbacks.
 */
class FaceCameraActivity :
    BaseVBActivity<ActivityFaceCameraBinding, FaceCameraVM>(), View.OnClickListener {

    companion object {

        private val EXTRA_AUTO_START = StringDecoder.decode("", "")

        /**
         * Does nothing when the fragment has no activity. Otherwise it launches from the host
         * activity with request code 1042, so the result comes back through that activity.
         */
        fun start(fragment: Fragment, completeFinish: Boolean = true) {
            Intent().apply {
                putExtra(StringDecoder.decode("", ""), completeFinish)
            }.run {
                fragment.activity?.let {
                    setClass(it, FaceCameraActivity::class.java)
                    it.startActivityForResult(this, 1042)
                }
            }
        }
    }

    /**
     * Created in initData and null before that, so showLoading then only changes visibility.
     */
    private var loadingAnimator: Animator? = null

    /**
     * Every capture is written to this same name in cacheDir, so each new shot reuses the previous
     * path.
     */
    private val fileName = StringDecoder.decode("", "")

    /**
     * On the confirm panel, back returns to the preview instead of leaving. Only from the preview
     * does it fall through to the base handling. The event is tracked in both cases, and the elvis
     * return only skips tracking when there is no track info.
     */
    override fun onBackPressedSupport() {
        if (getBinding().clPreview.visibility == View.VISIBLE) {
            super.onBackPressedSupport()
        } else {
            getBinding().clPreview.visibility = View.VISIBLE
            getBinding().clConfirm.visibility = View.GONE
        }
        VideoEffectTracker.trackEvent(StringDecoder.decode("", ""), VideoEffectTracker.currentTrackInfo() ?: return, null)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            com.obbetor.camera.R.id.iv_back -> {
                this.onBackPressedSupport()
            }

            R.id.iv_shoot -> {
                // Taps in video mode or during a capture are ignored, so captures cannot overlap.
                if (getBinding().pvPreview.mode == Mode.VIDEO) {
                    return
                }
                if (getBinding().pvPreview.isTakingPicture) {
                    return
                }
                getBinding().pvPreview.takePicture()
                VideoEffectTracker.trackEvent(StringDecoder.decode("", ""), VideoEffectTracker.currentTrackInfo() ?: return, null)
            }

            R.id.iv_overturn -> {
                // The flag is read before it is flipped: true switches to the back camera, false
                // switches to the front, and each tap inverts it.
                if (getViewModel().faceCheckEnabled) {
                    getBinding().pvPreview.setFacing(Facing.BACK)
                } else {
                    getBinding().pvPreview.setFacing(Facing.FRONT)
                }
                getViewModel().faceCheckEnabled = getViewModel().faceCheckEnabled.not()
            }

            R.id.iv_change -> {
                getBinding().clPreview.visibility = View.VISIBLE
                getBinding().clConfirm.visibility = View.GONE
                VideoEffectTracker.trackEvent(StringDecoder.decode("", ""), VideoEffectTracker.currentTrackInfo() ?: return, null)
            }

            com.obbetor.camera.R.id.iv_confirm -> {
                // The spinner stays up until checkResult arrives, and that observer hides it.
                showLoading(true)
                getViewModel().checkAIFaceValid()
                VideoEffectTracker.trackEvent(StringDecoder.decode("", ""), VideoEffectTracker.currentTrackInfo() ?: return, null)
            }
        }
    }

    override fun initData() {
        getViewModel().saveToDatabase = intent.getBooleanExtra(EXTRA_AUTO_START, true)
        //这里初始化loading的动画
        initLoadingAnimator()
        VideoEffectTracker.trackEvent(StringDecoder.decode("", ""), VideoEffectTracker.currentTrackInfo() ?: return, null)
    }

    override fun initListener() {
        getBinding().ivBack.setOnClickListener(this)
        getBinding().ivShoot.setOnClickListener(this)
        getBinding().ivOverturn.setOnClickListener(this)
        getBinding().ivChange.setOnClickListener(this)
        getBinding().ivConfirm.setOnClickListener(this)
        getBinding().pvPreview.setLifecycleOwner(this)
        getBinding().pvPreview.addCameraListener(object : CameraListener() {
            override fun onPictureTaken(picture: PictureResult) {
                super.onPictureTaken(picture)
                val captureFile = File(cacheDir, fileName)
                // A null file means nothing was saved, so compression is skipped and the preview
                // panel stays.
                picture.toFile(captureFile) {
                    if (it != null) {
                        getViewModel().compressFile(it)
                    }
                }
            }
        })

        getViewModel().compressResult.observe(this) {
            // True means compressedPath holds the compressed image, which is decoded for the
            // confirm panel. False drops back to the preview for another shot.
            if (it) {
                getBinding().ivImagePreview.setImageBitmap(
                    BitmapFactory.decodeFile(getViewModel().compressedPath)
                )
                getBinding().clConfirm.visibility = View.VISIBLE
                getBinding().clPreview.visibility = View.GONE
            } else {
                getBinding().clPreview.visibility = View.VISIBLE
                getBinding().clConfirm.visibility = View.GONE
            }
        }

        getViewModel().checkResult.observe(this) {
            if (it.isSuccess) {
                VideoEffectTracker.currentTrackInfo()?.let { info ->
                    VideoEffectTracker.trackEvent(StringDecoder.decode("", ""), info, null)
                }
                // Rotation is reset to 0 so the done icon sits upright, not at the angle where the
                // spin was cancelled.
                this.loadingAnimator?.cancel()
                getBinding().ivLoading.setImageResource(R.mipmap.ic_face_camera_done)
                getBinding().ivLoading.rotation = 0f
                getBinding().tvLoading.text = StringDecoder.decode("", "")
                // The done state shows for 1000 ms before finishing. If compressedPath is null by
                // then, the loading panel stays and the activity does not finish.
                getBinding().ivLoading.postDelayed({
                    val filePath = getViewModel().compressedPath
                    if (filePath != null) {
                        this.showLoading(false)
                        val captureImageFile = File(filePath)
                        finishWithResult(
                            LocalFile(
                                path = captureImageFile.absolutePath,
                                size = captureImageFile.length(),
                                createTime = captureImageFile.lastModified()
                            )
                        )
                    }
                }, 1000)
            } else {
                // On failure the spinner always hides. The dialog and its event appear only when
                // the message has text; otherwise the confirm panel simply stays.
                this.showLoading(false)
                if (StringUtils2.hasText(it.message)) {
                    VideoEffectTracker.currentTrackInfo()?.let { info ->
                        VideoEffectTracker.trackEvent(StringDecoder.decode("", ""), info, it.message)
                    }
                    //弹出弹窗
                    NoFaceDetectedDialog(
                        this
                    ) {
                        // Dismissing the dialog returns to the preview for a retake. The labelled
                        // return skips only the tracking call.
                        getBinding().clPreview.visibility = View.VISIBLE
                        getBinding().clConfirm.visibility = View.GONE
                        VideoEffectTracker.trackEvent(
                            StringDecoder.decode("", ""),
                            VideoEffectTracker.currentTrackInfo() ?: return@NoFaceDetectedDialog,
                            null
                        )
                    }.showPopupWindow()
                }
            }
        }
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .flymeOSStatusBarFontColor(R.color.white)
            .statusBarDarkFont(false)
            .transparentStatusBar()
            // 设置软键盘弹起时不遮挡布局
            .keyboardEnable(true)
            .init()
    }

    /**
     * Returns the file under RESULT_OK to the caller that used request code 1042 in start.
     */
    private fun finishWithResult(file: LocalFile) {
        val result = Intent()
        result.putExtra(StringDecoder.decode("", ""), file)
        setResult(Activity.RESULT_OK, result)
        finish()
    }

    // loading显示动画
    private fun initLoadingAnimator() {
        // The value runs from 0 to 360 every 1000 ms and restarts at 0 without end. Linear
        // interpolation keeps the rate at a steady 360 per second, with no easing at the restart.
        loadingAnimator = ObjectAnimator.ofFloat(
            /* target = */ getBinding().ivLoading,
            StringDecoder.decode("", ""),
            /* ...values = */ 0f,
            360f
        ).apply {
            duration = 1_000
            repeatCount = ObjectAnimator.INFINITE
            repeatMode = ObjectAnimator.RESTART
            interpolator = LinearInterpolator()
        }
    }

    /**
     * Cancelling leaves the icon at whatever angle it reached, which is why the success path
     * resets rotation itself.
     */
    private fun showLoading(isShow: Boolean) {
        if (isShow) {
            getBinding().clLoading.visibility = View.VISIBLE
            loadingAnimator?.start()
        } else if (!isShow) {
            loadingAnimator?.cancel()
            getBinding().clLoading.visibility = View.GONE
        }
    }
}
