/*
 * An empty fragment with no layout; newInstance just constructs one.
 */
package com.quaronia.finevideo.ui.fragment

import androidx.fragment.app.Fragment

/** “我的”页的草稿标签页. */
class DraftFragment : Fragment() {

    companion object {
        @JvmStatic
        fun newInstance(): DraftFragment = DraftFragment()
    }
}
