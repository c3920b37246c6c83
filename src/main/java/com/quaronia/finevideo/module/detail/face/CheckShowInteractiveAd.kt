/*
 * A Boolean predicate that ignores its argument and returns true.
 */
package com.quaronia.finevideo.module.detail.face

internal object CheckShowInteractiveAd : (Boolean) -> Boolean {
    override fun invoke(value: Boolean): Boolean {
        return true
    }
}
