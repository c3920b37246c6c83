/*
 * Converts AdMatrixInfo.RewardVideoTaskInfo to and from JSON with one reader and one writer behind
 * the JsonConverter entry points. The template id is an optional string: it is normalized from
 * "null" to empty on read and left out when empty on write. The four integers are read with
 * fallbacks parsed from decoded strings and are always written, so the writer's output restores
 * them exactly.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class RewardVideoTaskInfoParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        parseRewardVideoTaskInfo((AdMatrixInfo.RewardVideoTaskInfo) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return buildRewardVideoTaskInfoJson((AdMatrixInfo.RewardVideoTaskInfo) jsonModel, jSONObject);
    }

    /**
     * Overwrites all five fields when given a non-null object. A null object leaves them as they
     * were.
     */
    private static void parseRewardVideoTaskInfo(AdMatrixInfo.RewardVideoTaskInfo rewardVideoTaskInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        rewardVideoTaskInfo.templateId = jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(rewardVideoTaskInfo.templateId)) {
            rewardVideoTaskInfo.templateId = "";
        }
        // Each fallback is built with new Integer before optInt runs, so it is parsed on every
        // call whether or not the key is present.
        rewardVideoTaskInfo.showTime = jSONObject.optInt(
                StringDecoder.decode("", ""), new Integer(StringDecoder.decode("", "")).intValue());
        rewardVideoTaskInfo.duration = jSONObject.optInt(
                StringDecoder.decode("", ""), new Integer(StringDecoder.decode("", "")).intValue());
        rewardVideoTaskInfo.taskType = jSONObject.optInt(
                StringDecoder.decode("", ""), new Integer(StringDecoder.decode("", "")).intValue());
        rewardVideoTaskInfo.thresholdTime = jSONObject.optInt(
                StringDecoder.decode("", ""), new Integer(StringDecoder.decode("", "")).intValue());
    }

    /**
     * Returns the caller's object with the fields added, or a new object when null is passed.
     */
    private static JSONObject buildRewardVideoTaskInfoJson(AdMatrixInfo.RewardVideoTaskInfo rewardVideoTaskInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        if (rewardVideoTaskInfo.templateId != null && !rewardVideoTaskInfo.templateId.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), rewardVideoTaskInfo.templateId);
        }
        // Written even when 0, so that a re-parse keeps the stored value instead of falling back
        // to the reader's default.
        JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), rewardVideoTaskInfo.showTime);
        JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), rewardVideoTaskInfo.duration);
        JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), rewardVideoTaskInfo.taskType);
        JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), rewardVideoTaskInfo.thresholdTime);
        return jSONObject;
    }

}
