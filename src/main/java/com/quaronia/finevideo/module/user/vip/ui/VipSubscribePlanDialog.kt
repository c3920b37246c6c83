package com.quaronia.finevideo.module.user.vip.ui

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quaronia.commonbusiness.consts.AdProductIdConst
import com.quaronia.finevideo.R
import com.quaronia.finevideo.module.videoeffect.VideoEffectTrackInfo
import com.quaronia.finevideo.vm.VipVM
import com.yao.guang.base.services.function.FunctionInnerBuy
import unnamed.AdListener2
import unnamed.AdManager
import unnamed.AdRequest
import unnamed.AdSdk
import unnamed.ToastUtils2
import unnamed.VideoEffectTracker
import unnamed.VipPayResult

/**
 * The VIP plans offered over a locked template or effect: buy one of them, or watch a reward ad to
 * try it once. [onResult] hears how the dialog ended when it is dismissed.
 */
class VipSubscribePlanDialog : DialogFragment() {

    companion object {
        private const val KEY_LOCK_TYPE = "lock_type"
        private const val KEY_USAGE_SCENE = "usage_scene"
        private const val KEY_USAGE_SUB_SCENE = "usage_sub_scene"
        private const val KEY_SOURCE = "source"

        fun newInstance(
            lockType: Int,
            trackInfo: VideoEffectTrackInfo?,
            usageScene: String,
            usageSubScene: String,
            onResult: (VipPayResult) -> Unit,
            source: Int = 0
        ): VipSubscribePlanDialog {
            val dialog = VipSubscribePlanDialog()
            dialog.arguments = Bundle().apply {
                putInt(KEY_LOCK_TYPE, lockType)
                putString(KEY_USAGE_SCENE, usageScene)
                putString(KEY_USAGE_SUB_SCENE, usageSubScene)
                putInt(KEY_SOURCE, source)
            }
            dialog.trackInfo = trackInfo
            dialog.onResult = onResult
            return dialog
        }
    }

    private var trackInfo: VideoEffectTrackInfo? = null
    private var onResult: ((VipPayResult) -> Unit)? = null
    private var resultState = VipPayResult.CLOSED
    private var rewardEarned = false
    private var rewardAd: AdManager? = null
    private val planAdapter = FullPageVipSubscribePlanListAdapter()
    private lateinit var viewModel: VipVM

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_vip_subscribe_plan, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(this)[VipVM::class.java]
        viewModel.updateClickSource(arguments?.getInt(KEY_SOURCE)?.toString() ?: "")

        val planList = view.requireViewById<RecyclerView>(R.id.rv_vip_subscribe_plan)
        planList.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        planList.adapter = planAdapter
        planAdapter.setOnItemClickListener { _, _, position -> planAdapter.setSelectedPosition(position) }

        view.requireViewById<View>(R.id.iv_vip_subscribe_plan_close).setOnClickListener { dismiss() }
        view.requireViewById<TextView>(R.id.tv_vip_subscribe_plan_buy).setOnClickListener { startPurchase() }
        view.requireViewById<TextView>(R.id.tv_vip_subscribe_plan_tryout).setOnClickListener { loadTryoutAd() }

        viewModel.planListData().observe(viewLifecycleOwner) { plans ->
            planAdapter.setNewData(plans)
        }
        viewModel.loadSubscribePlans()
    }

    private fun startPurchase() {
        val plan = planAdapter.data.getOrNull(planAdapter.selectedPosition) ?: return
        VideoEffectTracker.trackClick(
            arguments?.getString(KEY_USAGE_SCENE),
            arguments?.getString(KEY_USAGE_SUB_SCENE),
            null,
            null,
            trackInfo
        )
        val params = FunctionInnerBuy.BuyParams()
        params.setCommodityId(plan.commodityId)
        params.setCount(1)
        AdSdk.getInnerBuy()?.buy(
            requireActivity(),
            viewModel.payChannel(),
            params,
            {
                viewModel.reportPayResult(true, null)
                viewModel.refreshUserInfo(true)
                resultState = VipPayResult.PAY_SUCCESS
                dismissAllowingStateLoss()
            },
            { error ->
                viewModel.reportPayResult(false, error.errorMessage())
                ToastUtils2.show(error.errorMessage(), context)
            }
        )
    }

    private fun loadTryoutAd() {
        rewardAd?.destroy()
        rewardEarned = false
        rewardAd = AdManager(
            requireActivity(),
            AdRequest(AdProductIdConst.VIP_RETAIN_DIALOG_VIDEO_AD),
            null,
            object : AdListener2 {
                override fun onRewardEarned() {
                    rewardEarned = true
                }

                override fun onVideoFinished() {
                    rewardEarned = true
                }

                override fun onAdClosed() {
                    if (rewardEarned) {
                        viewModel.grantTryout()
                        resultState = VipPayResult.UNLOCK_SUCCESS
                        dismissAllowingStateLoss()
                    }
                }

                override fun onAdFailed(msg: String?) {
                    viewModel.trackAdFailed(arguments?.getString(KEY_USAGE_SCENE) ?: "", msg)
                }
            }
        )
        rewardAd?.show(requireActivity())
        rewardAd?.load()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onResult?.invoke(VipPayResult(resultState))
        onResult = null
    }

    override fun onDestroy() {
        rewardAd?.destroy()
        rewardAd = null
        super.onDestroy()
    }
}
