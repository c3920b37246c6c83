/*
 * Converts a list of live message items to and from JSON. Parsing builds the list element by
 * element through each item's own parseJson. Building hands the whole list to JsonUtils.putValue
 * under one key.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.core.webview.jshandler.WebCardRegisterLiveMessageListener.AdLiveMessageInfoList;
import com.kwad.components.core.webview.jshandler.WebCardRegisterLiveMessageListener.AdLiveMessageInfoList.AdLiveMessageItemInfo;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.StringDecoder;

public final class AdLiveMessageListJsonParser implements JsonConverter {
    @Override
    public final void fromJson(JsonModel model, JSONObject json) {
        parseList((AdLiveMessageInfoList) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return buildList((AdLiveMessageInfoList) model, json);
    }

    private static void parseList(AdLiveMessageInfoList data, JSONObject json) {

        // A null object leaves the existing list untouched, unlike a missing array, which still
        // resets it below.
        if (json == null) {
            return;
        }
        // The list is replaced even when the array is absent, so a parse always leaves a new,
        // possibly empty, list and drops any earlier items.
        data.adLiveMessageInfos = new ArrayList<>();
        JSONArray jsonArray = json.optJSONArray(StringDecoder.decode("", ""));
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                AdLiveMessageItemInfo item = new AdLiveMessageItemInfo();
                // optJSONObject yields null for an element that is not an object. The item is
                // still added, so the list always has as many entries as the array.
                item.parseJson(jsonArray.optJSONObject(i));
                data.adLiveMessageInfos.add(item);
            }
        }
    }

    private static JSONObject buildList(AdLiveMessageInfoList data, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Unlike the other builders, this writes the list without a null or empty check; what a
        // null list becomes is up to JsonUtils.putValue.
        com.kwad.sdk.utils.JsonUtils.putValue(json, StringDecoder.decode("", ""), data.adLiveMessageInfos);
        return json;
    }
}
