/*
 * Maps a splash preload item to and from JSON: two long timestamps and a string id. Reading turns
 * absent numbers into 0 and an absent id into an empty string. Writing skips zero numbers and null
 * or empty ids, so skipped fields read back as 0 or an empty string.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.ad.splashscreen.SplashPreloadManager;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class PreLoadItemJsonParser implements JsonConverter {

    // JsonConverter implementation

    @Override
    public final void parseJson(JsonModel fromModel, JSONObject jsonObject) {
        fromJson((SplashPreloadManager.PreLoadItem) fromModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel fromModel, JSONObject fromObject) {
        return toJson((SplashPreloadManager.PreLoadItem) fromModel, fromObject);
    }

    // private utils

    private static void fromJson(SplashPreloadManager.PreLoadItem toModel, JSONObject json) {
        if (json == null) {
            return;
        }
        toModel.cacheTime = json.optLong(StringDecoder.decode("", ""));
        toModel.expiredTime = json.optLong(StringDecoder.decode("", ""));
        toModel.preloadId = json.optString(StringDecoder.decode("", ""));
        // optString returns the text "null" for a JSON null value, so that text becomes an empty
        // string here; a real string "null" becomes empty too.
        if (JSONObject.NULL.toString().equals(toModel.preloadId)) {
            toModel.preloadId = "";
        }
    }

    private static JSONObject toJson(SplashPreloadManager.PreLoadItem toModel, JSONObject json) {
        // With no target object a new one is created; otherwise the keys are added to the caller's
        // object, which is then returned.
        if (json == null) {
            json = new JSONObject();
        }
        if (toModel.cacheTime != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), toModel.cacheTime);
        }
        if (toModel.expiredTime != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), toModel.expiredTime);
        }
        if (toModel.preloadId != null && !toModel.preloadId.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), toModel.preloadId);
        }
        return json;
    }
}
