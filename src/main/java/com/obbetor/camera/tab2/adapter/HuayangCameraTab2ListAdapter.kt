/*
 * Binds wallpaper rows: for each HyCameraWallpaperItemInfo, the row's cover view gets the image
 * from wallpaper_img through ImageLoader, with corner type ALL.
 */
package com.obbetor.camera.tab2.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obbetor.camera.substitute.R
import com.obbetor.camera.substitute.databinding.HuayangCameraItemTab2ListBinding
import com.obbetor.camera.tab2.bean.HyCameraWallpaperItemInfo
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import unnamed.DensityUtils
import unnamed.ImageLoader

class HuayangCameraTab2ListAdapter : BaseQuickAdapter<HyCameraWallpaperItemInfo, BaseViewHolder>(R.layout.huayang_camera_item_tab2_list) {
    override fun convert(holder: BaseViewHolder, item: HyCameraWallpaperItemInfo) {
        // The binding is rebuilt from the recycled item view on every bind and is not cached on
        // the holder.
        val binding = HuayangCameraItemTab2ListBinding.bind(holder.itemView)
        // 5 dp is converted to pixels for the item view's density before it is passed along with
        // CornerType.ALL.
        ImageLoader.load(
            holder.itemView.context,
            item.wallpaper_img,
            binding.ivCover,
            0,
            DensityUtils.dp2px(5, holder.itemView.context),
            0,
            RoundedCornersTransformation.CornerType.ALL
        )
    }
}
