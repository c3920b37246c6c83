/*
 * Converts an AdStatusInfo to and from a JSONObject, reading each field with the org.json opt
 * defaults and writing only values that differ from those defaults. The JsonConverter methods cast
 * the model and hand it to the private typed overloads.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdStatusInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class AdStatusInfoConverter implements JsonConverter {
    @Override
    public final void fromJson(JsonModel model, JSONObject json) {
        fromJson((AdStatusInfo) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return toJson((AdStatusInfo) model, json);
    }

    /**
     * Returns without change on a null json. Otherwise any absent key resets its field to false or
     * 0 rather than keeping the previous value.
     */
    private static void fromJson(AdStatusInfo adStatusInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        adStatusInfo.loadFromCache = json.optBoolean(StringDecoder.decode("", ""));
        adStatusInfo.loadDataTime = json.optLong(StringDecoder.decode("", ""));
        adStatusInfo.downloadFinishTime = json.optLong(StringDecoder.decode("", ""));
        adStatusInfo.downloadType = json.optInt(StringDecoder.decode("", ""));
        adStatusInfo.downloadSize = json.optLong(StringDecoder.decode("", ""));
        adStatusInfo.downloadStatus = json.optInt(StringDecoder.decode("", ""));
    }

    /**
     * Each field is written only when true or non-zero, which round-trips because fromJson reads a
     * missing key back as that same false or 0. The method returns the given object, or a new one
     * when null was passed.
     */
    private static JSONObject toJson(AdStatusInfo adStatusInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        if (adStatusInfo.loadFromCache) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), adStatusInfo.loadFromCache);
        }
        if (adStatusInfo.loadDataTime != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), adStatusInfo.loadDataTime);
        }
        if (adStatusInfo.downloadFinishTime != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), adStatusInfo.downloadFinishTime);
        }
        if (adStatusInfo.downloadType != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), adStatusInfo.downloadType);
        }
        if (adStatusInfo.downloadSize != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), adStatusInfo.downloadSize);
        }
        if (adStatusInfo.downloadStatus != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), adStatusInfo.downloadStatus);
        }
        return json;
    }
}
