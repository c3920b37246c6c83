/*
 * Converts the integer status of RewardStatusHandler.RewardStatus to and from JSON. The overrides
 * cast the generic model and delegate to private static helpers.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class RewardStatusInfoAdapter implements JsonConverter {

    @Override
    public final void readFromJson(JsonModel jsonModel, JSONObject json) {
        // Passing a model of any other type makes this cast throw ClassCastException.
        readFromJson((com.kwad.components.ad.reward.bridge.RewardStatusHandler.RewardStatus) jsonModel, json);
    }

    @Override
    public final JSONObject writeToJson(JsonModel jsonModel, JSONObject json) {
        return writeToJson((com.kwad.components.ad.reward.bridge.RewardStatusHandler.RewardStatus) jsonModel, json);
    }

    private static void readFromJson(com.kwad.components.ad.reward.bridge.RewardStatusHandler.RewardStatus rewardStatus, JSONObject json) {
        if (json == null) {
            return;
        }
        // A missing or non-numeric status reads as 0.
        rewardStatus.status = json.optInt(StringDecoder.decode("", ""));
    }

    private static JSONObject writeToJson(com.kwad.components.ad.reward.bridge.RewardStatusHandler.RewardStatus rewardStatus, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // A status of 0 is not written, and it reads back as 0 through the optInt default. A
        // status of 1, for example, is written and restored as 1.
        if (rewardStatus.status != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), rewardStatus.status);
        }
        return json;
    }
}
