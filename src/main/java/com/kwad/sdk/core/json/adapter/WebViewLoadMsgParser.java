/*
 * Serializes a WebViewLoadMsg (a url, an int state, and three strings for interval, failure reason
 * and cost time) to and from a JSONObject through the JsonConverter interface, whose two methods
 * only cast and delegate to the private static fromJson and toJson. Interval and cost time are
 * held as strings, not numbers, on both sides. Reading falls back to empty strings and 0; writing
 * leaves out null or empty strings and a zero state, so defaults are never written.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.commercial.model.WebViewLoadMsg;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class WebViewLoadMsgParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        fromJson((WebViewLoadMsg) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return toJson((WebViewLoadMsg) jsonModel, jSONObject);
    }

    private static void fromJson(WebViewLoadMsg webViewLoadMsg, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        webViewLoadMsg.url = jSONObject.optString(StringDecoder.decode("", ""));
        // optString yields the text null for a JSON null entry; this check turns that, and a
        // genuine string null, into an empty string.
        if (JSONObject.NULL.toString().equals(webViewLoadMsg.url)) {
            webViewLoadMsg.url = "";
        }
        // state is read with optInt, so 0 stands for both a missing key and an explicit zero.
        webViewLoadMsg.state = jSONObject.optInt(StringDecoder.decode("", ""));
        webViewLoadMsg.interval = jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(webViewLoadMsg.interval)) {
            webViewLoadMsg.interval = "";
        }
        webViewLoadMsg.failReason = jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(webViewLoadMsg.failReason)) {
            webViewLoadMsg.failReason = "";
        }
        webViewLoadMsg.costTime = jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(webViewLoadMsg.costTime)) {
            webViewLoadMsg.costTime = "";
        }
    }

    private static JSONObject toJson(WebViewLoadMsg webViewLoadMsg, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        String str = webViewLoadMsg.url;
        if (!(str == null || str.equals(""))) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), webViewLoadMsg.url);
        }
        // A zero state is skipped, matching the optInt default on the read side.
        if (!(webViewLoadMsg.state == 0)) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), webViewLoadMsg.state);
        }
        String str2 = webViewLoadMsg.interval;
        if (!(str2 == null || str2.equals(""))) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), webViewLoadMsg.interval);
        }
        String str3 = webViewLoadMsg.failReason;
        if (!(str3 == null || str3.equals(""))) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), webViewLoadMsg.failReason);
        }
        String str4 = webViewLoadMsg.costTime;
        if (!(str4 == null || str4.equals(""))) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), webViewLoadMsg.costTime);
        }
        return jSONObject;
    }
}
