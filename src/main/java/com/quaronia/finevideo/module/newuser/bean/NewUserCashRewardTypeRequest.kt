/*
 * A request body built on BaseRequestData that carries one reward type code.
 */
package com.quaronia.finevideo.module.newuser.bean

import androidx.annotation.Keep
import com.quaronia.finevideo.http.header.BaseRequestData

@Keep
data class NewUserCashRewardTypeRequest(val type: Int) : BaseRequestData()
