/*
 * Reads and writes a NamePairInfo's name and displayName strings through a JSONObject; the public
 * methods cast to NamePairInfo and delegate, so other model types throw ClassCastException.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.meta.naming.model.NamePairInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

/**
 * JsonConverter for NamePairInfo
 */
public final class NamePairConverter implements JsonConverter {
    /**
     * Null json returns at once and leaves both fields untouched.
     */
    private static void readFields(NamePairInfo instance, JSONObject json) {
        if (json == null) {
            return;
        }
        instance.name = json.optString(StringDecoder.decode("", ""));
        // The text "null" is stored as "", the same as an absent key gives.
        if (JSONObject.NULL.toString().equals(instance.name)) {
            instance.name = "";
        }
        instance.displayName = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(instance.displayName)) {
            instance.displayName = "";
        }
    }

    /**
     * Writes into the given object, or into a fresh one when json is null, and returns it.
     */
    private static JSONObject writeFields(NamePairInfo instance, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Null or empty strings produce no key; reading that output back restores "", not null.
        if (instance.name != null && !instance.name.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), instance.name);
        }
        if (instance.displayName != null && !instance.displayName.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), instance.displayName);
        }
        return json;
    }

    @Override
    public final void parseJson(JsonModel instance, JSONObject json) {
        readFields((NamePairInfo) instance, json);
    }

    @Override
    public final JSONObject toJson(JsonModel instance, JSONObject json) {
        return writeFields((NamePairInfo) instance, json);
    }
}
