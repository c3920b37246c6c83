/*
 * Shows the user's profile screen. It has a header with avatar, nickname and membership state, and
 * a three-page pager of creation, draft and collect fragments whose tabs carry count badges.
 * initView builds the pager, wires clicks, subscribes to the global EventBus and asks the view
 * model to refresh the user. initObserver then renders each response from loginLiveDataView
 * through updateUserInfo or showUnloggedState, and both of those end in updateVipState. Tab badges
 * are recomputed from LitePal row counts and the session's collect count. The EventBus
 * subscription and the ad started in initObserver are released in onDestroy.
 */
package com.quaronia.finevideo.module.mine

import android.content.Intent
import android.view.View

import com.gyf.immersionbar.ImmersionBar
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseVBActivity
import com.quaronia.finevideo.databinding.ActivityMineBinding
import com.quaronia.finevideo.http.bean.LoginResponse
import com.quaronia.finevideo.module.setting.SettingActivityNew
import com.quaronia.finevideo.module.vip.vipcenter.VipCenterActivity
import com.quaronia.finevideo.mvp.model.db.DraftTemplate
import com.quaronia.finevideo.mvp.model.db.LocalCreation
import com.quaronia.finevideo.mvp.model.db.UploadVideo
import com.quaronia.finevideo.ui.activity.CommonWebActivity
import com.quaronia.finevideo.ui.activity.LoginActivity
import com.quaronia.finevideo.ui.activity.PersonalEdActivity
import com.quaronia.finevideo.ui.activity.VipActivity
import com.quaronia.finevideo.ui.adapter.FragmentPagerAdapter
import com.quaronia.finevideo.ui.fragment.CollectFragment
import com.quaronia.finevideo.ui.fragment.CreationFragment
import com.quaronia.finevideo.ui.fragment.DraftFragment
import com.quaronia.finevideo.ui.widget.tablayout.MineTabLayout

import io.reactivex.disposables.CompositeDisposable

import org.litepal.LitePal

import unnamed.AdListener2
import unnamed.AdManager
import unnamed.AdRequest
import unnamed.ApiEndpoints
import unnamed.ChannelManager
import unnamed.EventBus
import unnamed.EventMessage
import unnamed.ImageLoader
import unnamed.SchedulerTransformer
import unnamed.StringDecoder
import unnamed.StringUtils2
import unnamed.UserSessionManager
import unnamed.VideoEffectTracker
import unnamed.ViewHelper

/**
 * Acts as the click listener for the header and upgrade views, while the back button uses its own
 * lambda.
 */
class MineActivity : BaseVBActivity<ActivityMineBinding, MineVM>(), View.OnClickListener {
    /**
     * A non-null value means the pager was already built, so setupViewPager returns early instead
     * of adding the fragments a second time.
     */
    private var pagerAdapter: FragmentPagerAdapter? = null
    /**
     * loadAd replaces this and onAdFailed sets it to null, so every use goes through a safe call.
     */
    private var adHelper: AdManager? = null
    /**
     * Holds the EventBus subscription so that onDestroy can end it.
     */
    private val disposables = CompositeDisposable()
    /**
     * The pager is built before the listeners and refreshTabCounts run, because getTabAt only
     * finds tabs after setupWithViewPager has created them.
     */
    override fun initView() {
        initStatusBar()
        setupViewPager()
        binding.ivMineCustomService.setOnClickListener(this)
        binding.ivMineSetting.setOnClickListener(this)
        binding.ivMineHead.setOnClickListener(this)
        binding.tvMineNickname.setOnClickListener(this)
        binding.ivMineVipTag.setOnClickListener(this)
        binding.clUpgradeVip.setOnClickListener(this)
        binding.llUpgradeVip.setOnClickListener(this)
        binding.ivBtnBack.setOnClickListener {
            finish()
        }
        binding.tlMine.addOnTabSelectedListener(object : MineTabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: MineTabLayout.Tab) {
                // The selected index is stored in loginFrom, and setupViewPager reads it back as
                // the starting page; choosing the draft tab stores 1, for example.
                viewModel.loginFrom = tab.position
                val lable = when (tab.position) {
                    TAB_CREATION -> StringDecoder.decode("", "")
                    TAB_DRAFT -> StringDecoder.decode("", "")
                    TAB_COLLECT -> StringDecoder.decode("", "")
                    else -> {
                        ""
                    }
                }
                // Any position other than 0, 1 or 2 is tracked with an empty label.
                trackClickEvent(lable)
            }

            override fun onTabUnselected(tab: MineTabLayout.Tab) {
            }

            override fun onTabReselected(tab: MineTabLayout.Tab) {
            }

        })

        // 订阅全局事件（统一处理）
        val disposable = EventBus.getDefault().toObservable(EventMessage::class.java)
            .compose(SchedulerTransformer<EventMessage<*>>())
            .subscribe { event ->
                when (event.code) {
                    // Rechecking login feeds loginLiveDataView, so the header is redrawn through
                    // the observer in initObserver.
                    10002 -> {
                        viewModel.checkLogin()
                    }

                    10200 -> {
                        // A null payload becomes an empty string and takes the else branch, which
                        // sets the badge to the decoded text alone. A payload of 5 instead appends
                        // "5" to that text.
                        val favoriteCount = event.data?.toString() ?: ""
                        if(StringUtils2.isNotEmpty(favoriteCount)){
                           val favoriteTab = binding.tlMine.getTabAt(TAB_COLLECT)
                            favoriteTab?.badgeText = StringDecoder.decode("","")+favoriteCount
                        }else{
                            val favoriteTab = binding.tlMine.getTabAt(TAB_COLLECT)
                            favoriteTab?.badgeText =StringDecoder.decode("","")
                        }
                    }

                    // Event 20018 recounts all three badges from the database and the session.
                    20018 -> {
                        refreshTabCounts()
                    }
                }
            }

        // Adding the subscription here lets the clear in onDestroy stop it along with the
        // activity.
        disposables.add(disposable)

        // The upgrade card and VIP tag are visible only when newUserSubscribed is true and the
        // channel is outside the special group; in every other case both are GONE.
        val isNewUserSubscribed = UserSessionManager.newUserSubscribed
        if(isNewUserSubscribed){
            binding.tvUpgradeVipDetail3.setText(
                if(ChannelManager.isSpecialChannelGroup()){
                    StringDecoder.decode("","")
                }else  {
                    StringDecoder.decode("","")
                }
            )
            binding.clUpgradeVip.visibility = if(ChannelManager.isSpecialChannelGroup()) View.GONE else View.VISIBLE
            binding.ivMineVipTag.visibility = if(ChannelManager.isSpecialChannelGroup()) View.GONE else View.VISIBLE
        }else{
            binding.clUpgradeVip.visibility = View.GONE
            binding.ivMineVipTag.visibility = View.GONE
        }


        // The result of refreshUser reaches the screen through loginLiveDataView, not through a
        // return value.
        viewModel.refreshUser()
        refreshTabCounts()
        ViewHelper.checkAndShowAssessment(this)
        VideoEffectTracker.trackPage(StringDecoder.decode("",""))
    }

    override fun initObserver() {
        viewModel.loginLiveDataView.observe(this) { response ->
            run {
                // A null response and a logged-out state both render the placeholder header;
                // return@observe exits only this lambda.
                if (response == null || !viewModel.isNotLoggedOut()) {
                    showUnloggedState()
                    return@observe
                }
                updateUserInfo(response)
            }
        }
        // The ad is loaded once the observers are attached.
        loadAd() //加载广告
    }

    override fun initStatusBar() {

        ImmersionBar.with(this)
            .flymeOSStatusBarFontColor(R.color.black) //修改flyme OS状态栏字体颜色
            .statusBarDarkFont(true, 0.2f) //状态栏字体是深色，不写默认为亮色
            .transparentStatusBar()  //透明状态栏
            .keyboardEnable(true)
            .init() //必须调用方可沉浸式
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing disposes the EventBus subscription, and the ad helper is destroyed if one is
        // still held.
        disposables.clear()
        adHelper?.destroy()
    }

    override fun onClick(v: View) {
        when (v.id) {

            R.id.iv_mine_custom_service -> {
                CommonWebActivity.Launcher.start(this, ApiEndpoints.getWebimUrl())
                trackClickEvent(StringDecoder.decode("",""))
            }

            com.obbetor.camera.R.id.iv_mine_head, R.id.tv_mine_nickname -> {
                // Tapping the avatar or nickname opens profile editing when not logged out and the
                // login screen otherwise; the click is tracked either way.
                if (viewModel.isNotLoggedOut()) {
                    val intent = Intent()
                    intent.setClass(this, PersonalEdActivity::class.java)
                    startActivity(intent)
                } else {
                    LoginActivity.LAUNCHER.start(this)
                }
                trackClickEvent(StringDecoder.decode("",""))
            }

            R.id.iv_mine_setting -> {
                val intent = Intent()
                intent.setClass(this, SettingActivityNew::class.java)
                startActivity(intent)
                trackClickEvent(StringDecoder.decode("",""))
            }

            R.id.iv_mine_vip_tag, R.id.cl_upgrade_vip -> {
                // Logged-in users go to the VIP center. Others open VipActivity with request code
                // 1009, and an effect event is sent only when the tracker has current info.
                if(viewModel.isLoggedIn()){
                    val intent = Intent()
                    intent.setClass(this, VipCenterActivity::class.java)
                    startActivity(intent)
                }else{
                    VipActivity.launch(this, null, 1009, source = StringDecoder.decode("",""))
                    VideoEffectTracker.currentInfo()?.let {
                        VideoEffectTracker.trackEvent(StringDecoder.decode("",""),StringDecoder.decode("",""), it)
                    }
                }
                trackClickEvent(StringDecoder.decode("",""))
            }

            // This button opens VipActivity with two string extras, whatever the login state.
            R.id.ll_upgrade_vip -> {
                val intent = Intent()
                intent.putExtra(StringDecoder.decode("",""), StringDecoder.decode("",""))
                intent.putExtra(StringDecoder.decode("",""), StringDecoder.decode("",""))
                intent.setClass(this, VipActivity::class.java)
                startActivity(intent)
                VideoEffectTracker.trackEvent(StringDecoder.decode("",""),StringDecoder.decode("",""), null)
            }

        }
    }

    private fun loadAd() {
        // Destroying any earlier helper first means a repeat call keeps only one live ad.
        adHelper?.destroy()
        adHelper = AdManager(this, AdRequest( StringDecoder.decode("","")))
        adHelper?.setAdListener(object : AdListener2 {
            override fun onAdLoaded() {
                // The load callback can arrive after the screen has closed, so the ad is shown
                // only on a live activity.
                if (!isDestroyed && !isFinishing) {
                   adHelper?.show(this@MineActivity)
                }
            }
            override fun onAdFailed(errorMsg: String?) {
                // After a failure the helper is dropped, so onDestroy and later calls skip it.
                adHelper?.destroy()
                adHelper = null
            }
        })

        adHelper?.load()
        adHelper?.show()
    }

    /**
     * The avatar loader receives the logged-in flag. The nickname field shows the phone number
     * when it is non-empty and falls back to the nickname otherwise.
     */
    private fun updateUserInfo(response: LoginResponse) {
        // 设置头像
        ImageLoader.loadWithBackgroundColor(this, response.avatarUrl, binding.ivMineHead, true, viewModel.isLoggedIn())

        // 设置昵称
        binding.tvMineNickname.text = if (StringUtils2.isNotEmpty(response.phone))
            response.phone else response.nickname

        // 更新会员信息
        updateVipState(response)
    }

    /**
     * The branch depends on isLoggedIn, not on whether a response exists, so a cached response can
     * still supply text while logged out.
     */
    private fun updateVipState(response: LoginResponse?) {
        if(!viewModel.isLoggedIn()){
            binding.ivMineVipTag.setImageResource(R.mipmap.btn_mine_no_vip_tag)
            binding.llUpgradeVip.visibility = View.VISIBLE
            binding.tvUpgradeVip.setText(R.string.text_mine_no_vip_button)

            // A non-empty vipContext from the server overrides the default no-VIP title.
            if(response?.vipContext!=null && StringUtils2.isNotEmpty(response?.vipContext)){
                binding.tvUpgradeVipTips.text = response.vipContext
            }else{
                binding.tvUpgradeVipTips.text = getString(R.string.text_mine_no_vip_title)
            }

            binding.clUpgradeVip.setBackgroundResource(R.mipmap.bg_mine_vip_full)
            binding.clUpgradeVipDetail.visibility = View.VISIBLE

        }else{
            // A missing response or expiry day counts as 0 days, which falls to the else branch.
            val remainingDays = response?.vipExpireDay ?: 0L
            val isSubscribed = response?.isAutoRenewal == 1
            binding.ivMineVipTag.setImageResource(R.mipmap.btn_mine_vip_tag)
            binding.clUpgradeVip.setBackgroundResource(R.mipmap.bg_mine_vip_small)
            binding.clUpgradeVipDetail.visibility = View.GONE
            // Between 1 and 29 days left, the due-days text is filled in; 12 days formats as 12,
            // for example. The renew button appears only when isAutoRenewal is not 1. With 0 days
            // or 30 and more, the expiry date string is shown and the button is hidden.
            when {
                // 会员剩余天数不足30天
                remainingDays >= 1 && remainingDays < 30-> {
                    binding.tvUpgradeVipTips.text = getString(R.string.text_vip_days_due).format(remainingDays)

                    if (!isSubscribed) {
                        binding.llUpgradeVip.visibility = View.VISIBLE
                        binding.tvUpgradeVip.setText(R.string.text_mine_renew_immediately)
                    }else{
                        binding.llUpgradeVip.visibility = View.GONE
                    }
                }

                else -> {
                    binding.tvUpgradeVipTips.text = response?.vipExpireTimeStr ?: ""
                    binding.llUpgradeVip.visibility = View.GONE
                }
            }

        }
    }
    /**
     * The cached login response is passed on so that the VIP tips can still use its vipContext.
     */
    private fun showUnloggedState() {
        binding.tvMineNickname.setText(R.string.text_mine_unlogin_tips)
        binding.ivMineHead.setImageResource(R.mipmap.ic_empty_head)
        // 重置会员标签状态
        updateVipState(viewModel.getCachedLoginResponse())
    }


    private fun setupViewPager() {
        if (pagerAdapter != null) return

        pagerAdapter = FragmentPagerAdapter(supportFragmentManager)
        // A limit of 3 covers all three pages, so no fragment is destroyed when switching tabs.
        binding.vpCreation.offscreenPageLimit = 3

        // 添加Fragment（保持创建顺序）
        pagerAdapter?.addFragment(CreationFragment.newInstance(), StringDecoder.decode("",""))
        // The order of addFragment calls must match TAB_CREATION, TAB_DRAFT and TAB_COLLECT,
        // because the tab indices address the pages by position.
        pagerAdapter?.addFragment(DraftFragment.newInstance(), StringDecoder.decode("",""))
        pagerAdapter?.addFragment(CollectFragment.newInstance(), StringDecoder.decode("",""))

        binding.vpCreation.adapter = pagerAdapter

        // 恢复位置并同步TabLayout
        binding.vpCreation.currentItem = viewModel.loginFrom
        // currentItem is set before linking, so the tab layout starts on the restored page.
        binding.tlMine.setupWithViewPager(binding.vpCreation)

        // 设置字体样式
        binding.tlMine.setmTabSelectedTextSize(16F)
        binding.tlMine.setIsSelectedBold(true)
    }


    /**
     * The creation badge adds the UploadVideo and LocalCreation row counts, so 3 and 2 give the
     * decoded text followed by 5. The collect badge uses the session's collectCount and falls back
     * to 0 when there is no response.
     */
    private fun refreshTabCounts() {
        // 获取UploadVideo总数
        val uploadVideoCount  = LitePal.count(UploadVideo::class.java)
        val localVideoCount  = LitePal.count(LocalCreation::class.java)
        binding.tlMine.getTabAt(TAB_CREATION)?.badgeText = StringDecoder.decode("","")+(uploadVideoCount+localVideoCount)

        // 获取DraftTemplate总数
        val draftCount = LitePal.count(DraftTemplate::class.java)
        binding.tlMine.getTabAt(TAB_DRAFT)?.badgeText = StringDecoder.decode("","")+draftCount

        // 获取收藏总数
        val iCount = UserSessionManager.getLoginResponse()
        val collectCount = iCount?.collectCount?:0
        binding.tlMine.getTabAt(TAB_COLLECT)?.badgeText = StringDecoder.decode("","")+collectCount

    }

    /**
     * Every click label is sent with the same decoded prefix in front of it.
     */
    private fun trackClickEvent(lable: String){
        VideoEffectTracker.trackClick(StringDecoder.decode("","")+lable)
    }
    /**
     * These indices match the order in which setupViewPager adds the fragments.
     */
    companion object {
        const val TAB_CREATION = 0
        const val TAB_DRAFT = 1
        const val TAB_COLLECT = 2
    }

}
