package com.quaronia.finevideo.utils

import android.content.Context
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.quaronia.finevideo.R

/**
 * 对话框工具: a one-line text input dialog.
 */
object DialogUtils {

    interface InputListener {
        /** The confirm button was pressed with [text]; return true to close the dialog. */
        fun onConfirm(text: String?): Boolean

        fun onDismiss()
    }

    fun showInputDialog(context: Context, text: String?, listener: InputListener?) {
        val editText = EditText(context)
        editText.setSingleLine()
        editText.setText(text)
        editText.setSelection(editText.text.length)
        val dialog = AlertDialog.Builder(context)
            .setView(editText)
            .setPositiveButton(R.string.confirm, null)
            .setNegativeButton(R.string.cancel, null)
            .setOnDismissListener { listener?.onDismiss() }
            .create()
        dialog.setOnShowListener {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                if (listener == null || listener.onConfirm(editText.text.toString())) {
                    dialog.dismiss()
                }
            }
        }
        dialog.show()
    }
}
