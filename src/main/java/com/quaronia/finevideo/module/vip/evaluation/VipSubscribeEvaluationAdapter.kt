/*
 * Binds each VIP subscription review row from a VipSubscribeEvaluationItem: avatar, nickname,
 * review text, tag, creation time and a horizontal strip of review images. The base adapter calls
 * convert for each bound position, so every view is rewritten on each bind and the image strip is
 * rebuilt from scratch.
 */
package com.quaronia.finevideo.module.vip.evaluation

import android.widget.ImageView
import android.widget.LinearLayout
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quaronia.finevideo.R
import com.quaronia.finevideo.databinding.ItemVipSubscribeEvaluationBinding
import com.quaronia.finevideo.http.bean.VipSubscribeEvaluationItem
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import unnamed.DensityUtils
import unnamed.ImageLoader
import unnamed.StringDecoder

class VipSubscribeEvaluationAdapter : BaseQuickAdapter<VipSubscribeEvaluationItem, BaseViewHolder>(R.layout.item_vip_subscribe_evaluation) {
    override fun convert(holder: BaseViewHolder, item: VipSubscribeEvaluationItem?) {
        val binding = ItemVipSubscribeEvaluationBinding.bind(holder.itemView)
        val context = holder.itemView.context
        // A null item skips all binding, so a recycled row keeps whatever the previous item put
        // into it.
        item?.run {
            ImageLoader.loadCircle(context, headImg, binding.ivAvatar)
            binding.tvNickname.text = nickname
            binding.tvContent.text = evaluateContent
            binding.tvTag.text = imgTag
            try {
                // ctime is text holding milliseconds; toLong throws on non-numeric text, which the
                // catch below absorbs.
                binding.tvCreatedTime.text = TimeUtils.millis2String(ctime.toLong(), StringDecoder.decode("", ""))
            } catch (e: Exception) {
                // An unparsable timestamp leaves the time text unchanged
            }
            // Recycled holders still carry the previous item's ImageViews, so they are removed
            // before one is added per entry of evaluateImgs; an empty list leaves the strip empty.
            binding.llImg.removeAllViews()
            evaluateImgs.forEach {
                val imageView = ImageView(context)
                // Each thumbnail is a fixed 73 by 78 dp box with 8 dp of space after it, loaded
                // with 8 dp rounded corners on all sides.
                imageView.layoutParams = LinearLayout.LayoutParams(
                    DensityUtils.dp2px(73, context),
                    DensityUtils.dp2px(78, context)
                ).apply {
                    marginEnd = DensityUtils.dp2px(8, context)
                }
                ImageLoader.loadRoundedPlaceholder(
                    context,
                    it,
                    imageView,
                    DensityUtils.dp2px(8, context),
                    0,
                    RoundedCornersTransformation.CornerType.ALL
                )
                binding.llImg.addView(imageView)
            }
        }
    }
}
