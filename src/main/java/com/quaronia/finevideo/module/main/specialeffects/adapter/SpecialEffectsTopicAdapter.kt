/*
 * Binds each SpecialEffectTopBannerConfig to a topic item view: convert loads the item's picUrl
 * into the image, sends taps on the whole item to the optional TopicClickListener, and gives a
 * right margin only to the last position so the row ends with padding.
 */
package com.quaronia.finevideo.module.main.specialeffects.adapter

import android.widget.FrameLayout
import android.widget.ImageView
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quaronia.finevideo.R
import com.quaronia.finevideo.module.main.specialeffects.bean.SpecialEffectTopBannerConfig
import unnamed.ImageLoader

/**
 * 主题适配器
 */
class SpecialEffectsTopicAdapter(data: MutableList<SpecialEffectTopBannerConfig>, @JvmField val listener: TopicClickListener?) :
    BaseQuickAdapter<SpecialEffectTopBannerConfig, BaseViewHolder>(
        R.layout.item_special_effects_topic, data
    ) {


    /**
     * Callers receive the bound item itself, and taps do nothing when the listener is null.
     */
    fun interface TopicClickListener {
        fun onTopicClick(topic: SpecialEffectTopBannerConfig)
    }

    public override fun convert(holder: BaseViewHolder, item: SpecialEffectTopBannerConfig) {
        val imageView = holder.getView<ImageView>(R.id.iv_special_effects_topic_image)
        //加载主题图片
        ImageLoader.loadWebpOrDefault(
            holder.itemView.context,
            placeholderId = 0,
            webpUrl = item.picUrl,
            defaultUrl = item.picUrl,
            imageView = imageView
        )
        holder.itemView.setOnClickListener {
            //item点击事件
            listener?.onTopicClick(item)
        }
        //处理item最右侧与父view间距
        // 获取图片的布局参数
        val imageParams = imageView.layoutParams as FrameLayout.LayoutParams

            // 判断是否是最后一项
        if (holder.adapterPosition == itemCount - 1) {
            imageParams.rightMargin =
                SizeUtils.dp2px(16f) // 设置图片距离父容器右边的距离为 16dp
        } else {
            // This reset is needed because holders are recycled: a view that once showed the last
            // item would otherwise keep its 16dp margin at another position.
            imageParams.rightMargin = 0 // 其他条目为 0
        }
        // 更新图片的布局参数
        imageView.layoutParams = imageParams
    }

}
