/*
 * Shows a pager of detail fragments, one per face label passed in the launch intent, all built on
 * the same selected photo path. initData loads the start index, path and labels into FaceDetailVM.
 * From then on, pendingCount tracks the current page and detailId the label on screen. The page
 * listener posts event 20002 with detailId when a swipe settles and 20001 when dragging starts,
 * onResume posts 20002 again, and a toast appears when the user pulls again past the last page.
 */
package com.quaronia.finevideo.module.photosing.detail.page

import android.content.Context
import android.content.Intent
import androidx.viewpager.widget.ViewPager
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseVBActivity
import com.quaronia.finevideo.databinding.ActivityPhotoSingDetailBinding
import com.quaronia.finevideo.module.detail.face.vm.FaceDetailVM
import com.quaronia.finevideo.ui.adapter.FragmentPagerAdapter
import unnamed.EventBus
import unnamed.EventMessage
import unnamed.StringDecoder
import unnamed.ToastUtils2
import unnamed.VideoEffectTracker

class PhotoSingDetailActivity : BaseVBActivity<ActivityPhotoSingDetailBinding, FaceDetailVM>() {

    /**
     * Stays null when initData rejects the extras, so onActivityResult then forwards nothing.
     */
    private var pagerAdapter: FragmentPagerAdapter? = null

    override fun onPageShow() {
        super.onPageShow()
        VideoEffectTracker.currentTrackInfo?.let { trackInfo ->
            VideoEffectTracker.trackEvent(
                StringDecoder.decode("", ""),
                trackInfo
            )
        }
    }

    override fun initData() {
        // The default -1 fails the range check below.
        viewModel.pendingCount = intent.getIntExtra(EXTRA_START_POSITION, -1)
        viewModel.selectedPath = intent.getStringExtra(EXTRA_PHOTO_ID) ?: ""
        val faceModels = intent.getSerializableExtra(EXTRA_PHOTO_LIST)
        // Accepts only a non-empty list whose range contains the start index. For example, index 3
        // with three labels takes the toast branch and leaves the pager without an adapter. The
        // elements are assumed to be strings.
        if (faceModels is ArrayList<*> && faceModels.isNotEmpty() && viewModel.pendingCount >= 0 && viewModel.pendingCount < faceModels.size) {
            @Suppress("UNCHECKED_CAST")
            viewModel.faceLabels = faceModels as ArrayList<String>
            pagerAdapter = FragmentPagerAdapter(supportFragmentManager)
            // 遍历数据创建 Fragment
            viewModel.faceLabels.forEach { faceLabel ->
                pagerAdapter?.addFragment(
                    PhotoSingDetailFragment.newInstance(
                        viewModel.selectedPath,
                        faceLabel
                    )
                )
            }
            // Starts as the first label, not the one at pendingCount; onPageSelected updates it
            // later.
            viewModel.detailId = viewModel.faceLabels[0]
            // Keeps up to three pages on each side of the current one alive.
            binding.vpDetail.offscreenPageLimit = 3
            binding.vpDetail.adapter = pagerAdapter
            // pendingCount was range-checked above.
            binding.vpDetail.currentItem = viewModel.pendingCount
        } else {
            ToastUtils2.showToast(R.string.toast_template_error, this)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 获取当前显示的 Fragment
        val currentFragment = pagerAdapter?.getItem(viewModel.pendingCount)

        // 将结果传递给当前显示的 Fragment
        currentFragment?.onActivityResult(requestCode, resultCode, data)
    }


    companion object {
        val EXTRA_START_POSITION = StringDecoder.decode("", "")
        val EXTRA_PHOTO_ID = StringDecoder.decode("", "")
        val EXTRA_PHOTO_LIST = StringDecoder.decode("", "")

        /**
         * 启动[PhotoSingDetailActivity],进入详情
         * @param context 上下文
         * @param startPosition 点击按钮在facelabels中的列表索引
         * @param photoId 选中的图片地址
         * @param photoList 面部标签列表，如 【A,B,C,D】
         */
        fun start(
            context: Context,
            startPosition: Int,
            photoId: String?,
            photoList: ArrayList<String>,
        ) {
            // photoId may be null; initData turns null into an empty string.
            val intent = Intent()
            intent.putExtra(EXTRA_START_POSITION, startPosition)
            intent.putExtra(EXTRA_PHOTO_ID, photoId)
            intent.putExtra(EXTRA_PHOTO_LIST, photoList)
            intent.setClass(context, PhotoSingDetailActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun onResume() {
        super.onResume()
        // 发送滑动事件
        EventBus.getInstance().post(EventMessage(20002, viewModel.detailId))
    }

    override fun initListener() {
        // 监听 ViewPager 的页面切换
        binding.vpDetail.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            // isOnLastPage is set when the last page is selected, and wasOnLastPage when a scroll
            // settles there. The toast needs both, meaning the user rests on the last page and
            // then drags again. It shows once, then isOnLastPage stays false until the last page
            // is selected anew.
            private var isOnLastPage = false
            private var wasOnLastPage = false
            override fun onPageScrolled(
                position: Int, positionOffset: Float, positionOffsetPixels: Int
            ) {
                // True when resting exactly on or beyond the last index.
                val pagerScrollToLastUp =
                    (position >= viewModel.faceLabels.size - 1 && positionOffset == 0.0f)
                if (pagerScrollToLastUp && isOnLastPage && wasOnLastPage) {
                    ToastUtils2.showText(
                        StringDecoder.decode(
                            "",
                            ""
                        ), this@PhotoSingDetailActivity
                    )
                    isOnLastPage = false
                }
            }

            override fun onPageSelected(position: Int) {
                isOnLastPage = position == viewModel.faceLabels.size - 1
                viewModel.pendingCount = position
                // The guard keeps detailId unchanged for an index outside the list.
                if (position in viewModel.faceLabels.indices) {
                    viewModel.detailId = viewModel.faceLabels[position]
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
                // Settling posts 20002 and records whether it ended on the last page; a new drag
                // posts 20001.
                when (state) {
                    // 页面切换结束
                    ViewPager.SCROLL_STATE_IDLE -> {
                        EventBus.getInstance()
                            .post(EventMessage(20002, viewModel.detailId))
                        wasOnLastPage =
                            viewModel.pendingCount == viewModel.faceLabels.size - 1
                    }
                    // 手指滑动开始
                    ViewPager.SCROLL_STATE_DRAGGING -> {
                        EventBus.getInstance()
                            .post(EventMessage(20001))
                    }
                }
            }
        })
    }
}
