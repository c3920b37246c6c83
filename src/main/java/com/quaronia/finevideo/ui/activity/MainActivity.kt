package com.quaronia.finevideo.ui.activity

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.quaronia.commonbusiness.consts.AdProductIdConst
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseVBActivity
import com.quaronia.finevideo.databinding.ActivityMainBinding
import com.quaronia.finevideo.module.adhelper.NiceAdHelper
import com.quaronia.finevideo.module.adhelper.NiceTempAdHelper
import com.quaronia.finevideo.module.main.image_matting.ImageMattingFragment
import com.quaronia.finevideo.module.main.main.vm.MainVM
import com.quaronia.finevideo.module.main.specialeffects.SpecialEffectContainerFragment
import com.quaronia.finevideo.module.main.template.TemplateFragment
import com.quaronia.finevideo.module.maintabswitch.MainTabSwitchHelper
import com.quaronia.finevideo.module.newuser.NewUserCashActivityMgr
import com.quaronia.finevideo.module.newuser.bean.NewUserCashDialogProcessType
import com.quaronia.finevideo.mvp.model.bean.TagIconResponse
import com.quaronia.finevideo.ui.adapter.FragmentPagerAdapter
import kotlinx.coroutines.launch
import unnamed.AdContainerConfig
import unnamed.AdListener2
import unnamed.AdManager
import unnamed.AdRequest

/**
 * The main screen: one page per tab of [MainVM]'s tab list, with the main page's ads around them.
 */
class MainActivity : BaseVBActivity<ActivityMainBinding, MainVM>() {

    /** The reward ad of the cash activity: shown as soon as it has loaded. */
    var commonCashAdHelper: NiceAdHelper? = null

    /** The interactive ad shown a little after the main screen opens. */
    var interactiveAdHelper: NiceTempAdHelper? = null

    private var iconAd: AdManager? = null
    private val tabSwitchHelper by lazy { MainTabSwitchHelper(this) }

    override fun initObserver() {
        viewModel.tabListLiveData.observe(this, ::showTabs)
        viewModel.cashDialogProcessLiveData.observe(this) {
            if (it == NewUserCashDialogProcessType.AD_AT_START) commonCashAdHelper?.loadAd()
        }
    }

    override fun initData() {
        viewModel.fetchTabInfo()
        viewModel.requestUserInfo()
        viewModel.checkVersion()
        viewModel.requestTextFont()

        commonCashAdHelper = NiceAdHelper(this, AdProductIdConst.COMMON_VIDEO_AD).apply {
            setOnLoadedCallback(ShowCommonCashAdOnLoad(this@MainActivity))
            setResultCallback(CashAdCloseHandler(this@MainActivity))
        }
        viewModel.decideNewUserCashDialog()

        interactiveAdHelper = NiceTempAdHelper(this, viewModel.getAdProductId()).apply {
            onCloseCallback = InteractiveAdCloser(this)
            loadAd()
        }
        lifecycleScope.launch { showInteractiveAdAfterDelay() }

        iconAd = AdManager(this, AdRequest(AdProductIdConst.MAIN_PAGE_AD), AdContainerConfig().apply {
            setContainer(binding.flIconAdContainer)
        }, object : AdListener2 {
            override fun onAdShowed() {
                offsetIconAdChild()
            }
        })
        iconAd?.load()
        iconAd?.show()

        tabSwitchHelper.start()
    }

    private fun showTabs(tabs: List<TagIconResponse.TabItemBean>) {
        val shown = tabs.filter { it.isHidden == 0 && fragmentFor(it.tabType) != null }.sortedBy { it.sort }
        val adapter = FragmentPagerAdapter(supportFragmentManager)
        shown.forEach { adapter.addFragment(fragmentFor(it.tabType)!!, it.tabName ?: "") }
        binding.vpMain.adapter = adapter
        binding.vpMain.offscreenPageLimit = shown.size
        binding.tabMain.setupWithViewPager(binding.vpMain)
        for (i in 0 until binding.tabMain.tabCount) {
            binding.tabMain.getTabAt(i)?.setIcon(R.drawable.ic_main_tab)
        }
        binding.vpMain.clearOnPageChangeListeners()
        binding.vpMain.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                selectTab(shown[position].tabType)
                tabSwitchHelper.onTabSwitch(position)
            }
        })
        if (shown.isNotEmpty()) selectTab(shown[0].tabType)
    }

    private fun selectTab(tabType: Int) {
        viewModel.tabType = tabType
        viewModel.markTabShown(tabType)
    }

    /** Tab type 2 holds the AI effects, 4 the templates, 14 image matting. */
    private fun fragmentFor(tabType: Int): Fragment? = when (tabType) {
        2 -> SpecialEffectContainerFragment()
        4 -> TemplateFragment()
        14 -> ImageMattingFragment()
        else -> null
    }

    /** The cash reward promised by the ad was granted: nothing is pending any more. */
    fun onCashRewardPromoted() {
        viewModel.hasPendingReward = false
    }

    /** A short bounce of the icon ad, where the cash entry sits. */
    fun playCashFly() {
        binding.flIconAdContainer.animate().scaleX(1.2f).scaleY(1.2f).setDuration(150)
            .withEndAction { binding.flIconAdContainer.animate().scaleX(1f).scaleY(1f).setDuration(150) }
    }

    /** Fetches the cash activity's figures again after a reward. */
    fun onRefreshCashMoney() {
        lifecycleScope.launch { NewUserCashActivityMgr.fetchConfig() }
    }

    override fun onDestroy() {
        super.onDestroy()
        iconAd?.destroy()
        commonCashAdHelper?.release()
        interactiveAdHelper?.destroy()
    }
}
