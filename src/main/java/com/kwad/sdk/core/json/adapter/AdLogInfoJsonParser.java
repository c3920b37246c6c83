/*
 * Reads and writes the payload fields of AdLogPayloadBuilder (status, source type, retry count,
 * status code, extra info, card type, page number and elapsed time) for the JsonConverter
 * interface. Parsing uses opt lookups, so missing keys become 0 or empty. Building writes only
 * non-zero numbers and non-empty extra info.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.adlog.report.AdLogPayloadBuilder;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class AdLogInfoJsonParser implements JsonConverter {
    @Override
    public final void fromJson(JsonModel model, JSONObject json) {
        parseAdLogData((AdLogPayloadBuilder) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return buildAdLogData((AdLogPayloadBuilder) model, json);
    }

    private static void parseAdLogData(AdLogPayloadBuilder data, JSONObject json) {

        // A null object leaves the payload's fields unchanged.
        if (json == null) {
            return;
        }

        // optInt gives 0 for a missing value or one that cannot be read as a number.
        data.status = json.optInt(StringDecoder.decode("", ""));

        data.sourceType = json.optInt(StringDecoder.decode("", ""));

        data.retryCount = json.optInt(StringDecoder.decode("", ""));

        data.statusCode = json.optInt(StringDecoder.decode("", ""));

        data.extraInfo = json.optString(StringDecoder.decode("", ""));
        // optString returns the text "null" for a JSON null value; it is mapped to empty so the
        // builder skips it.
        if (JSONObject.NULL.toString().equals(data.extraInfo)) {
            data.extraInfo = "";
        }
        data.cardType = json.optInt(StringDecoder.decode("", ""));
        data.pageNum = json.optInt(StringDecoder.decode("", ""));
        // Read as a long, matching the long elapsed time that AdLogReporter sets, so durations
        // beyond int range are kept.
        data.elapsedTime = json.optLong(StringDecoder.decode("", ""));

    }


    private static JSONObject buildAdLogData(AdLogPayloadBuilder data, JSONObject json) {
        // A given object is reused and these keys are added to it.
        if (json == null) {
            json = new JSONObject();
        }
        // Zero counts as unset. For example, a retry count of 0 produces no key at all, while 2 is
        // written.
        if (data.status != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), data.status);

        }
        if (data.sourceType != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), data.sourceType);

        }
        if (data.retryCount != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), data.retryCount);
        }
        if (data.statusCode != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), data.statusCode);
        }
        // Extra info is skipped when null or empty, which also covers a JSON null that parsing
        // turned into empty.
        if (data.extraInfo != null && !data.extraInfo.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), data.extraInfo);
        }
        if (data.cardType != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), data.cardType);

        }
        if (data.pageNum != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), data.pageNum);
        }
        // Compared as a long, so any non-zero duration is written, including one too large for an
        // int.
        if (data.elapsedTime != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), data.elapsedTime);
        }
        return json;
    }
}
