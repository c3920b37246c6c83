/*
 * Shows a dialog over the given activity. The add button dismisses the dialog before invoking
 * onAdd, so the callback runs with the dialog already closed. The close button only dismisses.
 */
package com.quaronia.finevideo.module.detail.face.remain

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import com.quaronia.finevideo.R

/**
 * 换脸详情页的挽留弹窗：劝用户添加人像继续制作，点“添加”时执行 onAdd
 */
class FaceDetailRemainDialog(
    activity: Activity,
    private val onAdd: () -> Unit
) : Dialog(activity) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_face_detail_remain)
        requireViewById<View>(R.id.tv_btn_add).setOnClickListener {
            dismiss()
            onAdd()
        }
        requireViewById<View>(R.id.iv_btn_close).setOnClickListener {
            dismiss()
        }
    }
}
