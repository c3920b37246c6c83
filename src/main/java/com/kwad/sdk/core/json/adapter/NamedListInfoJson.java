/*
 * Converts a record holding a name, an enabled flag and a list of items to and from a JSONObject.
 * Each array element is parsed by a ListItem of its own, and the item list is passed whole to
 * JsonUtils.putValue when writing. An empty name and a false flag are left out on write, matching
 * the defaults that parsing gives for missing keys.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.StringDecoder;

public final class NamedListInfoJson implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        readFromJson((com.kwad.sdk.module.report.item.NamedListInfo) jsonModel, jSONObject);
    }

    private static void readFromJson(com.kwad.sdk.module.report.item.NamedListInfo info, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        info.name = jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(info.name)) {
            info.name = "";
        }
        // optBoolean yields false when the key is missing or cannot be read as a boolean; the
        // strings "true" and "false" are accepted as well.
        info.enabled = jSONObject.optBoolean(StringDecoder.decode("", ""));
        // A new list replaces any earlier one before the lookup, so after parsing it is never
        // null. An element that is not an object still adds an item, which is parsed from null.
        info.items = new ArrayList();
        JSONArray optJSONArray = jSONObject.optJSONArray(StringDecoder.decode("", ""));
        if (optJSONArray != null) {
            for (int i = 0; i < optJSONArray.length(); i++) {
                com.kwad.sdk.module.report.item.ListItem item = new com.kwad.sdk.module.report.item.ListItem();
                item.parseJson(optJSONArray.optJSONObject(i));
                info.items.add(item);
            }
        }
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return writeToJson((com.kwad.sdk.module.report.item.NamedListInfo) jsonModel, jSONObject);
    }

    private static JSONObject writeToJson(com.kwad.sdk.module.report.item.NamedListInfo info, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        String name = info.name;
        if (name != null && !name.equals(""))
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), info.name);
        boolean enabled = info.enabled;
        if (enabled)
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), enabled);
        com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), info.items);
        return jSONObject;
    }
}
