package unnamed

/**
 * 页面(View)层接口: what a presenter may report back to its page.
 */
interface MvpView {
    fun showError(error: String)
}
