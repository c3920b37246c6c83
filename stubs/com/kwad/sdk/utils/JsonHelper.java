// Stand-in for the ad SDK's second JSON writing helper: only the members this tree calls.
package com.kwad.sdk.utils;

import com.kwad.sdk.core.JsonModel;

import org.json.JSONObject;

public final class JsonHelper {
    private JsonHelper() {
    }

    public static void putValue(JSONObject json, String key, String value) {
        JsonUtils.putValue(json, key, value);
    }

    public static void putValue(JSONObject json, String key, int value) {
        JsonUtils.putValue(json, key, value);
    }

    public static void putValue(JSONObject json, String key, long value) {
        JsonUtils.putValue(json, key, value);
    }

    public static void putValue(JSONObject json, String key, boolean value) {
        JsonUtils.putValue(json, key, value);
    }

    public static void putValue(JSONObject json, String key, double value) {
        JsonUtils.putValue(json, key, value);
    }

    public static void putJsonModel(JSONObject json, String key, JsonModel value) {
        JsonUtils.putJsonModel(json, key, value);
    }
}
