/*
 * Checks CommonWebActivity's WebViewClient with a URL scheme that nothing resolves. With
 * checkActivities(true), Robolectric throws for intents that no activity matches, so the page has
 * to absorb the link itself.
 */
package com.quaronia.finevideo.ui.activity

import android.content.Intent
import android.webkit.WebView
import com.quaronia.finevideo.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.StringDecoder

/** The in-app web page: a link that no installed app can open leaves the page as it is. */
@RunWith(RobolectricTestRunner::class)
class CommonWebActivityTest {

    @Test
    fun linkNoAppHandlesKeepsThePage() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).checkActivities(true)
        val intent = Intent(app, CommonWebActivity::class.java)
            .putExtra(StringDecoder.decode("", ""), "http://127.0.0.1:9/help")
        val page = Robolectric.buildActivity(CommonWebActivity::class.java, intent).setup().get()
        val web = page.requireViewById<WebView>(R.id.wb_h5)

        // Returning true means the client took over the load, so the WebView does not try the
        // scheme and the page stays open.
        assertTrue(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, "nohandler://open"))
        assertFalse(page.isFinishing)
    }
}
