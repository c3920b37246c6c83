/*
 * Parsed logout answer; a missing lastLoginType stays 0 through the defaulted constructor.
 */
package com.quaronia.finevideo.http.bean

import androidx.annotation.Keep

@Keep
data class LogoutRespone(val lastLoginType: Int = 0)
