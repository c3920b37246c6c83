/*
 * Gson posts the constructor values and the four var properties alike, each as a JSON key.
 */
package com.quaronia.finevideo.http.bean

import androidx.annotation.Keep
import com.quaronia.finevideo.http.header.BaseRequestData

/** A page of templates of one classify. */
@Keep
class VideoListRequest(
    val pageNo: Int = 1,
    val pageSize: Int = 10,
    val classId: String? = null,
    val subCategory: Boolean = false,
    val type: Int = 0
) : BaseRequestData() {
    var firstLaunchApp: Int = 0
    var classify: String? = null
    var shuffleStatus: Int = 0
    var showList: Boolean = false

    /**
     * Keeps pageNo 1, pageSize 10 and a null classId, then sets classify; default Gson leaves any
     * null key out of the body.
     */
    constructor(classify: String, type: Int) : this(type = type) {
        this.classify = classify
    }
}
