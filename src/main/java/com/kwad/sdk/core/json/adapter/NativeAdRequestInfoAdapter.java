/*
 * Converts StatusInfo.NativeAdRequestInfo to and from JSON by nesting a single
 * StatusInfo.NativeAdStyleControl under a decoded key. The overrides cast the generic model and
 * pass it to private static helpers.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.request.model.StatusInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class NativeAdRequestInfoAdapter implements JsonConverter {

    @Override
    public final void readFromJson(JsonModel jsonModel, JSONObject json) {
        readFromJson((StatusInfo.NativeAdRequestInfo) jsonModel, json);
    }

    @Override
    public final JSONObject writeToJson(JsonModel jsonModel, JSONObject json) {
        return writeToJson((StatusInfo.NativeAdRequestInfo) jsonModel, json);
    }

    private static void readFromJson(StatusInfo.NativeAdRequestInfo nativeAdRequestInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        // The style control is replaced on every non-null read, even when the key is absent, so
        // state parsed earlier is dropped.
        nativeAdRequestInfo.nativeAdStyleControl = new StatusInfo.NativeAdStyleControl();
        nativeAdRequestInfo.nativeAdStyleControl.parseJson(json.optJSONObject(StringDecoder.decode("", "")));
    }

    private static JSONObject writeToJson(StatusInfo.NativeAdRequestInfo nativeAdRequestInfo, JSONObject json) {
        // With a null json, a new object is returned. Otherwise the key is added to the caller's
        // object.
        if (json == null) {
            json = new JSONObject();
        }
        JsonUtils.putJsonModel(json, StringDecoder.decode("", ""), nativeAdRequestInfo.nativeAdStyleControl);
        return json;
    }
}
