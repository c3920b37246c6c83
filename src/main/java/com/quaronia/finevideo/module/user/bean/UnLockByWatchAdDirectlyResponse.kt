/*
 * The server's answer with the user's free material count, 0 by default.
 */
package com.quaronia.finevideo.module.user.bean

import androidx.annotation.Keep

@Keep
data class UnLockByWatchAdDirectlyResponse(val userFreeMaterialNum: Int = 0)
