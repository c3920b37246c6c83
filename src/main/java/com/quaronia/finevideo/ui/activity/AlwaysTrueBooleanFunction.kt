/*
 * Function that accepts any Boolean and always returns true.
 */
package com.quaronia.finevideo.ui.activity

internal object AlwaysTrueBooleanFunction : (Boolean) -> Boolean {
    override fun invoke(p1: Boolean): Boolean = true
}
