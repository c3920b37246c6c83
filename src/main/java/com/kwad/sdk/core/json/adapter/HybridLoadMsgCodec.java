/*
 * Converts a HybridLoadMsg, a mix of string and int fields, to and from a JSONObject. The
 * JsonConverter entry points cast the model and delegate to private static helpers, so a model of
 * another type fails with ClassCastException. fromJson overwrites every field from the object.
 * toJson writes only the fields that differ from the defaults fromJson produces for a missing key,
 * so a written-then-read message comes back with the same values.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.commercial.model.HybridLoadMsg;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

/**
 * HybridLoadMsg json 序列化反序列化
 */
public final class HybridLoadMsgCodec implements JsonConverter {

    @Override
    public final void fromJson(JsonModel model, JSONObject jsonObject) {
        fromJson((HybridLoadMsg) model, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject jsonObject) {
        return toJson((HybridLoadMsg) model, jsonObject);
    }

    private static void fromJson(HybridLoadMsg model, JSONObject obj) {
        // A null object leaves all nine fields as they were.
        if (obj == null) {
            return;
        }
        model.sceneId = obj.optString(StringDecoder.decode("", ""));
        // optString returns the text "null" for a JSON null value, so it is reset to "". The same
        // check follows each string field below.
        if (JSONObject.NULL.toString().equals(model.sceneId)) {
            model.sceneId = "";
        }
        model.h5Version = obj.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(model.h5Version)) {
            model.h5Version = "";
        }
        // optInt returns 0 for a missing key or for a value that cannot be read as a number, so
        // loadType, state and failState default to 0.
        model.loadType = obj.optInt(StringDecoder.decode("", ""));
        model.state = obj.optInt(StringDecoder.decode("", ""));
        // interval is read as a string, not a number; a numeric JSON value is turned into its
        // text, so 30 becomes "30".
        model.interval = obj.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(model.interval)) {
            model.interval = "";
        }
        model.failState = obj.optInt(StringDecoder.decode("", ""));
        model.failReason = obj.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(model.failReason)) {
            model.failReason = "";
        }
        model.url = obj.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(model.url)) {
            model.url = "";
        }
        model.packageUrl = obj.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(model.packageUrl)) {
            model.packageUrl = "";
        }
    }

    private static JSONObject toJson(HybridLoadMsg model, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Null or empty strings are skipped, which matches the "" default on read.
        if (model.sceneId != null && !model.sceneId.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), model.sceneId);
        }
        if (model.h5Version != null && !model.h5Version.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), model.h5Version);
        }
        // Zero ints are skipped; state 0 writes no key and reads back as 0, while state 2 is
        // written and read back as 2.
        if (model.loadType != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), model.loadType);
        }
        if (model.state != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), model.state);
        }
        if (model.interval != null && !model.interval.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), model.interval);
        }
        if (model.failState != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), model.failState);
        }
        if (model.failReason != null && !model.failReason.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), model.failReason);
        }
        if (model.url != null && !model.url.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), model.url);
        }
        if (model.packageUrl != null && !model.packageUrl.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), model.packageUrl);
        }
        return json;
    }
}
