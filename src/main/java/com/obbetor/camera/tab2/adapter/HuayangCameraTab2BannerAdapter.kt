/*
 * Supplies banner pages: each inflates one item layout and shows its BannerItem's drawable
 * resource in that page's image view.
 */
package com.obbetor.camera.tab2.adapter

import android.widget.ImageView
import com.obbetor.camera.substitute.R
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder
import unnamed.BannerItem

class HuayangCameraTab2BannerAdapter : BaseBannerAdapter<BannerItem>() {
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.huayang_camera_item_banner
    }

    // Binds a banner page: shows the item's image resource
    override fun bindData(holder: BaseViewHolder<BannerItem>, data: BannerItem, position: Int, pageSize: Int) {
        // The safe call skips binding if the layout has no iv_image view.
        holder.itemView.findViewById<ImageView>(R.id.iv_image)?.apply {
            setImageResource(data.imageRes)
        }
    }
}
