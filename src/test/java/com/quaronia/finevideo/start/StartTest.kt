/*
 * Walks the app's start under Robolectric. One test goes from the launch intent through the splash
 * activity's consent dialog and ad to the MainActivity start it records. The other builds
 * MainActivity directly and checks its pager after setup stops. Both move simulated time forward
 * with passTime so that delayed steps run, and the ad's close control is found with findView by
 * its "X" text.
 */
package com.quaronia.finevideo.start

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.quaronia.finevideo.R
import com.quaronia.finevideo.findView
import com.quaronia.finevideo.module.main.image_matting.ImageMattingFragment
import com.quaronia.finevideo.module.main.specialeffects.SpecialEffectContainerFragment
import com.quaronia.finevideo.module.main.template.TemplateFragment
import com.quaronia.finevideo.module.splash.SplashActivity
import com.quaronia.finevideo.passTime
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

/** The start: the launcher, after the privacy consent and the splash ad, opens the main screen, which shows its tabs. */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun launcherReachesTheMainScreenAfterConsent() {
        val app = RuntimeEnvironment.getApplication()
        // The launch intent comes from the package manager's view of the manifest, and the !!
        // fails the test if the app declares no launcher.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        // The latest dialog is the consent prompt shown during setup, and agreeing lets the splash
        // go on to its ad.
        ShadowDialog.getLatestDialog().requireViewById<View>(R.id.tv_privacy_agree).performClick()
        // Time has to pass so that the ad and its close control exist before the search below.
        passTime(3000)
        // Only a shown TextView inside the ad container whose text is exactly "X" matches, and the
        // !! fails the test if there is none.
        findView(splash.requireViewById(R.id.fl_start_ad_container)) { it is TextView && it.text.toString() == "X" && it.isShown }!!.performClick()
        passTime(3000)

        val next: Intent = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertTrue(splash.isFinishing)
    }

    /** The main screen makes one page per tab of MainVM's default list (the fetch fails here). The first page's view
     *  stops where it parses a hidden colour, which is "" here (README: hidden strings). */
    @Test
    fun mainScreenHostsTheTabsFragments() {
        val controller = Robolectric.buildActivity(MainActivity::class.java)
        // Setup and the time pass run inside runCatching, so the expected stop comes back as a
        // value and the pager can still be checked afterwards.
        val stop = runCatching {
            controller.setup()
            passTime(3000)
        }.exceptionOrNull()
        // The adapter is read after the stop, so the pages must already be registered before setup
        // stops.
        val adapter = controller.get().requireViewById<ViewPager>(R.id.vp_main).adapter as FragmentPagerAdapter
        assertEquals(
            listOf(SpecialEffectContainerFragment::class.java, TemplateFragment::class.java, ImageMattingFragment::class.java),
            (0 until adapter.count).map { adapter.getItem(it).javaClass }
        )
        // Both the exception type and a Color.parseColor frame are required, so a stop anywhere
        // else fails the test.
        assertTrue(stop is StringIndexOutOfBoundsException)
        assertTrue(stop!!.stackTrace.any { it.className == "android.graphics.Color" && it.methodName == "parseColor" })
    }
}
