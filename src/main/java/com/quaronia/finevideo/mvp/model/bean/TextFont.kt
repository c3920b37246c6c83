/*
 * A serializable record describing one font entry: an id, a name, an integer type and the URL of
 * the font file, each with a default.
 */
package com.quaronia.finevideo.mvp.model.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class TextFont(
    val id: Long = 0,
    val name: String? = null,
    val type: Int = 0,
    val fontUrl: String? = null
) : Serializable
