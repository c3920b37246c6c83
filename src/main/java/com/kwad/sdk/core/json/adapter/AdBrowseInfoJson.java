/*
 * Converts an ad browse record to and from a JSONObject: two int fields and one string. Both
 * public methods cast the model and hand it to a private static helper, so any other model type
 * throws ClassCastException. Absent keys read back as zero or an empty string, and the writer
 * omits exactly those values, so they round trip as missing keys.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdStyleInfo;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class AdBrowseInfoJson implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        readFromJson((AdStyleInfo.AdBrowseInfo) jsonModel, jSONObject);
    }

    private static void readFromJson(AdStyleInfo.AdBrowseInfo adBrowseInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        adBrowseInfo.enableAdBrowse = jSONObject.optInt(StringDecoder.decode("", ""));
        adBrowseInfo.adBrowseDuration = jSONObject.optInt(StringDecoder.decode("", ""));
        adBrowseInfo.rewardDescription = jSONObject.optString(StringDecoder.decode("", ""));
        // For a JSON null, optString gives back the text "null", which is cleared to an empty
        // string here; a real string "null" is cleared too.
        if (JSONObject.NULL.toString().equals(adBrowseInfo.rewardDescription)) {
            adBrowseInfo.rewardDescription = "";
        }
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return writeToJson((AdStyleInfo.AdBrowseInfo) jsonModel, jSONObject);
    }

    private static JSONObject writeToJson(AdStyleInfo.AdBrowseInfo adBrowseInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        int enableAdBrowse = adBrowseInfo.enableAdBrowse;
        // Zero is skipped rather than written, so a key already present in a caller-supplied
        // object stays as it was.
        if (enableAdBrowse != 0)
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), enableAdBrowse);
        int adBrowseDuration = adBrowseInfo.adBrowseDuration;
        if (adBrowseDuration != 0)
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adBrowseDuration);
        String rewardDescription = adBrowseInfo.rewardDescription;
        if (rewardDescription != null && !rewardDescription.equals(""))
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adBrowseInfo.rewardDescription);
        return jSONObject;
    }
}
