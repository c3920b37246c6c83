/*
 * Maps a reward info record, a long time and an int count, to and from JSON. Both directions
 * follow the rule that a value of 0 means the key is absent.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.ad.reward.model.RewardInfo;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class RewardInfoJsonParser2 implements JsonConverter {

    // JsonConverter implementation

    @Override
    public final void parseJson(JsonModel fromModel, JSONObject jsonObject) {
        fromJson((RewardInfo) fromModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel fromModel, JSONObject fromObject) {
        return toJson((RewardInfo) fromModel, fromObject);
    }

    // private utils

    private static void fromJson(RewardInfo toModel, JSONObject json) {
        if (json == null) {
            return;
        }
        toModel.time = json.optLong(StringDecoder.decode("", ""));
        // optInt returns 0 for a missing or non-numeric count, which is the same value toJson
        // declines to write.
        toModel.count = json.optInt(StringDecoder.decode("", ""));
    }

    private static JSONObject toJson(RewardInfo toModel, JSONObject json) {
        // With no target a new object is created; otherwise the given object is filled and
        // returned.
        if (json == null) {
            json = new JSONObject();
        }
        if (toModel.time != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), toModel.time);
        }
        if (toModel.count != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), toModel.count);
        }
        return json;
    }
}
