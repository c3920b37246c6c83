/*
 * Has no layout or logic; newInstance returns a new instance without arguments.
 */
package com.quaronia.finevideo.ui.fragment

import androidx.fragment.app.Fragment

/** “我的”页的作品标签页. */
class CreationFragment : Fragment() {

    companion object {
        @JvmStatic
        fun newInstance(): CreationFragment = CreationFragment()
    }
}
