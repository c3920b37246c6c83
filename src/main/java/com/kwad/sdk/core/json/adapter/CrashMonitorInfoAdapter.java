/*
 * Converts a CrashMonitorInfo to and from org.json form. The public JsonConverter methods cast the
 * generic JsonModel and forward to private static helpers, which read or write one nested
 * CrashMonitorItem under a decoded key.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.crash.online.monitor.model.CrashMonitorInfo;
import com.kwad.sdk.crash.online.monitor.model.CrashMonitorItem;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class CrashMonitorInfoAdapter implements JsonConverter {

    @Override
    public final void readFromJson(JsonModel jsonModel, JSONObject json) {
        readFromJson((CrashMonitorInfo) jsonModel, json);
    }

    @Override
    public final JSONObject writeToJson(JsonModel jsonModel, JSONObject json) {
        return writeToJson((CrashMonitorInfo) jsonModel, json);
    }

    private static void readFromJson(CrashMonitorInfo monitorInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        // Each read replaces any existing item with a fresh one, even when the key is absent; in
        // that case optJSONObject hands parseJson null.
        monitorInfo.monitorItem = new CrashMonitorItem();
        monitorInfo.monitorItem.parseJson(json.optJSONObject(StringDecoder.decode("", "")));
    }

    private static JSONObject writeToJson(CrashMonitorInfo monitorInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        JsonUtils.putJsonModel(json, StringDecoder.decode("", ""), monitorInfo.monitorItem);
        return json;
    }
}
