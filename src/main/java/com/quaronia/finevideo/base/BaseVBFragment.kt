package com.quaronia.finevideo.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

/**
 * Fragment基类，binding由子类的 inflateBinding 创建，ViewModel按VM的类型创建
 *
 * onViewCreated 依次调用 initView -> initData; 每次可见(onResume)时: 首次先 onFirstUserVisible,
 * 然后 initStatusBar -> onVisible; onPause 时 onInvisible. In a FragmentPagerAdapter only the
 * current page is resumed, so these follow the page the user sees.
 */
abstract class BaseVBFragment<VB : ViewBinding, VM : ViewModel> : Fragment() {

    /**
     * Assigned in onCreateView and kept after onDestroyView, so teardown code may still reach the
     * views. Reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var viewBindingOfPage: VB

    @get:JvmName("binding")
    val binding: VB get() = viewBindingOfPage

    /** Scoped to this fragment, so each page of a pager has its own. */
    @Suppress("UNCHECKED_CAST")
    @get:JvmName("viewModel")
    val viewModel: VM by lazy {
        val vmClass = generateSequence<Class<*>>(javaClass) { it.superclass }
            .map { it.genericSuperclass }
            .first { it is ParameterizedType && it.rawType == BaseVBFragment::class.java }
            .let { (it as ParameterizedType).actualTypeArguments[1] as Class<VM> }
        ViewModelProvider(this).get(vmClass)
    }

    // The other names pages read them by.
    val mBinding: VB get() = binding
    fun getBinding(): VB = binding
    val mViewModel: VM get() = viewModel
    val VM: VM get() = viewModel
    fun getViewModel(): VM = viewModel

    /** The host activity; throws if the fragment is not attached. */
    val mActivity: FragmentActivity get() = requireActivity()

    /** The host activity, or null when the fragment is not attached. */
    fun getHostActivity(): FragmentActivity? = activity

    /** Attached, with its view, and the host not finishing: safe to touch views and start pages. */
    fun isPageAlive(): Boolean = isAdded && view != null && activity?.isFinishing == false

    /** Shared with the host activity and its other fragments. */
    fun <T : ViewModel> getActivityViewModel(modelClass: Class<T>): T =
        ViewModelProvider(requireActivity()).get(modelClass)

    fun showToast(message: String?) {
        if (!message.isNullOrEmpty()) Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    private var firstVisible = true

    abstract fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewBindingOfPage = inflateBinding(inflater, container)
        return viewBindingOfPage.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(savedInstanceState)
        initData(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        if (firstVisible) {
            firstVisible = false
            onFirstUserVisible()
        }
        initStatusBar()
        onVisible()
    }

    override fun onPause() {
        super.onPause()
        onInvisible()
    }

    open fun initView(savedInstanceState: Bundle?) {}

    open fun initData(savedInstanceState: Bundle?) {}

    /** 首次对用户可见. */
    open fun onFirstUserVisible() {}

    /** 状态栏; the host activity's is kept by default. */
    open fun initStatusBar() {}

    open fun onVisible() {}

    open fun onInvisible() {}

    /** 返回键; true when the page took it. */
    open fun onBackPressed(): Boolean = false

    open fun findCachedView(id: Int): View? = view?.findViewById(id)

    open fun clearViewCache() {}
}
