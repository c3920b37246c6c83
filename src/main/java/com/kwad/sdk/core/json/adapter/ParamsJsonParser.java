/*
 * Reads and writes the single int value of a WidgetParams model through the JsonConverter
 * interface.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.core.webview.tachikoma.model.WidgetParams;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class ParamsJsonParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel model, JSONObject object) {
        parseParams((WidgetParams) model, object);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject object) {
        return buildParamsJson((WidgetParams) model, object);
    }

    private static void parseParams(WidgetParams params, JSONObject json) {
        if (json == null) {
            return;
        }
        // A missing or non-numeric key falls back to an int parsed on each call from a
        // StringDecoder.decode string, not to 0. That parse throws NumberFormatException if the
        // text is not an integer.
        params.value = json.optInt(StringDecoder.decode("", ""), new Integer(StringDecoder.decode("", ""))
                .intValue());
    }

    private static JSONObject buildParamsJson(WidgetParams params, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Written even when zero, because the reader uses its own fallback rather than 0 and would
        // otherwise replace the value.
        JsonUtils.putValue(json, StringDecoder.decode("", ""), params.value);
        return json;
    }
}
