/*
 * Gives the pages one set of analytics calls. Nearly every method turns its arguments into an
 * event name, an optional VideoEffectTrackInfo and name-value pairs, then passes them to
 * VideoEffectTracker.send, which decides what is recorded. The template info is not held here; it
 * is read and written through VideoEffectTracker.trackInfo. The only state kept here is the page
 * from setPage. The ad SDK's methods at the end skip VideoEffectTracker and call SensorsDataAPI's
 * shared instance directly.
 */
package unnamed

import com.quaronia.finevideo.module.videoeffect.VideoEffectTrackInfo
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.json.JSONObject

/**
 * The other name the matting, login and wheel pages use for the analytics of
 * [VideoEffectTracker]: the same template info ([currentTrackInfo]) and the same events, plus
 * the raw SensorsData calls of the ad SDK ([track], [profileSet]...).
 */
object EventTracker {

    /**
     * Every event sent with a fixed name uses one of these four names. The pairs tell the events
     * apart, so a page view with and without a source share PAGE_VIEW.
     */
    private const val PAGE_VIEW = "page_view"
    private const val ELEMENT_CLICK = "element_click"
    private const val LOGIN = "login"
    private const val ERROR = "error"

    /** The page that [trackClick] with a page and element reports for. */
    private var page: String? = null

    /**
     * This property has no field of its own, so a value set here is what VideoEffectTracker,
     * currentTrackInfo() and getVideoEffectTrackInfo() all read. From Java, the getter and the
     * setter are both named currentTrackInfoValue.
     */
    @get:JvmName("currentTrackInfoValue")
    @set:JvmName("currentTrackInfoValue")
    var currentTrackInfo: VideoEffectTrackInfo?
        get() = VideoEffectTracker.trackInfo
        set(value) {
            VideoEffectTracker.trackInfo = value
        }

    fun currentTrackInfo(): VideoEffectTrackInfo? = VideoEffectTracker.trackInfo

    fun getVideoEffectTrackInfo(): VideoEffectTrackInfo? = VideoEffectTracker.trackInfo

    /**
     * Only the two trackClick overloads that take a page read this value, and only when their page
     * argument is null. Nothing clears it, so it stays until the next setPage.
     */
    fun setPage(page: String?) {
        this.page = page
    }

    fun trackEvent(event: String) = VideoEffectTracker.send(event, null)

    /**
     * The extra pair is passed even when extra is null; what send does with a null value is
     * decided there.
     */
    fun trackEvent(event: String, info: VideoEffectTrackInfo?, extra: String? = null) =
        VideoEffectTracker.send(event, info, "extra" to extra)

    /**
     * The page goes out as the page_name property of an element_click event, not as the event
     * name. This sends the same pairs as reportTemplateEvent(page, element, info).
     */
    fun trackEvent(page: String, element: String?, info: VideoEffectTrackInfo) =
        VideoEffectTracker.send(ELEMENT_CLICK, info, "page_name" to page, "element_name" to element)

    fun trackEvent(event: String, action: String?, source: String?, name: String?) =
        VideoEffectTracker.send(event, null, "action" to action, "source" to source, "name" to name)

    fun trackPageView(page: String?) = VideoEffectTracker.send(PAGE_VIEW, null, "page_name" to page)

    /**
     * trackPageShow and trackShowEvent send identical pairs. recordPageSource adds the template
     * info to them.
     */
    fun trackPageShow(page: String?, source: String?) =
        VideoEffectTracker.send(PAGE_VIEW, null, "page_name" to page, "source" to source)

    fun trackShowEvent(page: String?, source: String?) =
        VideoEffectTracker.send(PAGE_VIEW, null, "page_name" to page, "source" to source)

    fun recordPageSource(page: String?, source: String?, info: VideoEffectTrackInfo?) =
        VideoEffectTracker.send(PAGE_VIEW, info, "page_name" to page, "source" to source)

    /**
     * No page_name is sent here, not even the one from setPage.
     */
    fun trackClick(element: String?) = VideoEffectTracker.send(ELEMENT_CLICK, null, "element_name" to element)

    /** A click on the page [setPage] named. */
    fun trackClick(page: String?, element: String?) =
        VideoEffectTracker.send(ELEMENT_CLICK, null, "page_name" to (page ?: this.page), "element_name" to element)

    /**
     * Example: after setPage("home"), trackClick(null, "share", "push") sends page_name "home",
     * element_name "share" and source "push".
     */
    fun trackClick(page: String?, element: String?, source: String?) = VideoEffectTracker.send(
        ELEMENT_CLICK, null, "page_name" to (page ?: this.page), "element_name" to element, "source" to source
    )

    /**
     * Unlike trackClick, a null page is sent as null rather than falling back to the setPage
     * value.
     */
    fun trackClickEvent(page: String?, element: String?, source: String?) =
        VideoEffectTracker.send(ELEMENT_CLICK, null, "page_name" to page, "element_name" to element, "source" to source)

    /**
     * picNum and shape are added as extra pairs, and the template info goes with them.
     */
    fun trackButtonClick(page: String?, element: String?, picNum: Int?, shape: String?, info: VideoEffectTrackInfo?) =
        VideoEffectTracker.send(
            ELEMENT_CLICK, info, "page_name" to page, "element_name" to element, "pic_num" to picNum, "shape" to shape
        )

    fun reportTemplateEvent(page: String?, element: String?, info: VideoEffectTrackInfo?) =
        VideoEffectTracker.send(ELEMENT_CLICK, info, "page_name" to page, "element_name" to element)

    fun reportTemplateEvent(page: String?, element: String?, info: VideoEffectTrackInfo?, path: String?) =
        VideoEffectTracker.send(ELEMENT_CLICK, info, "page_name" to page, "element_name" to element, "path" to path)

    /**
     * Sent as an element_click with only a name pair, without page or element.
     */
    fun trackName(name: String?) = VideoEffectTracker.send(ELEMENT_CLICK, null, "name" to name)

    fun trackError(message: String?) = VideoEffectTracker.send(ERROR, null, "error" to message)

    /**
     * state and autoLogin are passed as whatever objects the caller gives. Nothing here converts
     * them.
     */
    fun trackLogin(state: Any?, autoLogin: Any?) =
        VideoEffectTracker.send(LOGIN, null, "state" to state, "auto_login" to autoLogin)

    /**
     * The event name comes from the caller. trackAdEvent below forwards here unchanged, so both
     * send the same event.
     */
    fun trackTemplate(event: String, templateType: String?, template: String?, adId: String?, error: String?) =
        VideoEffectTracker.send(
            event, null, "template_type" to templateType, "template" to template, "ad_id" to adId, "error" to error
        )

    fun trackAdEvent(event: String, templateType: String?, template: String?, adId: String?, error: String?) =
        trackTemplate(event, templateType, template, adId, error)

    /** The login and exit dialogs' clicks. */
    object LoginTrackerHolder {

        // Both calls pass straight to VideoEffectTracker's holder of the same name.
        fun trackClick(page: String?, element: String?, source: String?) =
            VideoEffectTracker.LoginTrackerHolder.trackClick(page, element, source)

        fun trackBack(page: String?, source: String?) = VideoEffectTracker.LoginTrackerHolder.trackBack(page, source)
    }

    // ---- the ad SDK's calls ----

    @JvmStatic
    fun getInstance(): EventTracker = this

    /**
     * This call bypasses VideoEffectTracker, so no template info or fixed event name is added. The
     * properties go to the SDK as given.
     */
    @JvmStatic
    fun track(event: String, properties: JSONObject?) {
        SensorsDataAPI.sharedInstance().track(event, properties)
    }

    /**
     * Passes the properties straight to the SDK's profile, with nothing added from trackInfo.
     */
    @JvmStatic
    fun profileSet(properties: JSONObject?) {
        SensorsDataAPI.sharedInstance().profileSet(properties)
    }

    /** Sets the profile properties that are not set yet; the other two arguments are unused. */
    @JvmStatic
    fun profileSetOnce(properties: JSONObject?, unused1: Any?, unused2: Any?) {
        SensorsDataAPI.sharedInstance().profileSetOnce(properties)
    }

    /**
     * Like the other ad SDK calls, this goes directly to SensorsDataAPI's shared instance.
     */
    @JvmStatic
    fun registerSuperProperties(properties: JSONObject?) {
        SensorsDataAPI.sharedInstance().registerSuperProperties(properties)
    }
}
