/*
 * Converts InterstitialState, a long timestamp and two int counters, to and from JSON via
 * JsonConverter. The public overrides cast the model and delegate to static helpers that read with
 * opt getters and write only non-zero values.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.ad.interstitial.state.InterstitialState;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class InterstitialStateConverter implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        parseJson((InterstitialState) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return toJson((InterstitialState) jsonModel, jSONObject);
    }

    private static void parseJson(InterstitialState state, JSONObject jSONObject) {
        // With no JSON nothing changes, and the counters keep whatever the caller held.
        if (jSONObject == null) {
            return;
        }
        // Absent keys read as 0, so a stored object lacking showCount or clickCount resumes from
        // zero.
        state.timestamp = jSONObject.optLong(StringDecoder.decode("", ""));
        state.showCount = jSONObject.optInt(StringDecoder.decode("", ""));
        state.clickCount = jSONObject.optInt(StringDecoder.decode("", ""));
    }

    private static JSONObject toJson(InterstitialState state, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // A zero is omitted. For example, timestamp 0 with showCount 3 writes only the showCount
        // entry.
        long j = state.timestamp;
        if (j != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), j);
        }
        int i = state.showCount;
        if (i != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), i);
        }
        int i2 = state.clickCount;
        if (i2 != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), i2);
        }
        return jSONObject;
    }
}
