/*
 * Converts a NameListInfo's list of NamePairInfo entries to and from an array field of a
 * JSONObject, each element parsed by its own model's parseJson; the public methods only cast and
 * delegate.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.meta.naming.model.NameListInfo;
import com.kwad.sdk.meta.naming.model.NamePairInfo;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.StringDecoder;

/**
 * JsonConverter for NameListInfo
 */
public final class NameListConverter implements JsonConverter {
    private static void readFields(NameListInfo instance, JSONObject json) {
        if (json == null) {
            return;
        }
        // With non-null json the list is always replaced, so a missing or non-array field leaves
        // an empty list rather than null or old entries.
        instance.names = new ArrayList<NamePairInfo>();
        JSONArray array_names = json.optJSONArray(StringDecoder.decode("", ""));
        if (array_names != null) {
            for (int i = 0; i < array_names.length(); i++) {
                NamePairInfo item = new NamePairInfo();
                // optJSONObject gives null for a non-object element, yet an item is still added,
                // so the list length equals the array length.
                item.parseJson(array_names.optJSONObject(i));
                instance.names.add(item);
            }
        }
    }

    private static JSONObject writeFields(NameListInfo instance, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // The list is written with no empty check.
        JsonUtils.putValue(json, StringDecoder.decode("", ""), instance.names);
        return json;
    }

    @Override
    public final void parseJson(JsonModel instance, JSONObject json) {
        readFields((NameListInfo) instance, json);
    }

    @Override
    public final JSONObject toJson(JsonModel instance, JSONObject json) {
        return writeFields((NameListInfo) instance, json);
    }
}
