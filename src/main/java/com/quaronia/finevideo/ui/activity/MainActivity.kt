/*
 * initObserver links MainVM's LiveData to dialogs and pages, and subscribes to EventBus for
 * tab-open and guide events. initData starts MainVM's fetches, builds the cash reward ad, the
 * delayed interactive ad and the icon ad, and starts the tab switch helper. When the tab list
 * arrives, showTabs rebuilds the pager and records the visible tabs in shownTabs, which openTab
 * uses to turn a tab type into a page index; selectTab keeps MainVM's current tab in step with the
 * pager. As NewVersionDialog.Listener it handles the update and cancel buttons, and onDestroy
 * releases the event subscription and all three ads.
 */
package com.quaronia.finevideo.ui.activity

import android.content.Intent
import android.text.TextUtils
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.ServiceUtils
import com.blankj.utilcode.util.ToastUtils
import com.quaronia.commonbusiness.consts.AdProductIdConst
import com.quaronia.finevideo.AppContext
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseVBActivity
import com.quaronia.finevideo.databinding.ActivityMainBinding
import com.quaronia.finevideo.http.service.UpdateApkService
import com.quaronia.finevideo.module.adhelper.NiceAdHelper
import com.quaronia.finevideo.module.adhelper.NiceTempAdHelper
import com.quaronia.finevideo.module.main.image_matting.ImageMattingFragment
import com.quaronia.finevideo.module.main.main.vm.MainVM
import com.quaronia.finevideo.module.exit.ExitAppDialog
import com.quaronia.finevideo.module.main.specialeffects.SpecialEffectContainerFragment
import com.quaronia.finevideo.module.main.specialeffects.SpecialEffectNewUserGuideDialog
import com.quaronia.finevideo.module.main.specialeffects.bean.SpecialEffectGuidePosition
import com.quaronia.finevideo.module.main.template.TemplateFragment
import com.quaronia.finevideo.module.maintabswitch.MainTabSwitchHelper
import com.quaronia.finevideo.module.newuser.NewUserCashActivityMgr
import com.quaronia.finevideo.module.newuser.NewUserCashDialog
import com.quaronia.finevideo.module.newuser.bean.NewUserCashDialogProcessType
import com.quaronia.finevideo.module.sign.SignDialog
import com.quaronia.finevideo.mvp.model.bean.TagIconResponse
import com.quaronia.finevideo.ui.adapter.FragmentPagerAdapter
import com.quaronia.finevideo.ui.widget.dialog.NewVersionDialog
import com.quaronia.finevideo.utils.FileUtils
import io.reactivex.disposables.Disposable
import java.io.File
import kotlinx.coroutines.launch
import unnamed.AdContainerConfig
import unnamed.AdListener2
import unnamed.AdManager
import unnamed.AdRequest
import unnamed.EffectRequest
import unnamed.EventBus
import unnamed.EventMessage
import unnamed.FileHasher
import unnamed.SchedulerTransformer
import unnamed.StringDecoder

/**
 * The main screen: one page per tab of [MainVM]'s tab list, with the main page's ads around them.
 */
class MainActivity : BaseVBActivity<ActivityMainBinding, MainVM>(), NewVersionDialog.Listener {

    /** The reward ad of the cash activity: shown as soon as it has loaded. */
    var commonCashAdHelper: NiceAdHelper? = null

    /** The interactive ad shown a little after the main screen opens. */
    var interactiveAdHelper: NiceTempAdHelper? = null

    /**
     * Created and loaded in initData and destroyed in onDestroy; null before initData runs.
     */
    private var iconAd: AdManager? = null
    /**
     * Lazy, so the helper is built the first time it is used: by start() in initData, or earlier
     * if a page change comes first.
     */
    private val tabSwitchHelper by lazy { MainTabSwitchHelper(this) }
    /**
     * The visible tabs, in pager order; empty until the first tab list arrives, so before then
     * openTab finds no index and leaves the page unchanged.
     */
    private var shownTabs: List<TagIconResponse.TabItemBean> = emptyList()
    /**
     * Holds the most recent version dialog, so the update and cancel handlers can dismiss it; a
     * new config replaces the reference.
     */
    private var versionDialog: NewVersionDialog? = null
    /**
     * Kept so onDestroy can dispose the EventBus subscription.
     */
    private var eventDisposable: Disposable? = null

    /**
     * Each observer is tied to this activity's lifecycle, so LiveData stops delivering to it once
     * the activity is destroyed.
     */
    override fun initObserver() {
        viewModel.tabListLiveData.observe(this, ::showTabs)
        viewModel.cashDialogProcessLiveData.observe(this) {
            // Only AD_AT_START loads the reward ad, and the loaded callback set in initData shows
            // it; if the helper does not exist yet, ?. skips the load.
            if (it == NewUserCashDialogProcessType.AD_AT_START) commonCashAdHelper?.loadAd()
        }
        // Shows the cash dialog only for true; false does nothing.
        viewModel.showCashDialogLiveData.observe(this) { if (it) NewUserCashDialog(this).showPopupWindow() }
        viewModel.versionConfigLiveData.observe(this) {
            // The activity itself is passed as the listener, so the dialog's buttons call
            // onUpdateClick and onCancelClick.
            versionDialog = NewVersionDialog(this, it, StringDecoder.decode("", ""), this).also { d -> d.showPopupWindow() }
        }
        // Only true opens the login page; false is ignored.
        viewModel.loginRequiredLiveData.observe(this) { if (it) LoginActivity.start(this) }
        viewModel.signConfigLiveData.observe(this) { SignDialog(this, StringDecoder.decode("", ""), it).showDialog() }
        // A page's request to open a tab (10034) goes to the pages through MainVM; the guide position (20021) a page
        // sends back is shown as the new-user guide over the main screen.
        eventDisposable = EventBus.getInstance().toObservable(EventMessage::class.java)
            .compose(SchedulerTransformer<EventMessage<*>>())
            .subscribe { event ->
                val data = event.data
                // Both the code and the data type must match, so an event with the right code but
                // a different payload is ignored.
                if (event.code == 10034 && data is EffectRequest) openTab(data)
                if (event.code == 20021 && data is SpecialEffectGuidePosition) showEffectGuide(data)
            }
    }

    /**
     * With visible tab types [4, 2, 14] and request.tabId 2, index is 1 and the pager moves to
     * page 1; an unknown tabId leaves the page unchanged, but the request is still posted to
     * MainVM.
     */
    private fun openTab(request: EffectRequest) {
        val index = shownTabs.indexOfFirst { it.tabType == request.tabId }
        if (index >= 0) binding.vpMain.currentItem = index
        viewModel.postCashEvent(request)
    }

    /**
     * When the guide finishes, the first top banner topic of the first effects fragment is opened;
     * nothing happens if there is no such fragment or its banner list is null or empty.
     */
    private fun showEffectGuide(position: SpecialEffectGuidePosition) {
        SpecialEffectNewUserGuideDialog(this, position) {
            supportFragmentManager.fragments.filterIsInstance<SpecialEffectContainerFragment>().firstOrNull()?.let {
                it.mViewModel.getTopBannerList().value?.firstOrNull()?.let(it::onTopicClick)
            }
        }.showPopupWindow()
    }

    /**
     * Back shows the exit dialog instead of the default behaviour, so leaving the app is decided
     * by that dialog.
     */
    override fun onBackPressedSupport() {
        ExitAppDialog(this).showPopupWindow()
    }

    /**
     * Does nothing until a version config has arrived.
     */
    override fun onUpdateClick() {
        val config = viewModel.versionConfigLiveData.value ?: return
        // If the update service is already running, only a toast is shown and the dialog stays
        // open, so a second download is not started.
        if (ServiceUtils.isServiceRunning(UpdateApkService::class.java)) {
            ToastUtils.showShort(StringDecoder.decode("", ""))
            return
        }
        // versionName must be non-null here, or !! throws.
        val apkFile = FileUtils.getApkFile(config.versionName!!)
        // An APK already on disk is installed only when an MD5 is given, the file exists and its
        // hash, with newlines removed, equals that MD5; any other case starts UpdateApkService
        // with the download URL, MD5 and target path.
        if (!TextUtils.isEmpty(config.apkMd5) && File(apkFile).exists()
            && config.apkMd5 == FileHasher.hash(File(apkFile))!!.replace("\n", "")
        ) {
            FileUtils.installApk(this, apkFile)
        } else {
            startService(Intent(this, UpdateApkService::class.java)
                .putExtra(StringDecoder.decode("", ""), config.downUrl)
                .putExtra(StringDecoder.decode("", ""), config.apkMd5)
                .putExtra(StringDecoder.decode("", ""), apkFile))
        }
        // With forceUpdate 1 the dialog stays open after the update starts; any other value
        // dismisses it.
        if (config.forceUpdate != 1) versionDialog?.dismiss()
    }

    /**
     * True closes every activity through AppContext; false only dismisses the dialog and asks
     * MainVM to raise the login prompt.
     */
    override fun onCancelClick(exitApp: Boolean) {
        if (exitApp) {
            AppContext.instance.finishAllActivities()
        } else {
            versionDialog?.dismiss()
            viewModel.notifyLoginRequired()
        }
    }

    /**
     * The four MainVM fetches start first; their answers come back later through the observers set
     * in initObserver.
     */
    override fun initData() {
        viewModel.fetchTabInfo()
        viewModel.requestUserInfo()
        viewModel.checkVersion()
        viewModel.requestTextFont()

        // The reward ad helper is built before decideNewUserCashDialog, so an AD_AT_START decision
        // finds a helper to load.
        commonCashAdHelper = NiceAdHelper(this, AdProductIdConst.COMMON_VIDEO_AD).apply {
            setOnLoadedCallback(ShowCommonCashAdOnLoad(this@MainActivity))
            setResultCallback(CashAdCloseHandler(this@MainActivity))
        }
        viewModel.decideNewUserCashDialog()

        // The interactive ad starts loading now, and the coroutine below shows it after a delay;
        // lifecycleScope cancels that coroutine if the activity is destroyed first.
        interactiveAdHelper = NiceTempAdHelper(this, viewModel.getAdProductId()).apply {
            onCloseCallback = InteractiveAdCloser(this)
            loadAd()
        }
        lifecycleScope.launch { showInteractiveAdAfterDelay() }

        // The icon ad renders into flIconAdContainer, and offsetIconAdChild moves its child once
        // the ad is shown.
        iconAd = AdManager(this, AdRequest(AdProductIdConst.MAIN_PAGE_AD), AdContainerConfig().apply {
            setContainer(binding.flIconAdContainer)
        }, object : AdListener2 {
            override fun onAdShowed() {
                offsetIconAdChild()
            }
        })
        // load is called before show; both go to the same AdManager.
        iconAd?.load()
        iconAd?.show()

        // Started after the ads are set up; showTabs later tells it about each page change.
        tabSwitchHelper.start()
    }

    /**
     * Tabs that are hidden or have no fragment type are dropped, and the rest are sorted by sort.
     * For example, types 4 (sort 2), 2 (sort 1), 7 (sort 0) and 14 (hidden) give [2, 4].
     * fragmentFor builds a new fragment on each call, so the instance made in the filter is
     * discarded and the pager receives a fresh one.
     */
    private fun showTabs(tabs: List<TagIconResponse.TabItemBean>) {
        val shown = tabs.filter { it.isHidden == 0 && fragmentFor(it.tabType) != null }.sortedBy { it.sort }
        val adapter = FragmentPagerAdapter(supportFragmentManager)
        shown.forEach { adapter.addFragment(fragmentFor(it.tabType)!!, it.tabName ?: "") }
        // Set before the pager changes, so openTab's index lookup matches the new page order.
        shownTabs = shown
        binding.vpMain.adapter = adapter
        // Keeps every page alive, so switching tabs does not rebuild fragments.
        binding.vpMain.offscreenPageLimit = shown.size
        // setupWithViewPager builds the tabs from the adapter's titles, and the loop then gives
        // each one the same icon.
        binding.tabMain.setupWithViewPager(binding.vpMain)
        for (i in 0 until binding.tabMain.tabCount) {
            binding.tabMain.getTabAt(i)?.setIcon(R.drawable.ic_main_tab)
        }
        // Removes listeners left by an earlier tab list; otherwise they would still fire and index
        // into the old list.
        binding.vpMain.clearOnPageChangeListeners()
        binding.vpMain.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // shown is the list captured by this showTabs call, so the position always matches
                // the current adapter.
                selectTab(shown[position].tabType)
                tabSwitchHelper.onTabSwitch(position)
            }
        })
        // ViewPager does not call onPageSelected for the first page when an adapter is set, so the
        // first tab is selected here; an empty list selects nothing.
        if (shown.isNotEmpty()) selectTab(shown[0].tabType)
    }

    private fun selectTab(tabType: Int) {
        // Sets the current tab and records it as shown, in that order, for each page change and
        // for the first page.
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
        // Grows the container to 1.2 times its size over 150 ms, then returns it to normal over
        // another 150 ms.
        binding.flIconAdContainer.animate().scaleX(1.2f).scaleY(1.2f).setDuration(150)
            .withEndAction { binding.flIconAdContainer.animate().scaleX(1f).scaleY(1f).setDuration(150) }
    }

    /** Fetches the cash activity's figures again after a reward. */
    fun onRefreshCashMoney() {
        // Runs in lifecycleScope, so the fetch is cancelled if the activity is destroyed.
        lifecycleScope.launch { NewUserCashActivityMgr.fetchConfig() }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after super.onDestroy; it drops the EventBus subscription and frees each ad, and
        // every call uses ?. so a field that was never set is skipped.
        eventDisposable?.dispose()
        iconAd?.destroy()
        commonCashAdHelper?.release()
        interactiveAdHelper?.destroy()
    }
}
