/*
 * Shared no-op () -> Unit for callers that need an action but have nothing to run.
 */
package com.quaronia.finevideo.ui.activity

object EmptyCashAdLoadingAction : () -> Unit {
    override fun invoke() {
        // no-op
    }
}
