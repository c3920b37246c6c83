/*
 * Transfers the first and second strings of StringPairInfo between the model and a JSONObject;
 * parseJson and toJson cast the model and call the private helpers.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.extra.pair.model.StringPairInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

/**
 * JsonConverter for StringPairInfo
 */
public final class StringPairConverter implements JsonConverter {
    /**
     * A null json leaves first and second unchanged.
     */
    private static void readFields(StringPairInfo instance, JSONObject json) {
        if (json == null) {
            return;
        }
        instance.first = json.optString(StringDecoder.decode("", ""));
        // optString gives "" for a missing key; this also maps the text "null" to "", so both
        // cases look alike to callers.
        if (JSONObject.NULL.toString().equals(instance.first)) {
            instance.first = "";
        }
        instance.second = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(instance.second)) {
            instance.second = "";
        }
    }

    /**
     * Adds to the given object, or to a new one when json is null, and returns it, so callers can
     * add these fields to an existing object.
     */
    private static JSONObject writeFields(StringPairInfo instance, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Example: first "a" and second "" writes only the first key; reading it back gives "a"
        // and "".
        if (instance.first != null && !instance.first.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), instance.first);
        }
        if (instance.second != null && !instance.second.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), instance.second);
        }
        return json;
    }

    @Override
    public final void parseJson(JsonModel instance, JSONObject json) {
        readFields((StringPairInfo) instance, json);
    }

    @Override
    public final JSONObject toJson(JsonModel instance, JSONObject json) {
        return writeFields((StringPairInfo) instance, json);
    }
}
