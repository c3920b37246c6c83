/*
 * Converts a SmallAppInfo, made of one int status and six strings, to and from a JSONObject. The
 * JsonConverter methods cast the model and delegate to private static overloads. Parsing uses opt
 * getters, so absent keys give 0 or an empty string, and every string is checked against the text
 * "null". Writing puts only a non-zero status and non-null, non-empty strings, so both directions
 * agree on what counts as unset.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.commercial.smallApp.SmallAppInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class SmallAppInfoJsonParser implements JsonConverter {

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        // Throws ClassCastException if the model is not a SmallAppInfo.
        parseJson((SmallAppInfo) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return toJson((SmallAppInfo) jsonModel, jsonObject);
    }

    private static void parseJson(SmallAppInfo info, JSONObject jsonObject) {
        // With no source object every field keeps its prior value.
        if (jsonObject == null) {
            return;
        }
        info.status = jsonObject.optInt(StringDecoder.decode("", ""));
        info.url = jsonObject.optString(StringDecoder.decode("", ""));
        // A JSON null comes back from optString as "null"; it, and a real "null" string, become
        // empty so they are treated as unset and not written back by toJson.
        if (JSONObject.NULL.toString().equals(info.url)) {
            info.url = "";
        }
        info.appId = jsonObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(info.appId)) {
            info.appId = "";
        }
        info.originId = jsonObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(info.originId)) {
            info.originId = "";
        }
        info.path = jsonObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(info.path)) {
            info.path = "";
        }
        info.query = jsonObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(info.query)) {
            info.query = "";
        }
        info.extraData = jsonObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(info.extraData)) {
            info.extraData = "";
        }
    }

    /**
     * Fills the given object, or a new one when null, and returns that same instance.
     */
    private static JSONObject toJson(SmallAppInfo info, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        if (info.status != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), info.status);
        }
        // parseJson never stores null in these fields, but they can be null if set elsewhere or
        // never parsed, hence the extra check before equals.
        if (info.url != null && !info.url.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), info.url);
        }
        if (info.appId != null && !info.appId.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), info.appId);
        }
        if (info.originId != null && !info.originId.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), info.originId);
        }
        if (info.path != null && !info.path.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), info.path);
        }
        if (info.query != null && !info.query.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), info.query);
        }
        if (info.extraData != null && !info.extraData.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), info.extraData);
        }
        return jsonObject;
    }
}
