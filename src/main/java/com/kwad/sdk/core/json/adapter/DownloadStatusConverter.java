/*
 * Converts a DownloadStatus, just its int status and progress, to and from a JSONObject, with the
 * JsonConverter methods casting the model and delegating to private static helpers.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.core.webview.bridge.data.DownloadStatus;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class DownloadStatusConverter implements JsonConverter {
    @Override // com.kwad.sdk.core.JsonConverter
    public final void parse(JsonModel jsonModel, JSONObject json) {
        parseStatus((DownloadStatus) jsonModel, json);
    }

    @Override // com.kwad.sdk.core.JsonConverter
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return toJsonStatus((DownloadStatus) jsonModel, json);
    }

    private static void parseStatus(DownloadStatus downloadStatus, JSONObject json) {
        // A null object leaves both fields unchanged.
        if (json == null) {
            return;
        }
        // optInt gives 0 for a missing or unreadable value, the same 0 toJsonStatus drops, so
        // progress 0 round-trips as an absent key and 37 as 37.
        downloadStatus.status = json.optInt(StringDecoder.decode("", ""));
        downloadStatus.progress = json.optInt(StringDecoder.decode("", ""));
    }

    // Zero values are left out.
    private static JSONObject toJsonStatus(DownloadStatus downloadStatus, JSONObject json) {
        // A null target gets a new object; otherwise the caller's is filled and returned.
        if (json == null) {
            json = new JSONObject();
        }
        int status = downloadStatus.status;
        if (status != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), status);
        }
        int progress = downloadStatus.progress;
        if (progress != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), progress);
        }
        return json;
    }
}
