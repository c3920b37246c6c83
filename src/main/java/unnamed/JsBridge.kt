package unnamed

import android.app.Activity
import android.webkit.WebView

/**
 * The object a web page of the app reaches through JavaScript; it keeps the page's activity and web
 * view. No page call is known, so it offers no method to the page.
 */
class JsBridge(val activity: Activity, val webView: WebView)
