/*
 * Copies a KeyValuePair's key and value strings to and from a JSONObject; parseJson and toJson
 * just cast the model and call the private helpers, so a model of another type fails with
 * ClassCastException.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.core.webview.jshandler.KeyValueHandler.KeyValuePair;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

/**
 * JsonConverter for KeyValuePair
 */
public final class KeyValueConverter implements JsonConverter {
    private static void readFields(KeyValuePair instance, JSONObject json) {
        if (json == null) {
            return;
        }
        instance.key = json.optString(StringDecoder.decode("", ""));
        // A stored text of "null" becomes "", matching what optString gives for a missing key.
        if (JSONObject.NULL.toString().equals(instance.key)) {
            instance.key = "";
        }
        instance.value = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(instance.value)) {
            instance.value = "";
        }
    }

    /**
     * Fills the caller's JSONObject in place when one is passed, or a new one otherwise, and
     * returns it.
     */
    private static JSONObject writeFields(KeyValuePair instance, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Null and empty strings are skipped, so they read back as "".
        if (instance.key != null && !instance.key.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), instance.key);
        }
        if (instance.value != null && !instance.value.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), instance.value);
        }
        return json;
    }

    @Override
    public final void parseJson(JsonModel instance, JSONObject json) {
        readFields((KeyValuePair) instance, json);
    }

    @Override
    public final JSONObject toJson(JsonModel instance, JSONObject json) {
        return writeFields((KeyValuePair) instance, json);
    }
}
