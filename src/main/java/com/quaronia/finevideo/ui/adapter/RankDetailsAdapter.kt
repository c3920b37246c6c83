/*
 * Binds rank rows with a one-based place, the name and a Glide-loaded cover, and turns the list's
 * category into a rank number and a tracking source. The adapter is given its own ArrayList copy
 * of the list.
 */
package com.quaronia.finevideo.ui.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quaronia.finevideo.R
import com.quaronia.finevideo.http.bean.RankListResponse
import com.quaronia.finevideo.ui.activity.RankDesActivity

/**
 * 排行榜列表：名次、封面、名称；点击整项（rl_rank_item）交给页面。category 是榜单的类别。
 */
class RankDetailsAdapter(
    list: List<RankListResponse.RankListBean>,
    private val category: String?,
    layoutResId: Int
) : BaseQuickAdapter<RankListResponse.RankListBean, BaseViewHolder>(layoutResId, ArrayList(list)) {

    override fun convert(helper: BaseViewHolder, item: RankListResponse.RankListBean) {
        // adapterPosition is zero-based, so the row at position 0 shows "1" and the row at
        // position 9 shows "10".
        helper.setText(R.id.tv_rank_index, (helper.adapterPosition + 1).toString())
        helper.setText(R.id.tv_rank_name, item.name ?: "")
        helper.addOnClickListener(R.id.rl_rank_item)
        Glide.with(mContext).load(item.coverUrl).into(helper.getView<ImageView>(R.id.iv_rank_cover))
    }

    /** 榜单序号：热门 1、月榜 2、分享榜 3、飙升榜 4 */
    fun getRankIndex(): Int = when (category) {
        // A category equal to none of the three keys, including null, falls through to 4.
        RankDesActivity.hotKey -> 1
        RankDesActivity.monthKey -> 2
        RankDesActivity.historyKey -> 3
        else -> 4
    }

    /** 统计用的来源：榜单类别 */
    fun getSourceType(): String? = category
}
