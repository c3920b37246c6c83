/*
 * Maps a live message item's user name and content to and from JSON, treating empty strings and
 * JSON nulls as absent in both directions.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.core.webview.jshandler.WebCardRegisterLiveMessageListener.AdLiveMessageInfoList;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class AdLiveMessageItemJsonParser implements JsonConverter {
    @Override
    public final void fromJson(JsonModel model, JSONObject json) {
        parseItem((AdLiveMessageInfoList.AdLiveMessageItemInfo) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return buildItem((AdLiveMessageInfoList.AdLiveMessageItemInfo) model, json);
    }

    private static void parseItem(AdLiveMessageInfoList.AdLiveMessageItemInfo data, JSONObject json) {

        // A null object leaves both fields as they were.
        if (json == null) {
            return;
        }
        data.userName = json.optString(StringDecoder.decode("", ""));
        // optString returns the text "null" for a JSON null value; it is turned back into an empty
        // string so it is not shown or written back as text.
        if (JSONObject.NULL.toString().equals(data.userName)) {
            data.userName = "";
        }
        data.content = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(data.content)) {
            data.content = "";
        }
    }

    private static JSONObject buildItem(AdLiveMessageInfoList.AdLiveMessageItemInfo data, JSONObject json) {
        // A given object is reused, so its other keys are kept.
        if (json == null) {
            json = new JSONObject();
        }
        // A null or empty name is left out; an item with neither field produces an empty object,
        // or the given object unchanged.
        if (data.userName != null && !data.userName.equals("")) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, StringDecoder.decode("", ""), data.userName);
        }
        if (data.content != null && !data.content.equals("")) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, StringDecoder.decode("", ""), data.content);
        }
        return json;
    }
}
