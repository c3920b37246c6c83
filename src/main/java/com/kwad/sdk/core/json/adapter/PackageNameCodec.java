/*
 * Converts the single packageName string of PackageNameHandler.PackageNameInfo to and from a
 * JSONObject. The JsonConverter methods cast the model and delegate to private static helpers.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.core.webview.jshandler.PackageNameHandler.PackageNameInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

/**
 * 包名 json 序列化反序列化
 */
public final class PackageNameCodec implements JsonConverter {

    @Override
    public final void fromJson(JsonModel model, JSONObject jsonObject) {
        fromJson((PackageNameInfo) model, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject jsonObject) {
        return toJson((PackageNameInfo) model, jsonObject);
    }

    private static void fromJson(PackageNameInfo model, JSONObject obj) {
        if (obj == null) {
            return;
        }
        model.packageName = obj.optString(StringDecoder.decode("", ""));
        // A JSON null comes back from optString as the text "null", which is mapped to ""; a
        // missing key already yields "".
        if (JSONObject.NULL.toString().equals(model.packageName)) {
            model.packageName = "";
        }
    }

    private static JSONObject toJson(PackageNameInfo model, JSONObject json) {
        // With no target object a new one is made; otherwise the key is added to the caller's
        // object, which is returned.
        if (json == null) {
            json = new JSONObject();
        }
        // A null or empty name writes nothing, so reading that output back gives "".
        if (model.packageName != null && !model.packageName.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), model.packageName);
        }
        return json;
    }
}
