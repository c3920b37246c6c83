/*
 * Hosts two Page fragments of BaseVBFragment in a ViewPager through the project's
 * FragmentPagerAdapter to check the visibility callbacks. Each page records its hooks in calls.
 * After setup only the shown first page is expected to get first and visible, while the second is
 * created but receives no visibility call. Switching to page 1 and back adds invisible then
 * visible on the first page, and first, visible then invisible on the second, so
 * onFirstUserVisible comes once per page. Page titles are the tags passed to addFragment.
 */
package com.quaronia.finevideo.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.viewpager.widget.ViewPager
import com.obbetor.camera.substitute.databinding.HuayangCameraItemTab2TabBinding
import com.quaronia.finevideo.ui.adapter.FragmentPagerAdapter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class BaseVBFragmentTest {

    class PageVM : ViewModel()

    class Page : BaseVBFragment<HuayangCameraItemTab2TabBinding, PageVM>() {
        val calls = ArrayList<String>()
        override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
            HuayangCameraItemTab2TabBinding.inflate(inflater, container, false)
        override fun initView(savedInstanceState: Bundle?) { calls += "initView" }
        override fun initData(savedInstanceState: Bundle?) { calls += "initData" }
        override fun onFirstUserVisible() { calls += "first" }
        override fun onVisible() { calls += "visible" }
        override fun onInvisible() { calls += "invisible" }
    }

    class HostActivity : AppCompatActivity() {
        /**
         * Both pages are created with the activity, so the test can read their calls lists
         * directly.
         */
        val pages = listOf(Page(), Page())
        lateinit var pager: ViewPager

        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
            super.onCreate(savedInstanceState)
            // The pager gets an id because fragments are placed into a container by its id.
            pager = ViewPager(this).apply { id = android.R.id.list }
            setContentView(pager)
            pager.adapter = FragmentPagerAdapter(supportFragmentManager).apply {
                // Tags follow the index, so page 1 gets "tab1", which the title check at the end
                // reads back.
                pages.forEachIndexed { index, page -> addFragment(page, "tab$index") }
            }
        }
    }

    @Test
    fun onlyTheShownPageOfThePagerIsVisibleAndItsFirstShowIsMarkedOnce() {
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        // The main looper is idled so work the pager posted has run before calls are read.
        ShadowLooper.idleMainLooper()
        val (first, second) = activity.pages

        assertEquals(listOf("initView", "initData", "first", "visible"), first.calls)
        assertEquals(listOf("initView", "initData"), second.calls)

        // Each switch is followed by an idle so the callbacks for that change have run before the
        // next switch.
        activity.pager.currentItem = 1
        ShadowLooper.idleMainLooper()
        activity.pager.currentItem = 0
        ShadowLooper.idleMainLooper()

        assertEquals(listOf("initView", "initData", "first", "visible", "invisible", "visible"), first.calls)
        assertEquals(listOf("initView", "initData", "first", "visible", "invisible"), second.calls)
        assertEquals("tab1", activity.pager.adapter!!.getPageTitle(1))
    }
}
