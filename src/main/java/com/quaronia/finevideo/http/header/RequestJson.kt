package com.quaronia.finevideo.http.header

import androidx.annotation.Keep

/** A request body wrapped as {"data": ...}. */
@Keep
class RequestJson<T>(val data: T)
