/*
 * Hosts two child tab fragments in the fl_main container, plus a camera button gated by the CAMERA
 * permission. initData shows the fragment from getTab2Fragment only when the container is empty,
 * and onClick swaps children through switchTab, which also restyles the tab labels and icons. The
 * camera button starts HuayangCameraShootActivity at once when the permission is held. Otherwise,
 * the first tap shows a pre-tips dialog that leads into requestPermission, and later taps call
 * requestPermission directly. requestPermission runs checkPermission, which turns
 * PermissionHelper's callbacks into a suspending Boolean.
 */
package com.obbetor.camera

import android.Manifest
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.lifecycleScope
import com.obbetor.camera.base.BaseSubstituteFragment
import com.obbetor.camera.substitute.R
import com.obbetor.camera.substitute.databinding.HuayangCameraFragmentAuditLayoutBinding
import com.obbetor.camera.tab1.HuayangCameraTab1Fragment
import com.obbetor.camera.tab2.HuayangCameraTab2Fragment
import com.quaronia.substitute.common.permission.PermissionPreTipsDialog
import kotlinx.coroutines.launch
import unnamed.PermissionHelper
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class HuayangCameraAuditFragment : BaseSubstituteFragment<HuayangCameraFragmentAuditLayoutBinding>(),
    View.OnClickListener {

    /**
     * The child last added or switched to, which switchTab removes before the replace; it stays
     * null if the container already held a restored fragment at initData.
     */
    private var currentFragment: Fragment? = null

    /**
     * Lazy, so each tab fragment is built on first request and the same instance is reused by
     * every later switch.
     */
    private val tab1FragmentLazy = lazy { HuayangCameraTab1Fragment() }
    private val tab2FragmentLazy = lazy { HuayangCameraTab2Fragment() }

    private fun getTab1Fragment() = tab1FragmentLazy.value

    private fun getTab2Fragment() = tab2FragmentLazy.value

    override fun initData() {
        showDefaultTab()
    }

    private fun showDefaultTab() {
        val fragmentTransaction: FragmentTransaction = childFragmentManager.beginTransaction()
        // A fragment restored after recreation keeps its tab, so the default is added only to an
        // empty container.
        if (childFragmentManager.findFragmentById(R.id.fl_main) == null) {
            fragmentTransaction.add(R.id.fl_main, getTab2Fragment())
            fragmentTransaction.commitAllowingStateLoss()
            currentFragment = getTab2Fragment()
        }
    }

    /**
     * replace already clears whatever sits in fl_main, and the explicit remove also covers
     * currentFragment. addToBackStack lets Back reverse the swap, and commitAllowingStateLoss lets
     * the commit go through even after state has been saved.
     */
    private fun switchTab(fragment: Fragment, selectTv: TextView, unselectTv: TextView) {
        val fragmentTransaction: FragmentTransaction = childFragmentManager.beginTransaction()
        if (currentFragment != null) {
            fragmentTransaction.remove(currentFragment!!)
        }
        fragmentTransaction.replace(R.id.fl_main, fragment)
        fragmentTransaction.addToBackStack(null)
        fragmentTransaction.commitAllowingStateLoss()

        selectTv.setTypeface(null, Typeface.BOLD)
        unselectTv.setTypeface(null, Typeface.NORMAL)
        currentFragment = fragment
    }

    /**
     * A plain field, so it resets whenever this fragment instance is recreated, and the dialog can
     * then appear again.
     */
    private var tipsShown2 = false
    private val cameraPermissionTip = "此功能需要拍摄权限, 用于拍摄照片，请知悉"
    private fun launchCameraActivity() {
        lifecycleScope.launch {
            if (PermissionHelper.hasPermissions(cameraPermissions)) {
                HuayangCameraShootActivity.start(requireActivity())
            } else if (!tipsShown2) {
                PermissionPreTipsDialog.show(
                    requireActivity(),
                    cameraPermissionTip
                ) {
                    requestPermission(
                        afterGrantedTask = {
                            HuayangCameraShootActivity.start(requireActivity())
                        },
                        afterDeniedTask = {},
                    )
                }
                // Set as soon as show returns, whatever the user then does in the dialog, so each
                // later tap without the permission skips the dialog.
                tipsShown2 = true
            } else {
                requestPermission(
                    afterGrantedTask = {
                        HuayangCameraShootActivity.start(requireActivity())
                    },
                    afterDeniedTask = {})
            }
        }
    }

    /**
     * Both current callers pass an empty afterDeniedTask, so a denial simply leaves the screen as
     * it is.
     */
    private fun requestPermission(
        tipTxt: String = cameraPermissionTip,
        afterGrantedTask: () -> Unit,
        afterDeniedTask: () -> Unit
    ) {
        lifecycleScope.launch {
            val isGranted = checkPermission(tipTxt)
            if (!isGranted) {
                afterDeniedTask()
            } else {
                afterGrantedTask()
            }
        }
    }

    private val cameraPermissions: List<String> = arrayListOf(
        Manifest.permission.CAMERA,
    )

    // Suspends until the permission request reports granted or denied
    private suspend fun checkPermission(tipTxt: String): Boolean {
        if (PermissionHelper.hasPermissions(cameraPermissions)) {
            return true
        }
        // The continuation must be resumed only once; each PermissionHelper callback resumes it
        // with its own result, and the coroutine stays suspended until one of them runs.
        return suspendCoroutine { continuation ->
            PermissionHelper.requestPermissions(requireActivity(),
                cameraPermissions,
                tipTxt,
                { continuation.resume(true) },
                {
                    continuation.resume(false)
                },
                true)
        }
    }

    /**
     * The text and icon of each tab share this fragment as their one click handler, so onClick
     * branches on the view id.
     */
    override fun initView() {
        binding.tvTab1.setOnClickListener(this)
        binding.ivTab1.setOnClickListener(this)
        binding.tvTab2.setOnClickListener(this)
        binding.ivTab2.setOnClickListener(this)
        binding.ivTabCamera.setOnClickListener(this)
    }

    override fun createBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): HuayangCameraFragmentAuditLayoutBinding {
        return HuayangCameraFragmentAuditLayoutBinding.inflate(inflater, container, false)
    }

    /**
     * A null view matches no branch. The tab1 controls show the getTab2Fragment instance and the
     * tab2 controls the getTab1Fragment instance, each also swapping the selected and normal
     * icons.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_tab1, R.id.iv_tab1 -> {
                switchTab(getTab2Fragment(), binding.tvTab1, binding.tvTab2)
                binding.ivTab1.setImageResource(R.mipmap.huayang_ic_tab1_sel)
                binding.ivTab2.setImageResource(R.mipmap.huayang_ic_tab2_nor)
            }

            R.id.tv_tab2, R.id.iv_tab2 -> {
                switchTab(getTab1Fragment(), binding.tvTab2, binding.tvTab1)
                binding.ivTab2.setImageResource(R.mipmap.huayang_ic_tab2_sel)
                binding.ivTab1.setImageResource(R.mipmap.huayang_ic_tab1_nor)
            }

            R.id.iv_tab_camera -> launchCameraActivity()
        }
    }
}
