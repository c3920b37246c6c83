package unnamed

import com.quaronia.finevideo.mvp.model.bean.IHttpResult

/** A template gallery page and its presenter: answers come with their request's code, failures as a message. */
interface DiyCallbacks {

    interface ErrorListener {
        fun showRefreshError(s: String)

        fun onHttpResult(type: Int, result: IHttpResult<*>)
    }
}
