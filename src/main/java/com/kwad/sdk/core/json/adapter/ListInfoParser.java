/*
 * Fills and serializes the two lists of a ListHolder, one of plain strings and one of
 * StringPairInfo objects, each read from a JSON array. The JsonConverter methods cast the model to
 * ListHolder and delegate. Parsing always installs new lists, so earlier contents are discarded
 * and a missing array leaves an empty list; StringPairInfo.parseJson parses the nested objects
 * itself. Writing puts both lists under their keys with no emptiness check.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.data.list.ListHolder;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.StringDecoder;

public final class ListInfoParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        fromJson((ListHolder) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return toJson((ListHolder) jsonModel, jSONObject);
    }

    private static void fromJson(ListHolder listHolder, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        listHolder.stringList = new ArrayList();
        JSONArray optJSONArray = jSONObject.optJSONArray(StringDecoder.decode("", ""));
        if (optJSONArray != null) {
            for (int i = 0; i < optJSONArray.length(); i++) {
                // Each array element is cast to String, so any element that is not a string throws
                // ClassCastException.
                listHolder.stringList.add((String) optJSONArray.opt(i));
            }
        }
        listHolder.infoList = new ArrayList();
        JSONArray optJSONArray2 = jSONObject.optJSONArray(StringDecoder.decode("", ""));
        if (optJSONArray2 != null) {
            for (int i2 = 0; i2 < optJSONArray2.length(); i2++) {
                ListHolder.StringPairInfo stringPairInfo = new ListHolder.StringPairInfo();
                // optJSONObject yields null for an element that is not an object, and that null is
                // passed straight to parseJson.
                stringPairInfo.parseJson(optJSONArray2.optJSONObject(i2));
                listHolder.infoList.add(stringPairInfo);
            }
        }
    }

    private static JSONObject toJson(ListHolder listHolder, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), listHolder.stringList);
        JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), listHolder.infoList);
        return jSONObject;
    }
}
