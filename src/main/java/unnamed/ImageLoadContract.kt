package unnamed

import android.app.Activity

/**
 * The local image picker pages and the presenter that reads the device's images: results arrive
 * through onResult, type 1 being the images grouped by folder.
 */
interface ImageLoadContract {

    interface View {
        fun <T> onResult(type: Int, result: T?)

        fun showLoading()

        fun hideLoading()

        fun getActivityContext(): Activity
    }

    interface IView : View

    interface OnResultListener : View

    interface Presenter {
        fun loadImages(showCamera: Boolean)
    }
}
