/*
 * Close callback that destroys the interactive ad helper, whatever Boolean it receives.
 */
package com.quaronia.finevideo.ui.activity

import com.quaronia.finevideo.module.adhelper.NiceTempAdHelper

class InteractiveAdCloser(
    private val interactiveAdHelper: NiceTempAdHelper
) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        interactiveAdHelper.destroy()
    }
}
