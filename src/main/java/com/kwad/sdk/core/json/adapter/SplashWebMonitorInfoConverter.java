/*
 * Converts SplashWebMonitorInfo to and from a JSONObject: event, url and sceneId strings, status
 * and timeType ints, and a durationMs long. readFields fills each field from its key, writeFields
 * emits only non-default values, and parseJson and toJson cast the model and delegate.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.ad.splashscreen.monitor.SplashWebMonitorInfo;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

/**
 * JsonConverter for SplashWebMonitorInfo
 */
public final class SplashWebMonitorInfoConverter implements JsonConverter {
    /**
     * Null json is ignored and every field keeps its previous value.
     */
    private static void readFields(SplashWebMonitorInfo instance, JSONObject json) {
        if (json == null) {
            return;
        }
        instance.event = json.optString(StringDecoder.decode("", ""));
        // Here and for url and sceneId, the text "null" becomes "".
        if (JSONObject.NULL.toString().equals(instance.event)) {
            instance.event = "";
        }
        instance.status = json.optInt(StringDecoder.decode("", ""));
        instance.url = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(instance.url)) {
            instance.url = "";
        }
        instance.sceneId = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(instance.sceneId)) {
            instance.sceneId = "";
        }
        // optLong reads 0 for a missing key; durationMs is a long, so values beyond int range are
        // kept whole.
        instance.durationMs = json.optLong(StringDecoder.decode("", ""));
        instance.timeType = json.optInt(StringDecoder.decode("", ""));
    }

    private static JSONObject writeFields(SplashWebMonitorInfo instance, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Each field is written only when non-null and non-empty or non-zero, so a round trip
        // keeps every value but turns a null string into "".
        if (instance.event != null && !instance.event.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), instance.event);
        }
        if (instance.status != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), instance.status);
        }
        if (instance.url != null && !instance.url.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), instance.url);
        }
        if (instance.sceneId != null && !instance.sceneId.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), instance.sceneId);
        }
        // Example: durationMs 1500 writes 1500, while durationMs 0 writes nothing and reads back
        // as 0.
        if (instance.durationMs != 0L) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), instance.durationMs);
        }
        if (instance.timeType != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), instance.timeType);
        }
        return json;
    }

    @Override
    public final void parseJson(JsonModel instance, JSONObject json) {
        readFields((SplashWebMonitorInfo) instance, json);
    }

    @Override
    public final JSONObject toJson(JsonModel instance, JSONObject json) {
        return writeFields((SplashWebMonitorInfo) instance, json);
    }
}
