/*
 * Permission-granted callback that resumes the wrapped continuation with true; the continuation
 * must be resumed only once.
 */
package com.quaronia.finevideo.module.detail.image_matting

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * 权限被允许回调
 */
internal class ImageMattingDetailPermissionGrantedCallback(private val continuation: Continuation<Boolean>) :
    Function0<Unit> {

    override fun invoke() {
        continuation.resume(value = true)
    }

}
