package com.quaronia.finevideo.start

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.quaronia.finevideo.R
import com.quaronia.finevideo.module.main.image_matting.ImageMattingFragment
import com.quaronia.finevideo.module.main.specialeffects.SpecialEffectContainerFragment
import com.quaronia.finevideo.module.main.template.TemplateFragment
import com.quaronia.finevideo.module.splash.SplashActivity
import com.quaronia.finevideo.ui.activity.MainActivity
import com.quaronia.finevideo.ui.adapter.FragmentPagerAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The start: the launcher, after the privacy consent and the splash ad, opens the main screen, which shows its tabs. */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    private fun pass(ms: Long) {
        repeat((ms / 100).toInt()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
    }

    private fun find(view: View, text: String): View? {
        if (view is TextView && view.text.toString() == text && view.isShown) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), text)?.let { return it }
        return null
    }

    @Test
    fun launcherReachesTheMainScreenAfterConsent() {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        ShadowDialog.getLatestDialog().requireViewById<View>(R.id.tv_privacy_agree).performClick()
        pass(3000)
        find(splash.requireViewById(R.id.fl_start_ad_container), "X")!!.performClick()
        pass(3000)

        val next: Intent = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertTrue(splash.isFinishing)
    }

    /** The main screen makes one page per tab of MainVM's default list (the fetch fails here). The first page's view
     *  stops where it parses a hidden colour, which is "" here (README: hidden strings). */
    @Test
    fun mainScreenHostsTheTabsFragments() {
        val controller = Robolectric.buildActivity(MainActivity::class.java)
        val stop = runCatching {
            controller.setup()
            pass(3000)
        }.exceptionOrNull()
        val adapter = controller.get().requireViewById<ViewPager>(R.id.vp_main).adapter as FragmentPagerAdapter
        assertEquals(
            listOf(SpecialEffectContainerFragment::class.java, TemplateFragment::class.java, ImageMattingFragment::class.java),
            (0 until adapter.count).map { adapter.getItem(it).javaClass }
        )
        assertTrue(stop is StringIndexOutOfBoundsException)
        assertTrue(stop!!.stackTrace.any { it.className == "android.graphics.Color" && it.methodName == "parseColor" })
    }
}
