/*
 * Maps a ReportDetail to and from a JSONObject, covering two long fields, two int fields and one
 * string, each under a key from StringDecoder.decode. The JsonConverter entry points cast the
 * model and delegate to private static helpers. Writing skips zero numbers and a null or empty
 * source. Reading turns absent keys back into 0 or an empty source, so those default values come
 * back unchanged.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.report.ReportDetail;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class ReportDetailJsonParser implements JsonConverter {
    @Override
    public final void readFromJson(JsonModel model, JSONObject json) {
        readFromJson((ReportDetail) model, json);
    }

    @Override
    public final JSONObject writeToJson(JsonModel model, JSONObject json) {
        return writeToJson((ReportDetail) model, json);
    }

    private static JSONObject writeToJson(ReportDetail reportDetail, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        if (reportDetail.llsid != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), reportDetail.llsid);
        }
        if (reportDetail.creativeId != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), reportDetail.creativeId);
        }
        if (reportDetail.score != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), reportDetail.score);
        }
        if (reportDetail.scoreLevel != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), reportDetail.scoreLevel);
        }
        // Both a null and an empty source are left out, so readFromJson hands back "" for either.
        if (reportDetail.source != null && !reportDetail.source.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), reportDetail.source);
        }
        return json;
    }

    private static void readFromJson(ReportDetail reportDetail, JSONObject json) {
        if (json != null) {
            // Read with optLong so that ids beyond the int range keep their full 64-bit value.
            reportDetail.llsid = json.optLong(StringDecoder.decode("", ""));
            reportDetail.creativeId = json.optLong(StringDecoder.decode("", ""));
            reportDetail.score = json.optInt(StringDecoder.decode("", ""));
            reportDetail.scoreLevel = json.optInt(StringDecoder.decode("", ""));
            reportDetail.source = json.optString(StringDecoder.decode("", ""));
            // optString turns an explicit JSON null into the text "null"; this check maps that
            // value, along with a literal "null" string, to empty.
            if (JSONObject.NULL.toString().equals(reportDetail.source)) {
                reportDetail.source = "";
            }
        }
    }
}
