/*
 * Converts a RewardState's single enabled flag to and from JSON. The public JsonConverter methods
 * cast the model and delegate to static overloads.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.ad.reward.presenter.state.RewardState;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class RewardFlagJsonParser2 implements JsonConverter {
    private static void parseJson(RewardState rewardState, JSONObject json) {
        if (json == null) {
            return;
        }
        // optBoolean gives false when the key is missing, so parsing always overwrites the flag,
        // even for an object without the key.
        rewardState.enabled = json.optBoolean(StringDecoder.decode("", ""));
    }

    private static JSONObject toJson(RewardState rewardState, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Only true is written; false is the parse default, so leaving it out keeps a round trip
        // unchanged.
        if (rewardState.enabled) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), rewardState.enabled);
        }
        return json;
    }

    @Override // com.kwad.sdk.core.JsonConverter
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        parseJson((RewardState) jsonModel, json);
    }

    @Override // com.kwad.sdk.core.JsonConverter
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return toJson((RewardState) jsonModel, json);
    }
}
