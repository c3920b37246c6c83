/*
 * Converts InterstitialData, which holds a long time and an int count, to and from a JSONObject.
 * The interface methods cast the generic model and call private static helpers.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.ad.interstitial.data.InterstitialData;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class InterstitialDataJsonParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        parseJson((InterstitialData) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return toJson((InterstitialData) model, json);
    }

    private static void parseJson(InterstitialData interstitialData, JSONObject json) {
        if (json == null) {
            return;
        }
        // Missing or non-numeric values read as 0 and overwrite whatever the model held.
        interstitialData.dataTime = json.optLong(StringDecoder.decode("", ""));
        interstitialData.dataCount = json.optInt(StringDecoder.decode("", ""));
    }

    private static JSONObject toJson(InterstitialData interstitialData, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Zero values are not written, and the next parse turns the absent key back into 0.
        if (interstitialData.dataTime != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), interstitialData.dataTime);
        }
        if (interstitialData.dataCount != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), interstitialData.dataCount);
        }
        return json;
    }
}
