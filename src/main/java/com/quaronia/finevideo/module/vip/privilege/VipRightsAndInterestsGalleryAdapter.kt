/*
 * Shows a fixed set of VIP benefit cards as a gallery that seems endless. getItemCount reports
 * Int.MAX_VALUE, and positions are wrapped back onto the real data with modulo, both when fetching
 * an item and when asking the base adapter for a view type. convert fills in the icon, primary
 * text and secondary text, and shows a tag image for only one primary text. defaultItems supplies
 * eight built-in benefits.
 */
package com.quaronia.finevideo.module.vip.privilege

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quaronia.finevideo.R
import unnamed.StringDecoder
import unnamed.VipRightsAndInterestsItem

class VipRightsAndInterestsGalleryAdapter(data: List<VipRightsAndInterestsItem>) : BaseQuickAdapter<VipRightsAndInterestsItem, BaseViewHolder>(
    R.layout.item_vip_rights_and_interests_gallery, data
) {

    override fun getItem(position: Int): VipRightsAndInterestsItem? {
        // Wraps the virtual position onto the data; for example, with 8 items position 19 maps to
        // 19 % 8 = 3, the fourth item.
        val realPosition = position % data.size
        return data[realPosition]
    }

    override fun getItemViewType(position: Int): Int {
        // Header rows are counted too, so the view type is looked up within one cycle of headers
        // plus data; the fallback of 1 keeps the modulo from dividing by zero when both are empty.
        val count = headerLayoutCount + data.size
        return super.getItemViewType(position % (if (count > 0) count else 1))
    }

    override fun convert(holder: BaseViewHolder, item: VipRightsAndInterestsItem) {
        holder.setImageResource(R.id.iv_image, item.iconRes)
        holder.setText(R.id.tv_primary_txt, item.primaryText)
        holder.setText(R.id.tv_sub_txt, item.subText)
        // The tag is visible only when primaryText equals the decoded string compared here; every
        // other item has it hidden.
        holder.setVisible(R.id.iv_tag, item.primaryText == StringDecoder.decode("", ""))
    }

    override fun getItemCount(): Int {
        // The huge count lets the list keep scrolling after the real items run out, cycling
        // through them again through the modulo mapping above.
        return Int.MAX_VALUE
    }

    companion object {
        val defaultItems: List<VipRightsAndInterestsItem>
            get() {
                return mutableListOf(
                    VipRightsAndInterestsItem(
                        R.mipmap.ic_vip_rights_and_interests_dress_up_video,
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", "")
                    ),
                    VipRightsAndInterestsItem(
                        R.mipmap.ic_vip_rights_and_interests_remove_watermark,
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", "")
                    ),
                    VipRightsAndInterestsItem(
                        R.mipmap.ic_vip_rights_and_interests_hair_style,
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", "")
                    ),
                    VipRightsAndInterestsItem(
                        R.mipmap.ic_vip_rights_and_interests_photo_singing,
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", "")
                    ),
                    VipRightsAndInterestsItem(
                        R.mipmap.ic_vip_rights_and_interests_age_generation,
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", "")
                    ),
                    VipRightsAndInterestsItem(
                        R.mipmap.ic_vip_rights_and_interests_image_matting,
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", "")
                    ),
                    VipRightsAndInterestsItem(
                        R.mipmap.ic_vip_rights_and_interests_photo_convert,
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", "")
                    ),
                    VipRightsAndInterestsItem(
                        R.mipmap.ic_vip_rights_and_interests_comic_avatar,
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", "")
                    )
                )
            }
    }
}
