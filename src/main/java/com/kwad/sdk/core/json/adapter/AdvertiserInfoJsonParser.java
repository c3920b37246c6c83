/*
 * Converts an AdInfo.AdvertiserInfo to and from a JSONObject. The public converter methods cast
 * the generic model and delegate to parseFields, which copies each key into the matching field,
 * and to buildJson, which writes each field back under the same StringDecoder key. Missing and
 * JSON-null strings both become "", numbers default to 0 and the followed flag to false. buildJson
 * leaves out exactly those default values.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class AdvertiserInfoJsonParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        // Passing a model that isn't an AdvertiserInfo throws ClassCastException from the cast.
        parseFields((AdInfo.AdvertiserInfo) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return buildJson((AdInfo.AdvertiserInfo) jsonModel, jsonObject);
    }

    /**
     * With a null jsonObject nothing changes; otherwise every field is assigned, so fields whose
     * keys are missing are reset to defaults rather than kept.
     */
    private static void parseFields(AdInfo.AdvertiserInfo advertiserInfo, JSONObject jsonObject) {
        if (jsonObject != null) {
            advertiserInfo.userId = jsonObject.optLong(StringDecoder.decode("", ""));
            advertiserInfo.userName = jsonObject.optString(StringDecoder.decode("", ""));
            // optString turns a JSON null into the text "null"; this and the checks below reset it
            // to "" so it reads the same as a missing key.
            if (JSONObject.NULL.toString().equals(advertiserInfo.userName)) {
                advertiserInfo.userName = "";
            }
            advertiserInfo.rawUserName = jsonObject.optString(StringDecoder.decode("", ""));
            if (JSONObject.NULL.toString().equals(advertiserInfo.rawUserName)) {
                advertiserInfo.rawUserName = "";
            }
            advertiserInfo.userGender = jsonObject.optString(StringDecoder.decode("", ""));
            if (JSONObject.NULL.toString().equals(advertiserInfo.userGender)) {
                advertiserInfo.userGender = "";
            }
            advertiserInfo.portraitUrl = jsonObject.optString(StringDecoder.decode("", ""));
            if (JSONObject.NULL.toString().equals(advertiserInfo.portraitUrl)) {
                advertiserInfo.portraitUrl = "";
            }
            advertiserInfo.adAuthorText = jsonObject.optString(StringDecoder.decode("", ""));
            if (JSONObject.NULL.toString().equals(advertiserInfo.adAuthorText)) {
                advertiserInfo.adAuthorText = "";
            }
            advertiserInfo.authorIconGuide = jsonObject.optString(StringDecoder.decode("", ""));
            if (JSONObject.NULL.toString().equals(advertiserInfo.authorIconGuide)) {
                advertiserInfo.authorIconGuide = "";
            }
            // optBoolean gives false for a missing key and also accepts the strings "true" and
            // "false" in any case.
            advertiserInfo.followed = jsonObject.optBoolean(StringDecoder.decode("", ""));
            advertiserInfo.fansCount = jsonObject.optInt(StringDecoder.decode("", ""));
            advertiserInfo.brief = jsonObject.optString(StringDecoder.decode("", ""));
            if (JSONObject.NULL.toString().equals(advertiserInfo.brief)) {
                advertiserInfo.brief = "";
            }
        }
    }

    /**
     * Writes into the caller's object when one is given, so existing keys stay unless a field
     * overwrites them; a new JSONObject is made only for null.
     */
    private static JSONObject buildJson(AdInfo.AdvertiserInfo advertiserInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        // A userId of 0 is treated as unset and skipped, the same value parseFields assigns for a
        // missing key.
        if (advertiserInfo.userId != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), advertiserInfo.userId);
        }
        if (advertiserInfo.userName != null && !advertiserInfo.userName.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), advertiserInfo.userName);
        }
        if (advertiserInfo.rawUserName != null && !advertiserInfo.rawUserName.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""),
                advertiserInfo.rawUserName);
        }
        if (advertiserInfo.userGender != null && !advertiserInfo.userGender.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), advertiserInfo.userGender);
        }
        if (advertiserInfo.portraitUrl != null && !advertiserInfo.portraitUrl.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), advertiserInfo.portraitUrl);
        }
        if (advertiserInfo.adAuthorText != null && !advertiserInfo.adAuthorText.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), advertiserInfo.adAuthorText);
        }
        if (advertiserInfo.authorIconGuide != null && !advertiserInfo.authorIconGuide.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""),
                advertiserInfo.authorIconGuide);
        }
        // Only true is written; false is left out because parseFields reads a missing key as
        // false.
        if (advertiserInfo.followed) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), advertiserInfo.followed);
        }
        if (advertiserInfo.fansCount != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), advertiserInfo.fansCount);
        }
        if (advertiserInfo.brief != null && !advertiserInfo.brief.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), advertiserInfo.brief);
        }
        return jsonObject;
    }
}
