/*
 * Renders a list of FaceIcon options as cards whose icon, background image and text color are
 * chosen from the item's actionType, with an optional colored tag. convert drives each bind,
 * calling resolveTextColor, getBackgroundResId and loadIcon, and calling createTagBackground when
 * the tag applies. Taps on a card are passed to the OptionClickListener. All three lookups treat
 * actionType 10 the same way, where a non-empty redirectJson selects a different variant.
 */
package com.quaronia.finevideo.module.main.play_ways.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quaronia.finevideo.R
import com.quaronia.finevideo.module.main.play_ways.bean.FaceIcon
import unnamed.ImageLoader
import unnamed.StringDecoder
import unnamed.StringUtils2

class PlayWaysOptionAdapter(
    data: MutableList<FaceIcon>,
    val listener: OptionClickListener?
) : BaseQuickAdapter<FaceIcon, BaseViewHolder>(R.layout.item_play_ways_option, data) {

    /**
     * 解析特辑文案颜色
     */
    fun resolveTextColor(item: FaceIcon): String {
        // Each listed actionType maps to its own decoded string, which convert passes to
        // Color.parseColor, and any type not listed takes the else branch.
        return when (item.actionType) {
            1 -> StringDecoder.decode("", "")
            2 -> StringDecoder.decode("", "")
            3 -> StringDecoder.decode("", "")
            4 -> StringDecoder.decode("", "")
            5 -> StringDecoder.decode("", "")
            6 -> StringDecoder.decode("", "")
            7 -> StringDecoder.decode("", "")
            8 -> StringDecoder.decode("", "")
            10 -> {
                // For type 10 the choice depends on redirectJson, following the same rule as
                // getBackgroundResId and loadIcon.
                if (StringUtils2.isNotEmpty(item.redirectJson)) StringDecoder.decode("", "") else StringDecoder.decode("", "")
            }

            11 -> StringDecoder.decode("", "")
            12 -> StringDecoder.decode("", "")
            else -> StringDecoder.decode("", "")
        }
    }

    override fun convert(holder: BaseViewHolder, item: FaceIcon) {
        // 加载图标
        val ivImage = holder.getView<ImageView>(R.id.iv_image)
        loadIcon(holder.itemView.context, ivImage, item)

        // 设置标题
        val clItem = holder.getView<ConstraintLayout>(R.id.cl_item)
        val tvTag = holder.getView<TextView>(R.id.tv_tag)
        holder.setText(com.quaronia.base.R.id.tv_title, item.name)
        holder.setText(R.id.tv_desc, item.specialTopicDescribe)
        // 设置标题颜色
        val color = Color.parseColor(resolveTextColor(item))
        holder.setTextColor(com.quaronia.base.R.id.tv_title, color)
        holder.setTextColor(R.id.tv_desc, color)
        // 设置背景
        clItem.setBackgroundResource(getBackgroundResId(item))
        // 设置标签
        if (StringUtils2.isNotEmpty(item.iconTag) &&
            StringUtils2.isNotEmpty(item.specialTopicColor) &&
            item.specialTopicColor.startsWith(StringDecoder.decode("", ""))
        ) {
            // The tag is shown only when the tag text and the color are both non-empty and the
            // color starts with the decoded prefix.
            tvTag.visibility = View.VISIBLE
            tvTag.text = item.iconTag
            try {
                // If building the drawable throws, for example when Color.parseColor rejects the
                // color string, the tag is hidden and the bind still completes.
                tvTag.setBackgroundDrawable(createTagBackground(item.specialTopicColor))
            } catch (e: Exception) {
                tvTag.visibility = View.GONE
            }
        } else {
            // The tag is hidden explicitly because a recycled view may still show the tag of an
            // earlier item.
            tvTag.visibility = View.GONE
        }
        // Taps are taken on the card layout rather than the whole item view, and a null listener
        // ignores them.
        clItem.setOnClickListener {
            listener?.onOptionClicked(item)
        }
    }

    /**
     * 获取背景图片资源ID
     */
    fun getBackgroundResId(item: FaceIcon): Int {
        // For example, actionType 10 with a non-empty redirectJson gets the ID-photo background.
        // With an empty redirectJson it gets the photo-studio background, the same one as the else
        // branch.
        return when (item.actionType) {
            1 -> R.mipmap.bg_play_ways_option_cartoon
            2 -> R.mipmap.bg_play_ways_option_face_pretty
            3 -> R.mipmap.bg_play_ways_option_age_gendration
            4 -> R.mipmap.bg_play_ways_option_covert_photo
            5 -> R.mipmap.bg_play_ways_option_image_animation
            6 -> R.mipmap.bg_play_ways_option_swap_gender
            7 -> R.mipmap.bg_play_ways_option_hair_style
            8 -> R.mipmap.bg_play_ways_option_ai_face
            10 -> if (StringUtils2.isNotEmpty(item.redirectJson)) R.mipmap.bg_play_ways_option_id_photo else R.mipmap.bg_play_ways_option_photo_studio
            11 -> R.mipmap.bg_play_ways_option_baby_predict
            12 -> R.mipmap.bg_play_ways_option_image_matting
            else -> R.mipmap.bg_play_ways_option_photo_studio
        }
    }

    /**
     * 加载图标
     */
    fun loadIcon(context: Context, imageView: ImageView, item: FaceIcon) {
        // This lookup also maps actionType 14, which the other two lookups send to their else
        // branch.
        val resId = when (item.actionType) {
            1 -> R.mipmap.ic_home_jpcartoon
            2 -> R.mipmap.ic_home_face_pretty
            3 -> R.mipmap.ic_home_age_generation
            4 -> R.mipmap.ic_home_convert_photo
            5 -> R.mipmap.ic_home_ai_face_clone
            6 -> R.mipmap.ic_home_swap_gender
            7 -> R.mipmap.ic_home_hair_style
            8 -> R.mipmap.ic_home_ai_change_face
            10 -> if (StringUtils2.isNotEmpty(item.redirectJson)) R.mipmap.ic_home_id_photo else R.mipmap.ic_home_photo_studio
            11 -> R.mipmap.ic_home_baby_predict
            12 -> R.mipmap.ic_home_image_matting
            14 -> R.mipmap.ic_home_image_animation
            else -> R.mipmap.ic_home_photo_studio
        }
        ImageLoader.loadResourceAsWebp(context, resId, imageView)
    }

    /**
     * 创建标签背景
     */
    fun createTagBackground(hexColor: String): GradientDrawable {
        // The 12dp radius is converted to pixels for the current screen density.
        val radius = SizeUtils.dp2px(12f).toFloat()
        return GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(Color.parseColor(hexColor))
            // cornerRadii holds x/y pairs in the order top-left, top-right, bottom-right and
            // bottom-left, so only the top-left and bottom-right corners are rounded.
            cornerRadii = floatArrayOf(radius, radius, 0f, 0f, radius, radius, 0f, 0f)
        }
    }

    /**
     * Receives the FaceIcon of the tapped card.
     */
    interface OptionClickListener {
        fun onOptionClicked(item: FaceIcon)
    }
}
