/*
 * Maps a live shop item, four string fields, between its fields and a JSONObject. Parsing reads
 * each field with optString and clears the "null" text, so no field is left null by a parse that
 * got a non-null object. Writing adds only the fields that are non-null and non-empty, so an item
 * with every field empty yields an empty object or leaves the caller's object unchanged.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.TKAdLiveShopItemInfo;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class TKAdLiveShopItemInfoJson implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        readFromJson((TKAdLiveShopItemInfo) jsonModel, jSONObject);
    }

    private static void readFromJson(TKAdLiveShopItemInfo tKAdLiveShopItemInfo, JSONObject jSONObject) {
        // With no source object, the item keeps its prior values, nulls included.
        if (jSONObject == null) {
            return;
        }
        tKAdLiveShopItemInfo.itemId = jSONObject.optString(StringDecoder.decode("", ""));
        // A JSON null reads as the text "null"; it is reset to empty here and for each of the
        // three fields below.
        if (JSONObject.NULL.toString().equals(tKAdLiveShopItemInfo.itemId)) {
            tKAdLiveShopItemInfo.itemId = "";
        }
        tKAdLiveShopItemInfo.imageUrl = jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(tKAdLiveShopItemInfo.imageUrl)) {
            tKAdLiveShopItemInfo.imageUrl = "";
        }
        tKAdLiveShopItemInfo.title = jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(tKAdLiveShopItemInfo.title)) {
            tKAdLiveShopItemInfo.title = "";
        }
        tKAdLiveShopItemInfo.price = jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(tKAdLiveShopItemInfo.price)) {
            tKAdLiveShopItemInfo.price = "";
        }
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return writeToJson((TKAdLiveShopItemInfo) jsonModel, jSONObject);
    }

    private static JSONObject writeToJson(TKAdLiveShopItemInfo tKAdLiveShopItemInfo, JSONObject jSONObject) {
        // A missing target is replaced by a new object; a given one is filled in place and
        // returned.
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        String itemId = tKAdLiveShopItemInfo.itemId;
        // Null and empty are both treated as unset, so either form produces no key.
        if (itemId != null && !itemId.equals(""))
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), tKAdLiveShopItemInfo.itemId);
        String imageUrl = tKAdLiveShopItemInfo.imageUrl;
        if (imageUrl != null && !imageUrl.equals(""))
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), tKAdLiveShopItemInfo.imageUrl);
        String title = tKAdLiveShopItemInfo.title;
        if (title != null && !title.equals(""))
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), tKAdLiveShopItemInfo.title);
        String price = tKAdLiveShopItemInfo.price;
        if (price != null && !price.equals(""))
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), tKAdLiveShopItemInfo.price);
        return jSONObject;
    }
}
