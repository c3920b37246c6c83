/*
 * Binds each Banner page of a zhpan banner view by loading its picture URL into the page image and
 * forwarding taps to an optional BannerClickListener.
 */
package com.quaronia.finevideo.module.main.play_ways.adapter

import android.widget.ImageView
import com.quaronia.finevideo.R
import com.quaronia.finevideo.module.main.play_ways.bean.Banner
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder
import unnamed.ImageLoader

class PlayWaysBannerAdapter(val listener: BannerClickListener?) :
    BaseBannerAdapter<Banner>() {

    override fun bindData(holder: BaseViewHolder<Banner>, data: Banner, position: Int, pageSize: Int) {
        val ivBanner = holder.findViewById<ImageView>(R.id.iv_banner_image)
        ImageLoader.loadPlain(holder.itemView.context, data.picUrl, ivBanner)
        // The click handler is attached to the whole page view on every bind, and with a null
        // listener taps do nothing.
        holder.itemView.setOnClickListener {
            listener?.onBannerClicked(data)
        }
    }

    /**
     * Every view type uses the same page layout.
     */
    override fun getLayoutId(viewType: Int): Int = R.layout.item_home_banner

    interface BannerClickListener {
        fun onBannerClicked(banner: Banner)
    }
}
