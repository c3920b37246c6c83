package unnamed

import androidx.annotation.Keep

/**
 * 缓存的本地文件（如已上传过的人脸照片）：文件路径和加入缓存的时间
 */
@Keep
data class CachedFileItem(
    val id: Long = 0L,
    val filePath: String = "",
    val createTime: Long = 0L
)
