package com.quaronia.business.bean

import androidx.annotation.Keep
import com.quaronia.business.net.bean.FaceRect

/**
 * 换脸模板里的一张脸：模板脸的 id 和它在封面上的位置（模板 extraJsonUrl 中的 JSON 数组的一项）
 */
@Keep
data class FuseFaceTemplateInfoItem(
    val faceId: String = "",
    val faceInfo: FaceRect = FaceRect()
)
