/*
 * Maps the key and value fields of com.kwad.sdk.m.b.a.a to and from JSON, parseJson going through
 * a and toJson through b. Writing skips a null or empty key and a zero value, and reading fills
 * missing keys with optString's empty text and optInt's 0, so those fields round-trip as "" and 0,
 * and a null key comes back as "".
 */
package com.kwad.sdk.core.b.a;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class eg implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        a((com.kwad.sdk.m.b.a.a) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return b((com.kwad.sdk.m.b.a.a) jsonModel, json);
    }

    private static void a(com.kwad.sdk.m.b.a.a itemConfigEntry, JSONObject json) {
        if (json != null) {
            itemConfigEntry.key = json.optString(StringDecoder.decode("", ""));
            // a JSON null is read back as the text "null"
            if (JSONObject.NULL.toString().equals(itemConfigEntry.key)) {
                itemConfigEntry.key = "";
            }
            // A present value that is not numeric also yields 0.
            itemConfigEntry.value = json.optInt(StringDecoder.decode("", ""));
        }
    }

    private static JSONObject b(com.kwad.sdk.m.b.a.a itemConfigEntry, JSONObject json) {
        if (json == null) {
            // When a target is given, the entries are added to it and that same object is
            // returned.
            json = new JSONObject();
        }
        if (!(itemConfigEntry.key == null || itemConfigEntry.key.equals(""))) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, StringDecoder.decode("", ""), itemConfigEntry.key);
        }
        if (itemConfigEntry.value != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, StringDecoder.decode("", ""), itemConfigEntry.value);
        }
        return json;
    }
}
