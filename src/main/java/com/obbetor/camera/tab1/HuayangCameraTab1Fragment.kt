/*
 * Shows a list of five feature banners and sends each tap to the matching feature page. initData
 * builds the banner items in a fixed order and hands them to the shared adapter. initView attaches
 * that adapter to the RecyclerView and sets its click callback, which matches the tapped item's
 * title against the same literal strings used in initData. The top icon opens the mine activity.
 * Taps are routed by title text, so a title changed in only one of the two places leaves that
 * banner doing nothing when tapped.
 */
package com.obbetor.camera.tab1

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import com.obbetor.camera.HuayangCameraMineActivity
import com.obbetor.camera.babypredict.HuayangCameraBabyPredictDetailActivity
import com.obbetor.camera.base.BaseSubstituteFragment
import com.obbetor.camera.playway.bean.HuayangCameraPlayWayItemType
import com.obbetor.camera.playway.page.HuayangCameraPlayWayPreviewActivity
import com.obbetor.camera.substitute.databinding.HuayangCameraFragmentTab1Binding
import com.obbetor.camera.tab1.adapter.HuayangCameraTab1ListAdapter
import com.obbetor.camera.tab1.vm.HuayangCameraTab1VM
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import unnamed.HuayangCameraTab1Item

class HuayangCameraTab1Fragment : BaseSubstituteFragment<HuayangCameraFragmentTab1Binding>() {

    /**
     * Created on first access through the base class's getFragmentViewModel and cast to the
     * concrete type.
     */
    val viewModel: HuayangCameraTab1VM by lazy { getFragmentViewModel(HuayangCameraTab1VM::class.java) as HuayangCameraTab1VM }

    /**
     * One adapter per fragment instance: initData fills it and initView attaches it.
     */
    private val adapter = HuayangCameraTab1ListAdapter()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): HuayangCameraFragmentTab1Binding = HuayangCameraFragmentTab1Binding.inflate(inflater, container, false)

    override fun initData() {
        val list = arrayListOf<HuayangCameraTab1Item>()
        list.add(HuayangCameraTab1Item("漫画脸", com.obbetor.camera.substitute.R.mipmap.hycamera_bg_main_banner_cartoon))
        list.add(HuayangCameraTab1Item("智能变美", com.obbetor.camera.substitute.R.mipmap.hycamera_bg_main_banner_pretty))
        list.add(HuayangCameraTab1Item("宝宝预测", com.obbetor.camera.substitute.R.mipmap.hycamera_bg_main_banner_baby_predict))
        list.add(HuayangCameraTab1Item("年龄变换", com.obbetor.camera.substitute.R.mipmap.hycamera_bg_main_banner_age_generation))
        list.add(HuayangCameraTab1Item("异性变换", com.obbetor.camera.substitute.R.mipmap.hycamera_bg_main_banner_swap_gender))
        // The adapter's data setter does not notify the RecyclerView, so the explicit refresh on
        // the next line is what makes the rows appear.
        adapter.data = list
        adapter.notifyDataSetChanged()
    }

    override fun initView() {
        binding.ivMine.setOnClickListener { view ->
            val intent = Intent()
            // If the fragment is not attached, activity is null, so no page opens, but the click
            // is still tracked below.
            activity?.apply {
                intent.setClass(this, HuayangCameraMineActivity::class.java)
                startActivity(intent)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        // The adapter's click listener reads onItemClick only at tap time, so assigning the
        // callback after attaching the adapter still works.
        binding.rvList.adapter = adapter
        // Each banner title opens the page of its feature
        adapter.onItemClick = { item ->
            when (item.title) {
                "漫画脸" -> {
                    // The when has no else branch, so a title that matches none of these strings
                    // is ignored.
                    HuayangCameraPlayWayPreviewActivity.start(requireContext(), HuayangCameraPlayWayItemType.JPCARTOON)
                }
                "宝宝预测" -> {
                    // This branch opens the detail page with a fixed string argument instead of a
                    // play-way type.
                    HuayangCameraBabyPredictDetailActivity.start(requireContext(), "1650765978049908738")
                }
                "异性变换" -> {
                    HuayangCameraPlayWayPreviewActivity.start(requireContext(), HuayangCameraPlayWayItemType.MASCULINE)
                }
                "年龄变换" -> {
                    HuayangCameraPlayWayPreviewActivity.start(requireContext(), HuayangCameraPlayWayItemType.CHILD)
                }
                "智能变美" -> {
                    HuayangCameraPlayWayPreviewActivity.start(requireContext(), HuayangCameraPlayWayItemType.PRETTY)
                }
            }
        }
    }
}
