/*
 * Builds the profile screen: it styles the status bar, wires five text rows and the record-number
 * label to top-level click handlers, and fills that label according to the distribution channel.
 * Each handler receives the clicked view, runs its action first and then reports the click to
 * Sensors Data. If the action throws, the tracking call is skipped.
 */
package com.obbetor.camera

import android.os.Bundle
import android.view.View
import com.gyf.immersionbar.ImmersionBar
import com.obbetor.camera.base.BaseSubstituteActivity
import com.obbetor.camera.substitute.R
import com.obbetor.camera.substitute.databinding.HuayangCameraActivityMineBinding
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import unnamed.ActivityNavigator
import unnamed.AdSdk
import unnamed.AgreementNavigator
import unnamed.ChannelManager
import unnamed.CustomerServiceManager
import unnamed.RecordNumberProvider
import unnamed.ServiceLocator

class HuayangCameraMineActivity: BaseSubstituteActivity<HuayangCameraActivityMineBinding>() {
    override fun initView(savedInstanceState: Bundle?) {
        // ImmersionBar applies nothing until init() runs, so init() must stay last in the chain.
        ImmersionBar.with(this@HuayangCameraMineActivity)
            .flymeOSStatusBarFontColor(R.color.black)
            .statusBarDarkFont(true)
            .transparentStatusBar().init()
        // The handlers are top-level private functions outside the class, so the activity is
        // passed in explicitly, and the lambda's view is used for tracking.
        binding.tvAccount.setOnClickListener { openAccount(this@HuayangCameraMineActivity, it) }
        binding.tvMessages.setOnClickListener { openMessages(this@HuayangCameraMineActivity, it) }
        binding.tvFeedback.setOnClickListener { openFeedback(this@HuayangCameraMineActivity, it) }
        binding.tvUserAgreement.setOnClickListener { openUserAgreement(this@HuayangCameraMineActivity, it) }
        binding.tvPrivacyPolicy.setOnClickListener { openPrivacyPolicy(this@HuayangCameraMineActivity, it) }

        // The filing number shown depends on the distribution channel
        val pram = if (ChannelManager.isChannel64Nature()) {
            RecordNumberProvider.natureRecordNumber()
        } else {
            RecordNumberProvider.defaultRecordNumber()
        }
        // The label is a fixed prefix followed by the chosen number; if the provider returns null,
        // %s prints "null".
        binding.tvRecordNumber.text = String.format("备案号: %s", pram)

        // Only the view is passed, and it is used solely for click tracking.
        binding.tvRecordNumber.setOnClickListener {
            openCustomerService(it)
        }
    }

}

@SensorsDataInstrumented
private fun openAccount(activity: HuayangCameraMineActivity, view: View) {
    // The ?. call means an unregistered AgreementNavigator opens nothing, but the click is still
    // tracked.
    ServiceLocator.get(AgreementNavigator::class.java)?.openAccount(activity)
    SensorsDataAutoTrackHelper.trackViewOnClick(view)
}

@SensorsDataInstrumented
private fun openMessages(activity: HuayangCameraMineActivity, view: View) {
    // The same lookup happens on every click; there is no cached navigator.
    ServiceLocator.get(AgreementNavigator::class.java)?.openMessages(activity)
    SensorsDataAutoTrackHelper.trackViewOnClick(view)
}

@SensorsDataInstrumented
private fun openFeedback(activity: HuayangCameraMineActivity, view: View) {
    ActivityNavigator.open(activity)
    SensorsDataAutoTrackHelper.trackViewOnClick(view)
}

@SensorsDataInstrumented
private fun openUserAgreement(activity: HuayangCameraMineActivity, view: View) {
    AdSdk.onActivityResume(activity)
    SensorsDataAutoTrackHelper.trackViewOnClick(view)
}

@SensorsDataInstrumented
private fun openPrivacyPolicy(activity: HuayangCameraMineActivity, view: View) {
    AdSdk.onActivityResume(activity)
    SensorsDataAutoTrackHelper.trackViewOnClick(view)
}

@SensorsDataInstrumented
private fun openCustomerService(view: View) {
    // When getInstance() returns null, only the tracking call runs.
    CustomerServiceManager.Provider.getInstance()?.open()
    SensorsDataAutoTrackHelper.trackViewOnClick(view)
}
