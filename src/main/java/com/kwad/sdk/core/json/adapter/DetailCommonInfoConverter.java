/*
 * Reads and writes the three int settings of an AdStyleInfo.PlayDetailInfo.DetailCommonInfo
 * through a JSONObject. parseJson and toJson cast the model to that type and pass it, with the
 * JSON object, to the private helpers.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.response.model.AdStyleInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class DetailCommonInfoConverter implements JsonConverter {

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        readFields((AdStyleInfo.PlayDetailInfo.DetailCommonInfo)jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return writeFields((AdStyleInfo.PlayDetailInfo.DetailCommonInfo)jsonModel, json);
    }

    private static void readFields(AdStyleInfo.PlayDetailInfo.DetailCommonInfo instance, JSONObject original) {
        if (original == null) {
            return;
        }
        // optInt gives 0 for an absent key and also for a value it cannot coerce to an int, such
        // as the string "abc", so such fields read as 0.
        instance.middleEndcardShowTime = original.optInt(StringDecoder.decode("", ""));
        instance.rewardFullClickSwitch = original.optInt(StringDecoder.decode("", ""));
        instance.rewardInteractionType = original.optInt(StringDecoder.decode("", ""));
    }

    private static JSONObject writeFields(AdStyleInfo.PlayDetailInfo.DetailCommonInfo instance, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Each int is written only when it is non-zero. An instance with all three at 0 adds no
        // keys; with only rewardInteractionType set to 2, just that one key is added.
        if (instance.middleEndcardShowTime != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), instance.middleEndcardShowTime);
        }
        if (instance.rewardFullClickSwitch != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), instance.rewardFullClickSwitch);
        }
        if (instance.rewardInteractionType != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), instance.rewardInteractionType);
        }
        return json;
    }
}
