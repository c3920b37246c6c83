/*
 * Runs each time the recent VIP record animation ends, alternating between two phases with
 * isWatchingAd. When isWatchingAd is true, it fills the banner from a random lamp entry, then
 * slides it from 0 to viewBlockHeight and fades it in. Otherwise it first waits in
 * recordAnimatorEndDelayed on the IO dispatcher, then slides from viewBlockHeight to twice that
 * and fades it out. Finally it flips the flag and restarts both animators.
 */
package com.quaronia.finevideo.ui.activity

import com.quaronia.finevideo.mvp.model.bean.RecentVipRecordResponse
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import unnamed.ImageLoader
import unnamed.StringDecoder
import java.util.Random

internal suspend fun VipActivity.onRecordAnimatorEnd(
    lamps: List<RecentVipRecordResponse.LampsBean>,
    viewBlockHeight: Int
) {
    // Stops a running fade so the new float values below take effect on a fresh start.
    recordAlphaAnimator?.cancel()
    if (isWatchingAd) {
        // lamps must not be empty, because Random.nextInt(0) throws IllegalArgumentException.
        val lampsBean = lamps[Random().nextInt(lamps.size)]
        ImageLoader.loadWithBackgroundColor(
            this@VipActivity,
            lampsBean.userHeadUrl,
            activityBinding.ivRecentVipRecordHead,
            true,
            false
        )
        //填充用户会员信息
        activityBinding.tvRecentVipRecordContent.text =
            "${lampsBean.userName.take(4)}${lampsBean.timeMinutes}${StringDecoder.decode("", "")}"
        activityBinding.tvRecentVipRecordRight.text =
            "${StringDecoder.decode("", "")}${lampsBean.vipPackage}"
        // The banner is reset to the top so the slide-in starts from 0; for example, with
        // viewBlockHeight 120 it moves 0 to 120 in, then 120 to 240 out.
        activityBinding.clRecentVipRecord.translationY = 0F
        recordTranslateAnimator?.setFloatValues(0F, viewBlockHeight.toFloat())
        recordAlphaAnimator?.setFloatValues(0F, 1F)
    } else {
        withContext(Dispatchers.IO) {
            recordAnimatorEndDelayed()
        }
        recordTranslateAnimator?.setFloatValues(
            viewBlockHeight.toFloat(), viewBlockHeight.toFloat() * 2
        )
        recordAlphaAnimator?.setFloatValues(1F, 0F)
    }
    //动画结束后重新开始
    isWatchingAd = !isWatchingAd
    recordAlphaAnimator?.start()
    recordTranslateAnimator?.start()
}
