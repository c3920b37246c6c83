/*
 * Maps a reward check monitoring record of four int fields and three long fields to and from JSON.
 * Each field is read with optInt or optLong, so a missing or unparsable key becomes 0. toJson
 * skips every field that is 0, so both directions treat 0 as absent. The model is filled in place,
 * and output goes into the caller's object when one is given.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.ad.reward.check.RewardCheckMonitorInfo;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class RewardCheckMonitorInfoJsonParser implements JsonConverter {

    // JsonConverter implementation

    @Override
    public final void parseJson(JsonModel fromModel, JSONObject jsonObject) {
        fromJson((RewardCheckMonitorInfo) fromModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel fromModel, JSONObject fromObject) {
        return toJson((RewardCheckMonitorInfo) fromModel, fromObject);
    }

    // private utils

    private static void fromJson(RewardCheckMonitorInfo toModel, JSONObject json) {
        if (json == null) {
            return;
        }
        toModel.checkType = json.optInt(StringDecoder.decode("", ""));
        toModel.requestStatus = json.optInt(StringDecoder.decode("", ""));
        toModel.code = json.optInt(StringDecoder.decode("", ""));
        // optInt and optLong also parse numeric strings, and they truncate fractional numbers, so
        // 3.9 becomes 3.
        toModel.creativeId = json.optLong(StringDecoder.decode("", ""));
        toModel.dataLoadInterval = json.optLong(StringDecoder.decode("", ""));
        toModel.posId = json.optLong(StringDecoder.decode("", ""));
        toModel.enviType = json.optInt(StringDecoder.decode("", ""));
    }

    private static JSONObject toJson(RewardCheckMonitorInfo toModel, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Zero values are skipped, so a record whose fields are all 0 serialises to an empty
        // object, or leaves the given object unchanged.
        if (toModel.checkType != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), toModel.checkType);
        }
        if (toModel.requestStatus != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), toModel.requestStatus);
        }
        if (toModel.code != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), toModel.code);
        }
        if (toModel.creativeId != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), toModel.creativeId);
        }
        if (toModel.dataLoadInterval != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), toModel.dataLoadInterval);
        }
        if (toModel.posId != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), toModel.posId);
        }
        if (toModel.enviType != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), toModel.enviType);
        }
        return json;
    }
}
