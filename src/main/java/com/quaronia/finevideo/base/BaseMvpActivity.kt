/*
 * Activity base for MVP screens. It attaches presenters through a PresenterHolder and detaches
 * them all in onDestroy, reports errors as a tip plus a long toast, and caches findViewById
 * lookups by id.
 */
package com.quaronia.finevideo.base

import android.view.View
import unnamed.MvpView
import unnamed.PresenterHolder

/**
 * 容器 Activity 实现基础方法
 */
abstract class BaseMvpActivity : BaseActivity(), MvpView {
    var viewCache: MutableMap<Int, View> = LinkedHashMap()
    val presenterHolder = PresenterHolder()
    override fun showError(error: String) {
        showTip(error)
        showLongToast("*** showError = $error")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after super.onDestroy and detaches every presenter registered through
        // attachPresenter.
        presenterHolder.detachAll()
    }
    override fun clearViewCache() {
        viewCache.clear()
    }
    override fun getViewById(id: Int): View? {
        var view = viewCache[id]
        // Only non-null lookups are cached, so an id that is not found is searched again on each
        // call.
        if (view == null) {
            // 缓存未命中时从布局中查找
            view = findViewById<View>(id)
            if (view != null) {
                // 将找到的视图添加到缓存中
                viewCache[id] = view
            }
        }
        return view
    }

    fun <V : MvpView> attachPresenter(view: V, presenter: BasePresenter<V>) {
        presenterHolder.attach(view, presenter)
    }
}
