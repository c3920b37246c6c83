/*
 * Maps WebDownloadHandler.DownloadProgressInfo to and from a JSONObject with three entries:
 * percent, status and totalBytes. The two public JsonConverter overrides cast the generic
 * JsonModel to that type and hand off to private static helpers, so passing any other model type
 * throws ClassCastException.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.core.webview.jshandler.WebDownloadHandler;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class DownloadProgressInfoConverter implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        parseJson((WebDownloadHandler.DownloadProgressInfo) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return toJson((WebDownloadHandler.DownloadProgressInfo) jsonModel, jSONObject);
    }

    private static void parseJson(WebDownloadHandler.DownloadProgressInfo info, JSONObject jSONObject) {
        // With null JSON the model is left as it was rather than reset.
        if (jSONObject == null) {
            return;
        }
        // A missing or non-numeric key gives NaN here, because optDouble has no 0.0 fallback;
        // status and totalBytes fall back to 0.
        info.percent = jSONObject.optDouble(StringDecoder.decode("", ""));
        info.status = jSONObject.optInt(StringDecoder.decode("", ""));
        info.totalBytes = jSONObject.optLong(StringDecoder.decode("", ""));
    }

    private static JSONObject toJson(WebDownloadHandler.DownloadProgressInfo info, JSONObject jSONObject) {
        // A null argument is replaced by a fresh JSONObject; otherwise the caller's object is
        // filled and returned.
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Zero fields are left out, so an all-zero info yields an empty object.
        double d = info.percent;
        if (d != 0.0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), d);
        }
        int i = info.status;
        if (i != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), i);
        }
        long j = info.totalBytes;
        if (j != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), j);
        }
        return jSONObject;
    }
}
