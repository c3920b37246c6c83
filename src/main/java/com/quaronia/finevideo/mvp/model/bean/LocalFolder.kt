package com.quaronia.finevideo.mvp.model.bean

import androidx.annotation.Keep
import java.io.Serializable

/**
 * A named group of [LocalFile]s, as shown in the picker's folder list. The list given to the
 * constructor is kept as is, not copied.
 */
@Keep
class LocalFolder(
    val name: String,
    localFiles: ArrayList<LocalFile>? = null
) : Serializable {

    val localFiles: ArrayList<LocalFile> = localFiles ?: ArrayList()

    /** Path of the first file that is not the camera entry, or null when there is none. */
    val cover: String?
        get() = localFiles.firstOrNull { it.type != 2 }?.path

    fun addImage(localFile: LocalFile) {
        localFiles.add(localFile)
    }
}
