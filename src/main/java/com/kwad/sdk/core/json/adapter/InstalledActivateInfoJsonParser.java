/*
 * Maps AdMatrixInfo.InstalledActivateInfo, which holds a boolean switch and a long time value, to
 * and from a JSONObject. It does this through casting interface methods and private static
 * helpers.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class InstalledActivateInfoJsonParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        parseJson((AdMatrixInfo.InstalledActivateInfo) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return toJson((AdMatrixInfo.InstalledActivateInfo) model, json);
    }

    private static void parseJson(AdMatrixInfo.InstalledActivateInfo installedActivateInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        // optBoolean gives false and optLong gives 0 when a key is missing, so an empty object
        // clears both fields.
        installedActivateInfo.cardSwitch = json.optBoolean(StringDecoder.decode("", ""));
        installedActivateInfo.showTime = json.optLong(StringDecoder.decode("", ""));
    }

    private static JSONObject toJson(AdMatrixInfo.InstalledActivateInfo installedActivateInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Only a true switch and a nonzero time are written, and parsing restores the left-out
        // defaults from the missing keys.
        if (installedActivateInfo.cardSwitch) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), installedActivateInfo.cardSwitch);
        }
        if (installedActivateInfo.showTime != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), installedActivateInfo.showTime);
        }
        return json;
    }
}
