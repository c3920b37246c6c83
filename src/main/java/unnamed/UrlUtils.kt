package unnamed

import android.webkit.URLUtil

object UrlUtils {

    /** True for an http or https address; the notification images fall back to their placeholder otherwise. */
    fun isValid(url: String?): Boolean = !url.isNullOrBlank() && URLUtil.isNetworkUrl(url)
}
