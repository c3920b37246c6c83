/*
 * Feeds an image-resource gallery that appears endless. It reports Integer.MAX_VALUE items and
 * maps each position back into the list by modulo.
 */
package com.quaronia.finevideo.module.aieffect.hairstyle

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quaronia.finevideo.R

class AIEffectHairStyleGuideGalleryAdapter(data: MutableList<Int>) :
    BaseQuickAdapter<Int, BaseViewHolder>(R.layout.item_ai_effect_hair_style_guide_gallery, data) {

    override fun getItem(position: Int): Int? {
        // With 3 images, position 7 maps to index 1. The list must not be empty here, since taking
        // a modulo by zero throws.
        return data[position % data.size]
    }

    override fun getItemViewType(position: Int): Int {
        // The divisor falls back to 1 when there is no data and no header, so the modulo never
        // divides by zero.
        return super.getItemViewType(position % (data.size + headerLayoutCount).let { if (it <= 0) 1 else it })
    }

    override fun convert(holder: BaseViewHolder, item: Int) {
        bindImage(holder, item)
    }

    fun bindImage(holder: BaseViewHolder, image: Int) {
        holder.setImageResource(R.id.iv_image, image)
    }

    override fun getItemCount(): Int = Integer.MAX_VALUE
}
