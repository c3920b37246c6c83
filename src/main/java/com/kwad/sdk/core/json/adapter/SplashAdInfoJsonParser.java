/*
 * Converts a StatusInfo.SplashAdInfo, a daily show count plus a nested SplashStyleControl, to and
 * from a JSONObject via private static overloads reached by casting. The count is omitted when
 * zero and read back as 0 when absent. The nested model is rebuilt on every parse and handed to
 * JsonUtils.putJsonModel on write.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.request.model.StatusInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class SplashAdInfoJsonParser implements JsonConverter {

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        parseJson((StatusInfo.SplashAdInfo) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return toJson((StatusInfo.SplashAdInfo) jsonModel, jsonObject);
    }

    private static void parseJson(StatusInfo.SplashAdInfo splashAdInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        splashAdInfo.dailyShowCount = jsonObject.optInt(StringDecoder.decode("", ""));
        // The style control is replaced even when its key is absent, so a previous instance never
        // survives a parse of a non-null object.
        StatusInfo.SplashStyleControl splashStyleControl = new StatusInfo.SplashStyleControl();
        splashAdInfo.splashStyleControl = splashStyleControl;
        splashStyleControl.parseJson(jsonObject.optJSONObject(StringDecoder.decode("", "")));
    }

    private static JSONObject toJson(StatusInfo.SplashAdInfo splashAdInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        if (splashAdInfo.dailyShowCount != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), splashAdInfo.dailyShowCount);
        }
        JsonUtils.putJsonModel(jsonObject, StringDecoder.decode("", ""), splashAdInfo.splashStyleControl);
        return jsonObject;
    }
}
