/*
 * Holds the paths and ids for one baby-prediction result; only completedFilePath is non-null, and
 * @Keep stops shrinkers renaming it.
 */
package com.quaronia.finevideo.module.making.bean

import androidx.annotation.Keep

@Keep
data class BabyPredictInfo(
    val fatherFilePath: String?,
    val motherFilePath: String?,
    val completedFilePath: String,
    val girlTemplateFaceId: String?,
    val girlModelId: String?,
    val girlProjectId: String?,
    val boyTemplateFaceId: String?,
    val boyModelId: String?,
    val boyProjectId: String?,
    val isSelectGirl: Boolean
)
