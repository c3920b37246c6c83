/*
 * Shows a dialog with a transparent window from a layout that has a close button and a commit
 * button. Close runs the onDismiss callback and then dismisses, while commit only dismisses. The
 * callback does nothing by default.
 */
package com.quaronia.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.quaronia.base.R

class SubstituteExitAppDialog(private val onDismiss: () -> Unit = {}) : DialogFragment() {
    private fun handleCommitClick(v: View) {
        dismiss()
    }

    private fun handleCloseClick(v: View) {
        onDismiss.invoke()
        dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        var contentView: View? = inflater.inflate(R.layout.dialog_substitute_exit_app, container, false)
        contentView?.let {
            // If either button is missing from the layout, the safe call leaves that button
            // without a listener.
            it.findViewById<TextView>(R.id.dialog_close_btn)?.setOnClickListener(::handleCloseClick)
            it.findViewById<TextView>(R.id.dialog_commit_btn)?.setOnClickListener(::handleCommitClick)
        }

        return contentView
    }

    override fun onStart() {
        super.onStart()
        // The window exists by onStart. Clearing its background leaves only the inflated layout's
        // own drawing visible.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}
