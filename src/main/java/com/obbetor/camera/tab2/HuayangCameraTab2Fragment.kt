/*
 * Shows a home tab with a five-entry banner carousel, a row of category tabs and a wallpaper grid,
 * all filled from a view model and fixed lists. initData watches the view model's loading flag and
 * fills the tabs and grid once it turns true, asks the view model to build its lists, and starts
 * the banner. initView wires the taps. A tab tap swaps the grid to one of three view-model lists
 * by matching the tab text. A grid tap or a returned local file opens the wallpaper detail screen.
 * A banner tap opens a feature screen chosen by the current banner's title.
 */
package com.obbetor.camera.tab2

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import com.obbetor.camera.HuayangCameraMineActivity
import com.obbetor.camera.babypredict.HuayangCameraBabyPredictDetailActivity
import com.obbetor.camera.base.BaseSubstituteFragment
import com.obbetor.camera.playway.bean.HuayangCameraPlayWayItemType
import com.obbetor.camera.playway.page.HuayangCameraPlayWayPreviewActivity
import com.obbetor.camera.substitute.R
import com.obbetor.camera.substitute.databinding.HuayangCameraFragmentTab3Binding
import com.obbetor.camera.tab2.adapter.HuayangCameraTab2BannerAdapter
import com.obbetor.camera.tab2.adapter.HuayangCameraTab2ListAdapter
import com.obbetor.camera.tab2.adapter.HuayangCameraTab2TabAdapter
import com.obbetor.camera.tab2.vm.HuayangCameraTab2VM
import com.quaronia.substitute.common.LocalFile
import unnamed.HuayangCameraBannerItem

/**
 * 主界面-壁纸Fragment
 */
class HuayangCameraTab2Fragment : BaseSubstituteFragment<HuayangCameraFragmentTab3Binding>() {
    /**
     * viewmodel
     */
    private val viewModel by lazy {
        // The unchecked `as` cast throws ClassCastException if the factory returns a view model of
        // another type.
        getFragmentViewModel(HuayangCameraTab2VM::class.java) as HuayangCameraTab2VM
    }

    /**
     * tab适配器
     */
    private val tabAdapter by lazy {
        HuayangCameraTab2TabAdapter()
    }

    /**
     * 壁纸列表适配器
     */
    private val listAdapter by lazy {
        HuayangCameraTab2ListAdapter()
    }

    /**
     * banner列表适配器
     */
    private val bannerAdapter = HuayangCameraTab2BannerAdapter()

    /**
     * banner数据列表
     */
    private val banners = mutableListOf<HuayangCameraBannerItem>().apply {
        // These titles are matched again as literal strings in onBannerClick. Renaming one here
        // without changing it there makes the tap fall into the empty else branch.
        add(HuayangCameraBannerItem("漫画脸", R.mipmap.hycamera_bg_main_banner_cartoon))
        add(HuayangCameraBannerItem("智能变美", R.mipmap.hycamera_bg_main_banner_pretty))
        add(HuayangCameraBannerItem("宝宝预测", R.mipmap.hycamera_bg_main_banner_baby_predict))
        add(HuayangCameraBannerItem("年龄变换", R.mipmap.hycamera_bg_main_banner_age_generation))
        add(HuayangCameraBannerItem("异性变换", R.mipmap.hycamera_bg_main_banner_swap_gender))
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): HuayangCameraFragmentTab3Binding {
        return HuayangCameraFragmentTab3Binding.inflate(inflater, container, false)
    }

    override fun initData() {
        viewModel.loadingState.observe(this) {
            if (it) {
                // Nothing is filled while the flag is false. Each true value replaces both
                // adapters' data and resets the grid to the first list, whatever tab is selected.
                tabAdapter.setNewData(viewModel.categoryNames)
                listAdapter.setNewData(viewModel.firstWallpaperList)
            }
        }
        viewModel.setupList(requireContext())


        binding.banner.bindLifecycle(lifecycle)
            .setAdapter(bannerAdapter)
            .setAutoPlay(true)
            .start()
        // 设置点击事件
        binding.banner.setOnBannerListener { _, _ -> onBannerClick() }
        // 添加数据到banner
        binding.banner.setData(banners)
    }

    override fun initView() {
        binding.ivMine.setOnClickListener {
            val intent = Intent()
            activity?.apply {
                intent.setClass(this, HuayangCameraMineActivity::class.java)
                startActivity(intent)
            }
        }

        binding.ivBottomTips.setOnClickListener {
            selectMaterial()
        }

        tabAdapter.setOnItemClickListener { adapter, view, position ->
            val item = (tabAdapter.getItem(position) ?: return@setOnItemClickListener)
            // Tabs are routed by their text, so the names in viewModel.categoryNames must equal
            // these three literals. Any other name leaves the grid unchanged, but the selection
            // still moves and the list still scrolls.
            when (item) {
                "科幻" -> {
                    listAdapter.setNewData(viewModel.firstWallpaperList)
                }

                "美女" -> {
                    listAdapter.setNewData(viewModel.secondWallpaperList)
                }

                "炫酷" -> {
                    listAdapter.setNewData(viewModel.thirdWallpaperList)
                }

                else -> {}
            }
            tabAdapter.selectedPosition = position
            // The grid's contents were just replaced, so it scrolls back to the first item instead
            // of keeping the old offset.
            binding.rvList.scrollToPosition(0)
        }

        listAdapter.setOnItemClickListener { adapter, view, position ->
            val item = (listAdapter.getItem(position) ?: return@setOnItemClickListener)
            // The tapped item object itself is handed to the detail screen as an Intent extra.
            HuayangCameraWallpaperDetailActivity.start(requireActivity(), item)
        }

        binding.rvTab.adapter = tabAdapter
        binding.rvList.adapter = listAdapter
    }

    /**
     * banner点击
     */
    private fun onBannerClick() {
        // The banner's current page is used as an index into banners. This assumes the carousel
        // pages follow the list order given to setData; an index outside 0..4 would throw.
        val position = binding.banner.currentItem
        when (banners[position].title) {
            "漫画脸" -> {
                HuayangCameraPlayWayPreviewActivity.start(requireContext(), HuayangCameraPlayWayItemType.JPCARTOON)
            }

            "智能变美" -> {
                HuayangCameraPlayWayPreviewActivity.start(requireContext(), HuayangCameraPlayWayItemType.PRETTY)

            }

            "宝宝预测" -> {
                // Unlike the other entries, this one passes a fixed identifier string instead of a
                // play-way type.
                HuayangCameraBabyPredictDetailActivity.start(requireContext(), "1650765978049908738")
            }

            "年龄变换" -> {
                HuayangCameraPlayWayPreviewActivity.start(requireContext(), HuayangCameraPlayWayItemType.CHILD)
            }

            "异性变换" -> {
                HuayangCameraPlayWayPreviewActivity.start(requireContext(), HuayangCameraPlayWayItemType.MASCULINE)
            }

            else -> {}
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only resultCode and the "localFile" extra are checked, not requestCode. Any OK result
        // carrying that extra opens the detail screen.
        if (resultCode == Activity.RESULT_OK && data?.getSerializableExtra("localFile") != null) {
           // The extra is read a second time here. The cast throws if it holds something other
           // than a LocalFile.
           val localFile = data.getSerializableExtra("localFile") as LocalFile
           HuayangCameraWallpaperDetailActivity.startWithMedia(requireContext(), localFile.path)
        }
    }
}
