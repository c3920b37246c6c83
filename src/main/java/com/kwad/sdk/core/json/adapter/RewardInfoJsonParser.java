/*
 * Converts a RewardInfo's rewardTime (a long) and rewardType (an int) to and from a JSONObject
 * under keys from StringDecoder. parseJson and toJson cast the model and delegate to readFields
 * and writeFields.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.ad.reward.model.RewardInfo;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class RewardInfoJsonParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        RewardInfoJsonParser.readFields((RewardInfo) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return RewardInfoJsonParser.writeFields((RewardInfo) jsonModel, jSONObject);
    }

    private static void readFields(final RewardInfo rewardInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // rewardTime is read with optLong so values beyond the int range survive; absent keys give
        // 0.
        rewardInfo.rewardTime = jSONObject.optLong(StringDecoder.decode("", ""));
        rewardInfo.rewardType = jSONObject.optInt(StringDecoder.decode("", ""));
    }

    private static JSONObject writeFields(final RewardInfo rewardInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Zero values are skipped on write. A RewardInfo with rewardTime 0 and rewardType 2
        // produces a single key, and parsing it back gives 0 and 2 again.
        if (rewardInfo.rewardTime != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), rewardInfo.rewardTime);
        }
        if (rewardInfo.rewardType != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), rewardInfo.rewardType);
        }
        return jSONObject;
    }
}
