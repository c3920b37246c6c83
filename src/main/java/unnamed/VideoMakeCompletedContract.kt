package unnamed

import android.app.Activity
import com.quaronia.finevideo.http.bean.UpdateUserPoint
import com.quaronia.finevideo.http.bean.VideoListRequest
import com.quaronia.finevideo.mvp.model.bean.HttpResult

/**
 * 制作完成页: what its presenter asks of the server, and what it reports back to the page.
 */
interface VideoMakeCompletedContract {

    interface View {
        /**
         * A request's answer; requestId tells which: 9 finished task, 8 completed notice,
         * 7 recommended videos, 6 user point update, 4 product detail.
         */
        fun onRequestResult(requestId: Int, result: HttpResult<*>)

        /** The recommended videos could not be loaded. */
        fun showLoadFailed()

        fun showToast(message: String?)

        fun showLoadingDialog(message: String?)

        fun dismissLoadingDialog()

        fun getActivityContext(): Activity
    }

    interface Presenter {
        fun requestFinishedTask(taskId: String)

        fun notifyTaskCompleted(templateId: String, isHaveWaterMask: Int)

        fun addMakeNum(templateId: String)

        fun loadRecommendVideos(videoListRequest: VideoListRequest)

        fun updateUserPoint(updateUserPoint: UpdateUserPoint)

        fun loadProductDetail()
    }
}
