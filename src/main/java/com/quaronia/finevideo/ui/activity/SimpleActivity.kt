/*
 * Plain host screen that puts CantFindCreationFragment into fl_simple. The page title comes from
 * an intent extra, or the app name when the extra is missing. There is no sensor event or title,
 * and the annotation keeps the analytics SDK from recording its screen view on its own.
 */
package com.quaronia.finevideo.ui.activity

import android.os.Bundle
import com.gyf.immersionbar.ImmersionBar
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseActivity
import com.quaronia.finevideo.ui.fragment.CantFindCreationFragment
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import unnamed.StringDecoder

@SensorsDataIgnoreTrackAppViewScreen
class SimpleActivity : BaseActivity() {
    override fun getLayoutId(): Int = R.layout.activity_simple

    override fun getSensorEventId(): String?{
        return null
    }
    override fun getPageTitle(): String?{
        return intent.getStringExtra(StringDecoder.decode("","")) ?: getString(R.string.app_name)
    }

    override fun getSensorTitle(): String?{
        return null
    }

    override fun initViews(savedInstanceState: Bundle?) {
        replaceFragment(R.id.fl_simple, CantFindCreationFragment.newInstance())
    }

    /**
     * Unlike RankDesActivity, the status bar is white and fitsSystemWindows is on, so the content
     * needs no extra top padding.
     */
    override fun initImmersionBar() {
        ImmersionBar.with(this).flymeOSStatusBarFontColor(R.color.black)
            .statusBarDarkFont(true,0.2f)
            .statusBarColor(R.color.white)
            .fitsSystemWindows(true)
            .init()
    }
}
