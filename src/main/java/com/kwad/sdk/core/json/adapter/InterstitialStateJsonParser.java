/*
 * Converts InterstitialState, which holds a long timestamp and an int state code, to and from a
 * JSONObject. The interface methods cast the generic model and delegate to private static helpers.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.ad.interstitial.state.InterstitialState;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class InterstitialStateJsonParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        parseJson((InterstitialState) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return toJson((InterstitialState) model, json);
    }

    private static void parseJson(InterstitialState interstitialState, JSONObject json) {
        // A null object leaves the model untouched, while a non-null one overwrites both fields
        // and uses 0 for any missing key.
        if (json == null) {
            return;
        }
        interstitialState.timestamp = json.optLong(StringDecoder.decode("", ""));
        interstitialState.state = json.optInt(StringDecoder.decode("", ""));
    }

    private static JSONObject toJson(InterstitialState interstitialState, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Fields equal to 0 are left out, so on the next read a state of 0 and an absent key mean
        // the same thing.
        if (interstitialState.timestamp != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), interstitialState.timestamp);
        }
        if (interstitialState.state != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), interstitialState.state);
        }
        return json;
    }
}
