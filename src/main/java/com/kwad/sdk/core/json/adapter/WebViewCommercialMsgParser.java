/*
 * Converts a WebViewCommercialMsg model to and from org.json objects. parseJson and toJson cast
 * the model and hand it to parseFields and writeFields, which read and write the same keys,
 * obtained from StringDecoder.decode. The model holds six string fields, two nested JSON objects
 * kept as raw JSONObject values, and one double. Empty strings are left out on write because an
 * absent key parses back to "", while the two objects are passed on every time.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.commercial.model.WebViewCommercialMsg;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class WebViewCommercialMsgParser
implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        WebViewCommercialMsgParser.parseFields((WebViewCommercialMsg)jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return WebViewCommercialMsgParser.writeFields((WebViewCommercialMsg)jsonModel, jSONObject);
    }

    /**
     * A null source returns at once and leaves every field unchanged.
     */
    private static void parseFields(WebViewCommercialMsg webViewCommercialMsg, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        webViewCommercialMsg.category = jSONObject.optString(StringDecoder.decode("", ""));
        // optString renders a JSON null as the text "null" (JSONObject.NULL.toString()); this
        // check, and the matching ones below, turn it into "".
        if (JSONObject.NULL.toString().equals(webViewCommercialMsg.category)) {
            webViewCommercialMsg.category = "";
        }
        webViewCommercialMsg.tag = jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(webViewCommercialMsg.tag)) {
            webViewCommercialMsg.tag = "";
        }
        webViewCommercialMsg.primaryKey = jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(webViewCommercialMsg.primaryKey)) {
            webViewCommercialMsg.primaryKey = "";
        }
        // optJSONObject yields null when the key is missing or its value is not an object, so msg
        // and extraParam can be null after parsing. Otherwise the parsed object is stored directly
        // in the model.
        webViewCommercialMsg.msg = jSONObject.optJSONObject(StringDecoder.decode("", ""));
        webViewCommercialMsg.extraParam = jSONObject.optJSONObject(StringDecoder.decode("", ""));
        webViewCommercialMsg.eventId = jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(webViewCommercialMsg.eventId)) {
            webViewCommercialMsg.eventId = "";
        }
        // optDouble returns NaN, not 0.0, when the key is absent or the value is not numeric.
        webViewCommercialMsg.rate = jSONObject.optDouble(StringDecoder.decode("", ""));
        webViewCommercialMsg.suffixRatio = jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(webViewCommercialMsg.suffixRatio)) {
            webViewCommercialMsg.suffixRatio = "";
        }
    }

    private static JSONObject writeFields(WebViewCommercialMsg webViewCommercialMsg, JSONObject jSONObject) {
        // A null target is replaced by a new object; otherwise the caller's object is filled in
        // and returned.
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        if (webViewCommercialMsg.category != null && !webViewCommercialMsg.category.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), webViewCommercialMsg.category);
        }
        if (webViewCommercialMsg.tag != null && !webViewCommercialMsg.tag.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), webViewCommercialMsg.tag);
        }
        if (webViewCommercialMsg.primaryKey != null && !webViewCommercialMsg.primaryKey.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), webViewCommercialMsg.primaryKey);
        }
        // msg and extraParam are passed to putValue whether or not they are null.
        JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), webViewCommercialMsg.msg);
        JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), webViewCommercialMsg.extraParam);
        if (webViewCommercialMsg.eventId != null && !webViewCommercialMsg.eventId.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), webViewCommercialMsg.eventId);
        }
        // Only exactly 0.0 is skipped. NaN compares unequal to 0.0, so a rate that parseFields
        // left as NaN still reaches putValue.
        if (webViewCommercialMsg.rate != 0.0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), webViewCommercialMsg.rate);
        }
        if (webViewCommercialMsg.suffixRatio != null && !webViewCommercialMsg.suffixRatio.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), webViewCommercialMsg.suffixRatio);
        }
        return jSONObject;
    }
}
