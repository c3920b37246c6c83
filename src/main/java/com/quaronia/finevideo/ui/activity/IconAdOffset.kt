/*
 * Extension on MainActivity that repositions the first child of the icon ad container and prints
 * and swallows any exception.
 */
package com.quaronia.finevideo.ui.activity

/**
 * 将icon广告下移根布局高度的0.6倍
 */
internal fun MainActivity.offsetIconAdChild() {
    try {
        val child = binding.flIconAdContainer.getChildAt(0)
        // getChildAt returns null when the container is empty, so the safe call skips it. For a
        // 2000 px root the child moves down 1200 px, and a root not yet laid out gives 0.
        child?.translationY = binding.root.height * 0.6f
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
