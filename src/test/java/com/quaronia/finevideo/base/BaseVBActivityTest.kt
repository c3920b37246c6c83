/*
 * Uses PageActivity, a BaseVBActivity over HuayangCameraItemTab2TabBinding with an empty PageVM,
 * to check what the base class does during setup. Each overridden hook appends its name to calls,
 * and the test expects them in one fixed order, with initView already seeing tvName attached to a
 * parent. It also expects the binding root to be the content view's first child, and viewModel to
 * be the instance ViewModelProvider returns for the activity.
 */
package com.quaronia.finevideo.base

import android.os.Bundle
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.obbetor.camera.substitute.databinding.HuayangCameraItemTab2TabBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BaseVBActivityTest {

    class PageVM : ViewModel()

    class PageActivity : BaseVBActivity<HuayangCameraItemTab2TabBinding, PageVM>() {
        val calls = ArrayList<String>()

        override fun onCreate(savedInstanceState: Bundle?) {
            // The theme is set before super.onCreate so it is in force when the base class builds
            // the view.
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
            super.onCreate(savedInstanceState)
        }

        override fun initImmersionBar() { calls += "initImmersionBar" }
        /**
         * Appends whether tvName already has a parent, which shows that the binding was inflated
         * and set as content before initView.
         */
        override fun initView() { calls += "initView:" + (binding.tvName.parent != null) }
        override fun initObserver() { calls += "initObserver" }
        override fun initData() { calls += "initData" }
        override fun initListener() { calls += "initListener" }
        override fun onPageShow() { calls += "onPageShow" }
    }

    @Test
    fun inflatesTheBindingCreatesTheViewModelAndCallsTheHooksInOrder() {
        val activity = Robolectric.buildActivity(PageActivity::class.java).setup().get()

        assertEquals(
            listOf("initImmersionBar", "initView:true", "initObserver", "initData", "initListener", "onPageShow"),
            activity.calls
        )
        assertSame(activity.binding.root, activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))
        // assertSame shows that the base class took its viewModel from the activity's
        // ViewModelStore instead of constructing a separate one.
        assertSame(activity.viewModel, ViewModelProvider(activity).get(PageVM::class.java))
    }
}
