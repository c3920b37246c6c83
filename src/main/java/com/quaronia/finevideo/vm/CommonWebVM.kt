package com.quaronia.finevideo.vm

import androidx.lifecycle.ViewModel
import unnamed.ApiEndpoints
import unnamed.DeviceInfo
import unnamed.VideoEffectTracker

class CommonWebVM : ViewModel() {

    /**
     * 当前页面 URL，用于判断是否上报客服弹窗埋点。
     */
    var currentUrl: String? = ""

    /**
     * 当 URL 包含 needPhead=true 时，追加 phoneid 和 realPrdid 参数。
     *
     * @param sourceUrl 初始 URL
     * @return 拼接后的最终 URL
     */
    fun appendPhoneParams(sourceUrl: String?): String? {
        if (sourceUrl?.contains("needPhead=true") == true) {
            return "$sourceUrl&phoneid=${DeviceInfo.phoneId()}&realPrdid=1410146"
        }
        return sourceUrl
    }

    /**
     * 当前 URL 包含客服地址时上报客服弹窗“关闭”埋点。
     */
    fun showServiceDialog() {
        if (currentUrl?.contains(ApiEndpoints.getWebimUrl()) == true) {
            VideoEffectTracker.trackEvent("客服弹窗", "关闭", null)
        }
    }
}
