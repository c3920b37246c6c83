/*
 * Maps a FullscreenTimingInfo to JSON and back: a long durationMillis and an int triggerCount,
 * each under its own decoded key. parseJson fills the model in place, and toJson adds to the given
 * object and returns it.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.ad.fullscreen.model.FullscreenTimingInfo;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class FullscreenTimingJsonParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel model, JSONObject jSONObject) {
        parseFullscreenTiming((FullscreenTimingInfo) model, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject jSONObject) {
        return writeFullscreenTiming((FullscreenTimingInfo) model, jSONObject);
    }

    private static void parseFullscreenTiming(FullscreenTimingInfo fullscreenTimingInfo, JSONObject jSONObject) {
        if (jSONObject != null) {
            // optLong and optInt return 0 for absent or non-numeric keys, so missing fields reset
            // to 0 rather than keeping old values.
            fullscreenTimingInfo.durationMillis = jSONObject.optLong(StringDecoder.decode("", ""));
            fullscreenTimingInfo.triggerCount = jSONObject.optInt(StringDecoder.decode("", ""));
        }
    }

    private static JSONObject writeFullscreenTiming(FullscreenTimingInfo fullscreenTimingInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Zero fields are skipped, which round-trips: a durationMillis of 0 is not written and
        // reads back as 0.
        if (fullscreenTimingInfo.durationMillis != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), fullscreenTimingInfo.durationMillis);
        }
        if (fullscreenTimingInfo.triggerCount != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), fullscreenTimingInfo.triggerCount);
        }
        return jSONObject;
    }
}
