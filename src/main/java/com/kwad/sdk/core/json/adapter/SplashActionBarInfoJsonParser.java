/*
 * Converts an AdMatrixInfo.SplashActionBarInfo, a title plus a nested DownloadTexts model, to and
 * from a JSONObject. A missing or "null" title becomes empty, and an empty or null title is not
 * written. The nested model parses and serialises itself; this class only supplies its sub-object
 * and key.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class SplashActionBarInfoJsonParser implements JsonConverter {

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        parseJson((AdMatrixInfo.SplashActionBarInfo) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return toJson((AdMatrixInfo.SplashActionBarInfo) jsonModel, jsonObject);
    }

    private static void parseJson(AdMatrixInfo.SplashActionBarInfo splashActionBarInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        splashActionBarInfo.title = jsonObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(splashActionBarInfo.title)) {
            splashActionBarInfo.title = "";
        }
        // A fresh DownloadTexts replaces any existing one on every parse; if the key is missing or
        // not an object, optJSONObject yields null and that null is what its parseJson receives.
        AdMatrixInfo.DownloadTexts downloadTexts = new AdMatrixInfo.DownloadTexts();
        splashActionBarInfo.downloadTexts = downloadTexts;
        downloadTexts.parseJson(jsonObject.optJSONObject(StringDecoder.decode("", "")));
    }

    private static JSONObject toJson(AdMatrixInfo.SplashActionBarInfo splashActionBarInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        if (splashActionBarInfo.title != null && !splashActionBarInfo.title.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), splashActionBarInfo.title);
        }
        // Written without the null or empty check the title gets; how a null downloadTexts is
        // handled is decided inside JsonUtils.putJsonModel.
        JsonUtils.putJsonModel(jsonObject, StringDecoder.decode("", ""), splashActionBarInfo.downloadTexts);
        return jsonObject;
    }
}
