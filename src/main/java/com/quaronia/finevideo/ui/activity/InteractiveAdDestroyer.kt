/*
 * Callback that takes a VIP flag and destroys the held NiceTempAdHelper whatever the flag's value.
 */
package com.quaronia.finevideo.ui.activity

import com.quaronia.finevideo.module.adhelper.NiceTempAdHelper

internal class InteractiveAdDestroyer(
    private val interactiveAdHelper: NiceTempAdHelper
) : (Boolean) -> Unit {
    override fun invoke(isVip: Boolean) {
        interactiveAdHelper.destroy()
    }
}
