/*
 * Reads and writes the message string of a ReportMessage through a JSONObject. The interface
 * methods cast the model and call private static helpers.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.report.ReportMessage;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class ReportJsonParser
        implements JsonConverter {

    @Override
    public final void parseJson(JsonModel model, JSONObject jSONObject) {
        fromJson((ReportMessage) model, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject jSONObject) {
        return toJson((ReportMessage) model, jSONObject);
    }

    private static void fromJson(ReportMessage reportBase, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // A missing key gives an empty string, and a JSON null arrives as the text "null" and is
        // cleared on the next line.
        reportBase.message = jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(reportBase.message)) {
            reportBase.message = "";
        }
    }

    private static JSONObject toJson(ReportMessage reportBase, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // A null or empty message adds no key, which fromJson reads back as an empty string.
        if (reportBase.message != null && !reportBase.message.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), reportBase.message);
        }
        return jSONObject;
    }
}
