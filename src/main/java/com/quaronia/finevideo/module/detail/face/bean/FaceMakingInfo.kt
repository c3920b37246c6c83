/*
 * Holds everything one face-making job needs: template identifiers and types, cover images,
 * template size, local face files, output paths, export target and watermark flag; clone derives a
 * variant that differs only in export settings.
 */
package com.quaronia.finevideo.module.detail.face.bean

import androidx.annotation.Keep
import com.quaronia.business.bean.FuseFaceTemplateInfoItem
import unnamed.CachedFileItem

/**
 * Both output paths are mutable and start empty, so they can be filled after construction.
 */
@Keep
data class FaceMakingInfo(
    val templateName: String,
    val templateId: String,
    val templateType: Int,
    val lockType: Int,
    val videoType: Int,
    val modelId: String,
    val projectId: String,
    val coverImg: String,
    val coverGifImg :String,
    val videoId: String,
    val id: String,
    val templateFaceId: String,
    val templateInfoList: List<FuseFaceTemplateInfoItem>,
    val templateWidthHeightPair: Pair<Int, Int>,
    val localFaceList: List<CachedFileItem>,
    val isVideo: Boolean,
    var privateOutputFilePath: String = "",
    var publicOutputFilePath: String = "",
    val exportType: FaceMakingExportType = FaceMakingExportType.STORE_TO_DCIM,
    val hasWatermark: Boolean = false

) {

    fun clone(
        modifiedExportType: FaceMakingExportType,
        modifiedHasWatermark: Boolean
    ): FaceMakingInfo {
        // The data class copy is shallow, so the new instance shares both lists and the size pair,
        // and takes the output paths as they are now.
        return copy(
            exportType = modifiedExportType,
            hasWatermark = modifiedHasWatermark
        )
    }

}
