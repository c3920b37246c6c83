package com.kwad.sdk.core.json.adapter;

import com.kwad.components.ad.reward.monitor.RewardWebViewInfo;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class RewardWebViewInfoParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        readFields((RewardWebViewInfo) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return writeFields((RewardWebViewInfo) jsonModel, json);
    }

    private static void readFields(RewardWebViewInfo rewardWebViewInfo, JSONObject json) {
        if (json != null) {
            rewardWebViewInfo.event = json.optString(StringDecoder.decode("", ""));
            if (JSONObject.NULL.toString().equals(rewardWebViewInfo.event)) {
                rewardWebViewInfo.event = "";
            }
            rewardWebViewInfo.status = json.optInt(StringDecoder.decode("", ""));
            rewardWebViewInfo.url = json.optString(StringDecoder.decode("", ""));
            if (JSONObject.NULL.toString().equals(rewardWebViewInfo.url)) {
                rewardWebViewInfo.url = "";
            }
            rewardWebViewInfo.source = json.optString(StringDecoder.decode("", ""));
            if (JSONObject.NULL.toString().equals(rewardWebViewInfo.source)) {
                rewardWebViewInfo.source = "";
            }
            rewardWebViewInfo.sceneId = json.optString(StringDecoder.decode("", ""));
            if (JSONObject.NULL.toString().equals(rewardWebViewInfo.sceneId)) {
                rewardWebViewInfo.sceneId = "";
            }
            rewardWebViewInfo.pageType = json.optString(StringDecoder.decode("", ""));
            if (JSONObject.NULL.toString().equals(rewardWebViewInfo.pageType)) {
                rewardWebViewInfo.pageType = "";
            }
            rewardWebViewInfo.durationMs = json.optLong(StringDecoder.decode("", ""));
            rewardWebViewInfo.timeType = json.optInt(StringDecoder.decode("", ""));
        }
    }

    private static JSONObject writeFields(RewardWebViewInfo rewardWebViewInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        String event = rewardWebViewInfo.event;
        if (event != null && !event.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), rewardWebViewInfo.event);
        }
        int status = rewardWebViewInfo.status;
        if (status != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), status);
        }
        String url = rewardWebViewInfo.url;
        if (url != null && !url.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), rewardWebViewInfo.url);
        }
        String source = rewardWebViewInfo.source;
        if (source != null && !source.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), rewardWebViewInfo.source);
        }
        String sceneId = rewardWebViewInfo.sceneId;
        if (sceneId != null && !sceneId.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), rewardWebViewInfo.sceneId);
        }
        String pageType = rewardWebViewInfo.pageType;
        if (pageType != null && !pageType.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), rewardWebViewInfo.pageType);
        }
        long durationMs = rewardWebViewInfo.durationMs;
        if (durationMs != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), durationMs);
        }
        int timeType = rewardWebViewInfo.timeType;
        if (timeType != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), timeType);
        }
        return json;
    }
}
