/*
 * Shows AI effect previews in a swipeable pager, one fragment per item. start() puts the item list
 * and a start index into the intent. initData copies them into the view model, builds the pages
 * and opens the pager at the start index; a null or empty list shows an error toast instead. The
 * page listener keeps the view model's selectedIndex, selectedItem, trackInfo and the toolbar
 * title matched to the visible page. It also shows a toast when the user keeps swiping past the
 * last page. Back navigation tracks an event before finishing, onDestroy reports the tracker's
 * current info, and activity results go to the selected page's fragment.
 */
package com.quaronia.finevideo.ui.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.gyf.immersionbar.ImmersionBar
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseVBActivity
import com.quaronia.finevideo.databinding.ActivityAiEffectPreviewDetailBinding
import com.quaronia.finevideo.http.bean.AIEffectClassifyInfoItem
import com.quaronia.finevideo.module.aieffect.common.AIEffectTrackInfo
import com.quaronia.finevideo.module.videoeffect.VideoEffectTrackInfo
import com.quaronia.finevideo.ui.adapter.FragmentPagerAdapter
import com.quaronia.finevideo.ui.fragment.AIEffectPreviewDetailFragment
import com.quaronia.finevideo.vm.AIEffectPreviewDetailVM
import unnamed.KvStore
import unnamed.StringDecoder
import unnamed.StringUtils2
import unnamed.ToastUtils2
import unnamed.UserSessionManager
import unnamed.VideoEffectTracker
import unnamed.ViewHelper

/**
 * -------------------------------------------------------------------
 * 类描述： AI 特效预览详情画面
 * -------------------------------------------------------------------
 */
class AIEffectPreviewDetailActivity : BaseVBActivity<ActivityAiEffectPreviewDetailBinding, AIEffectPreviewDetailVM>() {

    // adapter
    private var fragmentAdapter: FragmentPagerAdapter? = null

    // 滑屏切换的页面监听
    private val pageChangeListener = object : ViewPager.OnPageChangeListener {
        // Set when the last page is selected and cleared once the end toast has been shown.
        private var isLastPageSelected = false
        // Updated only when the pager goes idle, so it tells whether the pager had already settled
        // on the last page.
        private var wasAtEnd = false

        // The toast needs all four conditions. With 4 items, swiping to index 3 sets
        // isLastPageSelected, and settling there sets wasAtEnd. The next drag at the end then
        // reports position 3 with offset 0 and shows the toast once.
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            // reached end every time when scrolling over
            if (position >= (viewModel.items.size - 1) && positionOffset == 0f && isLastPageSelected && wasAtEnd) {
                ToastUtils2.show(StringDecoder.decode("", ""), this@AIEffectPreviewDetailActivity)
                // Clearing the flag stops the toast from repeating on every scroll callback until
                // the last page is selected again.
                isLastPageSelected = false
            }
        }

        override fun onPageSelected(position: Int) {
            // 最后一页
            isLastPageSelected = position == viewModel.items.size - 1
            // isLastPageSelected is set before this guard, but out-of-range positions leave the
            // view model unchanged.
            if (position < 0 || position >= viewModel.items.size) {
                return
            }
            viewModel.selectedIndex = position
            viewModel.selectedItem = viewModel.items[position]
            // 更新埋点信息
            val lockType = viewModel.selectedItem?.lockType ?: 0
            // An item named "B" under action type "A" gives "A-B". An empty name falls back to the
            // action type name alone.
            val shortTitle = if (StringUtils2.isNotEmpty(viewModel.selectedItem?.name)) {
                "${viewModel.actionTypeName}-${viewModel.selectedItem?.name}"
            } else {
                viewModel.actionTypeName
            }
            val name = viewModel.selectedItem?.name ?: ""
            // The back button reads this trackInfo, so it always describes the last selected page.
            viewModel.trackInfo = AIEffectTrackInfo(lockType, shortTitle, viewModel.actionTypeName, name)
            setToolbarTitle(name)
        }

        override fun onPageScrollStateChanged(state: Int) {
            // wasAtEnd is recorded only at rest, not while the pager is still animating toward the
            // last page.
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                // the pager has become idle
                wasAtEnd = viewModel.selectedIndex == viewModel.items.size - 1
            }
        }
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .flymeOSStatusBarFontColor(R.color.black)
            .statusBarDarkFont(true)
            .transparentStatusBar()
            .keyboardEnable(true)
            .init()
    }

    override fun initView() {
        setSupportActionBar(getBinding().tbToolbar)
        // 返回点击
        getBinding().tbToolbar.setNavigationOnClickListener {
            // 上报
            val info = viewModel.trackInfo
            // Tracks the event with the current trackInfo before the activity finishes.
            VideoEffectTracker.track(StringDecoder.decode("", ""), VideoEffectTrackInfo.convert(info), null)
            finish()
        }
    }

    override fun initData() {
        UserSessionManager.instance.setFlagTrue()
        // A missing start index defaults to the first page.
        intent.apply {
            // 相关联的特效列表
            viewModel.relatedItems = getParcelableArrayListExtra(EXTRA_CLASSIFY_LIST)
            // 开始页面
            viewModel.selectedIndex = getIntExtra(EXTRA_START_INDEX, 0)
        }

        // The error toast is posted to the root view so it runs on a later pass of the main loop.
        // Returning here leaves the pager without an adapter.
        if (viewModel.relatedItems.isNullOrEmpty()) {
            // error
            getBinding().root.post { showTemplateError() }
            return
        }
        // Copies the list so the view model holds its own mutable list.
        viewModel.items = viewModel.relatedItems?.toMutableList() ?: arrayListOf()

        // 设置标题
        setToolbarTitle(viewModel.items[viewModel.selectedIndex].name)
        ViewHelper.applyStatusBarPadding(this, getBinding().tbToolbar,false)

        // 初始化页面
        fragmentAdapter = FragmentPagerAdapter(supportFragmentManager)
        viewModel.items.forEach {
            val title = it.name
            val fragment = AIEffectPreviewDetailFragment.newInstance(it)
            fragmentAdapter?.addFragment(fragment, title)
        }

        getBinding().vpTemplateDetail.apply {
            // Keeps up to three pages on each side of the current one alive.
            offscreenPageLimit = 3
            adapter = fragmentAdapter
            // The listener is attached before setCurrentItem, so it is in place for the initial
            // jump.
            setOnPageChangeListener(pageChangeListener)
            overScrollMode = View.OVER_SCROLL_NEVER
            setCurrentItem(viewModel.selectedIndex)
        }

    }

    /**
     * 显示漂浮引导
     */
    fun showGuide() {
        // Defaults to true, so a flag that was never stored counts as the first time.
        val isCurrentFirstTime = KvStore.getBoolean(StringDecoder.decode("", ""), true)
        // The guide needs the flag still true and an index from 0 to size-2. With 5 items, index 4
        // returns early.
        if (!isCurrentFirstTime || viewModel.selectedIndex < 0 || viewModel.selectedIndex >= (viewModel.items.size - 1)) {
            // 仅第一次展示，且不在最后一页
            return
        }
        // The flag is cleared before the guide is shown, so it appears only once even if it is cut
        // short.
        KvStore.putBoolean(StringDecoder.decode("", ""), false)
        getBinding().flGuide.visibility = View.VISIBLE
        // Tapping the overlay stops the pager scroll, clears the animation and hides the guide.
        getBinding().flGuide.setOnClickListener {
            getBinding().vpTemplateDetail.stopScroll()
            getBinding().lavGuide.clearAnimation()
            getBinding().flGuide.visibility = View.GONE
        }
        val animationPath = StringDecoder.decode("", "")
        getBinding().lavGuide.apply {
            imageAssetsFolder = animationPath
            setAnimation(StringDecoder.decode("", ""))
            addAnimatorUpdateListener {
                // Hides the guide when the animation reaches its final frame.
                if (it.animatedFraction == 1f) {
                    // 动画结束
                    getBinding().flGuide.visibility = View.GONE
                }
            }
            playAnimation()
        }
        // Calls resetScroll on the pager 175 ms after the guide starts.
        getBinding().root.postDelayed({
            getBinding().vpTemplateDetail.resetScroll()
        }, 175L)
    }

    private fun setToolbarTitle(title: String?) {
        // If the toolbar has no such view, the call does nothing.
        getBinding().tbToolbar.findViewById<TextView>(com.obbetor.camera.R.id.tv_toolbar_title)?.text = title
    }

    private fun showTemplateError() {
        // error
        ToastUtils2.show(getString(R.string.toast_template_error), this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The fragment is looked up by selectedIndex and gets the result only while it is added
        // and not detached.
        val fragment = fragmentAdapter?.getItem(viewModel.selectedIndex)
        if (fragment != null && fragment.isAdded && !fragment.isDetached) {
            fragment.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Nothing is reported when the tracker holds no current info.
        val currentInfo = VideoEffectTracker.currentInfo()
        if (currentInfo != null) {
            VideoEffectTracker.report(StringDecoder.decode("", ""), currentInfo)
        }
    }

    companion object {

        @JvmField
        val EXTRA_CLASSIFY_LIST = StringDecoder.decode("", "")

        @JvmField
        val EXTRA_START_INDEX = StringDecoder.decode("", "")

        /**
         * Passes the list and start index to the new activity, which is launched from the given
         * context.
         */
        fun start(context: Context, list: ArrayList<AIEffectClassifyInfoItem>, selectedIndex: Int) {
            val intent = Intent()
            intent.run {
                putParcelableArrayListExtra(EXTRA_CLASSIFY_LIST, list)
                putExtra(EXTRA_START_INDEX, selectedIndex)
                setClass(context, AIEffectPreviewDetailActivity::class.java)
                context.startActivity(this)
            }
        }
    }
}
