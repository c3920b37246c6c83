package com.quaronia.finevideo.module.aieffect.hairstyle.page

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.quaronia.commonbusiness.consts.AdProductIdConst
import com.quaronia.finevideo.R
import com.quaronia.finevideo.module.aieffect.hairstyle.AIEffectHairStyleChildListAdapter
import com.quaronia.finevideo.module.aieffect.hairstyle.vm.AIEffectHairStyleChildVM
import com.quaronia.finevideo.module.aieffect.hairstyle.vm.AIEffectHairStyleVM
import com.quaronia.finevideo.module.user.vip.ui.VipSubscribePlanDialog
import com.quaronia.finevideo.module.videoeffect.VideoEffectTrackInfo
import com.quaronia.finevideo.ui.activity.LoginActivity
import unnamed.AdContainerConfig
import unnamed.AdListener2
import unnamed.AdManager
import unnamed.AdRequest
import unnamed.DensityUtils
import unnamed.StringDecryptor
import unnamed.ToastUtils2
import unnamed.UserSessionManager
import unnamed.VipPayResult

/**
 * 发型编辑页的一个发型分类: lists the category's hair styles; tapping one converts the photo with it
 * through the page's VM. A locked style is unlocked by a reward ad (lock type 1) or by VIP first.
 */
class AIEffectHairStyleChildFragment : Fragment() {

    companion object {
        private const val KEY_CATEGORY_ID = "key_category_id"
        private const val KEY_CLASSIFY_ID = "key_classify_id"
        private const val KEY_TARGET_STYLE_ID = "key_target_style_id"
        private const val KEY_FACE_SHAPE = "key_face_shape"
        private const val KEY_SHOW_DEFAULT = "key_show_default"

        fun newInstance(
            categoryId: String,
            classifyId: String,
            targetStyleId: String,
            faceShape: Int,
            showDefault: Boolean
        ): AIEffectHairStyleChildFragment {
            return AIEffectHairStyleChildFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_CATEGORY_ID, categoryId)
                    putString(KEY_CLASSIFY_ID, classifyId)
                    putString(KEY_TARGET_STYLE_ID, targetStyleId)
                    putInt(KEY_FACE_SHAPE, faceShape)
                    putBoolean(KEY_SHOW_DEFAULT, showDefault)
                }
            }
        }
    }

    private val viewModel: AIEffectHairStyleChildVM by lazy {
        ViewModelProvider(this).get(AIEffectHairStyleChildVM::class.java)
    }

    private val parentViewModel: AIEffectHairStyleVM by lazy {
        ViewModelProvider(requireActivity()).get(AIEffectHairStyleVM::class.java)
    }

    private val listAdapter = AIEffectHairStyleChildListAdapter()
    private var rewardAd: AdManager? = null
    private var rewarded = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_ai_effect_hair_style_child, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        val categoryId = args.getString(KEY_CATEGORY_ID).orEmpty()
        viewModel.bindParentVM(parentViewModel)
        viewModel.setRequestParams(
            categoryId,
            args.getString(KEY_CLASSIFY_ID).orEmpty(),
            args.getString(KEY_TARGET_STYLE_ID).orEmpty(),
            args.getInt(KEY_FACE_SHAPE, 2),
            args.getBoolean(KEY_SHOW_DEFAULT, false)
        )

        val recyclerView = view.requireViewById<RecyclerView>(R.id.rv_style_list)
        recyclerView.layoutManager = GridLayoutManager(requireContext(), 4)
        recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                val space = DensityUtils.dp2px(4, parent.context)
                outRect.set(space, space, space, space)
            }
        })
        listAdapter.bindToRecyclerView(recyclerView)
        listAdapter.setOnItemClickListener { _, _, position ->
            val item = listAdapter.getItem(position) ?: return@setOnItemClickListener
            // No other style is taken while a conversion runs
            if (viewModel.isParentLoading || viewModel.isSelected(item)) {
                return@setOnItemClickListener
            }
            viewModel.trackTemplateClick(categoryId, item.name.orEmpty(), item.lockType)
            viewModel.selectStyle(item)
        }

        viewModel.styleListData.observe(viewLifecycleOwner) { list ->
            listAdapter.setNewData(list)
            if (list.any { it.lockType == 1 }) loadRewardAd()
        }
        viewModel.selectedIndexData.observe(viewLifecycleOwner) { index ->
            listAdapter.setSelectedPosition(index)
        }
        viewModel.lockTypeData.observe(viewLifecycleOwner) { lockType ->
            if (lockType == 1) {
                showRewardAd()
            } else {
                showVipDialog(lockType)
            }
        }
        viewModel.fetchStyleList()
    }

    private fun showVipDialog(lockType: Int) {
        VipSubscribePlanDialog.newInstance(
            lockType,
            VideoEffectTrackInfo.of(viewModel.trackInfo),
            viewModel.trackInfo.templateType + StringDecryptor.decrypt("", ""),
            viewModel.trackInfo.templateType,
            { result: VipPayResult ->
                if (result.isPaySuccess()) {
                    viewModel.reapplySelected()
                    if (UserSessionManager.needLogin(true)) {
                        LoginActivity.start(requireActivity())
                    }
                } else if (result.isUnlockSuccess()) {
                    viewModel.reapplySelected()
                }
            },
            source = 7
        ).show(childFragmentManager, StringDecryptor.decrypt("", ""))
    }

    private fun showRewardAd() {
        // An ad shown before it has loaded is shown as soon as it loads
        if (rewardAd == null) loadRewardAd()
        rewardAd?.prepareShow()
        rewardAd?.show(requireActivity())
    }

    private fun loadRewardAd() {
        rewardAd?.destroy()
        rewarded = false
        rewardAd = AdManager(
            requireActivity(),
            AdRequest(AdProductIdConst.COMMON_VIDEO_AD),
            AdContainerConfig(),
            object : AdListener2 {
                override fun onAdShowFailed() {
                    ToastUtils.showShort(StringDecryptor.decrypt("", ""))
                }

                override fun onVideoFinished() {
                    rewarded = true
                }

                override fun onRewardEarned() {
                    rewarded = true
                }

                override fun onAdClosed() {
                    if (rewarded) {
                        viewModel.reapplySelected()
                    } else {
                        ToastUtils2.show(getString(R.string.ad_has_not_watch_finished_cannot_use), requireContext())
                    }
                    loadRewardAd()
                }
            }
        )
        rewardAd?.load()
    }

    override fun onDestroy() {
        super.onDestroy()
        rewardAd?.destroy()
    }
}
