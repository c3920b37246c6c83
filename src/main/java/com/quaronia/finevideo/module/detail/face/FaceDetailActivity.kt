/*
 * Shows a swipeable pager with one FaceDetailFragment per label, using a list, start index and id
 * passed in the launching intent. The view model holds the shared state: pendingCount is the
 * current page position, faceLabels is the list, detailId is the current page's label, and
 * selectedPath is the id given to every page. Page changes update that state and post EventBus
 * messages. Code 20001 is posted when a drag starts before the last page. Code 20002, carrying
 * detailId, is posted when scrolling settles or the screen resumes. Activity results are forwarded
 * to the fragment at the current position.
 */
package com.quaronia.finevideo.module.detail.face

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseVBActivity
import com.quaronia.finevideo.databinding.ActivityFaceDetailBinding
import com.quaronia.finevideo.module.adfocuseduser.wheel.ui.AdFocusedUserWheelActivity
import com.quaronia.finevideo.module.detail.face.vm.FaceDetailVM
import com.quaronia.finevideo.ui.adapter.FragmentPagerAdapter
import unnamed.EventBus
import unnamed.EventMessage
import unnamed.KvStore
import unnamed.StringDecoder
import unnamed.ToastUtils2
import unnamed.VideoEffectTracker

class FaceDetailActivity :
    BaseVBActivity<ActivityFaceDetailBinding, FaceDetailVM>() {
    private var adapter: FragmentPagerAdapter? = null

    override fun onPageShow() {
        super.onPageShow()
        val trackInfo = VideoEffectTracker.currentTrackInfo()
        if (trackInfo != null) {
            VideoEffectTracker.trackEvent(StringDecoder.decode("", ""), trackInfo)
        }
    }

    override fun initData() {
        // pendingCount is also the current page index; it defaults to -1 when the extra is absent,
        // which the check below rejects.
        getViewModel().pendingCount = intent.getIntExtra(EXTRA_INDEX, -1)
        getViewModel().selectedPath = intent.getStringExtra(EXTRA_ID) ?: ""
        val extra = intent.getSerializableExtra(EXTRA_LIST)
        // An error toast is shown, and the pager gets no adapter, for a null, non-list or empty
        // extra, or an index outside 0..size-1; for example, index 3 with 3 labels fails.
        if (extra == null || extra !is ArrayList<*> || extra.isEmpty() || getViewModel().pendingCount < 0 || getViewModel().pendingCount >= extra.size) {
            ToastUtils2.showToastRes(R.string.toast_template_error, this@FaceDetailActivity)
            return
        }
        getViewModel().faceLabels = extra as ArrayList<String>
        // Fragments are added in list order, so page position i shows faceLabels[i].
        adapter = FragmentPagerAdapter(supportFragmentManager).apply {
            getViewModel().faceLabels.forEach {
                addFragment(
                    FaceDetailFragment.newInstance(
                        getViewModel().selectedPath,
                        it
                    )
                )
            }
        }
        // detailId starts at the first label whatever the start index is; only onPageSelected
        // moves it to the shown page.
        getViewModel().detailId = getViewModel().faceLabels[0]
        // Keeps up to three pages on each side of the current one alive.
        getBinding().vpDetail.offscreenPageLimit = 3
        getBinding().vpDetail.adapter = adapter
        getBinding().vpDetail.currentItem = getViewModel().pendingCount
    }

    override fun initListener() {
        getBinding().ivEntranceWheel.setOnClickListener {
            AdFocusedUserWheelActivity.start(this, StringDecoder.decode("", ""))
        }
        getBinding().vpDetail.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            // True once the last page has been selected; cleared after the end-of-list toast.
            private var onLastPage: Boolean = false
            // True when scrolling last came to rest on the last page.
            private var settledOnLast: Boolean = false

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                // Both flags must be set, so the toast fires only on a further scroll while
                // resting on the last page; with 4 labels, that means position 3 and offset 0.
                if (position >= getViewModel().faceLabels.size - 1
                    && positionOffset == 0f && onLastPage && settledOnLast
                ) {
                    ToastUtils2.showToast(StringDecoder.decode("", ""), this@FaceDetailActivity)
                    // Clearing this stops repeat toasts until the last page is selected again.
                    onLastPage = false
                }
            }

            override fun onPageSelected(position: Int) {
                onLastPage = position == getViewModel().faceLabels.size - 1
                getViewModel().pendingCount = position
                // The bounds check keeps the labels lookup from throwing for an out-of-range
                // position.
                if (position >= 0 && position < getViewModel().faceLabels.size) {
                    getViewModel().detailId = getViewModel().faceLabels[position]
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
                when (state) {
                    ViewPager.SCROLL_STATE_IDLE -> {
                        EventBus.getDefault().post(EventMessage<Any>(20002, getViewModel().detailId))
                        // This is updated only when scrolling settles, so it reflects the page
                        // that was actually landed on.
                        settledOnLast = getViewModel().pendingCount == getViewModel().faceLabels.size - 1
                    }

                    ViewPager.SCROLL_STATE_DRAGGING -> {
                        // On the last page a drag sends no 20001; return leaves only this
                        // callback.
                        if (getViewModel().pendingCount >= getViewModel().faceLabels.size - 1) {
                            return
                        }
                        EventBus.getDefault().post(EventMessage<Any>(20001))
                    }
                }
            }

        })
    }

    /**
     * Shows the swipe guide at most once, as long as the stored flag persists, and never on the
     * last page or with an invalid position.
     */
    fun showGuideIfNeeded() {
        if (!KvStore.getBoolean(StringDecoder.decode("", ""), true)) {
            return
        }
        if (getViewModel().pendingCount < 0 || getViewModel().pendingCount >= getViewModel().faceLabels.size - 1) {
            return
        }
        // The flag is cleared before the guide is shown, so a later call returns early at the
        // first check.
        KvStore.putBoolean(StringDecoder.decode("", ""), false)
        getBinding().flGuide.visibility = View.VISIBLE
        getBinding().flGuide.setOnClickListener {
            getBinding().vpDetail.dismissGuide()
            getBinding().lavGuide.clearAnimation()
            getBinding().flGuide.visibility = View.GONE
        }
        getBinding().lavGuide.imageAssetsFolder = StringDecoder.decode("", "")
        getBinding().lavGuide.setAnimation(StringDecoder.decode("", ""))
        getBinding().lavGuide.addAnimatorUpdateListener {
            // Hides the overlay when the animation finishes, even without a tap.
            if (it.animatedFraction == 1F) {
                getBinding().flGuide.visibility = View.GONE
            }
        }
        getBinding().lavGuide.playAnimation()
        // Asks the pager to refresh its pages 175 ms after the guide starts.
        getBinding().root.postDelayed({
            getBinding().vpDetail.refreshPages()
        }, 175)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Goes to the page at pendingCount; if the adapter was never built, nothing is forwarded.
        adapter?.getItem(getViewModel().pendingCount)?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onResume() {
        super.onResume()
        // Re-sends the current label on every resume so listeners get the shown page again.
        EventBus.getDefault().post(EventMessage<Any>(20002, getViewModel().detailId))
    }

    companion object {
        @JvmField
        val EXTRA_INDEX = StringDecoder.decode("", "")

        @JvmField
        val EXTRA_ID = StringDecoder.decode("", "")

        @JvmField
        val EXTRA_LIST = StringDecoder.decode("", "")

        /**
         * Puts the index, id and list into the intent and launches this activity from the given
         * context.
         */
        fun start(
            context: Context,
            index: Int,
            id: String?,
            list: ArrayList<String>,
        ) {
            val intent = Intent()
            intent.putExtra(StringDecoder.decode("", ""), index)
            intent.putExtra(StringDecoder.decode("", ""), id)
            intent.putExtra(StringDecoder.decode("", ""), list)
            intent.setClass(context, FaceDetailActivity::class.java)
            context.startActivity(intent)
        }
    }
}
