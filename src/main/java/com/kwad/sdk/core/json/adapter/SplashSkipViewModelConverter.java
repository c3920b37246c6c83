/*
 * Converts the skipSecond integer of SplashSkipViewModel to and from a JSONObject, casting the
 * model in the public methods.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.ad.splashscreen.local.SplashSkipViewModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

/**
 * JsonConverter for SplashSkipViewModel
 */
public final class SplashSkipViewModelConverter implements JsonConverter {
    private static void readFields(SplashSkipViewModel instance, JSONObject json) {
        if (json == null) {
            return;
        }
        // optInt gives 0 when the key is missing or cannot be read as a number, so a missing key
        // and an explicit 0 read the same.
        instance.skipSecond = json.optInt(StringDecoder.decode("", ""));
    }

    private static JSONObject writeFields(SplashSkipViewModel instance, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Zero is not written: skipSecond 0 gives no key, which reads back as 0, while 5 writes
        // the key and reads back 5.
        if (instance.skipSecond != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), instance.skipSecond);
        }
        return json;
    }

    @Override
    public final void parseJson(JsonModel instance, JSONObject json) {
        readFields((SplashSkipViewModel) instance, json);
    }

    @Override
    public final JSONObject toJson(JsonModel instance, JSONObject json) {
        return writeFields((SplashSkipViewModel) instance, json);
    }
}
