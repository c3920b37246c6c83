package com.quaronia.finevideo.http.header

import androidx.annotation.Keep

/** Body of the calls that send no fields; the request beans extend it. */
@Keep
open class BaseRequestData
