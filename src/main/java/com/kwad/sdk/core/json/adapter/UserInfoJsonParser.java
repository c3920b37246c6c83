/*
 * Converts a third-party user-info model to and from a JSONObject: an id, a name, an age, a gender
 * and an interest. parseJson fills all five fields and turns JSON null text into empty strings.
 * toJson writes only fields that are non-zero or non-empty, and relies on the reader to restore 0
 * or empty text for any key it left out.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.request.model.ThirdPartyUserInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class UserInfoJsonParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel model, JSONObject object) {
        parseUserInfo((ThirdPartyUserInfo) model, object);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject object) {
        return buildUserInfoJson((ThirdPartyUserInfo) model, object);
    }

    /**
     * A null json leaves the model unchanged. Otherwise all five fields are overwritten, so any
     * field whose key is missing is reset.
     */
    private static void parseUserInfo(ThirdPartyUserInfo userInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        userInfo.thirdUserId = json.optString(StringDecoder.decode("", ""));
        // optString returns the text "null" for JSON null values; store an empty string instead
        if (JSONObject.NULL.toString().equals(userInfo.thirdUserId)) {
            userInfo.thirdUserId = "";
        }
        userInfo.thirdUserName = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(userInfo.thirdUserName)) {
            userInfo.thirdUserName = "";
        }
        // Age and gender read as 0 when the key is missing or the value is not numeric.
        userInfo.thirdAge = json.optInt(StringDecoder.decode("", ""));
        userInfo.thirdGender = json.optInt(StringDecoder.decode("", ""));
        userInfo.thirdInterest = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(userInfo.thirdInterest)) {
            userInfo.thirdInterest = "";
        }
    }

    private static JSONObject buildUserInfoJson(ThirdPartyUserInfo userInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Null and empty ids are skipped alike, so a null id reads back as "".
        if (userInfo.thirdUserId != null && !userInfo.thirdUserId.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), userInfo.thirdUserId);
        }
        if (userInfo.thirdUserName != null && !userInfo.thirdUserName.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), userInfo.thirdUserName);
        }
        // A zero age is omitted because the reader returns 0 for the absent key. For example,
        // thirdAge 0 writes no key and parses back as 0.
        if (userInfo.thirdAge != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), userInfo.thirdAge);
        }
        if (userInfo.thirdGender != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), userInfo.thirdGender);
        }
        if (userInfo.thirdInterest != null && !userInfo.thirdInterest.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), userInfo.thirdInterest);
        }
        return json;
    }
}
