/*
 * Maps the three disable flags of StatusInfo.SplashStyleControl (shake, rotate, slide) to and from
 * a JSONObject, with the public methods casting the model and delegating to the private helpers.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.request.model.StatusInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

/**
 * JsonConverter for StatusInfo.SplashStyleControl
 */
public final class SplashStyleControlConverter implements JsonConverter {
    private static void readFields(StatusInfo.SplashStyleControl instance, JSONObject json) {
        if (json == null) {
            return;
        }
        // optBoolean returns false for a missing key, so an absent flag means the feature is not
        // disabled.
        instance.disableShake = json.optBoolean(StringDecoder.decode("", ""));
        instance.disableRotate = json.optBoolean(StringDecoder.decode("", ""));
        instance.disableSlide = json.optBoolean(StringDecoder.decode("", ""));
    }

    private static JSONObject writeFields(StatusInfo.SplashStyleControl instance, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Only true flags are written; false is left out because a missing key reads back as false
        // anyway. Example: with only disableSlide true the output has a single key, which reads
        // back as false, false, true.
        if (instance.disableShake) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), instance.disableShake);
        }
        if (instance.disableRotate) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), instance.disableRotate);
        }
        if (instance.disableSlide) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), instance.disableSlide);
        }
        return json;
    }

    @Override
    public final void parseJson(JsonModel instance, JSONObject json) {
        readFields((StatusInfo.SplashStyleControl) instance, json);
    }

    @Override
    public final JSONObject toJson(JsonModel instance, JSONObject json) {
        return writeFields((StatusInfo.SplashStyleControl) instance, json);
    }
}
