/*
 * Converts AdReportInfo objects to and from JSONObject for the JsonConverter interface. toJson
 * delegates to writeFields and fromJson to readFields, each casting the JsonModel to AdReportInfo,
 * so any other model type throws ClassCastException.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.adlog.report.AdReportInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class AdStatusJsonParser implements JsonConverter {
    @Override
    public final JSONObject toJson(JsonModel obj, JSONObject json) {
        return AdStatusJsonParser.writeFields((AdReportInfo) obj, json);
    }

    private static void readFields(AdReportInfo info, JSONObject json) {
        if (json == null) {
            return;
        }

        // A null json leaves info unchanged, while absent keys reset status and errorCode to
        // optInt's 0.
        info.status = json.optInt(StringDecoder.decode("", ""));
        info.message = json.optString(StringDecoder.decode("", ""));
        // optString returns the text of JSONObject.NULL for a JSON null, so that is turned back
        // into an empty message.
        if (JSONObject.NULL.toString().equals(info.message)) {
            info.message = "";
        }

        info.errorCode = json.optInt(StringDecoder.decode("", ""));
        // Missing or non-numeric values fall back to a decoded string parsed with new Integer,
        // which throws NumberFormatException if that string is not numeric.
        info.reportType = json.optInt(StringDecoder.decode("", ""),
                new Integer(StringDecoder.decode("", "")).intValue());
        info.retryCount = json.optInt(StringDecoder.decode("", ""),
                new Integer(StringDecoder.decode("", "")).intValue());
    }

    private static JSONObject writeFields(
            AdReportInfo info, JSONObject json) {
        // Fills the caller's object when one is given, otherwise a new one.
        JSONObject result = json == null ? new JSONObject() : json;
        // Zero status, empty message and zero errorCode are left out; readFields restores them
        // through its defaults.
        if (info.status != 0) {
            JsonUtils.putValue(result, StringDecoder.decode("", ""), info.status);
        }

        if (info.message != null && !info.message.equals("")) {
            JsonUtils.putValue(result, StringDecoder.decode("", ""), info.message);
        }

        if (info.errorCode != 0) {
            JsonUtils.putValue(result, StringDecoder.decode("", ""), info.errorCode);
        }

        // reportType and retryCount are written every time, even when zero.
        JsonUtils.putValue(result, StringDecoder.decode("", ""), info.reportType);
        JsonUtils.putValue(result, StringDecoder.decode("", ""), info.retryCount);
        return result;
    }

    @Override
    public final void fromJson(JsonModel obj, JSONObject json) {
        AdStatusJsonParser.readFields((AdReportInfo) obj, json);
    }
}
