/*
 * Converts JsHandlerParams between JSON and the model: a boolean flag, a message string, an int
 * status and a nested WebViewSettings. parseJson reads the plain fields and hands the sub-object
 * to a newly created WebViewSettings. toJson writes the plain fields only when they differ from
 * the parse defaults, namely false, empty and 0. The nested settings are always passed to
 * putModel.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.core.webview.jshandler.model.JsHandlerParams;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.webview.handler.model.WebViewSettings;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class JsHandlerParamsParser implements JsonConverter {


    @Override
    public final void parseJson(JsonModel object, JSONObject element) {
        // Models of another class fail this cast with ClassCastException.
        parseJsHandlerParams((JsHandlerParams) object, element);
    }

    @Override
    public final JSONObject toJson(JsonModel objectMutableLiveData, JSONObject objectSensorsTrackProperty) {
        return toJsHandlerParamsJson((JsHandlerParams) objectMutableLiveData, objectSensorsTrackProperty);
    }

    private static void parseJsHandlerParams(JsHandlerParams objectJsHandlerParams, JSONObject obj) {
        // Null input returns at once and leaves enabled, message, status and settings untouched.
        if (obj == null) {
            return;
        }
        // optBoolean gives false when the key is missing or not a boolean. The strings "true" and
        // "false" are accepted in any case.
        objectJsHandlerParams.enabled = obj.optBoolean(StringDecoder.decode("", ""));
        objectJsHandlerParams.message = obj.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(objectJsHandlerParams.message)) {
            objectJsHandlerParams.message = "";
        }
        objectJsHandlerParams.status = obj.optInt(StringDecoder.decode("", ""));
        // settings is always replaced with a new instance before parsing, even if the sub-object
        // is absent.
        objectJsHandlerParams.settings = new WebViewSettings();
        objectJsHandlerParams.settings.parseJson(obj.optJSONObject(StringDecoder.decode("", "")));
    }

    private static JSONObject toJsHandlerParamsJson(JsHandlerParams objectJsHandlerParams, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        // Only true is written. false is omitted and reads back as false through the optBoolean
        // default.
        if (objectJsHandlerParams.enabled) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), objectJsHandlerParams.enabled);
        }
        if (objectJsHandlerParams.message != null && !objectJsHandlerParams.message.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), objectJsHandlerParams.message);
        }
        // A status of 0 writes nothing, matching the 0 that optInt returns for a missing key.
        if (objectJsHandlerParams.status != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), objectJsHandlerParams.status);
        }
        JsonUtils.putModel(jsonObject, StringDecoder.decode("", ""), objectJsHandlerParams.settings);
        return jsonObject;
    }
}
