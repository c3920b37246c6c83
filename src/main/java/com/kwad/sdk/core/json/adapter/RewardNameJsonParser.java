/*
 * Copies the one string name of a RewardName to and from a JSONObject, under a key obtained from
 * StringDecoder. The overrides cast the model and forward to the static helpers.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.ad.reward.component.RewardNameComponent.RewardName;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class RewardNameJsonParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        RewardNameJsonParser.readFields((RewardName) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return RewardNameJsonParser.writeFields((RewardName) jsonModel, jSONObject);
    }

    private static void readFields(final RewardName rewardName, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        rewardName.name = jSONObject.optString(StringDecoder.decode("", ""));
        // optString turns a JSON null into the text "null", which is reset to "" here; a real name
        // spelled "null" is cleared the same way.
        if (JSONObject.NULL.toString().equals(rewardName.name)) {
            rewardName.name = "";
        }
    }

    private static JSONObject writeFields(final RewardName rewardName, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Null and empty names are both omitted, so either reads back as "".
        if (rewardName.name != null && !rewardName.name.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), rewardName.name);
        }
        return jSONObject;
    }
}
