/*
 * Reads and writes the two int fields of UrlConfigItem.ConfigIntPair. It casts the generic model
 * and delegates to private static helpers that work on the passed JSONObject.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.config.item.UrlConfigItem;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class ConfigIntPairJsonParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        parseJson((UrlConfigItem.ConfigIntPair) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return toJson((UrlConfigItem.ConfigIntPair) model, json);
    }

    private static void parseJson(UrlConfigItem.ConfigIntPair configIntPair, JSONObject json) {
        if (json == null) {
            return;
        }
        // A missing or non-numeric value falls back to an int parsed from a decoded string on
        // every call. A decoded string that is not an int throws NumberFormatException.
        configIntPair.first = json.optInt(StringDecoder.decode("", ""), new Integer(StringDecoder.decode("", "")).intValue());
        configIntPair.second = json.optInt(StringDecoder.decode("", ""), new Integer(StringDecoder.decode("", "")).intValue());
    }

    private static JSONObject toJson(UrlConfigItem.ConfigIntPair configIntPair, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Both fields are written even when they are 0, so a stored 0 reads back as 0 and is not
        // replaced by the parse fallback, which may differ from 0.
        JsonUtils.putValue(json, StringDecoder.decode("", ""), configIntPair.first);
        JsonUtils.putValue(json, StringDecoder.decode("", ""), configIntPair.second);
        return json;
    }
}
