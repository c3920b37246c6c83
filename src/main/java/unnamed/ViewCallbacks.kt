package unnamed

import com.quaronia.finevideo.mvp.model.bean.IHttpResult
import com.quaronia.finevideo.mvp.model.bean.IHttpResultSignIn

/**
 * 页面回调: what a presenter reports back to its page.
 */
interface ViewCallbacks {

    /** A page fed by server answers; methodCode tells which request answered. */
    interface HttpResultView {
        fun onHttpSuccess(methodCode: Int, result: IHttpResult<*>)

        fun onSignInResult(result: IHttpResultSignIn<*>)

        fun onLoadFailed(errorMessage: String)
    }
}
