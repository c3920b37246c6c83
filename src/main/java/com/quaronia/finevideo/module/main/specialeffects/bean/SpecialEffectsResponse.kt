package com.quaronia.finevideo.module.main.specialeffects.bean

import androidx.annotation.Keep
import com.quaronia.finevideo.http.bean.HomeListInfo

/**
 * ​    desc   :list data
 *
 */
@Keep
data class SpecialEffectsResponse(
     val activityList: MutableList<SpecialEffectTopBannerConfig>?,//主题列表
     val classifyList: ArrayList<HomeListInfo.ClassifyListBean>//分类列表
)
