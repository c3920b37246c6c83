/*
 * Maps a CommercialInfo model to and from a JSONObject: one int status and three string fields.
 * Reading fills every field from the object, using the opt defaults for absent keys. Writing adds
 * only fields that hold a non-default value, to the given object or to a new one, and returns it.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.commercial.model.CommercialInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class CommercialInfoConverter implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        readFields((CommercialInfo)jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return writeFields((CommercialInfo)jsonModel, json);
    }

    private static void readFields(CommercialInfo instance, JSONObject original) {
        // A null source leaves the instance unchanged rather than resetting its fields.
        if (original == null) {
            return;
        }
        instance.status = original.optInt(StringDecoder.decode("", ""));
        instance.url = original.optString(StringDecoder.decode("", ""));
        // The text of JSONObject.NULL, "null", becomes the empty string, so a field that held JSON
        // null reads the same as a missing one. The same check follows each string read.
        if (JSONObject.NULL.toString().equals(instance.url)) {
            instance.url = "";
        }
        instance.detail = original.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(instance.detail)) {
            instance.detail = "";
        }
        instance.extra = original.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(instance.extra)) {
            instance.extra = "";
        }
    }

    private static JSONObject writeFields(CommercialInfo instance, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        if (instance.status != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), instance.status);
        }
        // Null and empty strings are both skipped, so a url read back from such output is "" in
        // either case.
        if (instance.url != null && !instance.url.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), instance.url);
        }
        if (instance.detail != null && !instance.detail.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), instance.detail);
        }
        if (instance.extra != null && !instance.extra.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), instance.extra);
        }
        return json;
    }
}
