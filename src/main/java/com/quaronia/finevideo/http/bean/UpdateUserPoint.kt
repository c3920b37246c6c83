package com.quaronia.finevideo.http.bean

import androidx.annotation.Keep
import com.quaronia.finevideo.http.header.BaseRequestData

/** Body of the user point update; no caller in this tree sets a field, so it carries none. */
@Keep
class UpdateUserPoint : BaseRequestData()
