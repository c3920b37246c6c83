/*
 * A missing list key yields an empty list, not null.
 */
package com.quaronia.finevideo.http.bean

import androidx.annotation.Keep

/** One rank list: its templates, best first. */
@Keep
data class RankListResponse(
    val list: List<RankListBean> = emptyList()
) {
    /**
     * A missing templateType keeps its default of 1 rather than 0.
     */
    @Keep
    data class RankListBean(
        val id: String? = null,
        val name: String? = null,
        val coverUrl: String? = null,
        val templateType: Int = 1
    )
}
