/*
 * Carries one effect style or template entry from the server's JSON to multi-type list adapters
 * and between Android components. The adapter's itemType is read from itemType_2, so that field
 * picks the row layout. writeToParcel writes all sixteen properties in declaration order, and
 * CREATOR reads them back in that same order.
 */
package com.quaronia.finevideo.http.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable

/** One style of an AI effect or one entry of a template list (itemType_2 2 is an ad slot). */
@Keep
data class AIEffectClassifyInfoItem(
    val typeId: Int = 0,
    val styleId: String = "",
    val name: String = "",
    val bgUrl: String = "",
    val param: String = "",
    val cover: String = "",
    var lockType: Int = 0,
    val effectType: String = "",
    val needUserHead: Int = 0,
    val actionType: Int = 0,
    val id: String? = null,
    val classifyUrl: String = "",
    val itemType_2: Int = 0,
    val bgUrlSmall: String? = null,
    val redirectUrl: String? = null,
    val extraJsonUrl: String? = null
) : Serializable, MultiItemEntity, Parcelable {
    override val itemType: Int
        get() = itemType_2

    override fun describeContents(): Int = 0

    /**
     * The order and types here must match createFromParcel exactly; a write added, removed or
     * swapped on one side alone shifts every later read. The nullable id, bgUrlSmall, redirectUrl
     * and extraJsonUrl are written as strings that may be null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(typeId)
        dest.writeString(styleId)
        dest.writeString(name)
        dest.writeString(bgUrl)
        dest.writeString(param)
        dest.writeString(cover)
        dest.writeInt(lockType)
        dest.writeString(effectType)
        dest.writeInt(needUserHead)
        dest.writeInt(actionType)
        dest.writeString(id)
        dest.writeString(classifyUrl)
        dest.writeInt(itemType_2)
        dest.writeString(bgUrlSmall)
        dest.writeString(redirectUrl)
        dest.writeString(extraJsonUrl)
    }

    companion object CREATOR : Parcelable.Creator<AIEffectClassifyInfoItem> {
        /**
         * Reads in write order. The non-null String properties go through orEmpty(), so a null
         * read never reaches them, while the four nullable ones keep null.
         */
        override fun createFromParcel(source: Parcel) = AIEffectClassifyInfoItem(
            source.readInt(), source.readString().orEmpty(), source.readString().orEmpty(),
            source.readString().orEmpty(), source.readString().orEmpty(), source.readString().orEmpty(),
            source.readInt(), source.readString().orEmpty(), source.readInt(), source.readInt(),
            source.readString(), source.readString().orEmpty(), source.readInt(),
            source.readString(), source.readString(), source.readString()
        )

        override fun newArray(size: Int): Array<AIEffectClassifyInfoItem?> = arrayOfNulls(size)
    }
}
