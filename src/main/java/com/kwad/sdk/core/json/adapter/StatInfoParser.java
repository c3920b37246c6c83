package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.info.model.StatInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class StatInfoParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        readFields((StatInfo) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return writeFields((StatInfo) jsonModel, json);
    }

    private static void readFields(StatInfo statInfo, JSONObject json) {
        if (json != null) {
            statInfo.statType = json.optInt(StringDecoder.decode("", ""));
            statInfo.statName = json.optString(StringDecoder.decode("", ""));
            if (JSONObject.NULL.toString().equals(statInfo.statName)) {
                statInfo.statName = "";
            }
            statInfo.statValue = json.optString(StringDecoder.decode("", ""));
            if (JSONObject.NULL.toString().equals(statInfo.statValue)) {
                statInfo.statValue = "";
            }
            statInfo.statKey = json.optString(StringDecoder.decode("", ""));
            if (JSONObject.NULL.toString().equals(statInfo.statKey)) {
                statInfo.statKey = "";
            }
            statInfo.statTag = json.optString(StringDecoder.decode("", ""));
            if (JSONObject.NULL.toString().equals(statInfo.statTag)) {
                statInfo.statTag = "";
            }
            statInfo.statSource = json.optString(StringDecoder.decode("", ""));
            if (JSONObject.NULL.toString().equals(statInfo.statSource)) {
                statInfo.statSource = "";
            }
        }
    }

    private static JSONObject writeFields(StatInfo statInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        int statType = statInfo.statType;
        if (statType != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), statType);
        }
        String statName = statInfo.statName;
        if (statName != null && !statName.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), statInfo.statName);
        }
        String statValue = statInfo.statValue;
        if (statValue != null && !statValue.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), statInfo.statValue);
        }
        String statKey = statInfo.statKey;
        if (statKey != null && !statKey.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), statInfo.statKey);
        }
        String statTag = statInfo.statTag;
        if (statTag != null && !statTag.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), statInfo.statTag);
        }
        String statSource = statInfo.statSource;
        if (statSource != null && !statSource.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), statInfo.statSource);
        }
        return json;
    }
}
