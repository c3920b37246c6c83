/*
 * Converts an ItemConfig model to and from a JSONObject. parseJson and toJson cast the generic
 * model and hand it to private static helpers. Parsing reads an integer id and a list of entries,
 * and each entry fills itself through its own parseJson. Serialising writes the id only when it is
 * non-zero and always writes the list.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.monitor.item.config.ItemConfig;
import com.kwad.sdk.monitor.item.config.ItemConfigEntry;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.StringDecoder;

public final class ItemConfigJsonParser implements JsonConverter {

    // JsonConverter implementation

    @Override
    public final void parseJson(JsonModel fromModel, JSONObject jsonObject) {
        // The cast throws ClassCastException if a model of any other type is passed in.
        fromJson((ItemConfig) fromModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel fromModel, JSONObject fromObject) {
        return toJson((ItemConfig) fromModel, fromObject);
    }

    // private utils

    private static void fromJson(ItemConfig toModel, JSONObject json) {
        if (json == null) {
            return;
        }
        toModel.configId = json.optInt(StringDecoder.decode("", ""));
        // The list is replaced with a fresh one whenever json is non-null, so a missing or
        // non-array key leaves an empty list rather than stale entries.
        toModel.entryList = new ArrayList<ItemConfigEntry>();
        JSONArray entryListArray = json.optJSONArray(StringDecoder.decode("", ""));
        if (entryListArray != null) {
            for (int i = 0; i < entryListArray.length(); i++) {
                final ItemConfigEntry user = new ItemConfigEntry();
                user.parseJson(entryListArray.optJSONObject(i));
                toModel.entryList.add(user);
            }
        }
    }

    private static JSONObject toJson(ItemConfig toModel, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        if (toModel.configId != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), toModel.configId);
        }
        JsonUtils.putValue(json, StringDecoder.decode("", ""), toModel.entryList);
        return json;
    }
}
