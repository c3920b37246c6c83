/*
 * Converts the key and value strings of SwitchConfigItem.ConfigItemInfo to and from a JSONObject.
 * The JsonConverter methods cast the model and hand it to private static helpers, which share the
 * same null and empty rules on both paths.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.config.item.SwitchConfigItem;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

/**
 * 配置项 json 序列化反序列化
 */
public final class ConfigItemCodec implements JsonConverter {

    @Override
    public final void fromJson(JsonModel model, JSONObject jsonObject) {
        fromJson((SwitchConfigItem.ConfigItemInfo) model, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject jsonObject) {
        return toJson((SwitchConfigItem.ConfigItemInfo) model, jsonObject);
    }

    private static void fromJson(SwitchConfigItem.ConfigItemInfo model, JSONObject obj) {
        if (obj == null) {
            return;
        }
        model.key = obj.optString(StringDecoder.decode("", ""));
        // optString gives "" for a missing key but the text "null" for a JSON null, so that text
        // is mapped back to "". A stored string that is literally "null" also becomes "".
        if (JSONObject.NULL.toString().equals(model.key)) {
            model.key = "";
        }
        model.value = obj.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(model.value)) {
            model.value = "";
        }
    }

    private static JSONObject toJson(SwitchConfigItem.ConfigItemInfo model, JSONObject json) {
        // The caller's object is filled and returned when one is given; otherwise a fresh one is
        // made.
        if (json == null) {
            json = new JSONObject();
        }
        // Null and empty strings are skipped. Reading a missing key yields "", so an empty key
        // writes nothing and reads back as "", and a null key also comes back as "".
        if (model.key != null && !model.key.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), model.key);
        }
        if (model.value != null && !model.value.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), model.value);
        }
        return json;
    }
}
