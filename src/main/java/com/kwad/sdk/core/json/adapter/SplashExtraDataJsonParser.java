/*
 * Converts a SplashExtraDataImpl's three disable flags for shake, rotate and slide to and from a
 * JSONObject through private static overloads reached by casting. Keys that are missing or cannot
 * be read as a boolean read as false. Only flags that are true are written, so an object with no
 * flags set serialises to no keys.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.internal.api.SplashExtraDataImpl;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class SplashExtraDataJsonParser implements JsonConverter {

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        parseJson((SplashExtraDataImpl) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return toJson((SplashExtraDataImpl) jsonModel, jsonObject);
    }

    private static void parseJson(SplashExtraDataImpl splashExtraDataImpl, JSONObject jsonObject) {
        // A null source keeps the flags as they were.
        if (jsonObject == null) {
            return;
        }
        splashExtraDataImpl.disableShake = jsonObject.optBoolean(StringDecoder.decode("", ""));
        splashExtraDataImpl.disableRotate = jsonObject.optBoolean(StringDecoder.decode("", ""));
        splashExtraDataImpl.disableSlide = jsonObject.optBoolean(StringDecoder.decode("", ""));
    }

    private static JSONObject toJson(SplashExtraDataImpl splashExtraDataImpl, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        // false is optBoolean's default, so leaving it out loses nothing on a later parse.
        if (splashExtraDataImpl.disableShake) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), splashExtraDataImpl.disableShake);
        }
        if (splashExtraDataImpl.disableRotate) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), splashExtraDataImpl.disableRotate);
        }
        if (splashExtraDataImpl.disableSlide) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), splashExtraDataImpl.disableSlide);
        }
        return jsonObject;
    }
}
