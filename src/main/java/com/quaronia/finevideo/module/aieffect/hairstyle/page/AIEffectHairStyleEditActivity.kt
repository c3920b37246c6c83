/*
 * Runs an AI hairstyle editing screen in which the view model reads the launch intent and
 * publishes categories, a preview image, loading and save states, and the activity mirrors each
 * into views. Each category becomes a child fragment page in a ViewPager with a linked tab, and
 * the selected page index is written back to vm.hairType. The activity and its fragments share the
 * view model as their common state. initObserver must register observers and build the loading
 * animator before initData starts loading. Save, compare and back actions go through the view
 * model, and its results come back as toasts.
 */
package com.quaronia.finevideo.module.aieffect.hairstyle.page

import android.animation.ObjectAnimator
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.util.Base64
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.gyf.immersionbar.ImmersionBar
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseVBActivity
import com.quaronia.finevideo.databinding.ActivityAiEffectHairStyleEditBinding
import com.quaronia.finevideo.http.bean.AIEffectClassifyInfoItem
import com.quaronia.finevideo.module.aieffect.consts.VolcEngineSaveState
import com.quaronia.finevideo.module.aieffect.hairstyle.vm.AIEffectHairStyleVM
import com.quaronia.finevideo.mvp.model.bean.VideoItem
import com.quaronia.finevideo.ui.adapter.FragmentPagerAdapter
import com.quaronia.finevideo.ui.widget.tablayout.TabLayout
import unnamed.ImageLoader
import unnamed.StringDecryptor
import unnamed.ToastUtils2

class AIEffectHairStyleEditActivity :
    BaseVBActivity<ActivityAiEffectHairStyleEditBinding, AIEffectHairStyleVM>() {

    /**
     * Stays null until initLoadingAnimator runs, so the safe calls in setLoading do nothing before
     * initObserver.
     */
    private var loadingAnimator: ObjectAnimator? = null

    /**
     * Fragments are only added in setupTabs, so their adapter index is the same as the page
     * position stored in vm.hairType.
     */
    private val tabAdapter by lazy {
        FragmentPagerAdapter(supportFragmentManager)
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun onSaveClick(view: View) {
        // The click is reported even while loading, but the loading check stops a second save from
        // starting while one is running.
        vm.reportEditClick()
        if (vm.isLoading()) {
            return
        }
        vm.saveCurrentFace()
    }

    // 按下即原图，松手即效果图
    private fun onComparedTouch(view: View, motionEvent: MotionEvent): Boolean {
        // Touches are consumed while loading, so the editing mode cannot flip halfway through a
        // request.
        if (vm.isLoading()) {
            return true
        }
        when (motionEvent.action) {
            MotionEvent.ACTION_DOWN -> {
                vm.setEditingMode(true)
            }

            MotionEvent.ACTION_UP -> {
                vm.setEditingMode(false)
                // Calling performClick on release keeps the touch handler in step with the view's
                // click and accessibility handling.
                view.performClick()
            }

            else -> {}
        }
        return true
    }

    override fun initData() {
        vm.loadFromIntent(intent)
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .flymeOSStatusBarFontColor(R.color.white)
            .statusBarDarkFont(false, 0.2f)
            .transparentStatusBar()
            .keyboardEnable(true)
            .init()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Skips forwarding when no page exists for hairType; for example, before any tabs are
        // built the count is 0, so index 0 returns here.
        if (vm.hairType >= tabAdapter.count) {
            return
        }
        // 保证Tab码码内部 onActivityResult 能执行
        val fg = tabAdapter.getItem(vm.hairType)
        // A detached fragment is not given the result.
        if (fg.isDetached) {
            return
        }
        fg.onActivityResult(requestCode, resultCode, data)
    }

    private fun initLoadingAnimator() {
        // Animating to 9900 and dividing by 100 in the listener gives whole percents: an animated
        // value of 4950 shows 49%. The top value shows 99%, never 100%.
        loadingAnimator = ObjectAnimator.ofInt(binding.pbLoading, StringDecryptor.decrypt("", ""), 0, 9900).apply {
            addUpdateListener {
                val value = it.animatedValue
                val progress = (value as Int) / 100
                binding.tvLoadingProgress.text = "$progress%"
            }
            duration = 5_000
            // Over the 5 second run, progress starts slowly, speeds up, then slows near the end,
            // rather than rising at a steady rate.
            interpolator = AccelerateDecelerateInterpolator()
        }
    }

    private fun initPageChangeListener() {
        binding.vpVideoList.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // Only the page position is kept here, and it later picks the fragment in
                // onActivityResult.
                vm.hairType = position
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }

    private fun setupTabs(hairTypeTabs: List<AIEffectClassifyInfoItem>) {
        val tabLayout = binding.tabLayout
        tabLayout.setTabTextSize(14f)

        hairTypeTabs.forEach {
            tabAdapter.addFragment(
                AIEffectHairStyleChildFragment.newInstance(
                    it.id ?: "",
                    vm.classifyId,
                    vm.extraParam,
                    vm.faceShape,
                    hairTypeTabs.last() == it,
                ),
                it.name
            )
        }
        // Keeps every page alive. With 4 categories the limit is 3, so no fragment is destroyed
        // when swiping across pages.
        binding.vpVideoList.offscreenPageLimit = hairTypeTabs.size - 1
        binding.vpVideoList.adapter = tabAdapter

        tabLayout.setTextSelectedColor(Color.parseColor(StringDecryptor.decrypt("", "")))
        // Removes earlier listeners so that a repeated classifyList emission does not add a second
        // styler.
        binding.tabLayout.clearOnTabSelectedListeners()
        tabLayout.addOnTabSelectedListener(TabSelectedStyler())
        // Runs after the adapter is attached, so the tabs are built from the adapter's pages and
        // titles.
        tabLayout.setupWithViewPager(binding.vpVideoList)
    }

    private fun setLoading(isLoading: Boolean) {
        // Showing the overlay restarts the fake progress from 0. Hiding it cancels the animator,
        // which stops the progress text where it is.
        if (isLoading) {
            binding.clLoading.isVisible = true
            loadingAnimator?.start()
        } else if (!isLoading) {
            loadingAnimator?.cancel()
            binding.clLoading.isVisible = false
        }
    }

    // Set up before initData hands the VM the photo, so the photo itself is shown too
    override fun initObserver() {
        // The animator must exist before the loadingLiveData observer can call setLoading.
        vm.reportDefaultEffect()
        initLoadingAnimator()
        initPageChangeListener()
        binding.ivBtnBack.setOnClickListener(::onBackClick)
        binding.tvBtnSave.setOnClickListener(::onSaveClick)
        binding.ivBtnCompared.setOnTouchListener(::onComparedTouch)

        vm.loadingLiveData.observe(this, ::setLoading)
        // Each terminal save state shows its own toast, and every other state is ignored.
        vm.saveState.observe(this) {
            when (it) {
                VolcEngineSaveState.SUCCESS -> {
                    showToast(StringDecryptor.decrypt("", ""))
                }

                VolcEngineSaveState.SAVED -> {
                    showToast(StringDecryptor.decrypt("", ""))
                }

                VolcEngineSaveState.FAILED -> {
                    showToast(StringDecryptor.decrypt("", ""))
                }

                else -> {}
            }
        }
        vm.messageLiveData.observe(this, ::showToast)
        vm.prompt.observe(this, ::loadExhibitImage)
        vm.classifyList.observe(this, ::setupTabs)
        vm.selectedPair.observe(this, ::updateComparedVisibility)
        // An index from the view model scrolls the pager, and onPageSelected then updates
        // hairType.
        vm.selectedIndex.observe(this, ::selectPage)
    }

    private fun selectPage(index: Int) {
        binding.vpVideoList.setCurrentItem(index, true)
    }

    // Matching values go through the image loader; anything else is Base64 image data
    private fun loadExhibitImage(url: String) {
        // The value is tested against two fixed endings.
        if (url.endsWith(StringDecryptor.decrypt("", "")) || url.endsWith(StringDecryptor.decrypt("", ""))) {
            ImageLoader.loadImage(this, url, binding.ivExhibitCanvas)
        } else {
            Glide.with(this)
                .asBitmap()
                .load(Base64.decode(url, Base64.NO_WRAP))
                .into(binding.ivExhibitCanvas)
        }
    }

    private fun updateComparedVisibility(item: Pair<String, VideoItem>) {
        val videoItem = item.second
        // The compare button is hidden only when the selected item's id equals one fixed id, and
        // shown for any other item.
        if (videoItem.id == StringDecryptor.decrypt("", "")) {
            binding.ivBtnCompared.isVisible = false
        } else {
            binding.ivBtnCompared.isVisible = true
        }
    }

    private fun showToast(msg: String) {
        ToastUtils2.show(msg, this)
    }

    /**
     * Being nested without inner, it holds no reference to the activity. Selected titles become
     * 18sp bold and unselected ones 14sp normal, each with its own colour. Tabs without a custom
     * view or a title TextView are left unchanged.
     */
    class TabSelectedStyler : TabLayout.OnTabSelectedListener {

        override fun onTabSelected(tab: TabLayout.Tab?) {
            val selectedView = tab?.customView ?: return
            val tvTitle = selectedView.findViewById<TextView>(R.id.tv_tab_title) ?: return
            tvTitle.setTextColor(Color.parseColor(StringDecryptor.decrypt("", "")))
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
            tvTitle.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
            val unselectedView = tab?.customView ?: return
            val tvTitle = unselectedView.findViewById<TextView>(R.id.tv_tab_title) ?: return
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            tvTitle.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            tvTitle.setTextColor(Color.parseColor(StringDecryptor.decrypt("", "")))
        }

        override fun onTabReselected(tab: TabLayout.Tab?) {
        }

    }

}
