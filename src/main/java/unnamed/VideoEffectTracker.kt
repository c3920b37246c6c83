/*
 * Turns the app's many tracking calls into SensorsData events that are built in one place, send.
 * Each public method picks an event name, either the caller's or one of the constants, plus
 * key-value pairs. Most of them pass through pageView, click or adEvent, which fix the keys for
 * their shape. Two pieces of state are shared across calls: trackInfo, which some methods read in
 * place of an argument, and pageSource. Both stay until they are replaced, and nothing here clears
 * them on its own.
 */
package unnamed

import com.quaronia.finevideo.module.videoeffect.VideoEffectTrackInfo
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.json.JSONObject

/**
 * The template-flow analytics. It keeps the info of the template the user is working on
 * ([trackInfo]; all the getters below read it) and sends each call as one SensorsData event:
 * the event name, the template info's fields, and the call's values under their parameter
 * names. Null values are left out.
 *
 * The callers use many names for the same few shapes of event:
 * - an event name with the template info and maybe one more value ([trackEvent], [track]...);
 * - a page or popup with its source ([trackPage], [trackPopupShow]...);
 * - a click: page, element, picture count, shape and template info ([trackClick], ...);
 * - an ad event: event, template type, template label, ad id and error ([trackAdEvent], ...).
 */
object VideoEffectTracker {

    // Event names of the calls whose callers give none.
    private const val PAGE_VIEW = "page_view"
    /**
     * Most of these are sent as event names. PRIVACY_DIALOG is only ever sent as a page_name
     * value, and LOGIN is used both ways.
     */
    private const val PAGE_CLOSE = "page_close"
    private const val ELEMENT_CLICK = "element_click"
    private const val POPUP_SHOW = "popup_show"
    private const val POPUP_CLICK = "popup_click"
    private const val POPUP_EXIT = "popup_exit"
    private const val TEMPLATE_CLICK = "template_click"
    private const val TEMPLATE_UPDATE = "template_update"
    private const val LEAK_STEP = "leak_step"
    private const val ORDER_CREATE = "order_create"
    private const val PRIVACY_DIALOG = "privacy_dialog"
    private const val SPLASH_VIDEO = "splash_video"
    private const val APP_START = "app_start"
    private const val WALLPAPER = "wallpaper"
    private const val EXPORT = "export"
    private const val LOGIN = "login"

    /**
     * The JVM accessor names are changed because getTrackInfo() and setTrackInfo() are declared
     * below as plain functions, and the default accessors would clash with them. From Java, the
     * property is reached as trackInfoValue() and trackInfoValue(info).
     */
    @get:JvmName("trackInfoValue")
    @set:JvmName("trackInfoValue")
    var trackInfo: VideoEffectTrackInfo? = null

    /** The face icons the play-way tab shows, as the last opened type set it. */
    var faceIconNames: String = ""

    /** Where the current page was opened from; added to every event once set. */
    private var pageSource: String? = null

    /**
     * Returns the object itself, for callers written in the form
     * VideoEffectTracker.instance.someMethod(...).
     */
    val instance: VideoEffectTracker
        get() = this

    /**
     * Renamed on the JVM for the same reason: getCurrentTrackInfo() below is a separate function.
     */
    @get:JvmName("currentTrackInfoValue")
    val currentTrackInfo: VideoEffectTrackInfo?
        get() = trackInfo

    /**
     * This function and the seven after it all return the stored trackInfo unchanged, whatever
     * their names say. None of them computes an id, a session or a module name.
     */
    fun getTrackInfo(): VideoEffectTrackInfo? = trackInfo

    fun trackInfo(): VideoEffectTrackInfo? = trackInfo

    fun currentTrackInfo(): VideoEffectTrackInfo? = trackInfo

    fun getCurrentTrackInfo(): VideoEffectTrackInfo? = trackInfo

    fun currentInfo(): VideoEffectTrackInfo? = trackInfo

    fun currentId(): VideoEffectTrackInfo? = trackInfo

    fun currentSessionId(): VideoEffectTrackInfo? = trackInfo

    fun getModuleName(): VideoEffectTrackInfo? = trackInfo

    /**
     * setTrackInfo and updateTrackInfo do the same thing. Setting null means later events from the
     * methods that read trackInfo carry no template fields.
     */
    fun setTrackInfo(info: VideoEffectTrackInfo?) {
        trackInfo = info
    }

    fun updateTrackInfo(info: VideoEffectTrackInfo?) {
        trackInfo = info
    }

    /**
     * Because send writes this with putOpt, setting null stops page_source from being sent. Any
     * other value goes out with every later event until it is replaced.
     */
    fun setPageSource(source: String?) {
        pageSource = source
    }

    // ---- an event name with the template info ----

    fun event(event: String) = send(event, null)

    /**
     * Sends the event with nothing but page_source, if one is set: no template info and no extra
     * values.
     */
    fun trackEvent(event: String) = send(event, null)

    fun trackEvent(event: String, info: VideoEffectTrackInfo?, extra: String? = null) =
        send(event, info, "extra" to extra)

    /**
     * pageNo is used as the event name, and eventCode is sent under event_code.
     */
    fun trackEvent(pageNo: String, eventCode: String?, trackInfo: VideoEffectTrackInfo) =
        send(pageNo, trackInfo, "event_code" to eventCode)

    /** A push or start-up event: [templateId] -1 and [timestamp] -1 mean none. */
    fun trackEvent(eventName: String, pushId: String?, templateId: Int, timestamp: Long) =
        send(eventName, null, "push_id" to pushId, "template_id" to templateId, "timestamp" to timestamp)

    /**
     * Always sends template_click, whatever template the info describes.
     */
    fun track(info: VideoEffectTrackInfo?) = send(TEMPLATE_CLICK, info)

    /**
     * With only event and info given, this sends just the template fields and page_source.
     */
    fun track(event: String, info: VideoEffectTrackInfo?, extra: String? = null, autoScroll: String? = null) =
        send(event, info, "extra" to extra, "auto_scroll" to autoScroll)

    fun report(event: String, info: VideoEffectTrackInfo?, reason: String? = null) =
        send(event, info, "reason" to reason)

    fun reportInfo(event: String, info: VideoEffectTrackInfo?) = send(event, info)

    fun reportEvent(event: String, info: VideoEffectTrackInfo?, msg: String?) = send(event, info, "msg" to msg)

    /**
     * reportEvent and reportEffectEvent with (page, element, info) send page as the event name
     * rather than as page_name. The element goes under element_name.
     */
    fun reportEvent(page: String, element: String?, info: VideoEffectTrackInfo?) =
        send(page, info, "element_name" to element)

    fun reportEffectEvent(page: String, element: String?, info: VideoEffectTrackInfo?) =
        send(page, info, "element_name" to element)

    fun trackTemplateShow(event: String, info: VideoEffectTrackInfo?) = send(event, info)

    /**
     * The element is sent under share_to, not element_name.
     */
    fun trackShare(event: String, info: VideoEffectTrackInfo?, element: String? = null) =
        send(event, info, "share_to" to element)

    fun trackResult(event: String, info: VideoEffectTrackInfo?, error: String?) = send(event, info, "error" to error)

    fun trackFailure(event: String, info: VideoEffectTrackInfo?, error: String?) = send(event, info, "error" to error)

    fun trackSuccess(event: String, info: VideoEffectTrackInfo?, pathFrom: String?, pathTo: String?) =
        send(event, info, "path_from" to pathFrom, "path_to" to pathTo)

    fun trackEffect(event: String, info: VideoEffectTrackInfo?, extra: String?) = send(event, info, "extra" to extra)

    fun trackAction(event: String, info: VideoEffectTrackInfo?, action: String?) =
        send(event, info, "action" to action)

    fun trackExport(event: String, info: VideoEffectTrackInfo?, result: String?) =
        send(event, info, "result" to result)

    /**
     * Despite its name, this overload sends element_click through click. The (event, info, action)
     * trackAction above sends the caller's event instead.
     */
    fun trackAction(page: String?, element: String?, picNum: Int?, shape: String?, info: VideoEffectTrackInfo?) =
        click(page, element, null, picNum, shape, info)

    fun reportPick(event: String, info: VideoEffectTrackInfo?, path: String?, selectedPath: String?) =
        send(event, info, "path" to path, "selected_path" to selectedPath)

    fun trackVideoEffect(event: String, info: VideoEffectTrackInfo?, projectId: String?, task: String?) =
        send(event, info, "project_id" to projectId, "task" to task)

    /**
     * faceCount cannot be null, so it is always sent, 0 included.
     */
    fun trackFaceDetectEvent(
        event: String,
        info: VideoEffectTrackInfo?,
        picNum: Int?,
        shape: String?,
        age: Any?,
        gender: String?,
        faceCount: Int
    ) = send(event, info, "pic_num" to picNum, "shape" to shape, "age" to age, "gender" to gender, "face_count" to faceCount)

    // ---- a page or popup with its source ----

    fun trackPage(page: String?) = pageView(page, null, null)

    /**
     * Every page overload goes through pageView, which sends page_view. The overloads that take no
     * source or info pass null for them, so the source key and the template fields drop out.
     */
    fun trackPage(page: String?, source: String?, info: VideoEffectTrackInfo?) = pageView(page, source, info)

    fun trackPageView(page: String?) = pageView(page, null, null)

    fun trackPageView(page: String?, source: String?) = pageView(page, source, null)

    fun trackPageView(page: String?, source: String?, info: VideoEffectTrackInfo?) = pageView(page, source, info)

    fun trackPageShow(page: String?) = pageView(page, null, null)

    fun trackPageShow(page: String?, source: String?) = pageView(page, source, null)

    fun trackPageEvent(page: String?, source: String?) = pageView(page, source, null)

    fun reportEnter(page: String?, source: String?, info: VideoEffectTrackInfo?) = pageView(page, source, info)

    fun trackExposure(page: String?, source: String?, info: VideoEffectTrackInfo?) = pageView(page, source, info)

    fun reportEffectTrack(page: String?, source: String?, info: VideoEffectTrackInfo?) = pageView(page, source, info)

    /**
     * detail is sent under the source key.
     */
    fun trackCompleted(page: String?, detail: String?, info: VideoEffectTrackInfo?) = pageView(page, detail, info)

    /**
     * Takes its template info from the stored trackInfo instead of an argument.
     */
    fun trackSaved(page: String?) = pageView(page, null, trackInfo)

    /**
     * Sends page_close without template info, unlike trackFinish, which adds the stored trackInfo.
     */
    fun trackDismiss(page: String?, source: String?) =
        send(PAGE_CLOSE, null, "page_name" to page, "source" to source)

    /**
     * The template name is sent as page_name, next to the stored trackInfo's own template_name
     * field.
     */
    fun reportTemplatePreviewRetainPopupBackPressed(templateName: String?, source: String?) =
        send(POPUP_EXIT, trackInfo, "page_name" to templateName, "source" to source)

    fun exitSignStartAdEvent(page: String?, source: String?) =
        send(POPUP_EXIT, null, "page_name" to page, "source" to source)

    /**
     * signDay is an Int, so it is always sent, 0 included.
     */
    fun trackPopupExit(page: String?, source: String?, signDay: Int) =
        send(POPUP_EXIT, null, "page_name" to page, "source" to source, "sign_day" to signDay)

    fun trackPopupShow(page: String?, source: String?) = send(POPUP_SHOW, null, "page_name" to page, "source" to source)

    fun trackPopupExposure(page: String?, source: String?, info: VideoEffectTrackInfo?) =
        send(POPUP_SHOW, info, "page_name" to page, "source" to source)

    fun trackPopupClick(page: String?, element: String?, source: String?) =
        send(POPUP_CLICK, null, "page_name" to page, "element_name" to element, "source" to source)

    /**
     * The page name is the PRIVACY_DIALOG constant; the click variant below adds agreed as a
     * boolean.
     */
    fun trackPrivacyDialogShow() = send(POPUP_SHOW, null, "page_name" to PRIVACY_DIALOG)

    fun trackPrivacyDialogClick(agreed: Boolean) =
        send(POPUP_CLICK, null, "page_name" to PRIVACY_DIALOG, "agreed" to agreed)

    // ---- clicks ----

    fun trackClick(element: String?) = click(null, element, null, null, null, null)

    /**
     * Every click overload ends in the private click, which sends element_click. For example,
     * trackClick("home", "start", null) sends page_name home and element_name start; source,
     * pic_num, shape and the template fields are absent.
     */
    fun trackClick(element: String?, info: VideoEffectTrackInfo?) = click(null, element, null, null, null, info)

    fun trackClick(page: String?, element: String?, source: String?) = click(page, element, source, null, null, null)

    fun trackClick(page: String?, element: String?, picNum: Int?, shape: String?, info: VideoEffectTrackInfo?) =
        click(page, element, null, picNum, shape, info)

    fun reportClick(element: String?) = click(null, element, null, null, null, null)

    fun reportClick(page: String?, element: String?, picNum: Int?, shape: String?, info: VideoEffectTrackInfo?) =
        click(page, element, null, picNum, shape, info)

    fun trackClickEvent(pageName: String?, elementName: String?, source: String?) =
        click(pageName, elementName, source, null, null, null)

    fun trackClickEvent(
        pageName: String?,
        elementName: String?,
        picNum: Int?,
        shape: String?,
        info: VideoEffectTrackInfo?
    ) = click(pageName, elementName, null, picNum, shape, info)

    fun trackFlowClick(page: String?, element: String?, picNum: Int?, shape: String?, info: VideoEffectTrackInfo?) =
        click(page, element, null, picNum, shape, info)

    fun trackPopupButtonClick(
        page: String?,
        element: String?,
        picNum: Int?,
        shape: String?,
        info: VideoEffectTrackInfo?
    ) = click(page, element, null, picNum, shape, info)

    fun trackSaveEvent(page: String?, element: String?, picNum: Int?, shape: String?, info: VideoEffectTrackInfo?) =
        click(page, element, null, picNum, shape, info)

    fun trackCustom(page: String?, element: String?, picNum: Int?, shape: String?, info: VideoEffectTrackInfo?) =
        click(page, element, null, picNum, shape, info)

    fun trackEffectEvent(page: String?, element: String?, picNum: Int?, shape: String?, info: VideoEffectTrackInfo?) =
        click(page, element, null, picNum, shape, info)

    /**
     * Despite the name, this overload and the next one send element_click, and page goes under
     * page_name.
     */
    fun trackEvent(page: String, element: String?, source: String?) = click(page, element, source, null, null, null)

    fun trackEvent(page: String, element: String?, picNum: Int?, shape: String?, info: VideoEffectTrackInfo? = null) =
        click(page, element, null, picNum, shape, info)

    fun trackElementClick(page: String?, element: String?, info: VideoEffectTrackInfo?) =
        click(page, element, null, null, null, info)

    fun c_voiceover_click(page: String?, element: String?, source: String?) =
        click(page, element, source, null, null, null)

    fun clickSignStartAdBtnEvent(page: String?, element: String?, source: String?) =
        click(page, element, source, null, null, null)

    /**
     * The template fields come from the stored trackInfo, and the template name goes under
     * page_name.
     */
    fun reportTemplatePreviewRetainConfirmButtonClick(templateName: String?, element: String?, source: String?) =
        click(templateName, element, source, null, null, trackInfo)

    /**
     * source is sent under page_name, not under source.
     */
    fun analyticsAlsLogin(source: String?, element: String?, info: VideoEffectTrackInfo?) =
        click(source, element, null, null, null, info)

    /**
     * Here too, source goes under page_name, and no shape is sent.
     */
    fun analyticsAlsWatermarkExport(source: String?, element: String?, picNum: Int?, info: VideoEffectTrackInfo?) =
        click(source, element, null, picNum, null, info)

    /**
     * This public four-argument click is a separate overload from the private six-argument one. It
     * sends page_name, event_id and select in place of element_name and source.
     */
    fun click(track_key: String?, event_id: String?, select: String?, info: VideoEffectTrackInfo?) =
        send(ELEMENT_CLICK, info, "page_name" to track_key, "event_id" to event_id, "select" to select)

    // ---- ad events: event, template type, template label, ad id, error ----

    fun trackAdEvent(event: String, templateType: String?, template: String?, adId: String?, error: String?) =
        adEvent(event, templateType, template, adId, error)

    /**
     * All six ad-event names go through adEvent, which passes no template info, so the template
     * type and label come only from the arguments. For example, trackAd("ad_show", "video", "t1",
     * "123", null) sends template_type video, template t1 and ad_id 123, with no error key.
     */
    fun reportAdEvent(event: String, templateType: String?, template: String?, adId: String?, error: String?) =
        adEvent(event, templateType, template, adId, error)

    fun trackAd(event: String, templateType: String?, template: String?, adId: String?, error: String?) =
        adEvent(event, templateType, template, adId, error)

    fun trackTemplateEffect(event: String, templateType: String?, template: String?, adId: String?, error: String?) =
        adEvent(event, templateType, template, adId, error)

    fun trackWithTemplate(event: String, templateType: String?, template: String?, adId: String?, error: String?) =
        adEvent(event, templateType, template, adId, error)

    /**
     * Differs from the five-argument click trackEvent only in the type of its third argument:
     * String here, Int? there.
     */
    fun trackEvent(event: String, templateType: String?, template: String?, adId: String?, error: String?) =
        adEvent(event, templateType, template, adId, error)

    /** An image-matting list event: [label] and [subLabel] in place of the ad id and error. */
    fun trackDetail(event: String, templateType: String?, template: String?, label: String?, subLabel: String?) =
        send(event, null, "template_type" to templateType, "template" to template, "label" to label, "sub_label" to subLabel)

    // ---- funnels, orders and one-off events ----

    fun resetLeakStep(page: String?, source: String?, info: VideoEffectTrackInfo?) =
        send(LEAK_STEP, info, "page_name" to page, "source" to source, "step" to 0)

    /**
     * resetLeakStep sends step as the number 0, while here step is whatever text the caller
     * passes.
     */
    fun reportLeakStep(page: String?, source: String?, step: String?, info: VideoEffectTrackInfo?) =
        send(LEAK_STEP, info, "page_name" to page, "source" to source, "step" to step)

    /**
     * template_id is written after the info's fields, so a non-null templateId replaces
     * info.templateId in the event, while a null one keeps the info's value.
     */
    fun updateTemplate(templateId: String?, source: String?, info: VideoEffectTrackInfo?) =
        send(TEMPLATE_UPDATE, info, "template_id" to templateId, "source" to source)

    /**
     * unitPrice is a Double, so it is always sent, under price.
     */
    fun trackOrderCreate(
        unitPrice: Double,
        currency: String?,
        page: String?,
        tag: String?,
        info: VideoEffectTrackInfo?,
        content: String?
    ) = send(
        ORDER_CREATE, info, "price" to unitPrice, "currency" to currency, "page_name" to page, "tag" to tag,
        "content" to content
    )

    /**
     * paid is always sent as a boolean, and the event name is the caller's.
     */
    fun trackOrderCommit(
        event: String,
        content: String?,
        paid: Boolean,
        paidType: String?,
        source: String?,
        info: VideoEffectTrackInfo?
    ) = send(event, info, "content" to content, "paid" to paid, "paid_type" to paidType, "source" to source)

    /**
     * result becomes the event name; price, orderType and paidType may be of any type.
     */
    fun trackPayResult(
        result: String,
        price: Any?,
        orderType: Any?,
        page: String?,
        tag: String?,
        paidType: Any?,
        info: VideoEffectTrackInfo?,
        error: String?
    ) = send(
        result, info, "price" to price, "order_type" to orderType, "page_name" to page, "tag" to tag,
        "paid_type" to paidType, "error" to error
    )

    /**
     * trackShortcutLaunch, markBanner and markAdResult all send app_start, each with one
     * differently named value.
     */
    fun trackShortcutLaunch(shortcut: String?) = send(APP_START, null, "shortcut" to shortcut)

    fun markBanner(banner: String?) = send(APP_START, null, "banner" to banner)

    fun markAdResult(result: String?) = send(APP_START, null, "ad_result" to result)

    /** Whether the splash video started playing (false: it failed). */
    fun setStarted(started: Boolean) = send(SPLASH_VIDEO, null, "started" to started)

    /**
     * trackExportSuccess, trackWallpaperResult, trackWallpaperSet and trackFinish read the stored
     * trackInfo, so they carry the fields of whichever template was set last.
     */
    fun trackExportSuccess(page: String?) = send(EXPORT, trackInfo, "page_name" to page)

    fun trackWallpaperResult(page: String?) = send(WALLPAPER, trackInfo, "page_name" to page)

    /**
     * A non-null templateId replaces trackInfo's template_id, because send writes the call's
     * values last.
     */
    fun trackWallpaperSet(templateId: String?) = send(WALLPAPER, trackInfo, "template_id" to templateId)

    fun trackFinish(page: String?) = send(PAGE_CLOSE, trackInfo, "page_name" to page)

    /** The login page's and reward dialogs' events, with the same template info. */
    object LoginTrackerHolder {

        // Reads the outer object's trackInfo; the holder keeps no state of its own.
        fun currentTrackInfo(): VideoEffectTrackInfo? = trackInfo

        // Every sending method here except track(event, info, param) passes null info, so login
        // events carry page_source and the call's values but no template fields.
        fun track(element: String?) = send(LOGIN, null, "element_name" to element)

        fun track(event: String, info: VideoEffectTrackInfo?, param: String?) = send(event, info, "param" to param)

        fun trackEvent(element: String?) = send(LOGIN, null, "element_name" to element)

        // The page name is fixed to the LOGIN constant.
        fun trackPageInit(source: String?) = send(PAGE_VIEW, null, "page_name" to LOGIN, "source" to source)

        fun trackPageView(page: String?) = send(PAGE_VIEW, null, "page_name" to page)

        fun trackShow(page: String?, source: String?) =
            send(PAGE_VIEW, null, "page_name" to page, "source" to source)

        fun trackClick(page: String?, element: String?) =
            send(ELEMENT_CLICK, null, "page_name" to page, "element_name" to element)

        fun trackClick(page: String?, element: String?, source: String?) =
            send(ELEMENT_CLICK, null, "page_name" to page, "element_name" to element, "source" to source)

        // times is an Int, so it is always sent, 0 included.
        fun trackClick(page: String?, element: String?, source: String?, times: Int) = send(
            ELEMENT_CLICK, null, "page_name" to page, "element_name" to element, "source" to source, "times" to times
        )

        // Sent as a LOGIN event rather than element_click, even though it carries a page and an
        // element like the clicks do.
        fun trackInputFocus(page: String?, element: String?) =
            send(LOGIN, null, "page_name" to page, "element_name" to element)

        fun trackBack(page: String?, source: String?) =
            send(PAGE_CLOSE, null, "page_name" to page, "source" to source)
    }

    /**
     * The one builder of page_view events behind every page overload.
     */
    private fun pageView(page: String?, source: String?, info: VideoEffectTrackInfo?) =
        send(PAGE_VIEW, info, "page_name" to page, "source" to source)

    /**
     * The shared builder of element_click events. Because null values drop out, this one builder
     * serves clicks with or without a source, a picture count or a shape.
     */
    private fun click(
        page: String?,
        element: String?,
        source: String?,
        picNum: Int?,
        shape: String?,
        info: VideoEffectTrackInfo?
    ) = send(
        ELEMENT_CLICK, info, "page_name" to page, "element_name" to element, "source" to source,
        "pic_num" to picNum, "shape" to shape
    )

    /**
     * Ad events never carry template info, neither the caller's nor the stored trackInfo; they
     * carry only the caller's strings plus page_source.
     */
    private fun adEvent(event: String, templateType: String?, template: String?, adId: String?, error: String?) =
        send(event, null, "template_type" to templateType, "template" to template, "ad_id" to adId, "error" to error)

    /** Sends [event] with [info]'s fields and [values] (nulls left out). */
    internal fun send(event: String, info: VideoEffectTrackInfo?, vararg values: Pair<String, Any?>) {
        // A new object is built for each call, so nothing from one event carries over to the next.
        val properties = JSONObject()
        if (info != null) {
            // lock_type is written with put, while every other template field uses putOpt, which
            // skips a null value.
            properties.put("lock_type", info.lockType)
            properties.putOpt("template_type", info.templateType)
            properties.putOpt("template_category", info.templateCategory)
            properties.putOpt("template_name", info.templateName)
            properties.putOpt("template", info.template)
            properties.putOpt("template_id", info.templateId)
            properties.putOpt("video_ad_lock_type", info.videoAdLockType)
        }
        // page_source is written before the call's values, so a call value under the same key
        // would replace it.
        properties.putOpt("page_source", pageSource)
        // Later keys replace earlier ones. A call value under a key the info already set, such as
        // template_id in updateTemplate, wins.
        for ((key, value) in values) properties.putOpt(key, value)
        // Hands the finished event to the SensorsData shared instance; this object does no
        // queueing or retrying of its own.
        SensorsDataAPI.sharedInstance().track(event, properties)
    }
}
