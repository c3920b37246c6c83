/*
 * Shows the name of the item passed to newInstance and, once its view exists, asks the hosting
 * AIEffectPreviewDetailActivity to show its guide.
 */
package com.quaronia.finevideo.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.quaronia.finevideo.R
import com.quaronia.finevideo.http.bean.AIEffectClassifyInfoItem
import com.quaronia.finevideo.ui.activity.AIEffectPreviewDetailActivity

/** One page of [AIEffectPreviewDetailActivity]: the effect it was made for. */
class AIEffectPreviewDetailFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_ai_effect_preview_detail, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The item is read from the arguments, which are kept when the fragment is recreated;
        // missing arguments leave item null, and the name is then set to null.
        val item = arguments?.getParcelable<AIEffectClassifyInfoItem>(ARG_ITEM)
        // The safe call skips the text when the layout has no tv_name, and the next line skips the
        // guide for any other host activity.
        view.findViewById<TextView>(R.id.tv_name)?.text = item?.name
        (activity as? AIEffectPreviewDetailActivity)?.showGuide()
    }

    companion object {
        private const val ARG_ITEM = "item"

        /**
         * Each call builds a new fragment with the item parcelled into its arguments under
         * ARG_ITEM.
         */
        fun newInstance(item: AIEffectClassifyInfoItem) = AIEffectPreviewDetailFragment().apply {
            arguments = Bundle().apply { putParcelable(ARG_ITEM, item) }
        }
    }
}
