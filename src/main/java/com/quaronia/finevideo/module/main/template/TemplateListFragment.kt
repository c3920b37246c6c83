package com.quaronia.finevideo.module.main.template

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseVBFragment
import com.quaronia.finevideo.databinding.FragmentTemplateListBinding
import com.quaronia.finevideo.http.bean.AIEffectClassifyInfoItem
import com.quaronia.finevideo.module.main.main.bean.TemplateListTabItem
import com.quaronia.finevideo.module.main.template.adapter.TemplateListAdapter
import com.quaronia.finevideo.module.main.template.vm.TemplateListVM
import com.quaronia.finevideo.module.videoeffect.VideoEffectTrackInfo
import com.quaronia.finevideo.ui.activity.AIEffectPreviewDetailActivity
import com.quaronia.finevideo.ui.widget.StaggeredItemDecoration
import unnamed.DensityUtil
import unnamed.EffectRequest
import unnamed.EventMessage
import unnamed.EventBus
import unnamed.StringDecoder
import unnamed.StringUtil
import unnamed.VideoEffectTracker

/**
 * 模板列表项面
 * */
class TemplateListFragment :
    BaseVBFragment<FragmentTemplateListBinding, TemplateListVM>(), BaseQuickAdapter.OnItemClickListener {
    companion object {
        private val ARG_ACTION_TYPE = StringDecoder.decode("", "")
        private val ARG_CLASSIFY_ID = StringDecoder.decode("", "")

        fun newInstance(actionType: Int, classifyId: String): TemplateListFragment {
            val args = Bundle()
            args.putInt(ARG_ACTION_TYPE, actionType)
            args.putString(ARG_CLASSIFY_ID, classifyId)
            val fragment = TemplateListFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private var actionType: Int = 0
    private var adapter : TemplateListAdapter? = null
    private var classifyId: String = ""
    private fun bindTemplateList(fragment: TemplateListFragment, list: List<AIEffectClassifyInfoItem>) {
        if (fragment.adapter == null) {
            fragment.adapter = TemplateListAdapter(list)
            fragment.adapter?.setOnItemClickListener(fragment)

            var decoration = StaggeredItemDecoration(
                fragment.resources.getDimension(R.dimen.dist_16).toInt(),
                fragment.resources.getDimension(R.dimen.dist_16).toInt(),
                fragment.resources.getDimension(R.dimen.dist_16).toInt()
            )
            decoration.setOffset(DensityUtil.dp2px(4f))
            fragment.binding.rvList.addItemDecoration(decoration)
            fragment.binding.rvList.adapter = fragment.adapter
        } else {
            fragment.adapter?.setNewData(list)
        }
        EventBus.getDefault().post(EventMessage(20019, null))
    }

    fun reloadData() {
        viewModel.loadTemplates(actionType, classifyId)
    }

    override fun initData(savedInstanceState: Bundle?) {
        val fragment = this
        viewModel.getTemplates().observe(this,Observer { list -> bindTemplateList(fragment, list) })
        actionType = arguments?.getInt(ARG_ACTION_TYPE) ?: 0
        classifyId = arguments?.getString(ARG_CLASSIFY_ID) ?: ""
        viewModel.loadTemplates(actionType, classifyId)
    }

    private fun handleRedirect(item: AIEffectClassifyInfoItem) {
        var redirectItem: TemplateListTabItem? = null
        try {
            redirectItem = Gson().fromJson(
                item.redirectUrl,
                TemplateListTabItem::class.java
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        redirectItem?.run {
            if (this.tabId > 0) {
                if (StringUtil.isNotEmpty(this.classifyId)) {
                    EffectRequest(this.tabId, -1, this.classifyId).apply {
                        EventBus.getDefault().post(
                            EventMessage(
                                10034,
                                this,
                            )
                        )
                    }
                }

            }
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        if (adapter is TemplateListAdapter) {
            if (position < 0 || position >= adapter.itemCount) {
                return
            }
            val item = adapter.getItem(position) as AIEffectClassifyInfoItem? ?: return
            when (item.itemType_2) {
                45 -> {
                    handleRedirect(item)
                }
                0, 46 -> {
                    val index = viewModel.getItems().indexOfFirst { it.id == item.id }
                    AIEffectPreviewDetailActivity.start(requireContext(), viewModel.getItems(), index)
                }
            }
            item.let {
                VideoEffectTracker.trackInfo = VideoEffectTrackInfo.fromItem(item)
                val trackInfo =
                    VideoEffectTracker.trackInfo ?: return
                VideoEffectTracker.reportInfo(
                    StringDecoder.decode("", ""),
                    trackInfo
                )
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun inflateBinding(
        inflate: LayoutInflater,
        container: ViewGroup?
    ): FragmentTemplateListBinding {
        return FragmentTemplateListBinding.inflate(inflate)
    }
}
