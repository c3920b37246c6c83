/*
 * Converts a bridge status model to and from JSON, carrying its single integer status under a key
 * produced by StringDecoder.decode. parseJson and toJson only cast the generic model and delegate,
 * so passing any other JsonModel type fails with ClassCastException.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class BridgeStatusParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        readBridgeStatus((com.kwad.components.core.webview.jshandler.BridgeStatusHandler.StatusData) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return writeBridgeStatus((com.kwad.components.core.webview.jshandler.BridgeStatusHandler.StatusData) jsonModel, json);
    }

    private static void readBridgeStatus(com.kwad.components.core.webview.jshandler.BridgeStatusHandler.StatusData statusData, JSONObject json) {
        // A null object leaves the model unchanged, and a missing or non-numeric key reads as 0.
        if (json != null) {
            statusData.status = json.optInt(StringDecoder.decode("", ""));
        }
    }

    private static JSONObject writeBridgeStatus(com.kwad.components.core.webview.jshandler.BridgeStatusHandler.StatusData statusData, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Zero is left out, which round-trips because an absent key reads back as 0.
        if (statusData.status != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), statusData.status);
        }
        return json;
    }
}
