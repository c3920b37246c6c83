/*
 * Predicate that ignores its argument and returns true for every input.
 */
package com.quaronia.finevideo.ui.activity

object AlwaysTrueCondition : (Boolean) -> Boolean {
    override fun invoke(p1: Boolean): Boolean {
        return true
    }
}
