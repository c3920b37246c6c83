// Stands in for Fragmentation's SupportFragment (me.yokeyword.fragmentation, not served): a fragment told when it is first shown and each time it becomes visible.
package me.yokeyword.fragmentation

import android.os.Bundle
import androidx.fragment.app.Fragment

open class SupportFragment : Fragment() {

    private var lazyInitDone = false
    private var supportVisible = false
    private var savedState: Bundle? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedState = savedInstanceState
    }

    /** The first time the fragment is shown to the user, after its view exists. */
    open fun onLazyInitView(savedInstanceState: Bundle?) {}

    /** Each time the fragment becomes visible: resumed while not hidden, or shown again. */
    open fun onSupportVisible() {}

    open fun onSupportInvisible() {}

    fun isSupportVisible(): Boolean = supportVisible

    override fun onResume() {
        super.onResume()
        if (!isHidden) dispatchVisible(true)
    }

    override fun onPause() {
        super.onPause()
        dispatchVisible(false)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (isResumed) dispatchVisible(!hidden)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        lazyInitDone = false
    }

    private fun dispatchVisible(visible: Boolean) {
        if (visible == supportVisible) return
        supportVisible = visible
        if (visible) {
            if (!lazyInitDone) {
                lazyInitDone = true
                onLazyInitView(savedState)
            }
            onSupportVisible()
        } else {
            onSupportInvisible()
        }
    }
}
