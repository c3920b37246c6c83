/*
 * Converts a RewardCountdownInfo to and from JSON, holding showDelay and closeDelay as ints under
 * decoded keys. Parsing fills both fields in place, and writing puts them into the supplied
 * object, or a new one, and returns it.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.ad.reward.model.RewardCountdownInfo;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class RewardCountdownJsonParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel model, JSONObject jSONObject) {
        parseRewardCountdown((RewardCountdownInfo) model, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject jSONObject) {
        return writeRewardCountdown((RewardCountdownInfo) model, jSONObject);
    }

    private static void parseRewardCountdown(RewardCountdownInfo rewardCountdownInfo, JSONObject jSONObject) {
        if (jSONObject != null) {
            // A missing showDelay falls back to a default parsed from a decoded string, and that
            // parse runs on every call even when the key exists; closeDelay falls back to 0.
            rewardCountdownInfo.showDelay =
                    jSONObject.optInt(StringDecoder.decode("", ""), new Integer(StringDecoder.decode("", "")).intValue());
            rewardCountdownInfo.closeDelay = jSONObject.optInt(StringDecoder.decode("", ""));
        }
    }

    private static JSONObject writeRewardCountdown(RewardCountdownInfo rewardCountdownInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // showDelay is written even when 0, because its parse default need not be 0 and leaving it
        // out could change it on the next read.
        JsonUtils.putValue(
                jSONObject, StringDecoder.decode("", ""), rewardCountdownInfo.showDelay);
        if (rewardCountdownInfo.closeDelay != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), rewardCountdownInfo.closeDelay);
        }
        return jSONObject;
    }
}
