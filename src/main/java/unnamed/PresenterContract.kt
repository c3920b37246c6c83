package unnamed

import com.quaronia.finevideo.mvp.model.bean.IHttpResult

/** A page that hears its presenter's answers, each under the action (request) it answers. */
interface PresenterContract {

    interface ResultListener : MvpView {
        fun onHttpResult(action: String, response: IHttpResult<*>)
    }
}
