// Stand-in for the ad SDK's JSON helper: only the members this tree calls.
package com.kwad.sdk.utils;

import com.kwad.sdk.core.ConfigFactory;
import com.kwad.sdk.core.JsonModel;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonUtils {
    private JsonUtils() {
    }

    private static void put(JSONObject json, String key, Object value) {
        if (json == null || key == null) {
            return;
        }
        try {
            json.put(key, value);
        } catch (JSONException e) {
            // a non-finite number: the key is left out
        }
    }

    public static void putValue(JSONObject json, String key, int value) {
        put(json, key, value);
    }

    public static void putValue(JSONObject json, String key, long value) {
        put(json, key, value);
    }

    public static void putValue(JSONObject json, String key, double value) {
        put(json, key, value);
    }

    public static void putValue(JSONObject json, String key, float value) {
        put(json, key, (double) value);
    }

    public static void putValue(JSONObject json, String key, boolean value) {
        put(json, key, value);
    }

    public static void putValue(JSONObject json, String key, String value) {
        put(json, key, value);
    }

    public static void putValue(JSONObject json, String key, JSONObject value) {
        put(json, key, value);
    }

    public static void putValue(JSONObject json, String key, JSONArray value) {
        put(json, key, value);
    }

    /** A list goes in as a JSONArray; models in it are written with their toJson(). */
    public static void putValue(JSONObject json, String key, Collection<?> values) {
        if (values == null) {
            return;
        }
        put(json, key, toJsonArray(values));
    }

    public static void putValue(JSONObject json, String key, Map<String, ?> values) {
        if (values == null) {
            return;
        }
        JSONObject map = new JSONObject();
        for (Map.Entry<String, ?> entry : values.entrySet()) {
            put(map, entry.getKey(), toJsonValue(entry.getValue()));
        }
        put(json, key, map);
    }

    public static void putValue(JSONObject json, String key, JsonModel value) {
        putJsonModel(json, key, value);
    }

    /** Writes value.toJson() under key; a null model is left out. */
    public static void putJsonModel(JSONObject json, String key, JsonModel value) {
        if (value == null) {
            return;
        }
        put(json, key, value.toJson());
    }

    public static void putModel(JSONObject json, String key, JsonModel value) {
        putJsonModel(json, key, value);
    }

    public static void putObject(JSONObject json, String key, JsonModel value) {
        putJsonModel(json, key, value);
    }

    /** A list of models as a JSONArray of their JSON forms. */
    public static JSONArray toJson(List<? extends JsonModel> models) {
        return toJsonArray(models);
    }

    /** Parses the JSON text into a fresh model from factory; null when the text is empty or not JSON. */
    @SuppressWarnings("unchecked")
    public static <T extends JsonModel> T parseModel(String jsonText, ConfigFactory<?> factory) {
        if (jsonText == null || jsonText.isEmpty()) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(jsonText);
            T model = (T) factory.create();
            model.parseJson(json);
            return model;
        } catch (JSONException e) {
            return null;
        }
    }

    private static JSONArray toJsonArray(Collection<?> values) {
        JSONArray array = new JSONArray();
        if (values != null) {
            for (Object value : values) {
                array.put(toJsonValue(value));
            }
        }
        return array;
    }

    private static Object toJsonValue(Object value) {
        if (value instanceof JsonModel) {
            return ((JsonModel) value).toJson();
        }
        if (value instanceof Collection) {
            return toJsonArray((Collection<?>) value);
        }
        return value;
    }
}
