/*
 * Converts the type and extraType integers of WebViewTypeHandler.WebViewTypeInfo to and from a
 * JSONObject. The JsonConverter methods cast the model and hand it to private static helpers.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.core.webview.jshandler.WebViewTypeHandler.WebViewTypeInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

/**
 * WebViewTypeInfo json 序列化反序列化
 */
public final class WebViewTypeCodec implements JsonConverter {

    @Override
    public final void fromJson(JsonModel model, JSONObject jsonObject) {
        fromJson((WebViewTypeInfo) model, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject jsonObject) {
        return toJson((WebViewTypeInfo) model, jsonObject);
    }

    private static void fromJson(WebViewTypeInfo model, JSONObject obj) {
        // A null object leaves both fields unchanged.
        if (obj == null) {
            return;
        }
        // optInt gives 0 for a missing or non-numeric value.
        model.type = obj.optInt(StringDecoder.decode("", ""));
        model.extraType = obj.optInt(StringDecoder.decode("", ""));
    }

    private static JSONObject toJson(WebViewTypeInfo model, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Zero is omitted, so type 0 with extraType 3 writes only the extraType key, and reading
        // it back gives type 0 again.
        if (model.type != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), model.type);
        }
        if (model.extraType != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), model.extraType);
        }
        return json;
    }
}
