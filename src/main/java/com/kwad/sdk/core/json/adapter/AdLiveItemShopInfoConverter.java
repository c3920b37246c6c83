/*
 * Converts a live-shop item's status, title, URL and price between a JSONObject and
 * WebCardRegisterLiveShopListener.AdLiveItemShopInfo. The public overrides cast and delegate to
 * private static helpers. Parsing turns "null" text into empty strings. Building leaves out a zero
 * status and empty strings.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.core.webview.jshandler.WebCardRegisterLiveShopListener;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class AdLiveItemShopInfoConverter implements JsonConverter {
    /**
     * Without JSON the item is unchanged; otherwise all four fields are reassigned, with missing
     * keys giving 0 or "".
     */
    private static void parseFields(WebCardRegisterLiveShopListener.AdLiveItemShopInfo adLiveItemShopInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        adLiveItemShopInfo.status = jsonObject.optInt(StringDecoder.decode("", ""));
        adLiveItemShopInfo.title = jsonObject.optString(StringDecoder.decode("", ""));
        // A title read as the text "null" becomes "", so callers see empty text rather than the
        // word; url and price below get the same treatment.
        if (JSONObject.NULL.toString().equals(adLiveItemShopInfo.title)) {
            adLiveItemShopInfo.title = "";
        }
        adLiveItemShopInfo.url = jsonObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(adLiveItemShopInfo.url)) {
            adLiveItemShopInfo.url = "";
        }
        adLiveItemShopInfo.price = jsonObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(adLiveItemShopInfo.price)) {
            adLiveItemShopInfo.price = "";
        }
    }

    private static JSONObject buildJson(WebCardRegisterLiveShopListener.AdLiveItemShopInfo adLiveItemShopInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        // Status 0 matches what parsing gives for a missing key, so it is left out of the output.
        if (adLiveItemShopInfo.status != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), adLiveItemShopInfo.status);
        }
        String title = adLiveItemShopInfo.title;
        // Null and empty strings are skipped alike, so an item with only a price yields a JSON
        // object holding just the price key.
        if (title != null && !title.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), adLiveItemShopInfo.title);
        }
        String url = adLiveItemShopInfo.url;
        if (url != null && !url.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), adLiveItemShopInfo.url);
        }
        String price = adLiveItemShopInfo.price;
        if (price != null && !price.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), adLiveItemShopInfo.price);
        }
        return jsonObject;
    }

    /**
     * A model of the wrong class fails here with ClassCastException.
     */
    @Override // com.kwad.sdk.core.JsonConverter
    public final void parseFields(JsonModel jsonModel, JSONObject jsonObject) {
        parseFields((WebCardRegisterLiveShopListener.AdLiveItemShopInfo) jsonModel, jsonObject);
    }

    @Override // com.kwad.sdk.core.JsonConverter
    public final JSONObject buildJson(JsonModel jsonModel, JSONObject jsonObject) {
        return buildJson((WebCardRegisterLiveShopListener.AdLiveItemShopInfo) jsonModel, jsonObject);
    }
}
