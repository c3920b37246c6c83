package unnamed

import com.quaronia.finevideo.mvp.model.bean.HttpResult

/** A sign-in page and its presenter: the page hears the server's answer, or a sign-in result code. */
interface LoginContract {

    interface View : MvpView {
        fun onLoginResult(type: Int)

        fun onHttpResult(tag: String, result: HttpResult<*>)
    }
}
