/*
 * Shows a swipeable pager of template detail pages, with one FuseFaceDetailFragment for each item
 * in the template list from the launching intent, and opens at the intent's index. When a page is
 * selected, the activity sets the toolbar title, starts a six-second delayed message that plays
 * the next-template animation, and fills the neighbouring pages from responseCache or asks the
 * view model to fetch them. Fetched details come back through the view model's LiveData observer.
 * The observer matches each response's template id against the previous, next and current ids,
 * caches it under that page index and pushes it to the page's fragment. The listener and observer
 * both read templateItems and pagerAdapter, which only initView fills; if the intent is invalid
 * they stay empty and null.
 */
package com.quaronia.finevideo.module.fuseface.page

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.LongSparseArray
import android.view.View
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager

import com.airbnb.lottie.LottieDrawable
import com.gyf.immersionbar.ImmersionBar
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseVBActivity
import com.quaronia.finevideo.databinding.ActivityFuseFaceDetailBinding
import com.quaronia.finevideo.http.bean.VideoDetailResponse
import com.quaronia.finevideo.module.fuseface.vm.FuseFaceDetailActivityVM
import com.quaronia.finevideo.mvp.model.VideoTemplateItem
import com.quaronia.finevideo.ui.adapter.FragmentPagerAdapter
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

import unnamed.StringDecoder
import unnamed.StringUtils2
import unnamed.ToastUtils2
import unnamed.VideoEffectTracker
import unnamed.ViewHelper
import unnamed.KvStore

class FuseFaceDetailActivity : BaseVBActivity<ActivityFuseFaceDetailBinding, FuseFaceDetailActivityVM>() {
    private var pagerAdapter: FragmentPagerAdapter? = null
    private var currentIndex = 0
    private var currentDetail: VideoDetailResponse? = null
    private var currentTemplateId: String? = null
    private var prevDetail: VideoDetailResponse? = null
    private var prevTemplateId: String? = null
    private var nextDetail: VideoDetailResponse? = null
    private var nextTemplateId: String? = null
    private var sourceName:String? = null
    private var guideShown = false
    /**
     * Message code for the delayed animation trigger; removeMessages with this code cancels a
     * pending trigger before a new one is scheduled, so at most one is ever waiting.
     */
    private val AUTO_SCROLL_WHAT = 0x3E8
    /**
     * Replaced in initView by the intent's list; if the intent is invalid it stays empty, so every
     * position check against its size fails.
     */
    private var templateItems = ArrayList<VideoTemplateItem>()

    // Loaded details keyed by page index
    private val responseCache = LongSparseArray<VideoDetailResponse>()
    /**
     * The listener's callbacks share atLastPage and wasAtLastPage, declared at the bottom of this
     * object, to decide when the end-of-list toast appears.
     */
    private val pageChangeListener: ViewPager.OnPageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            // The toast needs the pager resting on the last page at offset 0, and the pager must
            // already have been settled there (wasAtLastPage) and selected there (atLastPage).
            // Clearing atLastPage stops further scroll callbacks from repeating it until the last
            // page is selected again. Example: with 5 items resting on index 4, another drag that
            // reports onPageScrolled(4, 0f) shows it once.
            if (position >= templateItems.size - 1 && positionOffset == 0f && wasAtLastPage && atLastPage) {
                ToastUtils2.show(StringDecoder.decode("", ""), this@FuseFaceDetailActivity)
                atLastPage = false
            }
        }

        override fun onPageSelected(position: Int) {
            // Set before the bounds check, so an out-of-range position still clears the flag.
            atLastPage = position == templateItems.size - 1
            if (position < 0 || position >= templateItems.size) return
            val templateName = templateItems[position].templateName
            currentTemplateId = templateItems[position].templateId
            currentIndex = position
            setToolbarTitle(templateName)
            val cachedResponse = responseCache.get(currentIndex.toLong())
            // Every page except the last shows the looping indicator and restarts the 6000 ms
            // timer; the last page hides the indicator and cancels any pending trigger.
            if (currentIndex < templateItems.size - 1) {
                getBinding().lavNextTemplate.setVisibility(View.VISIBLE)
                getBinding().lavNextTemplate.setImageAssetsFolder(StringDecoder.decode("", ""))
                getBinding().lavNextTemplate.setAnimation(StringDecoder.decode("", ""))
                getBinding().lavNextTemplate.setRepeatCount(LottieDrawable.INFINITE)
                handler.removeMessages(AUTO_SCROLL_WHAT)
                handler.sendEmptyMessageDelayed(AUTO_SCROLL_WHAT, 6000)
            } else {
                getBinding().lavNextTemplate.setVisibility(View.INVISIBLE)
                handler.removeMessages(AUTO_SCROLL_WHAT)
            }

            // A cache hit for the previous page is pushed to its fragment at once. On a miss with
            // a non-empty id, the view model is asked, and the observer later routes the reply by
            // prevTemplateId.
            val prevIndex = position - 1
            if (prevIndex >= 0) {
                prevTemplateId = templateItems[prevIndex].templateId
                val prevResponse = findResponse(prevIndex)
                if (prevResponse != null) {
                    prevDetail = prevResponse
                    loadPrevDetail(prevResponse)
                } else if (StringUtils2.isNotEmpty(prevTemplateId)) {
                    getViewModel().loadVideoDetail(prevTemplateId)
                }
            } else {
                // On the first page there is no previous page, so the id is cleared and a late
                // response can no longer match it in the observer.
                prevTemplateId = null
                prevDetail = null
            }
            // The next page follows the same cache-or-fetch steps as the previous page, with the
            // bounds check against the list size.
            val nextIndex = position + 1
            if (nextIndex < templateItems.size) {
                nextTemplateId = templateItems[nextIndex].templateId
                val nextResponse = findResponse(nextIndex)
                if (nextResponse != null) {
                    nextDetail = nextResponse
                    loadNextDetail(nextResponse)
                } else if (StringUtils2.isNotEmpty(nextTemplateId)) {
                    getViewModel().loadVideoDetail(nextTemplateId)
                }
            } else {
                nextTemplateId = null
                nextDetail = null
            }
        }

        override fun onPageScrollStateChanged(state: Int) {
            when (state) {
                // Records whether the pager settled on the last page; onPageScrolled reads this to
                // tell a fresh arrival apart from a further drag past the end.
                ViewPager.SCROLL_STATE_IDLE -> wasAtLastPage = currentIndex == templateItems.size - 1
            }
        }

        private var atLastPage = false
        private var wasAtLastPage = false
    }


    private var entryType = -1
    /**
     * Bound to the main looper, so playNextTemplateAnimation runs on the UI thread;
     * AUTO_SCROLL_WHAT is the only message it acts on.
     */
    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == AUTO_SCROLL_WHAT) {
                playNextTemplateAnimation()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request 1026 with RESULT_OK is forwarded, to the fragment of the current page and
        // with null data; other results stop at the superclass.
        if (requestCode == 1026 && resultCode == Activity.RESULT_OK) {
            val fragment = pagerAdapter?.getItem(currentIndex)
            fragment?.onActivityResult(1026, Activity.RESULT_OK, null)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops any pending trigger, so the animation is not started on a destroyed activity's
        // views.
        handler.removeCallbacksAndMessages(null)
        val trackInfo = VideoEffectTracker.getTrackInfo()
        if (trackInfo != null) {
            VideoEffectTracker.track(StringDecoder.decode("", ""), trackInfo)
        }
    }
    private fun findResponse(index: Int): VideoDetailResponse? {
        // The indexOfKey check turns an absent index into null, which callers read as a cache
        // miss.
        return if (responseCache.indexOfKey(index.toLong()) >= 0) responseCache[index.toLong()] else null
    }

    /**
     * Works from the nextDetail field at currentIndex + 1. It always caches the detail, but sets
     * it on the fragment only when that is an added, alive FuseFaceDetailFragment; otherwise a
     * later selection finds it in the cache.
     */
    private fun loadNextDetail(response: VideoDetailResponse?) {
        val nextIndex = currentIndex + 1
        if (nextIndex < templateItems.size) {
            if (nextDetail != null) {
                cacheResponse(nextIndex, nextDetail!!)
                val fragment = pagerAdapter?.getItem(nextIndex)
                if (fragment != null && fragment is FuseFaceDetailFragment && fragment.isAdded && fragment.isPageAlive()) {
                    fragment.setDetailOrId(nextTemplateId, nextDetail)
                }
            }
        }
    }

    /**
     * Mirror of loadNextDetail for currentIndex - 1, using prevDetail and prevTemplateId.
     */
    private fun loadPrevDetail(response: VideoDetailResponse?) {
        val prevIndex = currentIndex - 1
        if (prevIndex >= 0) {
            if (prevDetail != null) {
                cacheResponse(prevIndex, prevDetail!!)
                val fragment = pagerAdapter?.getItem(prevIndex)
                if (fragment != null && fragment is FuseFaceDetailFragment && fragment.isAdded && fragment.isPageAlive()) {
                    fragment.setDetailOrId(prevTemplateId, prevDetail)
                }
            }
        }
    }

    /**
     * Shown at most once: the KvStore flag defaults to true and is written false on first display.
     * It is also skipped on the last page, where there is nothing to swipe to.
     */
    fun showSwipeGuide() {
        if (KvStore.getBoolean(StringDecoder.decode("", ""), true) && currentIndex >= 0 && currentIndex < templateItems.size - 1 && !guideShown) {
            KvStore.putBoolean(StringDecoder.decode("", ""), false)
            getBinding().flGuide.setVisibility(View.VISIBLE)
            getBinding().flGuide.setOnClickListener { view ->
                getBinding().vpTemplateDetail.dismissGuide()
                getBinding().lavGuide.clearAnimation()
                getBinding().flGuide.setVisibility(View.GONE)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            getBinding().lavGuide.setImageAssetsFolder(StringDecoder.decode("", ""))
            getBinding().lavGuide.setAnimation(StringDecoder.decode("", ""))
            getBinding().lavGuide.addAnimatorUpdateListener { animation ->
                if (animation.animatedFraction == 1f) {
                    getBinding().flGuide.setVisibility(View.GONE)
                }
            }
            getBinding().lavGuide.playAnimation()
            // Pager refresh posted 175 ms after the guide starts playing.
            getBinding().root.postDelayed({ getBinding().vpTemplateDetail.refreshPages() }, 175)
        }
    }


    /**
     * Example: a response with video type 2 or 3 gives 3; type 1 or a null response gives 1.
     */
    private fun getLayoutMode(response: VideoDetailResponse?): Int {
        return if (isSpecialVideo(response)) 3 else 1
    }



    private fun isSpecialVideo(response: VideoDetailResponse?): Boolean {
        // && binds tighter than ||, so this reads as (non-null and type 2) or (non-null and type
        // 3).
        return response != null && response.getVideoType() == 2 || response != null && response.getVideoType() == 3
    }

    private fun cacheResponse(index: Int, response: VideoDetailResponse) {
        responseCache.put(index.toLong(), response)
    }
    private fun setToolbarTitle(title: String?) {
        val tvToolbarTitle = getBinding().tbToolbar.findViewById<TextView>(com.obbetor.camera.R.id.tv_toolbar_title)
        // The ?. call skips setting the text when the toolbar has no such view.
        tvToolbarTitle?.setText(title)
    }

    @SensorsDataInstrumented
    private fun onBackClick(view: View) {
        finish()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    override fun initView() {
        // A missing extra gives -1, which fails the index check below.
        currentIndex = intent.getIntExtra(StringDecoder.decode("", ""), -1)
        entryType = intent.getIntExtra(StringDecoder.decode("", ""), -1)
        sourceName = intent.getStringExtra(StringDecoder.decode("", ""))?:""
        val serializableExtra = intent.getSerializableExtra(StringDecoder.decode("", ""))
        // Rejects a missing, non-list or empty extra and any index outside 0 until size. The error
        // toast is posted to run later on the UI thread, and the early return leaves pagerAdapter
        // null.
        if (serializableExtra == null || serializableExtra !is ArrayList<*> || serializableExtra.isEmpty() || currentIndex < 0 || currentIndex >= serializableExtra.size) {
            getBinding().root.post { showTemplateError() }
            return
        }
        // Unchecked cast: the elements are taken to be VideoTemplateItem without checking.
        templateItems = serializableExtra as ArrayList<VideoTemplateItem>
        val title = (serializableExtra as ArrayList<VideoTemplateItem>)[currentIndex].templateName
        currentTemplateId = (templateItems as ArrayList<VideoTemplateItem?>)[currentIndex]!!.templateId
        setToolbarTitle(title)
        val toolbar = getBinding().tbToolbar
        ViewHelper.applyStatusBarPadding(this, toolbar, false)
        pagerAdapter = FragmentPagerAdapter(supportFragmentManager)
        // Each fragment starts with only its template id and a null detail; the full details
        // arrive later through setDetailOrId.
        for (i in templateItems.indices) {
            val item = templateItems[i]
            val name = item.templateName?:""
            val fragment = FuseFaceDetailFragment.newInstance(sourceName, entryType, i)
            fragment.setDetailOrId(item.templateId, null)
            pagerAdapter?.addFragment(fragment, name)
        }
        // Keeps up to three pages on each side of the current one alive, so neighbour fragments
        // usually pass the isAdded check when their details arrive.
        getBinding().vpTemplateDetail.setOffscreenPageLimit(3)
        getBinding().vpTemplateDetail.setAdapter(pagerAdapter)
        getBinding().vpTemplateDetail.setOverScrollMode(View.OVER_SCROLL_NEVER)
        // The listener is registered before setCurrentItem, so a selection triggered by
        // positioning the pager also loads the neighbours.
        getBinding().vpTemplateDetail.setOnPageChangeListener(pageChangeListener)
        getBinding().vpTemplateDetail.setCurrentItem(currentIndex)
    }

    override fun initListener() {
        setSupportActionBar(getBinding().tbToolbar)
        getBinding().tbToolbar.setNavigationOnClickListener { view -> onBackClick(view) }
        // Routes each response in this order: previous, then next, then current; a response whose
        // id matches none of them is dropped. A current-page response also sets the title, caches
        // it, pushes it to the fragment and re-arms the timer just as onPageSelected does.
        getViewModel().getVideoDetail().observe(this, Observer { response ->
            val templateId = response.videoTemplateId
            if (templateId == prevTemplateId) {
                    prevDetail = response
                prevTemplateId = response.videoTemplateId
                loadPrevDetail(response)
                return@Observer
            }
            if (templateId == nextTemplateId) {
                    nextDetail = response
                nextTemplateId = response.videoTemplateId
                loadNextDetail(response)
                return@Observer
            }
            if (templateId != currentTemplateId) return@Observer
            currentDetail = response
            currentTemplateId = response.videoTemplateId
            if (currentIndex >= 0 && currentIndex < templateItems.size) {
                // An empty name falls back to the app name as the title.
                if (StringUtils2.isEmpty(response.name)) {
                    setToolbarTitle(getString(R.string.app_name))
                } else {
                    setToolbarTitle(response.name?:getString(R.string.app_name))
                }
                cacheResponse(currentIndex, response)
                val fragment = pagerAdapter?.getItem(currentIndex)
                if (fragment != null && fragment is FuseFaceDetailFragment && fragment.isAdded && fragment.isPageAlive()) {
                    fragment.setDetailOrId(currentTemplateId, currentDetail)
                }
                if (currentIndex < templateItems.size - 1) {
                    getBinding().lavNextTemplate.setVisibility(View.VISIBLE)
                    getBinding().lavNextTemplate.setImageAssetsFolder(StringDecoder.decode("", ""))
                    getBinding().lavNextTemplate.setAnimation(StringDecoder.decode("", ""))
                    getBinding().lavNextTemplate.setRepeatCount(LottieDrawable.INFINITE)
                    handler.removeMessages(AUTO_SCROLL_WHAT)
                    handler.sendEmptyMessageDelayed(AUTO_SCROLL_WHAT, 6000)
                } else {
                    getBinding().lavNextTemplate.setVisibility(View.INVISIBLE)
                    handler.removeMessages(AUTO_SCROLL_WHAT)
                }
            }
        })
    }

    override fun initImmersionBar() {
        // Dark status-bar icons over a transparent status bar, with keyboard handling enabled.
        ImmersionBar.with(this)
            .flymeOSStatusBarFontColor(R.color.black)
            .statusBarDarkFont(true)
            .transparentStatusBar()
            .keyboardEnable(true).init()
    }

    private fun showTemplateError() {
        // Shown when the intent's template list or index fails validation in initView.
        val errorText = getString(R.string.toast_template_error)
        ToastUtils2.show(errorText, this)
    }

    private fun playNextTemplateAnimation() {
        // Runs 6000 ms after a page is selected or its detail arrives, unless a newer selection
        // cancels the timer first; the repeat count set earlier keeps it looping.
        getBinding().lavNextTemplate.playAnimation()
    }
}
