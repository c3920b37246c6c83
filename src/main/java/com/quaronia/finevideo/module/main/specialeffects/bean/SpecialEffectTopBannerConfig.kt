package com.quaronia.finevideo.module.main.specialeffects.bean

import androidx.annotation.Keep

/**
 * 特效分页上方的头部数据
 */
@Keep
data class SpecialEffectTopBannerConfig(
    val adLabel: Int,
    val adName: String,
    val adPage: Int,
    val adStyle: Int,
    val adTitle: String,
    val allowChannels: String,
    val backPicUrl: String,
    val createBy: Int,
    val createTime: Long,
    val denyChannels: String,
    val endTime: Long,
    val firstShowId: String,
    val flashScreenStyle: Int,
    val id: Long,
    val isMultiUrl: Int,
    val labelText: String,
    val labelType: Int,
    val maxCversion: Int,
    val minCversion: Int,
    val multiUrl: Boolean,
    val picHeight: Int,
    val picUrl: String,
    val picUrlList: List<String>,
    val picUrls: String,
    val picWidth: Int,
    val platform: Int,
    val redDot: Int,
    val redPointId: Int,
    val redirectTitle: String,
    val redirectType: Int,
    val redirectUrl: String,
    val secondaryClassify: Int,
    val secondaryType: Int,
    val showNum: Int,
    val sort: Int,
    val startTime: Long,
    val statAdId: Long,
    val state: Int,
    val subtitle: String,
    val subtitleColor: String,
    val title: String,
    val type: Int,
    val updateBy: Int,
    val updateTime: Long,
    val userType: Int,
    val lockType: Int
)
