/*
 * An action that takes no arguments and does nothing when invoked.
 */
package com.quaronia.finevideo.module.detail.face

internal object ShowAdLoadingDialogAction : () -> Unit {
    override fun invoke() {
        // No-op.
    }
}
