package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class RewardWebTaskCloseInfoParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        readFields((AdMatrixInfo.RewardWebTaskCloseInfo) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return writeFields((AdMatrixInfo.RewardWebTaskCloseInfo) jsonModel, json);
    }

    private static void readFields(AdMatrixInfo.RewardWebTaskCloseInfo rewardWebTaskCloseInfo, JSONObject json) {
        if (json != null) {
            rewardWebTaskCloseInfo.templateId = json.optString(StringDecoder.decode("", ""));
            if (JSONObject.NULL.toString().equals(rewardWebTaskCloseInfo.templateId)) {
                rewardWebTaskCloseInfo.templateId = "";
            }
            rewardWebTaskCloseInfo.webConfirmCardType = json.optInt(StringDecoder.decode("", ""));
        }
    }

    private static JSONObject writeFields(AdMatrixInfo.RewardWebTaskCloseInfo rewardWebTaskCloseInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        String templateId = rewardWebTaskCloseInfo.templateId;
        if (templateId != null && !templateId.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), rewardWebTaskCloseInfo.templateId);
        }
        int cardType = rewardWebTaskCloseInfo.webConfirmCardType;
        if (cardType != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), cardType);
        }
        return json;
    }
}
