/*
 * Shows one LocalFile from materials, picked by index, in a popup. Callers set materials, index
 * and the listener, may call setCollected, then call showDialog. showDialog loads the image into
 * the preview view found in onViewCreated. The use button closes the popup and reports the index,
 * the collected flag and the current file. That file is null when materials is null or index is
 * out of range.
 */
package com.quaronia.finevideo.ui.widget.dialog

import android.app.Activity
import android.view.View
import android.widget.ImageView
import com.quaronia.finevideo.R
import com.quaronia.finevideo.common.db.NiceDatabase
import com.quaronia.finevideo.mvp.model.bean.LocalFile
import razerdp.basepopup.BasePopupWindow
import unnamed.GlideImageLoader

/**
 * 素材预览弹窗: shows [materials] at [index] large. "Use" hands the shown file to the listener, with
 * whether it is among the cached (already used) files, and closes the popup.
 */
class TemplatePreviewDialog(private val activity: Activity) : BasePopupWindow(activity) {

    interface OnSelectListener {
        fun onTemplateSelected(position: Int, collected: Boolean, localFile: LocalFile?)
    }

    var index: Int = 0
    var materials: ArrayList<LocalFile>? = null
    private var collected = false
    private var onSelectListener: OnSelectListener? = null
    private var previewView: ImageView? = null

    init {
        setContentView(R.layout.dialog_template_preview)
        setOutSideDismiss(true)
        setBackPressEnable(true)
    }

    fun setOnSelectListener(listener: OnSelectListener) {
        onSelectListener = listener
    }

    /** Marks the preview as collected when [localFile] is one of the cached files. */
    fun setCollected(localFile: LocalFile) {
        // Reads every cached-file row and compares its filePath with the file's path. The flag
        // stays until the next call; it is not reset when index changes.
        collected = NiceDatabase.getInstance().cachedFileDao().getAll().any { it.filePath == localFile.path }
    }

    fun showDialog() {
        showPopupWindow()
        bindCurrent()
    }

    private fun currentFile(): LocalFile? = materials?.getOrNull(index)

    private fun bindCurrent() {
        // If the content view has not been created yet, nothing is loaded.
        val view = previewView ?: return
        GlideImageLoader.loadWithPlaceholder(activity, currentFile()?.path, view)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        previewView = contentView.requireViewById(R.id.iv_template_preview)
        contentView.requireViewById<View>(R.id.tv_template_preview_select).setOnClickListener {
            dismiss()
            onSelectListener?.onTemplateSelected(index, collected, currentFile())
        }
        contentView.requireViewById<View>(R.id.iv_template_preview_close).setOnClickListener {
            dismiss()
        }
    }
}
