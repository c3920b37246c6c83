/*
 * Converts an AdInfo.AdConversionInfo.DeeplinkItemInfo, made of two integer lists and a url, to
 * and from a JSONObject. parseJson and toJson cast the model and delegate to readFields and
 * writeFields, which read or write each field under a key from StringDecoder.decode.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.StringDecoder;

public final class DeeplinkItemInfoConverter implements JsonConverter {

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        readFields((AdInfo.AdConversionInfo.DeeplinkItemInfo)jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return writeFields((AdInfo.AdConversionInfo.DeeplinkItemInfo)jsonModel, json);
    }

    private static void readFields(AdInfo.AdConversionInfo.DeeplinkItemInfo instance, JSONObject original) {
        JSONArray jsonArray;
        if (original == null) {
            return;
        }
        // Each list is replaced by a fresh ArrayList before the array is read. After a parse it is
        // never null, and it is empty when the key is absent or not an array; the old contents are
        // discarded.
        instance.sceneConf = new ArrayList<Integer>();
        jsonArray = original.optJSONArray(StringDecoder.decode("", ""));
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); ++i) {
                Object item = jsonArray.opt(i);
                // Elements are cast straight to Integer, so every entry must be a value the parser
                // holds as Integer. Any other element, such as 1.5 or a string, throws
                // ClassCastException and stops the parse partway.
                instance.sceneConf.add((Integer)item);
            }
        }
        instance.areaConf = new ArrayList<Integer>();
        jsonArray = original.optJSONArray(StringDecoder.decode("", ""));
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); ++i) {
                Object item = jsonArray.opt(i);
                instance.areaConf.add((Integer)item);
            }
        }
        instance.url = original.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(instance.url)) {
            instance.url = "";
        }
    }

    private static JSONObject writeFields(AdInfo.AdConversionInfo.DeeplinkItemInfo instance, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Unlike the url, both lists are written without a null or empty check.
        JsonUtils.putValue(json, StringDecoder.decode("", ""), instance.sceneConf);
        JsonUtils.putValue(json, StringDecoder.decode("", ""), instance.areaConf);
        if (instance.url != null && !instance.url.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), instance.url);
        }
        return json;
    }
}
