/*
 * Shows a video full screen and plays it either from a local file or from a remote video id. The
 * intent supplies a remote id, a cover URL and a local id. With no remote id, the local id is
 * looked up in LitePal and the stored file path is played. Otherwise, a play request goes through
 * RetrofitHelper and the returned auth is given to the player. The request's disposable is kept so
 * onDestroy can cancel it before releasing the player, and onPause pauses playback.
 */
package com.quaronia.finevideo.ui.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.aliyun.vodplayer.media.AliyunPlayAuth
import com.gyf.immersionbar.ImmersionBar
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseActivity
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.bean.PlayRequest
import com.quaronia.finevideo.http.bean.PlayResponse
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import com.quaronia.finevideo.mvp.model.db.UploadVideo
import com.quaronia.finevideo.ui.widget.paly.DesPlayView
import com.quaronia.finevideo.utils.FileUtils
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.actvity_full_start.*
import org.litepal.LitePal
import unnamed.HttpCallback
import unnamed.StringDecoder

class FullPlayActivity : BaseActivity() {
    var disposable: Disposable? = null
    override fun getLayoutId(): Int {
        return R.layout.actvity_full_start
    }

    override fun getSensorEventId(): String? {
        return getString(R.string.sensor_event_id_my_play_full)
    }

    override fun getSensorTitle(): String? {
        return getString(R.string.sensor_title_my_play_full)
    }

    override fun getSensorExtra(): String? {
        return null
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this).reset().flymeOSStatusBarFontColor(R.color.white)
            .statusBarDarkFont(false, 0.2f).init()
    }

    override fun initViews(savedInstanceState: Bundle?) {
        video_view.setup(true, FileUtils.getCacheDir(), 3600, 50);
        video_view.setAutoPlay(true)
        val videoId = intent.getStringExtra(StringDecoder.decode("", ""))
        val videoCover = intent.getStringExtra(StringDecoder.decode("", ""))
        val localVideoId = intent.getStringExtra(StringDecoder.decode("", ""))
        // Clicking the top view closes the screen.
        video_view.mDesTopView?.setClickListener { finish() }
        // The player is fixed in full mode, so the full-screen toggle and the bottom progress
        // strip are hidden and only the bottom controls stay visible.
        video_view.mCurrentScreenMode = DesPlayView.ScreenMode.Full
        video_view.mBottomView?.mFullStateBtn?.visibility = View.GONE
        video_view.mBottomProgress?.visibility = View.GONE
        video_view.mBottomView?.visibility = View.VISIBLE
        video_view.mDesTopView?.topVisible = false
        video_view.coverUrl = videoCover

        // If there is no remote id and the local id is null or empty, nothing is played and the
        // screen stays open showing only the cover.
        if (videoId == null) {
            //播放本地未上传的视频
            if (!TextUtils.isEmpty(localVideoId)) {
                val uploadVideo =
                    LitePal.where(StringDecoder.decode("", ""), localVideoId).find(UploadVideo::class.java)
                // Only the first matching record is used; when none matches, the user is told the
                // video is not uploaded and the screen closes.
                if (uploadVideo.isNotEmpty()) {
                    val videoPath = uploadVideo[0].filePath
                    // A null file path is passed on as an empty string.
                    video_view.playLocal(videoPath ?: "")
                } else {
                    showToast(R.string.toast_video_no_upload)
                    finish()
                }

            }
        } else {
            // The disposable is kept so onDestroy can cancel a request that is still pending.
            disposable = RetrofitHelper.requestPlay(
                StringDecoder.decode("", ""),
                PlayRequest(videoId, localVideoId, 2),
                object : HttpCallback<HttpResult<PlayResponse>>() {
                    override fun onSuccess(result: HttpResult<PlayResponse>) {
                        val authBuilder = AliyunPlayAuth.AliyunPlayAuthBuilder()
                        // The vid comes from the response metadata, not from the intent extra.
                        authBuilder.setVid(result.data.videoMeta.videoId)
                        authBuilder.setPlayAuth(result.data.playAuth)
                        video_view.playWithAuth(authBuilder.build())
                    }
                })
        }
    }

    override fun onDestroy() {
        // Disposing before release keeps a late play response from reaching a released player.
        if (disposable != null && !disposable!!.isDisposed) {
            disposable!!.dispose()
        }
        video_view.release()
        super.onDestroy()
    }

    override fun onPause() {
        video_view.pause()
        super.onPause()
    }

    companion object {
        @JvmField
        val TAG: String = StringDecoder.decode("", "")
    }
}
