package unnamed

import com.quaronia.finevideo.mvp.model.bean.HttpResult
import com.quaronia.finevideo.mvp.model.bean.IHttpResult

/**
 * The user-info pages and their presenter: each answer is handed back with the request path it
 * came from.
 */
interface RequestContract {

    interface ResultListener : MvpView {
        /** A config request to [path] for the config [key] answered [result]. */
        fun onRequestSuccess(path: String, key: String, result: HttpResult<*>)

        /** A user request to [path] answered [result]. */
        fun onLoginResult(path: String, result: IHttpResult<*>)
    }
}
