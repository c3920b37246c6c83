/*
 * Lists VIP plans horizontally, and lets the user buy the chosen plan or watch a reward ad to
 * unlock it instead. newInstance puts the plain values into the arguments Bundle, but keeps
 * trackInfo and onResult as fields of the instance. onViewCreated creates the ViewModel and gives
 * it tracking and VIP state. It then observes the plans, the pay channels and the paid flag, and
 * starts the plan fetch. Before dismissing, resultState is set to PAY_SUCCESS or UNLOCK_SUCCESS.
 * onDismiss hands the result to onResult once.
 */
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
import com.quaronia.finevideo.module.user.vip.vm.VipSubscribePlanViewModel
import com.quaronia.finevideo.module.videoeffect.VideoEffectTrackInfo
import unnamed.AdListener2
import unnamed.AdManager
import unnamed.AdRequest
import unnamed.UserSessionManager
import unnamed.VideoEffectTracker
import unnamed.VipPayResult

/**
 * The VIP plans offered over a locked template or effect: buy one of them, or watch a reward ad to
 * try it once. [onResult] hears how the dialog ended when it is dismissed. The plans, the order and
 * its pay result go through [VipSubscribePlanViewModel].
 */
class VipSubscribePlanDialog : DialogFragment() {

    companion object {
        /**
         * These argument keys are written by newInstance and read back by onViewCreated and by the
         * click handlers.
         */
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
            // trackInfo and onResult are plain fields, not arguments, so they exist only on this
            // instance.
            dialog.trackInfo = trackInfo
            dialog.onResult = onResult
            return dialog
        }
    }

    private var trackInfo: VideoEffectTrackInfo? = null
    private var onResult: ((VipPayResult) -> Unit)? = null
    /**
     * This is what onDismiss reports. It stays CLOSED unless a payment or a rewarded ad succeeds
     * before the dialog is dismissed.
     */
    private var resultState = VipPayResult.CLOSED
    /**
     * Either the reward callback or the video-finished callback sets this, and onAdClosed reads
     * it. Each new tryout load clears it.
     */
    private var rewardEarned = false
    private var rewardAd: AdManager? = null
    private val planAdapter = DialogVipSubscribePlanListAdapter()
    private lateinit var viewModel: VipSubscribePlanViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_vip_subscribe_plan, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(this)[VipSubscribePlanViewModel::class.java]
        // With arguments and no source key, getInt returns 0, so the source is "0". With no
        // arguments at all, the source is an empty string.
        viewModel.setTrackSource(trackInfo, arguments?.getInt(KEY_SOURCE)?.toString() ?: "")
        viewModel.setTrackPage(arguments?.getString(KEY_USAGE_SCENE) ?: "")
        // Auto-renewal counts as on only when isAutoRenewal equals 1, and a missing login response
        // counts as off.
        viewModel.setVipState(
            UserSessionManager.isVip(),
            UserSessionManager.getLoginResponse()?.isAutoRenewal == 1
        )

        val planList = view.requireViewById<RecyclerView>(R.id.rv_vip_subscribe_plan)
        planList.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        planList.adapter = planAdapter
        // A tap moves the adapter's highlight and passes the plan at that position to the
        // ViewModel. getOrNull gives null for a position past the end.
        planAdapter.setOnItemClickListener { _, _, position ->
            planAdapter.setSelectedPosition(position)
            viewModel.setSelectedPlan(planAdapter.data.getOrNull(position))
        }

        view.requireViewById<View>(R.id.iv_vip_subscribe_plan_close).setOnClickListener { dismiss() }
        view.requireViewById<TextView>(R.id.tv_vip_subscribe_plan_buy).setOnClickListener { startPurchase() }
        view.requireViewById<TextView>(R.id.tv_vip_subscribe_plan_tryout).setOnClickListener { loadTryoutAd() }

        // After the list is replaced, the plan at the adapter's selectedPosition becomes the
        // chosen plan. It is null when that index is past the end of the new list.
        viewModel.getPlanResponses().observe(viewLifecycleOwner) { plans ->
            planAdapter.setNewData(plans)
            viewModel.setSelectedPlan(plans.getOrNull(planAdapter.selectedPosition))
        }
        // the chosen plan's pay channels: the dialog pays through the first one
        viewModel.getPayChannels().observe(viewLifecycleOwner) { channels ->
            channels.firstOrNull()?.let { viewModel.setBuyType(it.channelCode) }
        }
        // set once the billing service has taken the payment
        viewModel.getLoadingState().observe(viewLifecycleOwner) { paid ->
            if (paid) {
                // Success is recorded before dismissing, so onDismiss reports PAY_SUCCESS.
                // dismissAllowingStateLoss lets this run even after the fragment's state is saved.
                resultState = VipPayResult.PAY_SUCCESS
                dismissAllowingStateLoss()
            }
        }
        viewModel.launchPlanFetch()
    }

    private fun startPurchase() {
        // With no plan chosen, the buy tap does nothing: no click is tracked and no order is
        // reported.
        if (viewModel.getSelectedPlan() == null) return
        VideoEffectTracker.trackClick(
            arguments?.getString(KEY_USAGE_SCENE),
            arguments?.getString(KEY_USAGE_SUB_SCENE),
            null,
            null,
            trackInfo
        )
        viewModel.reportOrderCommit()
        viewModel.startPurchase()
    }

    private fun loadTryoutAd() {
        // Any earlier ad is destroyed and the flag is cleared, so a new tryout can't inherit an
        // old reward.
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
                    // Only an ad closed after a reward unlocks the content. Closing early leaves
                    // the dialog open and resultState unchanged.
                    if (rewardEarned) {
                        resultState = VipPayResult.UNLOCK_SUCCESS
                        dismissAllowingStateLoss()
                    }
                }

                override fun onAdFailed(msg: String?) {
                    // A failed ad is only tracked with its message, and the dialog stays open.
                    VideoEffectTracker.trackAd(arguments?.getString(KEY_USAGE_SCENE) ?: "", null, null, null, msg)
                }
            }
        )
        rewardAd?.show(requireActivity())
        rewardAd?.load()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onResult?.invoke(VipPayResult(resultState))
        // The callback is dropped after one call, so a later dismissal can't report again.
        onResult = null
    }

    override fun onDestroy() {
        // The reward ad is released together with the fragment.
        rewardAd?.destroy()
        rewardAd = null
        super.onDestroy()
    }
}
