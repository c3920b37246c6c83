/*
 * Maps a LocalSplashInfo's timestamp and count to and from a JSONObject, going through private
 * static overloads selected by casting the generic model. Missing keys read as 0 and zero fields
 * are not written, so an all-zero info serialises to an empty object.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.ad.splashscreen.local.LocalSplashInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class LocalSplashInfoJsonParser implements JsonConverter {

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        parseJson((LocalSplashInfo) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return toJson((LocalSplashInfo) jsonModel, jsonObject);
    }

    private static void parseJson(LocalSplashInfo info, JSONObject jsonObject) {
        // A null source leaves the info's current values unchanged rather than zeroing them.
        if (jsonObject == null) {
            return;
        }
        info.timestamp = jsonObject.optLong(StringDecoder.decode("", ""));
        info.count = jsonObject.optInt(StringDecoder.decode("", ""));
    }

    private static JSONObject toJson(LocalSplashInfo info, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        // Omitted when zero, which optLong in parseJson restores as the default.
        if (info.timestamp != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), info.timestamp);
        }
        if (info.count != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), info.count);
        }
        return jsonObject;
    }
}
