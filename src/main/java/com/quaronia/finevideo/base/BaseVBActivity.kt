package com.quaronia.finevideo.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.ColorRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.quaronia.finevideo.ui.widget.LoadingDialog
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Activity基类，binding通过反射调用VB的inflate创建，ViewModel按VM的类型创建
 *
 * onCreate 依次调用: initStatusBar(默认即 initImmersionBar) -> initView -> initObserver -> initData
 * -> initListener -> onPageShow. 返回键交给 onBackPressedSupport, which by default closes the page
 * through closePage; finish stops the page's player (releasePlayer) first.
 */
abstract class BaseVBActivity<VB : ViewBinding, VM : ViewModel> : AppCompatActivity() {

    /**
     * The type arguments given to BaseVBActivity, read from the nearest generic superclass up the chain
     * that names the binding class itself, so an intermediate class between a screen and this one, generic
     * or not, is fine.
     */
    private val typeArguments: Array<Type> by lazy {
        generateSequence<Class<*>>(javaClass) { it.superclass }
            .map { it.genericSuperclass }
            .filterIsInstance<ParameterizedType>()
            .first { type -> (type.actualTypeArguments.firstOrNull() as? Class<*>)?.let { ViewBinding::class.java.isAssignableFrom(it) } == true }
            .actualTypeArguments
    }

    /**
     * The generated static inflate(LayoutInflater) of VB. Lazy, so the first access (at the latest
     * in onCreate) inflates it.
     */
    @Suppress("UNCHECKED_CAST")
    @get:JvmName("binding")
    val binding: VB by lazy {
        (typeArguments[0] as Class<*>).getDeclaredMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as VB
    }

    /**
     * Scoped to this activity. Lazy, so screens that never read it may name the abstract
     * ViewModel class itself; it may be read before super.onCreate (the activity is attached by then).
     */
    @Suppress("UNCHECKED_CAST")
    @get:JvmName("viewModel")
    val viewModel: VM by lazy {
        ViewModelProvider(this).get(typeArguments[1] as Class<VM>)
    }

    // The other names screens read the two by.
    val mBinding: VB get() = binding
    val viewBinding: VB get() = binding
    val mViewBinding: VB get() = binding
    val mVb: VB get() = binding
    fun getBinding(): VB = binding
    val mViewModel: VM get() = viewModel
    val vm: VM get() = viewModel
    fun getViewModel(): VM = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initStatusBar()
        initView()
        initObserver()
        initData()
        initListener()
        onPageShow()
    }

    /** 状态栏，默认交给 initImmersionBar. */
    open fun initStatusBar() {
        initImmersionBar()
    }

    /** 默认: 状态栏涂 getBarColor 的颜色. */
    open fun initImmersionBar() {
        window.statusBarColor = ContextCompat.getColor(this, getBarColor())
    }

    @ColorRes
    open fun getBarColor(): Int = android.R.color.transparent

    open fun initView() {}

    open fun initObserver() {}

    open fun initData() {}

    open fun initListener() {}

    /** Called once, after the init hooks of onCreate. */
    open fun onPageShow() {}

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        onBackPressedSupport()
    }

    /** 返回键; by default closes the page. */
    open fun onBackPressedSupport() {
        closePage()
    }

    /** 关闭页面. */
    open fun closePage() {
        finish()
    }

    /** Stops the page's player; called as the page finishes. */
    open fun releasePlayer() {}

    override fun finish() {
        releasePlayer()
        super.finish()
    }

    private var loadingDialog: LoadingDialog? = null

    fun showLoading() {
        if (isFinishing || isDestroyed) return
        val loading = loadingDialog ?: LoadingDialog(this).also { loadingDialog = it }
        if (!loading.isShowing) loading.show()
    }

    fun hideLoading() {
        loadingDialog?.takeIf { it.isShowing }?.dismiss()
    }

    override fun onDestroy() {
        hideLoading()
        super.onDestroy()
    }

    open fun findCachedViewById(viewId: Int): View? = findViewById(viewId)

    open fun clearViewCache() {}
}
