package com.quaronia.finevideo.base

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Presenter基类: holds its page while attached, and the requests it started, which are disposed
 * when the page detaches.
 */
abstract class BasePresenter<V> {
    /** The attached page; null before attachView and after detachView. */
    var view: V? = null
        private set

    val mPageView: V? get() = view

    private val subscriptions = CompositeDisposable()

    fun attachView(view: V) {
        this.view = view
    }

    fun detachView() {
        view = null
        subscriptions.clear()
    }

    fun isViewAttached(): Boolean = view != null

    fun addSubscription(disposable: Disposable) {
        subscriptions.add(disposable)
    }

    fun addSubscribe(disposable: Disposable) = addSubscription(disposable)
}
