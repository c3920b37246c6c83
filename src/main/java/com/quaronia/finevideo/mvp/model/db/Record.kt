package com.quaronia.finevideo.mvp.model.db

import androidx.annotation.Keep
import java.io.Serializable
import java.util.Date
import org.litepal.crud.LitePalSupport

/** 浏览记录: a template the user opened, newest by createDate. */
@Keep
class Record(
    var title: String? = null,
    var coverUrl: String? = null,
    var type: Int = 0,
    var viewCount: String? = null,
    var videoId: String? = null,
    var videoType: Int = 0,
    var templateSource: Int = 0,
    var categoryName: String? = null,
    var templateIndex: Int = 0,
    var width: Int = 0,
    var height: Int = 0
) : LitePalSupport(), Serializable {
    var createDate: Date? = null

    companion object {
        /** Type of a record of an image template, the template type image templates carry. */
        const val IMAGE_TYPE = 3
    }
}
