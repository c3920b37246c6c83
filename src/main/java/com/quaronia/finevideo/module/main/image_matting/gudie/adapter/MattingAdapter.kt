package com.quaronia.finevideo.module.main.image_matting.gudie.adapter

import android.graphics.drawable.ColorDrawable
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.quaronia.finevideo.R
import com.quaronia.finevideo.mvp.model.bean.VideoItem
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

import unnamed.DrawableTransitionBuilder
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import unnamed.ScreenUtils
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation

class MattingAdapter : BaseBannerAdapter<VideoItem>() {
    @JvmField
    var selectedPosition = 0

    override fun YYK(holder: BaseViewHolder<VideoItem>, item: VideoItem, position: Int, pageSize: Int) {
        val requestOptions: RequestOptions =
            RequestOptions().transform(RoundedCornersTransformation(ScreenUtils.dpToPx(16f), 0))
        val transformation = RoundedCornersTransformation(ScreenUtils.dpToPx(16f), 0)
        val imageView = holder.itemView.findViewById<ImageView>(R.id.iv_image)
        if (item.coverUrl == null && item.coverGifUrl != null) {
            Glide.with(holder.itemView.context)
                .load(item.coverGifUrl)
                .transition(DrawableTransitionBuilder.withPlaceholderId(300))
                .placeholder(R.mipmap.img_placeholder)
                .transform(transformation)
                .optionalTransform(WebpDrawable::class.java, WebpDrawableTransformation(transformation))
                .into(imageView)
        } else {
            Glide.with(holder.itemView.context)
                .load(item.coverUrl)
                .transform(transformation)
                .into(imageView)
        }
        imageView.foreground = if (selectedPosition == position) {
            null
        } else {
            ColorDrawable(imageView.context.getColor(R.color.white_70))
        }
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_matting_guide
    }

    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        notifyDataSetChanged()
    }

}
