/*
 * Converts an AdMatrixInfo.SplashEndCardTKInfo, holding two int and two boolean settings, to and
 * from a JSONObject. Unlike the other converters here, missing keys fall back to defaults parsed
 * from decoded strings rather than to zero or false, and toJson writes all four fields
 * unconditionally.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class SplashEndCardTKInfoJsonParser implements JsonConverter {

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        parseJson((AdMatrixInfo.SplashEndCardTKInfo) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return toJson((AdMatrixInfo.SplashEndCardTKInfo) jsonModel, jsonObject);
    }

    private static void parseJson(AdMatrixInfo.SplashEndCardTKInfo splashEndCardTKInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        // The fallback is built with new Integer(String), which throws NumberFormatException if
        // the decoded text is not a decimal integer; new Boolean(String) below yields true only
        // for "true", ignoring case.
        splashEndCardTKInfo.endCardCountDaily = jsonObject.optInt(StringDecoder.decode("", ""), new Integer(StringDecoder.decode("", "")).intValue());
        splashEndCardTKInfo.endCardShowSecond = jsonObject.optInt(StringDecoder.decode("", ""), new Integer(StringDecoder.decode("", "")).intValue());
        splashEndCardTKInfo.endCardFullScreenClick = jsonObject.optBoolean(StringDecoder.decode("", ""), new Boolean(StringDecoder.decode("", "")).booleanValue());
        splashEndCardTKInfo.endCardShowCountDown = jsonObject.optBoolean(StringDecoder.decode("", ""), new Boolean(StringDecoder.decode("", "")).booleanValue());
    }

    private static JSONObject toJson(AdMatrixInfo.SplashEndCardTKInfo splashEndCardTKInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        // Every field is written, even 0 or false, because parseJson's fallbacks need not be 0 or
        // false; skipping a field would make it read back as the fallback instead of its stored
        // value.
        JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), splashEndCardTKInfo.endCardCountDaily);
        JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), splashEndCardTKInfo.endCardShowSecond);
        JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), splashEndCardTKInfo.endCardFullScreenClick);
        JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), splashEndCardTKInfo.endCardShowCountDown);
        return jsonObject;
    }
}
