/*
 * Clickable text span for the auto-renewal agreement: a tap opens CommonWebActivity with a privacy
 * agreement URL built for the current custom activity channel.
 */
package com.quaronia.finevideo.ui.activity

import android.content.Intent
import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

import unnamed.ApiEndpoints
import unnamed.ChannelManager
import unnamed.StringDecoder

class AutoRenewalAgreementClickSpan(private val activity: VipActivity) : ClickableSpan() {
    @SensorsDataInstrumented
    override fun onClick(widget: View) {
        // The URL is passed as an intent extra keyed by a StringDecoder value.
        Intent(activity, CommonWebActivity::class.java).apply {
            putExtra(
                StringDecoder.decode("", ""),
                ApiEndpoints.buildPrivacyAgreementUrl(ChannelManager.getCustomActivityChannel())
            )
            activity.startActivity(this)
        }
        // Reports the click to Sensors Data auto-tracking after the web page is launched.
        SensorsDataAutoTrackHelper.trackViewOnClick(widget)
    }

    /**
     * Does not call super, so the default link color and underline are replaced by the values set
     * here.
     */
    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
        ds.color = Color.parseColor(StringDecoder.decode("", ""))
    }
}
