/*
 * A static page: onCreateView inflates fragment_cant_find_creation, and newInstance returns a new
 * instance with no arguments.
 */
package com.quaronia.finevideo.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.quaronia.finevideo.R

/** 找不到作品: tells where the saved creations are found. */
class CantFindCreationFragment : Fragment() {

    /**
     * attachToRoot is false because the fragment manager adds the view to the container itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_cant_find_creation, container, false)

    companion object {
        @JvmStatic
        fun newInstance(): CantFindCreationFragment = CantFindCreationFragment()
    }
}
