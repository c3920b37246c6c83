/*
 * Screen that shows matting items in a manually swiped banner and opens the detail editor for the
 * chosen one. The start helper packs four strings into intent extras, and initData copies them
 * into the view model, wires the banner, buttons and page callback, then asks the view model to
 * load the list for classId. initListener collects mattingList, feeds each emission to the banner
 * and centres it. A banner tap and the make button share openCurrentItemDetail, which records
 * tracking info before launching the detail screen.
 */
package com.quaronia.finevideo.module.main.image_matting.gudie

import android.content.Context
import android.content.Intent
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.gyf.immersionbar.ImmersionBar
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseVBActivity
import com.quaronia.finevideo.databinding.ActivityImageMattingGuideBinding
import com.quaronia.finevideo.module.detail.image_matting.ImageMattingDetailActivity
import com.quaronia.finevideo.module.main.image_matting.gudie.adapter.MattingAdapter
import com.quaronia.finevideo.module.main.image_matting.gudie.view.MattingGuideIndicator
import com.quaronia.finevideo.module.main.image_matting.gudie.vm.ImageMattingGuideVM
import com.quaronia.finevideo.module.videoeffect.VideoEffectTrackInfo
import com.quaronia.finevideo.mvp.model.bean.VideoItem
import kotlinx.coroutines.launch
import unnamed.StringDecoder
import unnamed.VideoEffectTracker

class ImageMattingGuideActivity :
    BaseVBActivity<ActivityImageMattingGuideBinding, ImageMattingGuideVM>() {

    companion object {
        /**
         * The four keys are shared by start and initData, so an extra is only read back under the
         * key it was written with.
         */
        @JvmField
        val EXTRA_KEY_1: String = StringDecoder.decode("", "")
        @JvmField
        val EXTRA_KEY_2: String = StringDecoder.decode("", "")
        @JvmField
        val EXTRA_KEY_3: String = StringDecoder.decode("", "")
        @JvmField
        val EXTRA_KEY_4: String = StringDecoder.decode("", "")

        fun start(
            context: Context, classId: String, subCategory: String,
            categoryName: String, sourceTag: String,
        ) {
            Intent(context, ImageMattingGuideActivity::class.java).let {
                it.putExtra(EXTRA_KEY_1, classId)
                it.putExtra(EXTRA_KEY_2, subCategory)
                it.putExtra(EXTRA_KEY_3, categoryName)
                it.putExtra(EXTRA_KEY_4, sourceTag)
            }.run {
                context.startActivity(this)
            }
        }
    }

    /**
     * One adapter instance is used by the banner and by the page callback, which keeps its
     * selected position in step with the visible page.
     */
    private val adapter = MattingAdapter()

    override fun initData() {
        // A missing extra becomes an empty string, so these view-model fields are never null.
        getViewModel().classId = intent.getStringExtra(EXTRA_KEY_1).orEmpty()
        getViewModel().subCategory = intent.getStringExtra(EXTRA_KEY_2).orEmpty()
        getViewModel().categoryName = intent.getStringExtra(EXTRA_KEY_3).orEmpty()
        getViewModel().sourceTag = intent.getStringExtra(EXTRA_KEY_4).orEmpty()
        VideoEffectTracker.trackPageEvent(StringDecoder.decode("", ""), "")

        val indicator = MattingGuideIndicator(this)

        // With autoplay off, pages change only when the user swipes.
        getBinding().banner
            .setAutoPlay(false)
            .bindLifecycle(lifecycle)
            .setIndicator(indicator)        // 添加Indicator
            .setAdapter(adapter)
            .start()

        getBinding().banner.setOnBannerListener { _, _ ->
            openCurrentItemDetail()
        }

        getBinding().banner.addOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // The adapter is updated before tracking, and both use the page just selected.
                adapter.setSelectedPosition(position)
                getViewModel().trackItemSelected(getCurrentVideoItem())
            }
        })

        getBinding().tvMake.setOnClickListener {
            openCurrentItemDetail()
        }
        getBinding().ivBack.setOnClickListener {
            VideoEffectTracker.trackClickEvent(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                null
            )
            finish()
        }

        // The load is requested last, after all listeners are attached; its result arrives through
        // mattingList, which initListener collects.
        getViewModel().loadImageMattingClass(getViewModel().classId)
    }

    override fun initStatusBar() {
        ImmersionBar.with(this)
            .flymeOSStatusBarFontColor(R.color.image_matting_guide_bg)
            .statusBarDarkFont(true, 0.2f)
            .transparentStatusBar()
            .init()
    }

    /**
     * Indexes mattingList by the banner's current page, so callers must make sure the list holds
     * an entry at that index.
     */
    private fun getCurrentVideoItem(): VideoItem {
        val currentItem = getBinding().banner.currentItem
        return getViewModel().mattingList.value[currentItem]
    }

    private fun openCurrentItemDetail() {
        // Returning early on an empty list keeps the index lookups below in range.
        if (getViewModel().mattingList.value.isEmpty()) return
        var item = getCurrentVideoItem()
        if (item.id == null) {
            // 没有 id 时取下一个条目，越界则回到第一个
            var currentIndex = getViewModel().mattingList.value.indexOf(item)
            // For example, with 3 items and the id-less item at index 2, the index becomes 3,
            // which is not below 3, so it wraps to 0.
            currentIndex += 1
            if (currentIndex >= getViewModel().mattingList.value.size) {
                currentIndex = 0
            }
            item = getViewModel().mattingList.value[currentIndex]
        }
        // Tracking info is set before launching, so later events carry this item's lock type,
        // category, "category-name" label and id, or an empty id when it is null.
        VideoEffectTracker.updateTrackInfo(
            VideoEffectTrackInfo(
                item.lockType, StringDecoder.decode("", ""),
                getViewModel().categoryName, item.name ?: "",
                getViewModel().categoryName + "-" + item.name, item.id ?: ""
            )
        )
        ImageMattingDetailActivity.launchWithAllExtras(
            this,
            getViewModel().subCategory,
            item.id,
            getViewModel().classId,
            item.coverUrl,
            item.videoUrl,
            item.uiJsonUrl,
            item.extraJsonUrl,
            StringDecoder.decode("", "")
        )
        VideoEffectTracker.trackEffectEvent(
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""), null, null, VideoEffectTracker.getModuleName()
        )
    }

    /**
     * The system back key reuses the back button's handler, so the back-click event is tracked and
     * finish is called on both paths.
     */
    override fun onBackPressedSupport() {
        getBinding().ivBack.callOnClick()
    }

    override fun initListener() {
        lifecycleScope.launch {
            launch {
                getViewModel().mattingList.collect {
                    getBinding().banner.setData(it)
                    if (it.isNotEmpty()) {
                        // 初始定位到中间的条目
                        val offset = (it.size - 1) / 2
                        // Posting delays the jump until the banner has processed the new data.
                        getBinding().banner.post {
                            getBinding().banner.setCurrentPosition(offset, false)
                        }
                        // This runs before the posted jump, so it reports the item the banner
                        // shows at this moment.
                        getViewModel().trackItemSelected(getCurrentVideoItem())
                    }
                }
            }
        }
    }

}
