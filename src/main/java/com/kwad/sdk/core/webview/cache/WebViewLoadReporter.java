/*
 * Collects per-page timing marks as JSON objects in a static map keyed by a tag string, and sends
 * hybrid-package and web-view load events through CommercialReporter. The record methods add
 * timestamp fields to the object for a tag. applyLoadConfig receives the matching end tag, merges
 * resource costs from the page's config, reports success or failure, and then the entry is
 * dropped. The hybrid methods report straight from DownloadTask2 fields with the elapsed time
 * since the task started. The map and the firstLoad flag are shared by every caller.
 */
package com.kwad.sdk.core.webview.cache;

import android.text.TextUtils;

import com.kwad.sdk.commercial.CommercialReporter;
import com.kwad.sdk.commercial.model.HybridLoadMsg;
import com.kwad.sdk.commercial.model.WebViewLoadMsg;
import com.kwad.sdk.core.log.Logger;
import com.kwad.sdk.core.webview.preload.H5PreloadManager;
import com.kwad.sdk.hybrid.model.DownloadTask2;
import com.kwad.sdk.utils.JsonUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class WebViewLoadReporter {

    public static final class ErrorMessage {
        public String msg;
    }

    /**
     * Becomes false after the first recordFirstLoadTime call, so only that first call records 1
     * and every later call records 2.
     */
    public static boolean firstLoad = true;
    /**
     * Keyed by URL or start tag. An entry lives from its first getOrCreateReport call until
     * removeReport.
     */
    public static final Map<String, JSONObject> reportCache = new HashMap<>();

    public static void reportHybridState(DownloadTask2 downloadTask, int state) {
        // Milliseconds elapsed since the download task started.
        long interval = System.currentTimeMillis() - downloadTask.getStartTime();
        HybridLoadMsg msg = new HybridLoadMsg()
                .setSceneId(downloadTask.sceneId)
                .setH5Version(downloadTask.version)
                .setLoadType(downloadTask.loadType)
                .setState(state)
                .setPackageUrl(downloadTask.packageUrl)
                .setInterval(String.valueOf(interval));
        CommercialReporter.reportHybridLoad(StringDecoder.decode("", ""), msg);
    }

    public static void reportHybridFailure(DownloadTask2 downloadTask, int sn, int errorCode, String msg) {
        long interval = System.currentTimeMillis() - downloadTask.getStartTime();
        HybridLoadMsg hybridLoadMsg = new HybridLoadMsg()
                .setSceneId(downloadTask.sceneId)
                .setH5Version(downloadTask.version)
                .setLoadType(downloadTask.loadType)
                .setState(0)
                .setPackageUrl(downloadTask.packageUrl)
                .setFailState(errorCode)
                .setInterval(String.valueOf(interval))
                .setFailReason(msg);
        CommercialReporter.reportHybridLoad(StringDecoder.decode("", ""), hybridLoadMsg);
    }

    public static void reportHybridResult(String url, String sceneId, int state, String msg, long downloadTime) {
        String eventName = StringDecoder.decode("", "");
        // State 1 keeps the default event name, state 2 selects the other one, and any other state
        // also keeps the default.
        if (state != 1) {
            eventName = state == 2 ? StringDecoder.decode("", "") : eventName;
        }
        // Times outside 0 to 60000 ms are reported as -1; for example, 75000 becomes -1.
        if (downloadTime > 60000 || downloadTime < 0) {
            downloadTime = -1;
        }
        HybridLoadMsg loadMsg = new HybridLoadMsg()
                .setSceneId(sceneId)
                .setUrl(url)
                .setState(state)
                .setInterval(String.valueOf(downloadTime))
                .setFailReason(msg);
        CommercialReporter.reportHybridPageLoad(eventName, loadMsg);

    }

    public static void recordEvent(String url, String eventName) {
        JSONObject report = getOrCreateReport(url);
        // Key is a decoded prefix plus eventName, so recording the same event again overwrites the
        // earlier timestamp.
        JsonUtils.putValue(report, StringDecoder.decode("", "") + eventName, System.currentTimeMillis());
    }

    public static void recordResourceTime(String url, String resourceType, String resourceUrl) {
        // Keeps only the text after the last occurrence of the decoded separator, or the whole
        // resourceUrl if the separator is absent.
        int separatorIndex = resourceUrl.contains(StringDecoder.decode("", ""))
                ? resourceUrl.lastIndexOf(StringDecoder.decode("", "")) + 1 : 0;
        JSONObject report = getOrCreateReport(url);
        JsonUtils.putValue(report,
                StringDecoder.decode("", "") + resourceType + StringDecoder.decode("", "") + resourceUrl.substring(separatorIndex),
                System.currentTimeMillis());
    }

    public static void recordResourceLoad(String url, String resourceType, String resourceUrl) {
        // Builds its key the same way as recordResourceTime.
        int separatorIndex = resourceUrl.contains(StringDecoder.decode("", ""))
                ? resourceUrl.lastIndexOf(StringDecoder.decode("", "")) + 1 : 0;
        JSONObject report = getOrCreateReport(url);
        JsonUtils.putValue(report,
                StringDecoder.decode("", "") + resourceType + StringDecoder.decode("", "") + resourceUrl.substring(separatorIndex),
                System.currentTimeMillis());
    }

    public static void applyLoadConfig(String url, String startTag, String endTag, String config) {
        // The entry is looked up by startTag, not by url, and receives a timestamp named after
        // endTag.
        JSONObject report = getOrCreateReport(startTag);
        JsonUtils.putValue(report, StringDecoder.decode("", "") + endTag, System.currentTimeMillis());

        // Only this one end tag triggers parsing and reporting; any other tag just records its
        // timestamp.
        if (endTag.equals(StringDecoder.decode("", ""))) {
            if (TextUtils.isEmpty(config)) {
                // Returning here leaves the entry in the map, because the finally block below has
                // not been entered yet.
                return;
            }
            try {
                JSONObject jsonObject = new JSONObject(config);
                int errorCode = jsonObject.optInt(StringDecoder.decode("", ""));
                String errorMessage = jsonObject.optString(StringDecoder.decode("", ""), "");
                String costTimeString = jsonObject.optString(StringDecoder.decode("", ""), "");
                if (!TextUtils.isEmpty(costTimeString)) {
                    // The cost field is itself a JSON string, and each of its keys is copied into
                    // the report, overwriting marks with the same name.
                    JSONObject resourceCosts = new JSONObject(costTimeString);
                    Iterator<String> keys = resourceCosts.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        report.put(key, resourceCosts.opt(key));
                    }
                }
                if (TextUtils.isEmpty(url)) {
                    // Even on this early return the finally block still removes the startTag
                    // entry.
                    return;
                }
                // optInt yields 0 when the field is missing, so a config without it is reported as
                // a failure.
                if (errorCode == 1) {
                    // startTag is passed as the version argument, so reportWebViewLoad reads the
                    // entry filled above.
                    reportWebViewSuccess(url, startTag);
                } else {
                    reportWebViewFailure(url, errorMessage);
                }
            } catch (Exception e) {
                Logger.printStackTrace(e);
            } finally {
                // Runs after the report and after any exception; removing an already removed key
                // has no effect.
                removeReport(startTag);
            }
        }
    }

    private static void reportWebViewSuccess(String url, String version) {
        reportWebViewLoad(url, version, 1, "");
    }

    public static void reportWebViewFailure(String url, String errorMsg) {
        // Passes an empty start tag, so reportWebViewLoad reads and removes the entry stored under
        // the empty key.
        reportWebViewLoad(url, "", 2, errorMsg);
    }

    /**
     * Interval codes: -3 means no entry, -2 means no start mark, and -1 means elapsed time outside
     * 0 to 100000 ms. Otherwise it is the elapsed time, for example 5000 when the start mark was
     * 5000 ms earlier.
     */
    private static void reportWebViewLoad(String url, String startTag, int state, String errorMsg) {
        JSONObject report = reportCache.get(startTag);
        long interval;
        if (report == null) {
            interval = -3;
        } else {
            long startTime = report.optLong(StringDecoder.decode("", ""));
            if (startTime <= 0) {
                interval = -2;
            } else {
                interval = System.currentTimeMillis() - startTime;
                if (interval > 100000 || interval < 0) {
                    interval = -1;
                }
            }
        }
        String eventName = StringDecoder.decode("", "");
        if (state != 1) {
            eventName = state == 2 ? StringDecoder.decode("", "") : eventName;
        }
        String costTime = "";
        if (report != null) {
            // The whole accumulated report is sent as the cost time, or "" when there was no
            // entry.
            costTime = report.toString();
        }
        WebViewLoadMsg loadMsg = new WebViewLoadMsg()
                .setUrl(url)
                .setState(state)
                .setCostTime(costTime)
                .setInterval(String.valueOf(interval))
                .setFailReason(errorMsg);
        CommercialReporter.reportWebViewLoad(eventName, loadMsg);
        // Ends the entry's lifecycle, so later marks under the same tag start a fresh object.
        removeReport(startTag);
    }

    public static void recordFirstLoadTime(String url) {
        JSONObject report = getOrCreateReport(url);
        long initTime = H5PreloadManager.getInstance().getInitTime();
        long timeLag;
        // An initialization time of zero or less means the preload manager has not recorded one,
        // and the lag is reported as -1.
        if (initTime <= 0) {
            timeLag = -1;
        } else {
            timeLag = System.currentTimeMillis() - initTime;
        }
        JsonUtils.putValue(report, StringDecoder.decode("", ""), System.currentTimeMillis());
        JsonUtils.putValue(report, StringDecoder.decode("", ""), timeLag);
        JsonUtils.putValue(report, StringDecoder.decode("", ""), firstLoad ? 1 : 2);
        firstLoad = false;
    }

    /**
     * Creates and stores an empty object on first use, so every record call for a tag adds to the
     * same object.
     */
    private static JSONObject getOrCreateReport(String startTag) {
        JSONObject report = reportCache.get(startTag);
        if (report == null) {
            report = new JSONObject();
            reportCache.put(startTag, report);
        }
        return report;
    }

    private static void removeReport(String startTag) {
        reportCache.remove(startTag);
    }
}
