package unnamed

import com.quaronia.finevideo.base.BasePresenter

/**
 * Keeps the presenters a page attached, so the page can detach them all when it is destroyed.
 */
class PresenterHolder {
    private val presenters = ArrayList<BasePresenter<*>>()

    fun <V> attach(view: V, presenter: BasePresenter<V>) {
        presenter.attachView(view)
        presenters.add(presenter)
    }

    fun detachAll() {
        presenters.forEach { it.detachView() }
        presenters.clear()
    }
}
