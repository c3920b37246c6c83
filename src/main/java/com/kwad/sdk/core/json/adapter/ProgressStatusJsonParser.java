/*
 * Converts AppStatusHandler.ProgressStatus, which holds an int status and an int progress value,
 * to and from a JSONObject. The interface methods cast the model and call private static helpers.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.core.webview.jshandler.AppStatusHandler;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class ProgressStatusJsonParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        // The cast throws ClassCastException if the model is of another type.
        parseJson((AppStatusHandler.ProgressStatus) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return toJson((AppStatusHandler.ProgressStatus) model, json);
    }

    private static void parseJson(AppStatusHandler.ProgressStatus progressStatus, JSONObject json) {
        if (json == null) {
            return;
        }
        progressStatus.status = json.optInt(StringDecoder.decode("", ""));
        progressStatus.progress = json.optInt(StringDecoder.decode("", ""));
    }

    private static JSONObject toJson(AppStatusHandler.ProgressStatus progressStatus, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Only nonzero values are written, so a status or progress of 0 is left out and reads back
        // as 0 from the missing key.
        if (progressStatus.status != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), progressStatus.status);
        }
        if (progressStatus.progress != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), progressStatus.progress);
        }
        return json;
    }
}
