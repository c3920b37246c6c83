/*
 * Maps reward data, a long time and an int type, to and from JSON. Each field is written only when
 * non-zero, and absent keys read back as 0.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.ad.reward.data.RewardData;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class RewardDataJsonParser implements JsonConverter {

    // JsonConverter implementation

    @Override
    public final void parseJson(JsonModel fromModel, JSONObject jsonObject) {
        fromJson((RewardData) fromModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel fromModel, JSONObject fromObject) {
        return toJson((RewardData) fromModel, fromObject);
    }

    // private utils

    private static void fromJson(RewardData toModel, JSONObject json) {
        // A null input returns at once and leaves the model's existing values untouched.
        if (json == null) {
            return;
        }
        toModel.time = json.optLong(StringDecoder.decode("", ""));
        toModel.type = json.optInt(StringDecoder.decode("", ""));
    }

    private static JSONObject toJson(RewardData toModel, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Omitting 0 keeps round trips stable: a time of 0 is skipped here and reads back as 0
        // through optLong.
        if (toModel.time != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), toModel.time);
        }
        if (toModel.type != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), toModel.type);
        }
        return json;
    }
}
