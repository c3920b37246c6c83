/*
 * Converts InterstitialRealTimeInfo, two long fields and a URL string, to and from JSON.
 * JsonConverter calls arrive at the public overrides, which cast the model and delegate to static
 * helpers. Parsing fills fields from opt getters, and writing skips default values so the output
 * carries only what was set.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.ad.interstitial.report.realtime.model.InterstitialRealTimeInfo;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class InterstitialRealTimeInfoConverter implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        parseJson((InterstitialRealTimeInfo) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return toJson((InterstitialRealTimeInfo) jsonModel, jSONObject);
    }

    private static void parseJson(InterstitialRealTimeInfo interstitialRealTimeInfo, JSONObject jSONObject) {
        // With null JSON the model is left untouched rather than reset to defaults.
        if (jSONObject == null) {
            return;
        }
        interstitialRealTimeInfo.renderType = jSONObject.optLong(StringDecoder.decode("", ""));
        interstitialRealTimeInfo.monitorIndex = jSONObject.optLong(StringDecoder.decode("", ""));
        interstitialRealTimeInfo.materialUrl = jSONObject.optString(StringDecoder.decode("", ""));
        // Maps optString's "null" text for a JSON null back to an empty string.
        if (JSONObject.NULL.toString().equals(interstitialRealTimeInfo.materialUrl)) {
            interstitialRealTimeInfo.materialUrl = "";
        }
    }

    private static JSONObject toJson(InterstitialRealTimeInfo interstitialRealTimeInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Zero longs and a null or empty URL are skipped. Since parseJson reads a missing key as 0
        // or empty, such an object parses back to the same values.
        long j = interstitialRealTimeInfo.renderType;
        if (j != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), j);
        }
        long j2 = interstitialRealTimeInfo.monitorIndex;
        if (j2 != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), j2);
        }
        String str = interstitialRealTimeInfo.materialUrl;
        if (str != null && !str.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), interstitialRealTimeInfo.materialUrl);
        }
        return jSONObject;
    }
}
