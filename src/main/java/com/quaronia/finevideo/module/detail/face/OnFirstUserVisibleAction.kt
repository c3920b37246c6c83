/*
 * Picks the fragment's next step when invoked. With a face file available it goes to the making
 * page. Otherwise a multi-face template shows a toast, and any other case opens the add-portrait
 * dialog.
 */
package com.quaronia.finevideo.module.detail.face

import unnamed.StringDecryptor
import unnamed.ToastUtils2

internal class OnFirstUserVisibleAction(private val fragment: FaceDetailFragment) : () -> Unit {
    override fun invoke() {
        if (fragment.viewModel.isFaceFileAvailable()) {
            fragment.gotoMakingPage()
        } else if (fragment.viewModel.isMultiFaceTemplate()) {
            ToastUtils2.showToast(StringDecryptor.decrypt("", ""), fragment.requireContext())
        } else {
            fragment.showAddPortraitDialog()
        }
    }
}
