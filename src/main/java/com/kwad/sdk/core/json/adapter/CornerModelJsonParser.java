/*
 * Reads and writes the four corner values of a KSAdJSCornerModel (topLeft, topRight, bottomRight,
 * bottomLeft) as doubles under decoded keys. Each interface method casts the model and hands it to
 * a private static helper. Writing fills the caller's object, or a new one when none is given, and
 * returns it.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.core.webview.jshandler.WebCardVideoPositionHandler;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class CornerModelJsonParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel model, JSONObject jSONObject) {
        parseCornerModel((WebCardVideoPositionHandler.VideoPosition.KSAdJSCornerModel) model, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject jSONObject) {
        return writeCornerModel((WebCardVideoPositionHandler.VideoPosition.KSAdJSCornerModel) model, jSONObject);
    }

    private static void parseCornerModel(WebCardVideoPositionHandler.VideoPosition.KSAdJSCornerModel kSAdJSCornerModel,
            JSONObject jSONObject) {
        if (jSONObject != null) {
            // optDouble yields NaN for a missing or non-numeric key, not 0, so an absent corner
            // becomes NaN; the four reads are independent of each other.
            kSAdJSCornerModel.topLeft = jSONObject.optDouble(StringDecoder.decode("", ""));
            kSAdJSCornerModel.topRight = jSONObject.optDouble(StringDecoder.decode("", ""));
            kSAdJSCornerModel.bottomRight = jSONObject.optDouble(StringDecoder.decode("", ""));
            kSAdJSCornerModel.bottomLeft = jSONObject.optDouble(StringDecoder.decode("", ""));
        }
    }

    private static JSONObject writeCornerModel(WebCardVideoPositionHandler.VideoPosition.KSAdJSCornerModel kSAdJSCornerModel,
            JSONObject jSONObject) {
        // A null target is replaced by a fresh object, so the caller always gets a non-null
        // result.
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // A corner equal to 0.0 is omitted; a NaN corner passes this test because NaN != 0.0 is
        // true, so it is handed to putValue.
        if (kSAdJSCornerModel.topLeft != 0.0d) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), kSAdJSCornerModel.topLeft);
        }
        if (kSAdJSCornerModel.topRight != 0.0d) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), kSAdJSCornerModel.topRight);
        }
        if (kSAdJSCornerModel.bottomRight != 0.0d) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), kSAdJSCornerModel.bottomRight);
        }
        if (kSAdJSCornerModel.bottomLeft != 0.0d) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), kSAdJSCornerModel.bottomLeft);
        }
        return jSONObject;
    }
}
