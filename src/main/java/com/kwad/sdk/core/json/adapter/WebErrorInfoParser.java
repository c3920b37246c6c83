/*
 * Carries a web error report between a WebErrorInfo model and JSON under keys produced by
 * StringDecoder.decode. The report holds a page URL, error code, error reason and status code.
 * Each public method casts its model and forwards it to the matching private helper.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class WebErrorInfoParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        readErrorInfo((com.kwad.components.core.webview.tachikoma.model.WebErrorInfo) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return writeErrorInfo((com.kwad.components.core.webview.tachikoma.model.WebErrorInfo) jsonModel, json);
    }

    private static void readErrorInfo(com.kwad.components.core.webview.tachikoma.model.WebErrorInfo errorInfo, JSONObject json) {
        if (json != null) {
            errorInfo.pageUrl = json.optString(StringDecoder.decode("", ""));
            // optString returns a JSON null as the text of JSONObject.NULL.toString(), so it is
            // normalized to an empty string. errorReason gets the same treatment below.
            if (JSONObject.NULL.toString().equals(errorInfo.pageUrl)) {
                errorInfo.pageUrl = "";
            }
            // errorCode and statusCode default to 0 when absent or not numeric.
            errorInfo.errorCode = json.optInt(StringDecoder.decode("", ""));
            errorInfo.errorReason = json.optString(StringDecoder.decode("", ""));
            if (JSONObject.NULL.toString().equals(errorInfo.errorReason)) {
                errorInfo.errorReason = "";
            }
            errorInfo.statusCode = json.optInt(StringDecoder.decode("", ""));
        }
    }

    private static JSONObject writeErrorInfo(com.kwad.components.core.webview.tachikoma.model.WebErrorInfo errorInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Null and empty strings are both skipped, and so are zero codes. A WebErrorInfo with no
        // data therefore yields an empty object, or the given object unchanged.
        if (errorInfo.pageUrl != null && !errorInfo.pageUrl.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), errorInfo.pageUrl);
        }
        if (errorInfo.errorCode != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), errorInfo.errorCode);
        }
        if (errorInfo.errorReason != null && !errorInfo.errorReason.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), errorInfo.errorReason);
        }
        if (errorInfo.statusCode != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), errorInfo.statusCode);
        }
        return json;
    }
}
