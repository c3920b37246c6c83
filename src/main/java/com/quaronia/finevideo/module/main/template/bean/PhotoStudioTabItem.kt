/*
 * Holds one photo studio tab. TemplateVM matches its id against a request's classifyId.
 */
package com.quaronia.finevideo.module.main.template.bean

import androidx.annotation.Keep

@Keep
data class PhotoStudioTabItem(
    val id: String = "",
    val name: String = "",
    val classifyUrl: String? = null
)
