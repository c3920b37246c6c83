/*
 * Converts the single enableShake flag of StatusInfo.NativeAdStyleControl to and from JSON. The
 * overrides cast the generic model and forward to private static helpers.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.request.model.StatusInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class NativeAdStyleControlAdapter implements JsonConverter {

    @Override
    public final void readFromJson(JsonModel jsonModel, JSONObject json) {
        readFromJson((StatusInfo.NativeAdStyleControl) jsonModel, json);
    }

    @Override
    public final JSONObject writeToJson(JsonModel jsonModel, JSONObject json) {
        return writeToJson((StatusInfo.NativeAdStyleControl) jsonModel, json);
    }

    private static void readFromJson(StatusInfo.NativeAdStyleControl nativeAdStyleControl, JSONObject json) {
        if (json == null) {
            return;
        }
        // A null json leaves the flag as it was. Otherwise a missing key resets it to false.
        nativeAdStyleControl.enableShake = json.optBoolean(StringDecoder.decode("", ""));
    }

    private static JSONObject writeToJson(StatusInfo.NativeAdStyleControl nativeAdStyleControl, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Only true is written, because an absent key already reads back as false.
        if (nativeAdStyleControl.enableShake) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), nativeAdStyleControl.enableShake);
        }
        return json;
    }
}
