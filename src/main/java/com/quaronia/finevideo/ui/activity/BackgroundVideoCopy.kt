/*
 * Copies a bundled asset into a subdirectory of the app's root directory and stores whether the
 * copy succeeded in the passed BooleanRef.
 */
package com.quaronia.finevideo.ui.activity

import com.blankj.utilcode.util.ResourceUtils
import com.quaronia.finevideo.utils.FileUtils

import java.io.File

import kotlin.jvm.internal.Ref

import unnamed.StringDecoder

internal suspend fun copyBackgroundVideo(result: Ref.BooleanRef) {
    val descDir = File(
        FileUtils.getRootDir().toString() + File.separator + StringDecoder.decode(
            "",
            ""
        )
    )
    // mkdir creates only the last directory level.
    if (!descDir.exists()) {
        descDir.mkdir()
    }
    result.element = ResourceUtils.copyFileFromAssets(
        StringDecoder.decode(
            "",
            ""
        ), descDir.absolutePath
    )
}
