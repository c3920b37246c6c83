/*
 * Base fragment whose subclass supplies its binding through createBinding in onCreateView, after
 * which onViewCreated calls initView and then initData. ViewModels come from two lazily cached
 * providers, one scoped to the host activity for sharing and one scoped to this fragment.
 * selectMaterial works like the activity version but starts the picker for a result delivered to
 * this fragment. It relies on requireContext and requireActivity, so it must be called while the
 * fragment is attached.
 */
package com.obbetor.camera.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import androidx.viewbinding.ViewBinding
import com.quaronia.substitute.common.SubstituteSelectMaterialActivity
import com.quaronia.substitute.common.permission.PermissionPreTipsDialog
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.launch
import unnamed.PermissionHelper

/**
 * Fragment基类
 */
abstract class BaseSubstituteFragment<VB : ViewBinding> : Fragment(), View.OnClickListener {
    /**
     * Assigned only in onCreateView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: VB
    private var activityProvider: ViewModelProvider? = null
    private var fragmentProvider: ViewModelProvider? = null

    fun navigateUp2(view: View) {
        Navigation.findNavController(view).navigateUp()
    }

    /**
     * Activity-scoped, so fragments of the same activity asking for the same class share one
     * instance.
     */
    open fun <T : ViewModel> getActivityViewModel(modelClass: Class<T>): T {
        if (activityProvider == null) {
            activityProvider = ViewModelProvider(requireActivity())
        }
        return activityProvider!!.get(modelClass)
    }

    /**
     * Fragment-scoped, so the instance is cleared with this fragment rather than with the
     * activity.
     */
    open fun <T : ViewModel> getFragmentViewModel(modelClass: Class<T>): T {
        if (fragmentProvider == null) {
            fragmentProvider = ViewModelProvider(this)
        }
        return fragmentProvider!!.get(modelClass)
    }

    /**
     * 绑定视图
     */
    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    /**
     * 初始化视图
     */
    abstract fun initView()

    /**
     * 初始化数据
     */
    abstract fun initData()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = createBinding(inflater, container)
        return binding.root
    }

    /**
     * initView runs before initData, so data loading can rely on views already being set up.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
    }

    /**
     * Empty default, so a subclass only overrides it if it registers this fragment as a click
     * listener.
     */
    override fun onClick(v: View?) {
    }

    private var tipsShown = false

    fun selectMaterial() {
        if (PermissionHelper.hasPermissions(listOf("android.permission.WRITE_EXTERNAL_STORAGE"))) {
            SubstituteSelectMaterialActivity.startForResultFromFragment(this)
        } else {
            if (!tipsShown) {
                PermissionPreTipsDialog.show(requireContext()) {
                    lifecycleScope.launch {
                        if (checkPermission()) {
                            SubstituteSelectMaterialActivity.startForResultFromFragment(this@BaseSubstituteFragment)
                        }
                    }
                }
                // Set after the dialog is shown, so the tips appear at most once per fragment
                // instance.
                tipsShown = true
            }
        }
    }

    /**
     * Suspends until one of the two callbacks resumes it with the grant result.
     */
    private suspend fun checkPermission(): Boolean = suspendCoroutine { continuation ->
        val permissions = listOf("android.permission.WRITE_EXTERNAL_STORAGE")
        val message = "权限仅用于获取相册图片进行作品制作，用完即删，不会保留您的人脸照片和数据信息，请知悉"
        PermissionHelper.requestPermissions(requireActivity(), permissions, message, {
            continuation.resume(true)
        }, {
            continuation.resume(false)
        }, true)
    }

    /**
     * Only delegates to the superclass.
     */
    override fun onDestroy() {
        super.onDestroy()
    }
}
