/*
 * An empty fragment with no layout; newInstance just constructs one.
 */
package com.quaronia.finevideo.ui.fragment

import androidx.fragment.app.Fragment

/** “我的”页的收藏标签页. */
class CollectFragment : Fragment() {

    companion object {
        @JvmStatic
        fun newInstance(): CollectFragment = CollectFragment()
    }
}
