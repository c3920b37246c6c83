package com.quaronia.finevideo.http.bean

import androidx.annotation.Keep
import java.io.Serializable

/** Kept in KvStore, so Serializable. */
@Keep
class MaterialCarryOneResponse : Serializable
