/*
 * Entry screen reachable through its ARouter path. It sets up a transparent status bar with dark
 * text, then places HuayangCameraAuditFragment in fl_container. Pressing back opens an exit dialog
 * instead of closing straight away.
 */
package com.obbetor.camera

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.obbetor.camera.base.BaseSubstituteActivity
import com.obbetor.camera.substitute.R
import com.obbetor.camera.substitute.databinding.HuayangActivityMainBinding
import com.quaronia.dialog.SubstituteExitAppDialog

@Route(path = "/substitute/SubstituteNewHuaYangMainPage")
class HuayangSubstituteMainActivity : BaseSubstituteActivity<HuayangActivityMainBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).flymeOSStatusBarFontColor(R.color.black)
            .statusBarDarkFont(true, 0.2f) //原理：如果当前设备支持状态栏字体变色，会设置状态栏字体为黑色，
            .transparentStatusBar()
            .init()
        // Added only on a fresh start; after recreation the fragment manager restores the existing
        // fragment, so a second one is not stacked.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction()
            .apply { add(R.id.fl_container, HuayangCameraAuditFragment()) }
            .commit()
    }

    /** Back asks before leaving; the dialog's exit (close) button ends the screen. */
    override fun onBackPressed() {
        SubstituteExitAppDialog { finish() }.show(supportFragmentManager, null)
    }
}
