/*
 * Converts AdMatrixInfo.DownloadTexts, three label strings, to and from a JSONObject. The
 * JsonConverter methods cast the model and pass it to private static helpers. parse fills each
 * string from its key and toJson writes back only the ones with text, so a write then read keeps
 * non-empty labels and turns null or "null" into an empty string.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class DownloadTextsConverter implements JsonConverter {
    @Override // com.kwad.sdk.core.JsonConverter
    public final void parse(JsonModel jsonModel, JSONObject json) {
        // Any other model type makes this cast throw ClassCastException.
        parseTexts((AdMatrixInfo.DownloadTexts) jsonModel, json);
    }

    @Override // com.kwad.sdk.core.JsonConverter
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return toJsonTexts((AdMatrixInfo.DownloadTexts) jsonModel, json);
    }

    // A JSON null read through optString comes back as "null"; it is stored as an empty string.
    private static void parseTexts(AdMatrixInfo.DownloadTexts downloadTexts, JSONObject json) {
        // A null object returns without touching the labels.
        if (json == null) {
            return;
        }
        // A missing key gives an empty string from optString, so each label is non-null after
        // parsing a non-null object.
        downloadTexts.adActionDescription = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(downloadTexts.adActionDescription)) {
            downloadTexts.adActionDescription = "";
        }
        downloadTexts.installAppLabel = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(downloadTexts.installAppLabel)) {
            downloadTexts.installAppLabel = "";
        }
        downloadTexts.openAppLabel = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(downloadTexts.openAppLabel)) {
            downloadTexts.openAppLabel = "";
        }
    }

    // Only non-empty values are written.
    private static JSONObject toJsonTexts(AdMatrixInfo.DownloadTexts downloadTexts, JSONObject json) {
        // A null target gets a new object; otherwise the caller's object is filled in place and
        // returned.
        if (json == null) {
            json = new JSONObject();
        }
        String adActionDescription = downloadTexts.adActionDescription;
        // Only null and empty are filtered, so whitespace-only text is still written.
        if (adActionDescription != null && !adActionDescription.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), downloadTexts.adActionDescription);
        }
        String installAppLabel = downloadTexts.installAppLabel;
        if (installAppLabel != null && !installAppLabel.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), downloadTexts.installAppLabel);
        }
        String openAppLabel = downloadTexts.openAppLabel;
        if (openAppLabel != null && !openAppLabel.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), downloadTexts.openAppLabel);
        }
        return json;
    }
}
