/*
 * Carries a single int of TachikomaParams through JSON. The value is read with 0 as the default
 * and written only when it is non-zero, so 0 and absence mean the same thing.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.core.webview.tachikoma.model.TachikomaParams;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class TachikomaParamsParser implements JsonConverter {

    @Override
    public final void parseJson(JsonModel o, JSONObject element) {
        // A non-TachikomaParams model throws ClassCastException here.
        parseTachikomaParams((TachikomaParams) o, element);
    }

    @Override
    public final JSONObject toJson(JsonModel objectMutableLiveData, JSONObject objectSensorsTrackProperty) {
        return toTachikomaParamsJson((TachikomaParams) objectMutableLiveData, objectSensorsTrackProperty);
    }

    private static void parseTachikomaParams(TachikomaParams objectTachikomaParams, JSONObject obj) {
        // Null input returns at once, and value stays at whatever it held before.
        if (obj == null) {
            return;
        }
        // A missing or non-numeric entry sets value to 0, which overwrites any earlier value.
        objectTachikomaParams.value = obj.optInt(StringDecoder.decode("", ""));
    }

    private static JSONObject toTachikomaParamsJson(TachikomaParams objectTachikomaParams, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        // For example, value 0 adds no key and the given or new object is returned as it is.
        if (objectTachikomaParams.value != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), objectTachikomaParams.value);
        }
        return jsonObject;
    }
}
