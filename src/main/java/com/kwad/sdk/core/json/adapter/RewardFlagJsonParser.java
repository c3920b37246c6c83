/*
 * Serialises the single boolean of RewardFlagHandler.FlagData to and from a JSONObject under a key
 * from StringDecoder.decode. The JsonConverter methods cast the model and delegate to private
 * helpers.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.ad.reward.handler.RewardFlagHandler;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class RewardFlagJsonParser implements JsonConverter {
    @Override
    public final void readFromJson(JsonModel model, JSONObject json) {
        readFromJson((RewardFlagHandler.FlagData) model, json);
    }

    @Override
    public final JSONObject writeToJson(JsonModel model, JSONObject json) {
        return writeToJson((RewardFlagHandler.FlagData) model, json);
    }

    private static JSONObject writeToJson(RewardFlagHandler.FlagData flagData, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Only true is written; false leaves the key out, and optBoolean reads a missing key back
        // as false.
        if (flagData.enabled) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), flagData.enabled);
        }
        return json;
    }

    private static void readFromJson(RewardFlagHandler.FlagData flagData, JSONObject json) {
        // A null json leaves enabled as it was.
        if (json != null) {
            flagData.enabled = json.optBoolean(StringDecoder.decode("", ""));
        }
    }
}
