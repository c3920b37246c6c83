/*
 * Maps ad placements to the product id strings handed to the ad layer. Fixed ids are compile-time
 * constants, while each placement property picks one of two ids depending on whether the app's
 * distribution channel is one of four listed promo channels. Each property resolves its id on
 * first read through isPromoChannelId, which asks ChannelManager for the channel of the
 * application returned by Utils.getApp(), and then keeps that id.
 */
package com.quaronia.commonbusiness.consts

import com.blankj.utilcode.util.Utils
import unnamed.ChannelManager

object AdProductIdConst {
    // Fixed ad product ids
    const val AD_PRODUCT_ID_501 = "501"

    const val AD_PRODUCT_ID_503 = "503"

    const val AD_PRODUCT_ID_505 = "505"

    const val AD_PRODUCT_ID_40010 = "40010"

    const val AD_PRODUCT_ID_30005 = "30005"

    const val AD_PRODUCT_ID_40005 = "40005"

    const val AD_PRODUCT_ID_40006 = "40006"

    const val AD_PRODUCT_ID_40007 = "40007"

    const val AD_PRODUCT_ID_60001 = "60001"

    const val AD_PRODUCT_ID_10009 = "10009"

    const val AD_PRODUCT_ID_10008 = "10008"

    const val AD_PRODUCT_ID_10007 = "10007"

    const val AD_PRODUCT_ID_10010 = "10010"

    const val AD_PRODUCT_ID_10011 = "10011"

    const val AD_PRODUCT_ID_99999 = "99999"

    const val AD_PRODUCT_ID_99998 = "99998"

    const val AD_PRODUCT_ID_99995 = "99995"

    const val AD_PRODUCT_ID_99994 = "99994"

    //开屏广告
    val SPLASH_AD: String by lazy {
        // Kotlin's lazy runs this block once, synchronized by default, so a later change in the
        // reported channel does not alter an id already read.
        if (isPromoChannelId()) "20006" else "3"
    }


    //开屏热启动广告
    val SPLASH_HOT_START: String by lazy {
        if (isPromoChannelId()) "20007" else "30002"
    }

    //开屏热启动广告 分享
    val SPLASH_HOT_START_SHARE: String by lazy {
        if (isPromoChannelId()) "20026" else "30003"
    }

    //开屏热启动广告 壁纸
    val SPLASH_HOT_START_WALLPAPER: String by lazy {
        if (isPromoChannelId()) "20027" else "30004"
    }

    //通用激励广告
    val COMMON_VIDEO_AD: String by lazy {
        if (isPromoChannelId()) "20001" else "1"
    }

    //选择素材流量广告
    val SELECT_MATERIAL_FLOW_AD: String by lazy {
        // The non-promo id here equals the promo id of COMMON_VIDEO_AD, so an id alone does not
        // identify a placement unless the channel is known.
        if (isPromoChannelId()) "20005" else "20001"
    }

    //玩法流量广告
    val PLAY_WAY_FLOW_AD: String by lazy {
        if (isPromoChannelId()) "20015" else "20005"
    }

    //退出流量广告
    val EXIT_APP_FLOW_AD: String by lazy {
        if (isPromoChannelId()) "20004" else "20006"
    }


    //扣图广告流量广告
    val IMAGE_MATTING_FLOW_AD: String by lazy {
        if (isPromoChannelId()) "20003" else "20008"
    }

    //模板制作流量广告
    val TEMPLATE_MAKING_FLOW_AD: String by lazy {
        if (isPromoChannelId()) "20002" else "20007"
    }

    // 首页广告
    val MAIN_PAGE_AD: String by lazy {
        if (isPromoChannelId()) "20018" else "40001"
    }

    // 完成页广告
    val COMPLETE_PAGE_AD: String by lazy {
        if (isPromoChannelId()) "20019" else "40002"
    }

    // 首页VIP视频广告
    val MAIN_PAGE_DRAW_VIP_VIDEO_AD: String by lazy {
        if (isPromoChannelId()) "20020" else "10002"
    }

    // 首页VIP双倍视频广告
    val MAIN_PAGE_DRAW_VIP_DOUBLE_VIDEO_AD: String by lazy {
        if (isPromoChannelId()) "20021" else "10003"
    }

    // VIP挽留弹窗
    val VIP_RETAIN_DIALOG_VIDEO_AD: String by lazy {
        // Resolves to the same ids as MAIN_PAGE_DRAW_VIP_DOUBLE_VIDEO_AD in both channel groups.
        if (isPromoChannelId()) "20021" else "10003"
    }

    // 转盘视频广告
    val WHEEL_VIDEO_AD: String by lazy {
        // Shares its ids with MAIN_PAGE_DRAW_VIP_VIDEO_AD in both channel groups.
        if (isPromoChannelId()) "20020" else "10002"
    }

    // 转盘礼物交互广告
    val WHEEL_GIFT_INTERACTIVE_AD: String by lazy {
        if (isPromoChannelId()) "20024" else "40003"
    }

    // 新用户视频广告
    val NEW_USER_DRAW_VIDEO_AD: String by lazy {
        if (isPromoChannelId()) "20023" else "10005"
    }

    // 视频制作加速广告, same id in every channel
    val TEMPLATE_MAKING_SPEED_UP_VIDEO_AD: String by lazy {
        isPromoChannelId()
        "10006"
    }

    // 退出交互广告
    val EXIT_APP_INTERACTIVE_AD: String by lazy {
        // The non-promo value matches AD_PRODUCT_ID_40005.
        if (isPromoChannelId()) "504" else "40005"
    }

    /**
     * Example: a channel of "1410802" returns true, so SPLASH_AD becomes "20006"; any value not in
     * the list falls to else and gives "3".
     */
    private fun isPromoChannelId(): Boolean {
        return when (ChannelManager.getChannel(Utils.getApp())) {
            "1410116", "1410801", "1410802", "1410803" -> true
            else -> false
        }
    }

}
