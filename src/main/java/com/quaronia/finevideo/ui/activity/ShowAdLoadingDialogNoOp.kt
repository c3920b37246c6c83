/*
 * Function with no arguments that does nothing when invoked.
 */
package com.quaronia.finevideo.ui.activity

internal object ShowAdLoadingDialogNoOp : () -> Unit {
    override fun invoke() {
    }
}
