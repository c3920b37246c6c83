/*
 * Holds one entry of a template list as the server sends it, plus the self-run ad fields used when
 * the entry is an ad slot. Every constructor property has a default, so a parser can leave out any
 * of them. Implementing MultiItemEntity means a multi-type adapter from the same library reads
 * itemType to choose the row layout. isAdItemType is the one check that separates ad slots from
 * regular templates.
 */
package com.quaronia.finevideo.mvp.model.bean

import androidx.annotation.Keep
import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable

/** One template (or ad slot, itemType 2) of a template list. */
@Keep
data class VideoItem(
    var id: String? = null,
    var name: String? = null,
    var coverUrl: String? = null,
    var coverGifUrl: String? = null,
    var src: String? = null,
    var videoUrl: String? = null,
    var redirectUrl: String? = null,
    override var itemType: Int = 0,
    var ratio: Float = 0f,
    var videoType: Int = 0,
    var template: String? = null,
    var templateType: Int = 0,
    var templateLockType: Int = 0,
    var tabName: String? = null,
    var extraJsonUrl: String? = null,
    var imageUrl: String? = null,
    var uiJsonUrl: String? = null,
    var configJsonUrl: String? = null,
    var ringAdId: String? = null,
    var visitCount: Int = 0,
    var visitCountStr: String? = null,
    var lockType: Int = 0
) : Serializable, MultiItemEntity {
    /**
     * True only when itemType is 2; the default 0, like any other value, counts as a regular
     * template.
     */
    val isAdItemType: Boolean
        get() = itemType == 2

    /** The self-run ad an ad slot (itemType 2) shows; see AdUtils.toAdInfo. */
    var adName: String? = null
    /**
     * These ad fields are declared in the class body, not the data class constructor, so equals,
     * hashCode, toString and copy() ignore them; a copy() of an ad slot comes back with every ad
     * field at its default.
     */
    var adLabel: String? = null
    var type: Int = 0
    var picUrl: String? = null
    var picUrlList: List<String>? = null
    var adTitle: String? = null
    var picHeight: Int = 0
    var picWidth: Int = 0
    var redirectType: Int = 0
    var redirectTitle: String? = null
    var multiUrl: Boolean = false
    var adStyle: Int = 0
    /**
     * Null until it is set; callers have to handle a missing list.
     */
    var appAdUrlList: List<AppAdUrlList>? = null
}
