/*
 * Maps AdMatrixInfo.SplashSlideInfo to and from a JSONObject: two strings, two ints and a nested
 * DownloadTexts model, which reads itself through its own parseJson and is written through
 * JsonUtils.putModel. The public methods cast and delegate to the private helpers.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

/**
 * JsonConverter for AdMatrixInfo.SplashSlideInfo
 */
public final class SplashSlideInfoConverter implements JsonConverter {
    private static void readFields(AdMatrixInfo.SplashSlideInfo instance, JSONObject json) {
        if (json == null) {
            return;
        }
        instance.title = json.optString(StringDecoder.decode("", ""));
        // The text "null" in title, and below in subtitle, is turned into "", matching a missing
        // key.
        if (JSONObject.NULL.toString().equals(instance.title)) {
            instance.title = "";
        }
        instance.subtitle = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(instance.subtitle)) {
            instance.subtitle = "";
        }
        // A missing or non-numeric style or convertDistance reads as 0.
        instance.style = json.optInt(StringDecoder.decode("", ""));
        instance.convertDistance = json.optInt(StringDecoder.decode("", ""));
        // A new DownloadTexts always replaces the old one; when its key is missing or not an
        // object, optJSONObject hands it null and what follows is up to DownloadTexts.parseJson.
        instance.downloadTexts = new AdMatrixInfo.DownloadTexts();
        instance.downloadTexts.parseJson(json.optJSONObject(StringDecoder.decode("", "")));
    }

    private static JSONObject writeFields(AdMatrixInfo.SplashSlideInfo instance, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        if (instance.title != null && !instance.title.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), instance.title);
        }
        if (instance.subtitle != null && !instance.subtitle.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), instance.subtitle);
        }
        // Zero ints and empty strings are dropped, since they read back as the same defaults; the
        // nested model below is written without any such check.
        if (instance.style != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), instance.style);
        }
        if (instance.convertDistance != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), instance.convertDistance);
        }
        JsonUtils.putModel(json, StringDecoder.decode("", ""), instance.downloadTexts);
        return json;
    }

    @Override
    public final void parseJson(JsonModel instance, JSONObject json) {
        readFields((AdMatrixInfo.SplashSlideInfo) instance, json);
    }

    @Override
    public final JSONObject toJson(JsonModel instance, JSONObject json) {
        return writeFields((AdMatrixInfo.SplashSlideInfo) instance, json);
    }
}
