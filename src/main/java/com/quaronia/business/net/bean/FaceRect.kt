package com.quaronia.business.net.bean

import androidx.annotation.Keep

/**
 * 人脸框：左上角坐标和宽高（像素）
 */
@Keep
data class FaceRect(
    val x: Int = 0,
    val y: Int = 0,
    val width: Int = 0,
    val height: Int = 0
)
