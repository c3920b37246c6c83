/*
 * Shows a guide screen with two auto-scrolling image rows and a pulsing bottom button. Tapping the
 * button records an event, then waits on a permission request turned into a suspend call, and
 * opens the material picker only if permission is granted. When a picked LocalFile comes back, it
 * goes to AiEffectLauncher.launchHairStyleEdit with its own track info, and this screen closes.
 * The page-show, back and bottom-click events all share the trackInfo field. The button's endless
 * animator set is started from initListener and cancelled in onDestroy.
 */
package com.quaronia.finevideo.module.aieffect.hairstyle.page

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import com.gyf.immersionbar.ImmersionBar
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseVBActivity
import com.quaronia.finevideo.databinding.ActivityAiEffectHairStyleGuideBinding
import com.quaronia.finevideo.module.aieffect.common.AIEffectTrackInfo
import com.quaronia.finevideo.module.aieffect.hairstyle.AIEffectHairStyleGuideGalleryAdapter
import com.quaronia.finevideo.module.videoeffect.VideoEffectTrackInfo
import com.quaronia.finevideo.mvp.model.bean.LocalFile
import com.quaronia.finevideo.ui.activity.SelectMaterialActivity
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.launch
import unnamed.AiEffectLauncher
import unnamed.PermissionHelper
import unnamed.StringDecryptor
import unnamed.UserSessionManager
import unnamed.VideoEffectTracker

class AIEffectHairStyleGuideActivity: BaseVBActivity<ActivityAiEffectHairStyleGuideBinding, ViewModel>() {
    companion object {
        /**
         * Uses an explicit Intent with no extras, so callers need to pass nothing beyond the
         * launching activity.
         */
        fun start(activity: Activity) {
            activity.startActivity(Intent().apply {
                setClass(activity, AIEffectHairStyleGuideActivity::class.java)
            })
        }
    }

    /**
     * Lazy, so the first access in startButtonAnimation creates it; if onDestroy reaches it first,
     * an empty set is created just to be cancelled.
     */
    private val mAnimatorSet: AnimatorSet by lazy { AnimatorSet() }

    /**
     * Each event call converts this with VideoEffectTrackInfo.fromAIEffectTrackInfo at the time of
     * the event rather than storing a converted copy.
     */
    private val trackInfo = AIEffectTrackInfo(
        0,
        StringDecryptor.decrypt("", ""),
        StringDecryptor.decrypt("", ""),
        StringDecryptor.decrypt("", "")
    )

    override fun onPageShow() {
        // The session flag is set before the page-show event is recorded.
        UserSessionManager.setFlagTrue()
        VideoEffectTracker.trackEvent(
            StringDecryptor.decrypt("", ""),
            VideoEffectTrackInfo.fromAIEffectTrackInfo(trackInfo),
            null
        )
    }

    override fun initListener() {
        initStatusBar()
        initGallery()
        mVb.ivBtnBack.setOnClickListener {
            // The event is recorded before finish so it is sent while the activity is still alive.
            VideoEffectTracker.trackEvent(
                StringDecryptor.decrypt("", ""),
                VideoEffectTrackInfo.fromAIEffectTrackInfo(trackInfo),
                null
            )
            finish()
        }
        mVb.ivBtnBottom.setOnClickListener {
            trackBottomClick()
            // Runs in lifecycleScope because checkPermission suspends until one of
            // PermissionHelper's callbacks fires.
            lifecycleScope.launch {
                if (checkPermission()) {
                    SelectMaterialActivity.startForResult(this@AIEffectHairStyleGuideActivity, 7)
                }
            }
        }
        startButtonAnimation()
    }

    override fun initStatusBar() {
        ImmersionBar.with(this)
            .flymeOSStatusBarFontColor(R.color.white)
            .statusBarDarkFont(false, 0.2f)
            .transparentStatusBar()
            .keyboardEnable(true)
            .init()
    }

    /**
     * The grant callback resumes with true and the deny callback with false. If neither is ever
     * called, the coroutine stays suspended, and resuming a second time would throw
     * IllegalStateException.
     */
    private suspend fun checkPermission() = suspendCoroutine<Boolean> {continuation ->
        PermissionHelper.requestPermissions(this,
            listOf(StringDecryptor.decrypt("", "")),
            StringDecryptor.decrypt("", ""),
            { -> continuation.resume(true) },
            { _ -> continuation.resume(false) },
            true
        )
    }

    private fun initGallery() {
        val res = resources ?: return
        // Each gallery array is read twice: getIntArray only supplies the entry count, and the
        // TypedArray supplies the resource ids, where getResourceId gives 0 for an entry that is
        // not a resource.
        val lineArray0 = res.getIntArray(R.array.aiEffectHairStyleGuideGalleryLine0)
        val imagesArray0 = res.obtainTypedArray(R.array.aiEffectHairStyleGuideGalleryLine0)
        val urlsLine0 = mutableListOf<Int>()
        for (element in lineArray0.indices) {
            urlsLine0.add(imagesArray0.getResourceId(element, 0))
        }
        // TypedArray objects are pooled, so this one is recycled once all ids have been copied out
        // and is not read afterwards.
        imagesArray0.recycle()
        mVb.rvGalleryLine0.run {
            adapter = AIEffectHairStyleGuideGalleryAdapter(urlsLine0)
            setScrollStep(2, 0)
            startPolling()
        }
        val lineArray1 = res.getIntArray(R.array.aiEffectHairStyleGuideGalleryLine1)
        val imagesArray1 = res.obtainTypedArray(R.array.aiEffectHairStyleGuideGalleryLine1)
        val urlsLine1 = mutableListOf<Int>()
        for (element in lineArray1.indices) {
            urlsLine1.add(imagesArray1.getResourceId(element, 0))
        }
        imagesArray1.recycle()

        mVb.rvGalleryLine1.run {
            adapter = AIEffectHairStyleGuideGalleryAdapter(urlsLine1)
            setScrollStep(-2, 0)
            startPolling()
        }
    }

    // Endless pulsing animation on the bottom button
    private fun startButtonAnimation() {
        // With REVERSE and INFINITE, each animator goes from 0.95 to 1.0 in 300 ms and back in
        // another 300 ms, so one full pulse takes 600 ms and repeats forever.
        val firstAnimator = ObjectAnimator.ofFloat(mVb.ivBtnBottom, StringDecryptor.decrypt("", ""), 0.95f, 1.0f).apply {
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            duration = 300L
        }
        val secondAnimator = ObjectAnimator.ofFloat(mVb.ivBtnBottom, StringDecryptor.decrypt("", ""), 0.95f, 1.0f).apply {
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            duration = 300L
        }

        // Both animators start together with identical timing, so they stay in step; since they
        // never end, the set runs until cancelled.
        mAnimatorSet.playTogether(firstAnimator, secondAnimator)
        mAnimatorSet.start()
    }

    private fun trackBottomClick() {
        VideoEffectTracker.trackEvent(
            StringDecryptor.decrypt("", ""),
            VideoEffectTrackInfo.fromAIEffectTrackInfo(trackInfo),
            null
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result is acted on only when all four checks pass; any other result is ignored and
        // the guide stays open.
        if (requestCode == 1028 && resultCode == Activity.RESULT_OK && data != null && data.hasExtra(StringDecryptor.decrypt("", ""))) {
            // The value is cast without a check, so a missing or non-LocalFile extra throws here
            // instead of being skipped.
            val file = data.getSerializableExtra(StringDecryptor.decrypt("", "")) as LocalFile
            // A separate track info is built for the edit page, leaving trackInfo unchanged.
            val nextPageTrackInfo = AIEffectTrackInfo(
                0,
                StringDecryptor.decrypt("", ""),
                StringDecryptor.decrypt("", ""),
                StringDecryptor.decrypt("", "")
            )
            AiEffectLauncher.launchHairStyleEdit(
                this@AIEffectHairStyleGuideActivity,
                file,
                nextPageTrackInfo,
                "",
                "",
            )
            // The guide finishes after launching the editor, so back does not return to it.
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The set repeats indefinitely, so it has to be cancelled here or it would keep animating
        // the button view after destruction.
        mAnimatorSet.cancel()
    }
}
