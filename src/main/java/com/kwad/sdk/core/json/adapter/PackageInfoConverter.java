/*
 * Serializes the single packageName string of PackageInfo2 to and from a JSONObject, with the
 * public methods casting the model and delegating to the private helpers.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.core.webview.jshandler.PackageHandler.PackageInfo2;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

/**
 * JsonConverter for PackageInfo2
 */
public final class PackageInfoConverter implements JsonConverter {
    /**
     * Returns early on null json, keeping the current packageName.
     */
    private static void readFields(PackageInfo2 instance, JSONObject json) {
        if (json == null) {
            return;
        }
        instance.packageName = json.optString(StringDecoder.decode("", ""));
        // A value read as the text "null" is normalized to "", so callers see "" for both a null
        // and a missing key.
        if (JSONObject.NULL.toString().equals(instance.packageName)) {
            instance.packageName = "";
        }
    }

    private static JSONObject writeFields(PackageInfo2 instance, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // A null or empty name is omitted, so such a model writes an object without this key.
        if (instance.packageName != null && !instance.packageName.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), instance.packageName);
        }
        return json;
    }

    @Override
    public final void parseJson(JsonModel instance, JSONObject json) {
        readFields((PackageInfo2) instance, json);
    }

    @Override
    public final JSONObject toJson(JsonModel instance, JSONObject json) {
        return writeFields((PackageInfo2) instance, json);
    }
}
