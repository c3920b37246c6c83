/*
 * Two Robolectric tests drive AdManager through load and show and check the order of its
 * callbacks, which the recorder listener appends to a shared list. A container ad must report
 * loaded then showed, put an "Ad" placeholder into the given FrameLayout, and when its X control
 * is clicked report closed and empty the container. A reward ad shown from inside onAdLoaded must
 * open a dialog whose X control reports video finished, reward and closed in that order, and only
 * then turn the ad info to reward. textViews finds the placeholder's labels by walking the view
 * tree.
 */
package unnamed

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** The ad wrapper as screens use it, over the ad SDK stand-in that fills every request. */
@RunWith(RobolectricTestRunner::class)
class AdManagerTest {

    /**
     * Filled by the recorder. JUnit creates a new test instance for each test method, so each test
     * starts with an empty list.
     */
    private val events = mutableListOf<String>()

    private fun recorder(onLoaded: () -> Unit = {}) = object : AdListener2 {
        override fun onAdLoaded() { events += "loaded"; onLoaded() }
        override fun onAdShowed() { events += "showed" }
        override fun onVideoFinished() { events += "video finished" }
        override fun onRewardEarned() { events += "reward" }
        override fun onAdClosed() { events += "closed" }
    }

    /**
     * Collects the TextViews under view depth-first, in child order, so the first { } calls below
     * pick the earliest matching label in the tree.
     */
    private fun textViews(view: View): List<TextView> = when (view) {
        is TextView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { textViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun aContainerAdShowsThePlaceholderAndItsCloseControlReportsTheClose() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val container = FrameLayout(activity)
        activity.setContentView(container)
        val ad = AdManager(activity, AdRequest("501"), AdContainerConfig().apply {
            setContainer(container)
        }, recorder())

        ad.load()
        ad.show()
        // Runs whatever is queued on the main looper, so callbacks that load or show posted have
        // arrived before the events are compared.
        ShadowLooper.idleMainLooper()

        assertEquals(listOf("loaded", "showed"), events)
        val texts = textViews(container)
        assertTrue(texts.any { it.text == "Ad" })
        texts.first { it.text == "X" }.performClick()
        assertEquals(listOf("loaded", "showed", "closed"), events)
        assertEquals(0, container.childCount)
    }

    @Test
    fun aRewardAdOpensAFullScreenPlaceholderAndClosingItGivesTheRewardThenTheClose() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // lateinit lets the listener refer to ad before it is assigned. Because show is called
        // from onAdLoaded, the ad is shown only after it has loaded.
        lateinit var ad: AdManager
        ad = AdManager(activity, AdRequest("503"), AdContainerConfig(), recorder {
            ad.show(activity)
        })

        ad.load()
        ShadowLooper.idleMainLooper()
        // The reward must not be granted while the placeholder is still open.
        assertFalse(ad.getAdInfo().isReward())

        val screen = ShadowDialog.getLatestDialog()
        assertTrue(screen.isShowing)
        val content = screen.window!!.decorView
        assertTrue(textViews(content).any { it.text == "Ad" })
        textViews(content).first { it.text == "X" }.performClick()
        // Lets the work posted by the close click run before the dialog state and the events are
        // checked.
        ShadowLooper.idleMainLooper()

        assertFalse(screen.isShowing)
        assertEquals(listOf("loaded", "showed", "video finished", "reward", "closed"), events)
        assertTrue(ad.getAdInfo().isReward())
    }
}
