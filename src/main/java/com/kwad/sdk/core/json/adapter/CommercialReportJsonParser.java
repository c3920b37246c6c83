/*
 * Converts a CommercialReportInfo (status, code, message, detail, subCode) to and from a
 * JSONObject through parseFields and buildJson, which use matching StringDecoder keys. Missing or
 * non-numeric numbers read as 0, and missing or JSON-null strings read as "". buildJson skips
 * those same values, so a field holding 0 or "" produces no key.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.commercial.report.CommercialReportInfo;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class CommercialReportJsonParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        // The cast throws ClassCastException for another model type; a null jsonObject leaves the
        // fields as they were.
        parseFields((CommercialReportInfo) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return buildJson((CommercialReportInfo) jsonModel, jsonObject);
    }

    private static void parseFields(CommercialReportInfo commercialReportInfo, JSONObject jsonObject) {
        if (jsonObject != null) {
            // status, code and subCode follow optInt's rules: a numeric string like "5" becomes 5
            // and anything unreadable becomes 0.
            commercialReportInfo.status = jsonObject.optInt(StringDecoder.decode("", ""));
            commercialReportInfo.code = jsonObject.optInt(StringDecoder.decode("", ""));
            commercialReportInfo.message = jsonObject.optString(StringDecoder.decode("", ""));
            // optString returns a JSON null as the text "null"; resetting it to "" matches the
            // value for a missing key.
            if (JSONObject.NULL.toString().equals(commercialReportInfo.message)) {
                commercialReportInfo.message = "";
            }
            commercialReportInfo.detail = jsonObject.optString(StringDecoder.decode("", ""));
            if (JSONObject.NULL.toString().equals(commercialReportInfo.detail)) {
                commercialReportInfo.detail = "";
            }
            commercialReportInfo.subCode = jsonObject.optInt(StringDecoder.decode("", ""));
        }
    }

    private static JSONObject buildJson(CommercialReportInfo commercialReportInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        // A status or code of 0 is omitted, so a reader of the JSON can't tell an explicit 0 from
        // an absent value.
        if (commercialReportInfo.status != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), commercialReportInfo.status);
        }
        if (commercialReportInfo.code != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""),
                commercialReportInfo.code);
        }
        if (commercialReportInfo.message != null && !commercialReportInfo.message.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), commercialReportInfo.message);
        }
        if (commercialReportInfo.detail != null && !commercialReportInfo.detail.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), commercialReportInfo.detail);
        }
        if (commercialReportInfo.subCode != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""),
                commercialReportInfo.subCode);
        }
        return jsonObject;
    }
}
