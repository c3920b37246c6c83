/*
 * Names the calls between the image template detail page and its presenter. Tags gives the integer
 * codes that tell results apart.
 */
package unnamed

import android.app.Activity
import com.quaronia.finevideo.mvp.model.bean.HttpResult

/** The image template detail page and its presenter, and the codes its results arrive under. */
object ImageDetailContract {

    /**
     * onResult's arg is one of the Tags codes, and response is the parsed server answer for that
     * request.
     */
    interface HttpResultCallback {
        fun onResult(arg: Int, response: HttpResult<*>)
        fun getActivity(): Activity?
        fun showLoading()
        fun hideLoading()
        fun showToast(message: String?)
    }

    interface Presenter {
        fun loadTemplateDetail(id: String, type: Int)
        fun loadProductDetail()
        fun recordVideo(
            videoId: String, title: String, coverUrl: String, type: Int, viewCount: String, videoType: Int,
            templateSource: Int, categoryName: String, templateIndex: Int, width: Int, height: Int
        )
    }

    /**
     * The codes are 1 for template detail, 2 for product detail and 3 for merge. Only the first
     * two have top-level accessors.
     */
    object Tags {
        @JvmStatic fun templateDetail(): Int = 1
        @JvmStatic fun productDetail(): Int = 2
        @JvmStatic fun merge(): Int = 3
    }

    @JvmStatic fun templateDetailCode(): Int = Tags.templateDetail()
    @JvmStatic fun productDetailCode(): Int = Tags.productDetail()
}
