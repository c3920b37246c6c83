/*
 * Fills each history row with the name, an optional like-user line and the Glide-loaded cover.
 * Taps on cover, download and delete go to the base adapter's item child click listener.
 */
package com.quaronia.finevideo.ui.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quaronia.finevideo.R
import com.quaronia.finevideo.http.bean.VideosByDataResponse

/**
 * 我的历史视频：封面、名称，展开时列出点赞的用户；封面（预览）、下载、删除的点击交给页面。
 */
class HistoryVideoAdapter(
    layoutResId: Int,
    data: List<VideosByDataResponse.VideoListBean.VideosBean>
) : BaseQuickAdapter<VideosByDataResponse.VideoListBean.VideosBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: VideosByDataResponse.VideoListBean.VideosBean) {
        helper.setText(R.id.tv_mine_name, item.name ?: "")
        val likeUsers = item.allLikeUser
        // The line stays blank unless the item is expanded and has a list; joinToString separates
        // entries with ", ", so two users a and b show as "a, b".
        helper.setText(R.id.tv_mine_like_users, if (item.isShowAllUser && likeUsers != null) likeUsers.joinToString() else "")
        helper.addOnClickListener(R.id.iv_mine_cover, R.id.tv_mine_download, R.id.tv_mine_delete)
        Glide.with(mContext).load(item.coverUrl).into(helper.getView<ImageView>(R.id.iv_mine_cover))
    }
}
