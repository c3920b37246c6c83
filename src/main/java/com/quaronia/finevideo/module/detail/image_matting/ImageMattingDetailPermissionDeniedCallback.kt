/*
 * Permission-denied callback that resumes the wrapped continuation with false, ignoring the denied
 * permission list; the continuation must be resumed only once.
 */
package com.quaronia.finevideo.module.detail.image_matting

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * 权限被拒绝回调
 */
internal class ImageMattingDetailPermissionDeniedCallback(private val continuation: Continuation<Boolean>) :
    Function1<List<String>, Unit> {

    override fun invoke(permissions: List<String>) {
        continuation.resume(value = false)
    }

}
