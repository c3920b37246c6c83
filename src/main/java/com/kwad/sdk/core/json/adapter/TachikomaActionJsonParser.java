/*
 * Converts a TachikomaAction to and from a JSONObject, covering its target and extraData strings
 * and its actionType and subType ints, each under a key from StringDecoder.decode. The
 * JsonConverter methods cast the model and route to private static helpers. Writing omits null or
 * empty strings and zero ints, and reading returns those as "" and 0, so null strings come back
 * empty.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.core.webview.tachikoma.model.TachikomaAction;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class TachikomaActionJsonParser implements JsonConverter {
    @Override
    public final void readFromJson(JsonModel model, JSONObject json) {
        readFromJson((TachikomaAction) model, json);
    }

    @Override
    public final JSONObject writeToJson(JsonModel model, JSONObject json) {
        return writeToJson((TachikomaAction) model, json);
    }

    private static JSONObject writeToJson(TachikomaAction action, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // A null or empty target adds no key, and the same holds for extraData below.
        if (action.target != null && !action.target.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), action.target);
        }
        if (action.actionType != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), action.actionType);
        }
        if (action.subType != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), action.subType);
        }
        if (action.extraData != null && !action.extraData.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), action.extraData);
        }
        return json;
    }

    private static void readFromJson(TachikomaAction action, JSONObject json) {
        if (json != null) {
            // An absent key gives "", while a JSON null gives "null", which is reset to "" just
            // below.
            action.target = json.optString(StringDecoder.decode("", ""));
            if (JSONObject.NULL.toString().equals(action.target)) {
                action.target = "";
            }
            action.actionType = json.optInt(StringDecoder.decode("", ""));
            // subType, like actionType, reads as 0 when its key is missing or not numeric, which
            // matches the zero that writeToJson leaves out.
            action.subType = json.optInt(StringDecoder.decode("", ""));
            action.extraData = json.optString(StringDecoder.decode("", ""));
            if (JSONObject.NULL.toString().equals(action.extraData)) {
                action.extraData = "";
            }
        }
    }
}
